// Stand-in for Baidu search's PoiDetailSearchResult; the stand-in search never sends one.
package com.baidu.mapapi.search.poi;

public class PoiDetailSearchResult {
}
