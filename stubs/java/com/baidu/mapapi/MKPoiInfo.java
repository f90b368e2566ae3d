// Stand-in for the Baidu map SDK's MKPoiInfo: one place of a search result.
package com.baidu.mapapi;

public class MKPoiInfo {
    public String uid;
    public String name;
    public String address;
    public String city;
    public GeoPoint pt;
}
