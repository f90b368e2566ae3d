// Stand-in for the Baidu map SDK's MapController: moves and zooms a MapView. Levels run from 3 to
// 19; at level z the world is 256 * 2^z pixels wide.
package com.baidu.mapapi;

public class MapController {
    static final int MIN_ZOOM = 3;
    static final int MAX_ZOOM = 19;
    private final MapView mMapView;

    MapController(MapView mapView) {
        mMapView = mapView;
    }

    public int setZoom(int level) {
        mMapView.mZoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, level));
        mMapView.postInvalidate();
        return mMapView.mZoom;
    }

    public void setCenter(GeoPoint point) {
        mMapView.mCenter = point;
        mMapView.postInvalidate();
    }

    /**
     * Jumps straight to the point here, whereas the SDK's controller moves the map there in an
     * animation.
     */
    public void animateTo(GeoPoint point) {
        setCenter(point);
    }

    /** Picks the closest level at which both spans fit in the view; an unmeasured view keeps its level. */
    public void zoomToSpan(int latSpanE6, int lonSpanE6) {
        int width = mMapView.getWidth();
        int height = mMapView.getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        int level = MAX_ZOOM;
        while (level > MIN_ZOOM && (lonSpanE6 * Projection.pixelsPerE6(level) > width
                || latSpanE6 * Projection.pixelsPerE6(level) > height)) {
            level--;
        }
        setZoom(level);
    }
}
