// Stand-in for the Baidu map SDK's MKStep: one instruction of a route.
package com.baidu.mapapi;

public class MKStep {
    private final GeoPoint mPoint;
    private final String mContent;

    MKStep(GeoPoint point, String content) {
        mPoint = point;
        mContent = content;
    }

    public GeoPoint getPoint() {
        return mPoint;
    }

    public String getContent() {
        return mContent;
    }
}
