// Stand-in for the Baidu map SDK's address components of an address lookup; only the city is read.
package com.baidu.mapapi;

public class MKGeocoderAddressComponent {
    public String city;
}
