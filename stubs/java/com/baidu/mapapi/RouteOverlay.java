// Stand-in for the Baidu map SDK's RouteOverlay: draws a driving or walking route as a line from
// its start to its end.
package com.baidu.mapapi;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

public class RouteOverlay extends Overlay {
    final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private MKRoute mRoute;

    public RouteOverlay(Activity activity, MapView mapView) {
        mPaint.setColor(Color.rgb(0x33, 0x66, 0xCC));
        mPaint.setStrokeWidth(6);
    }

    public void setData(MKRoute route) {
        mRoute = route;
    }

    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        if (mRoute != null) {
            Projection projection = mapView.getProjection();
            Point start = projection.toPixels(mRoute.getStart(), null);
            Point end = projection.toPixels(mRoute.getEnd(), null);
            canvas.drawLine(start.x, start.y, end.x, end.y, mPaint);
            canvas.drawCircle(start.x, start.y, 8, mPaint);
            canvas.drawCircle(end.x, end.y, 8, mPaint);
        }
    }
}
