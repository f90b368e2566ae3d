// Stand-in for the Baidu map SDK's MKTransitRouteResult: the answer to MKSearch.transitSearch, one
// plan.
package com.baidu.mapapi;

public class MKTransitRouteResult {
    private final MKTransitRoutePlan mPlan;

    MKTransitRouteResult(MKTransitRoutePlan plan) {
        mPlan = plan;
    }

    public MKTransitRoutePlan getPlan(int index) {
        if (index != 0) {
            throw new IndexOutOfBoundsException("plan " + index);
        }
        return mPlan;
    }
}
