// Stand-in for the Baidu map SDK's ItemizedOverlay: draws one marker per item that the subclass
// gives through size and createItem once populate is called, and reports a tap on a marker by its
// index.
package com.baidu.mapapi;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemizedOverlay<Item extends OverlayItem> extends Overlay {
    private final Drawable mMarker;
    private final List<Item> mItems = new ArrayList<Item>();

    public ItemizedOverlay(Drawable defaultMarker) {
        mMarker = defaultMarker;
    }

    /** Sets the marker's bounds so that the middle of its bottom edge lies on the point. */
    protected static Drawable boundCenterBottom(Drawable marker) {
        int width = marker.getIntrinsicWidth();
        int height = marker.getIntrinsicHeight();
        marker.setBounds(-width / 2, -height, width - width / 2, 0);
        return marker;
    }

    protected abstract Item createItem(int i);

    public abstract int size();

    protected final void populate() {
        mItems.clear();
        int size = size();
        for (int i = 0; i < size; i++) {
            mItems.add(createItem(i));
        }
    }

    public final Item getItem(int position) {
        return mItems.get(position);
    }

    protected boolean onTap(int index) {
        return false;
    }

    @Override
    public boolean onTap(GeoPoint point, MapView mapView) {
        Projection projection = mapView.getProjection();
        Point tap = projection.toPixels(point, null);
        Rect bounds = mMarker.getBounds();
        for (int i = mItems.size() - 1; i >= 0; i--) {
            Point p = projection.toPixels(mItems.get(i).getPoint(), null);
            if (bounds.contains(tap.x - p.x, tap.y - p.y)) {
                return onTap(i);
            }
        }
        return false;
    }

    public boolean onSnapToItem(int x, int y, Point snapPoint, MapView mapView) {
        return false;
    }

    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        Projection projection = mapView.getProjection();
        for (int i = 0; i < mItems.size(); i++) {
            Point p = projection.toPixels(mItems.get(i).getPoint(), null);
            canvas.save();
            canvas.translate(p.x, p.y);
            mMarker.draw(canvas);
            canvas.restore();
        }
    }
}
