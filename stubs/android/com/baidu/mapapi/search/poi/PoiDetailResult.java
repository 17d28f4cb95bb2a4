// Stand-in for Baidu search's PoiDetailResult; the stand-in search never sends one.
package com.baidu.mapapi.search.poi;

public class PoiDetailResult {
}
