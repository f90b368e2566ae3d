// Stand-in for the Baidu map SDK's general listener given to BMapManager.init. The stand-in has no
// network or key to check, so it never reports a failure through it.
package com.baidu.mapapi;

public interface MKGeneralListener {
    void onGetNetworkState(int error);

    void onGetPermissionState(int error);
}
