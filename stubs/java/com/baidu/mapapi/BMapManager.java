// Stand-in for the Baidu map SDK's BMapManager: the engine that map screens, searches and the
// location manager hang on. Here it needs no key and holds only the location manager.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {
    private final MKLocationManager mLocationManager = new MKLocationManager();

    public BMapManager(Context context) {
    }

    public boolean init(String strKey, MKGeneralListener listener) {
        return true;
    }

    public boolean start() {
        return true;
    }

    public boolean stop() {
        return true;
    }

    public MKLocationManager getLocationManager() {
        return mLocationManager;
    }
}
