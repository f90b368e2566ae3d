// Stand-in for the Baidu location SDK's BDLocationListener: receives LocationClient's fixes on the
// main thread. The stand-in finds no places around a fix, so onReceivePoi is never called.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);

    void onReceivePoi(BDLocation poiLocation);
}
