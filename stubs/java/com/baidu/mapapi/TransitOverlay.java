// Stand-in for the Baidu map SDK's TransitOverlay: draws a transit plan's route as RouteOverlay
// does, in green.
package com.baidu.mapapi;

import android.app.Activity;
import android.graphics.Color;

public class TransitOverlay extends RouteOverlay {

    public TransitOverlay(Activity activity, MapView mapView) {
        super(activity, mapView);
        mPaint.setColor(Color.rgb(0x00, 0x99, 0x66));
    }

    public void setData(MKTransitRoutePlan plan) {
        setData(plan.getRoute());
    }
}
