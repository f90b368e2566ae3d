// Stand-in for the Baidu map SDK's MKAddrInfo: the answer to MKSearch.reverseGeocode.
package com.baidu.mapapi;

public class MKAddrInfo {
    public GeoPoint geoPt;
    public String strAddr;
    public MKGeocoderAddressComponent addressComponents;
}
