// Stand-in for Baidu's GeoCodeResult: the answer to an address-to-point search (the app makes none).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
