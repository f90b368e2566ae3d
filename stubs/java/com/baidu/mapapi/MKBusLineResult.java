// Stand-in for the Baidu map SDK's MKBusLineResult; the app only names it in its listeners.
package com.baidu.mapapi;

public class MKBusLineResult {
}
