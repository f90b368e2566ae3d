// Stand-in for the Baidu map SDK's MKRoutePlan: one driving or walking plan, here of one route.
package com.baidu.mapapi;

public class MKRoutePlan {
    private final MKRoute mRoute;

    MKRoutePlan(MKRoute route) {
        mRoute = route;
    }

    public MKRoute getRoute(int index) {
        if (index != 0) {
            throw new IndexOutOfBoundsException("route " + index);
        }
        return mRoute;
    }

    public int getDistance() {
        return mRoute.getDistance();
    }
}
