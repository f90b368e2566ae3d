// Stand-in for the Baidu map SDK's MKSearch: searches answered from PlaceTable, each answer posted
// to the listener on the main thread with error 0, or with a null result and error 100 when nothing
// is found. Places come nearest first, ten to a page. Routes are straight lines between the two nodes.
package com.baidu.mapapi;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class MKSearch {
    private static final int ERROR_OK = 0;
    private static final int ERROR_NOT_FOUND = 100;
    private static final int PAGE_SIZE = 10;
    /** An address lookup names the nearest place within this many metres. */
    private static final int ADDRESS_RADIUS = 5000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private MKSearchListener mListener;
    private ArrayList<MKPoiInfo> mLastPois;

    public boolean init(BMapManager mapManager, MKSearchListener listener) {
        if (mapManager == null || listener == null) {
            return false;
        }
        mListener = listener;
        return true;
    }

    public int poiSearchNearBy(String key, GeoPoint pt, int radius) {
        mLastPois = PlaceTable.nearby(key, pt, radius);
        return goToPoiPage(0);
    }

    public int goToPoiPage(int num) {
        if (mLastPois == null) {
            return -1;
        }
        int from = num * PAGE_SIZE;
        final MKPoiResult result;
        if (num >= 0 && from < mLastPois.size()) {
            result = new MKPoiResult(new ArrayList<MKPoiInfo>(
                    mLastPois.subList(from, Math.min(from + PAGE_SIZE, mLastPois.size()))));
        } else {
            result = null;
        }
        mHandler.post(new Runnable() {
            public void run() {
                mListener.onGetPoiResult(result, 0, error(result));
            }
        });
        return 0;
    }

    public int poiDetailSearch(String uid) {
        final boolean found = PlaceTable.contains(uid);
        mHandler.post(new Runnable() {
            public void run() {
                mListener.onGetPoiDetailSearchResult(0, found ? ERROR_OK : ERROR_NOT_FOUND);
            }
        });
        return 0;
    }

    public int reverseGeocode(final GeoPoint pt) {
        MKPoiInfo nearest = PlaceTable.nearest(pt, ADDRESS_RADIUS);
        final MKAddrInfo info;
        if (nearest != null) {
            info = new MKAddrInfo();
            info.geoPt = pt;
            info.strAddr = nearest.address;
            info.addressComponents = new MKGeocoderAddressComponent();
            info.addressComponents.city = nearest.city;
        } else {
            info = null;
        }
        mHandler.post(new Runnable() {
            public void run() {
                mListener.onGetAddrResult(info, error(info));
            }
        });
        return 0;
    }

    /** Every policy gives the same straight line. */
    public int setDrivingPolicy(int policy) {
        return 0;
    }

    /**
     * The policy is ignored here; in the SDK it chooses among transit plans, for example fewest
     * transfers.
     */
    public int setTransitPolicy(int policy) {
        return 0;
    }

    public int drivingSearch(String startName, MKPlanNode start, String endName, MKPlanNode end) {
        final MKRoute route = route(startName, start, endName, end);
        mHandler.post(new Runnable() {
            public void run() {
                mListener.onGetDrivingRouteResult(route == null ? null
                        : new MKDrivingRouteResult(new MKRoutePlan(route)), error(route));
            }
        });
        return 0;
    }

    public int walkingSearch(String startName, MKPlanNode start, String endName, MKPlanNode end) {
        final MKRoute route = route(startName, start, endName, end);
        mHandler.post(new Runnable() {
            public void run() {
                mListener.onGetWalkingRouteResult(route == null ? null
                        : new MKWalkingRouteResult(new MKRoutePlan(route)), error(route));
            }
        });
        return 0;
    }

    /**
     * The city is ignored here, while the SDK searches for transit within that city.
     */
    public int transitSearch(String city, MKPlanNode start, MKPlanNode end) {
        final MKRoute route = route("起点", start, "终点", end);
        mHandler.post(new Runnable() {
            public void run() {
                mListener.onGetTransitRouteResult(route == null ? null
                        : new MKTransitRouteResult(new MKTransitRoutePlan(route)), error(route));
            }
        });
        return 0;
    }

    private static int error(Object result) {
        return result == null ? ERROR_NOT_FOUND : ERROR_OK;
    }

    private static MKRoute route(String startName, MKPlanNode start, String endName, MKPlanNode end) {
        if (start == null || end == null || start.pt == null || end.pt == null) {
            return null;
        }
        return new MKRoute(start.pt, startName, end.pt, endName);
    }
}
