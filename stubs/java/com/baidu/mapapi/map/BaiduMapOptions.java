// Stand-in for the Baidu map SDK (com.baidu.mapapi.map): options of a MapView made in code; none are used.
package com.baidu.mapapi.map;

public class BaiduMapOptions {
}
