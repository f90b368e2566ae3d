// Stand-in for the Baidu map SDK's MKRoute: here a straight line from start to end, told in two
// steps.
package com.baidu.mapapi;

public class MKRoute {
    private final GeoPoint mStart;
    private final GeoPoint mEnd;
    private final int mDistance;
    private final MKStep[] mSteps;

    MKRoute(GeoPoint start, String startName, GeoPoint end, String endName) {
        mStart = start;
        mEnd = end;
        mDistance = PlaceTable.distance(start, end);
        mSteps = new MKStep[] {
                new MKStep(start, "从" + startName + "出发，直行" + mDistance + "米"),
                new MKStep(end, "到达" + endName) };
    }

    public GeoPoint getStart() {
        return mStart;
    }

    GeoPoint getEnd() {
        return mEnd;
    }

    public int getDistance() {
        return mDistance;
    }

    public int getNumSteps() {
        return mSteps.length;
    }

    public MKStep getStep(int index) {
        return mSteps[index];
    }
}
