// Stand-in for the Baidu map SDK's MyLocationOverlay: while enabled it draws a blue dot at the
// device position that PlaceTable's properties set. The placeholder has no compass to show.
package com.baidu.mapapi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

public class MyLocationOverlay extends Overlay {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mEnabled;

    public MyLocationOverlay(Context context, MapView mapView) {
        mPaint.setColor(Color.BLUE);
    }

    /**
     * Only switches drawing on and always answers true; unlike the SDK, no location fix is sought,
     * and the dot follows PlaceTable.
     */
    public boolean enableMyLocation() {
        mEnabled = true;
        return true;
    }

    public void disableMyLocation() {
        mEnabled = false;
    }

    public boolean enableCompass() {
        return false;
    }

    public void disableCompass() {
    }

    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        if (mEnabled) {
            Point p = mapView.getProjection().toPixels(PlaceTable.position(), null);
            canvas.drawCircle(p.x, p.y, 8, mPaint);
        }
    }
}
