// Stand-in for the Baidu map SDK's MKDrivingRouteResult: the answer to MKSearch.drivingSearch, one plan.
package com.baidu.mapapi;

public class MKDrivingRouteResult {
    private final MKRoutePlan mPlan;

    MKDrivingRouteResult(MKRoutePlan plan) {
        mPlan = plan;
    }

    public MKRoutePlan getPlan(int index) {
        if (index != 0) {
            throw new IndexOutOfBoundsException("plan " + index);
        }
        return mPlan;
    }
}
