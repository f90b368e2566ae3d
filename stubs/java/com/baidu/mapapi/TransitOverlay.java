// Stand-in for the Baidu map SDK's TransitOverlay: draws a transit plan as a line from its start
// to its end.
package com.baidu.mapapi;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

public class TransitOverlay extends Overlay {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private MKTransitRoutePlan mPlan;

    public TransitOverlay(Activity activity, MapView mapView) {
        mPaint.setColor(Color.rgb(0x00, 0x99, 0x66));
        mPaint.setStrokeWidth(6);
    }

    public void setData(MKTransitRoutePlan plan) {
        mPlan = plan;
    }

    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        if (mPlan != null) {
            Projection projection = mapView.getProjection();
            Point start = projection.toPixels(mPlan.getRoute().getStart(), null);
            Point end = projection.toPixels(mPlan.getRoute().getEnd(), null);
            canvas.drawLine(start.x, start.y, end.x, end.y, mPaint);
            canvas.drawCircle(start.x, start.y, 8, mPaint);
            canvas.drawCircle(end.x, end.y, 8, mPaint);
        }
    }
}
