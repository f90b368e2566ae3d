// Stand-in for the Baidu map SDK's PoiOverlay: draws a numbered red dot for each place of a search
// result.
package com.baidu.mapapi;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

import java.util.ArrayList;

/**
 * Draws each place from setData as a red dot numbered from 1; this stub ignores all constructor
 * arguments.
 */
public class PoiOverlay extends Overlay {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ArrayList<MKPoiInfo> mPois = new ArrayList<MKPoiInfo>();

    public PoiOverlay(Activity activity, MapView mapView, MKSearch search) {
        mPaint.setColor(Color.RED);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(16);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(ArrayList<MKPoiInfo> pois) {
        mPois = pois;
    }

    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        Projection projection = mapView.getProjection();
        for (int i = 0; i < mPois.size(); i++) {
            Point p = projection.toPixels(mPois.get(i).pt, null);
            canvas.drawCircle(p.x, p.y, 12, mPaint);
            canvas.drawText(String.valueOf(i + 1), p.x, p.y + 6, mTextPaint);
        }
    }
}
