// Stand-in for the Baidu map SDK's Projection: turns positions into pixels of a MapView and back,
// with the view's centre at the map's centre and one scale for latitude and longitude.
package com.baidu.mapapi;

import android.graphics.Point;

public class Projection {
    private final MapView mMapView;

    Projection(MapView mapView) {
        mMapView = mapView;
    }

    static double pixelsPerE6(int zoom) {
        return 256 * Math.pow(2, zoom) / 360e6;
    }

    public Point toPixels(GeoPoint in, Point out) {
        if (out == null) {
            out = new Point();
        }
        double scale = pixelsPerE6(mMapView.mZoom);
        GeoPoint center = mMapView.mCenter;
        out.x = (int) Math.round(mMapView.getWidth() / 2.0 + (in.getLongitudeE6() - center.getLongitudeE6()) * scale);
        // Latitude is scaled linearly here, the same as longitude, unlike the Mercator tiles of
        // the real map.
        out.y = (int) Math.round(mMapView.getHeight() / 2.0 - (in.getLatitudeE6() - center.getLatitudeE6()) * scale);
        return out;
    }

    public GeoPoint fromPixels(int x, int y) {
        double scale = pixelsPerE6(mMapView.mZoom);
        GeoPoint center = mMapView.mCenter;
        return new GeoPoint((int) Math.round(center.getLatitudeE6() - (y - mMapView.getHeight() / 2.0) / scale),
                (int) Math.round(center.getLongitudeE6() + (x - mMapView.getWidth() / 2.0) / scale));
    }
}
