// Stand-in for the Baidu map SDK's MKTransitRoutePlan: one transit plan, here a straight line.
package com.baidu.mapapi;

public class MKTransitRoutePlan {
    private final MKRoute mRoute;

    MKTransitRoutePlan(MKRoute route) {
        mRoute = route;
    }

    public int getDistance() {
        return mRoute.getDistance();
    }

    MKRoute getRoute() {
        return mRoute;
    }
}
