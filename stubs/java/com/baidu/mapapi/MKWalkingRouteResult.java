// Stand-in for the Baidu map SDK's MKWalkingRouteResult: the answer to MKSearch.walkingSearch, one plan.
package com.baidu.mapapi;

public class MKWalkingRouteResult {
    private final MKRoutePlan mPlan;

    MKWalkingRouteResult(MKRoutePlan plan) {
        mPlan = plan;
    }

    public MKRoutePlan getPlan(int index) {
        if (index != 0) {
            throw new IndexOutOfBoundsException("plan " + index);
        }
        return mPlan;
    }
}
