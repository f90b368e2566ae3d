// Stand-in for the Baidu map SDK's MapView: a plain light placeholder with the word "Map", over
// which its overlays draw. It keeps a centre and a zoom level, pans when dragged and tells taps to
// its overlays.
package com.baidu.mapapi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Paints a flat light background with the word "Map" where the Baidu SDK's MapView draws map
 * tiles, then its overlays on top; a drag pans the centre through Projection.fromPixels, and a
 * touch that did not move is passed to overlays from last added to first until one returns true.
 */
public class MapView extends View {
    private final List<Overlay> mOverlays = new ArrayList<Overlay>();
    private final MapController mController = new MapController(this);
    private final Projection mProjection = new Projection(this);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    GeoPoint mCenter = PlaceTable.position();
    int mZoom = 12;
    private float mLastX;
    private float mLastY;
    private boolean mMoved;

    public MapView(Context context) {
        super(context);
        init();
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mTextPaint.setColor(Color.GRAY);
        mTextPaint.setTextSize(32);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public MapController getController() {
        return mController;
    }

    public List<Overlay> getOverlays() {
        return mOverlays;
    }

    public Projection getProjection() {
        return mProjection;
    }

    /** The placeholder has no zoom buttons to show. */
    public void setBuiltInZoomControls(boolean on) {
    }

    /** The placeholder always draws its overlays. */
    public void setDrawOverlayWhenZooming(boolean on) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFFE6EEDC);
        canvas.drawText("Map", getWidth() / 2f, getHeight() / 2f, mTextPaint);
        for (int i = 0; i < mOverlays.size(); i++) {
            mOverlays.get(i).draw(canvas, this, false);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            mLastX = event.getX();
            mLastY = event.getY();
            mMoved = false;
            break;
        case MotionEvent.ACTION_MOVE:
            int dx = (int) (event.getX() - mLastX);
            int dy = (int) (event.getY() - mLastY);
            if (dx != 0 || dy != 0) {
                mCenter = mProjection.fromPixels(getWidth() / 2 - dx, getHeight() / 2 - dy);
                mLastX = event.getX();
                mLastY = event.getY();
                mMoved = true;
                invalidate();
            }
            break;
        case MotionEvent.ACTION_UP:
            if (!mMoved) {
                GeoPoint point = mProjection.fromPixels((int) event.getX(), (int) event.getY());
                for (int i = mOverlays.size() - 1; i >= 0; i--) {
                    if (mOverlays.get(i).onTap(point, this)) {
                        break;
                    }
                }
            }
            break;
        }
        return true;
    }
}
