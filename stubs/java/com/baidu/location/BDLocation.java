// Stand-in for the Baidu location SDK's BDLocation: one fix. Its type is 161, a fix found over the
// network, which carries the city.
package com.baidu.location;

public class BDLocation {
    static final int TYPE_NETWORK_LOCATION = 161;
    private final int mLocType;
    private final String mCity;

    BDLocation(int locType, String city) {
        mLocType = locType;
        mCity = city;
    }

    public int getLocType() {
        return mLocType;
    }

    public String getCity() {
        return mCity;
    }
}
