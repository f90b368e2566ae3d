// Stand-in for the Baidu map SDK's location manager: a listener that asks for updates gets one fix,
// on the main thread, at the position set by PlaceTable's properties, unless it is removed first.
package com.baidu.mapapi;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class MKLocationManager {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<LocationListener> mListeners = new ArrayList<LocationListener>();

    MKLocationManager() {
    }

    public void requestLocationUpdates(final LocationListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
        mHandler.post(new Runnable() {
            public void run() {
                if (mListeners.contains(listener)) {
                    Location location = new Location("network");
                    location.setLatitude(PlaceTable.latitude());
                    location.setLongitude(PlaceTable.longitude());
                    location.setTime(System.currentTimeMillis());
                    listener.onLocationChanged(location);
                }
            }
        });
    }

    public void removeUpdates(LocationListener listener) {
        mListeners.remove(listener);
    }
}
