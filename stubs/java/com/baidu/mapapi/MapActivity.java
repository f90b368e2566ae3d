// Stand-in for the Baidu map SDK's MapActivity: the Activity that hosts MapViews.
package com.baidu.mapapi;

import android.app.Activity;

public abstract class MapActivity extends Activity {

    protected abstract boolean isRouteDisplayed();

    public boolean initMapActivity(BMapManager mapManager) {
        return mapManager != null;
    }
}
