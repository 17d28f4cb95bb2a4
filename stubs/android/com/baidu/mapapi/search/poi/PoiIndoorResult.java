// Stand-in for Baidu search's PoiIndoorResult; the stand-in search never sends one.
package com.baidu.mapapi.search.poi;

public class PoiIndoorResult {
}
