// Stand-in for Baidu's place search, a server here: it searches the place list in the file named by
// the system property places.file (default stubs/places.tsv, relative to the working directory;
// columns city, name, address, latitude, longitude) for rows in the city whose name or address holds
// the keyword, and answers on the main thread to the listener set at that time.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(final PoiCitySearchOption option) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiResult(new PoiResult(find(option.city, option.keyword)));
                }
            }
        });
        return true;
    }

    private static List<PoiInfo> find(String city, String keyword) {
        if (keyword == null || keyword.isEmpty()) {
            return null;
        }
        List<PoiInfo> found = new ArrayList<>();
        try {
            for (String line : Files.readAllLines(Paths.get(System.getProperty("places.file", "stubs/places.tsv")), StandardCharsets.UTF_8)) {
                String[] f = line.split("\t");
                if (f.length < 5 || !(f[0].contains(city) || city.contains(f[0]))
                        || !(f[1].contains(keyword) || f[2].contains(keyword))) {
                    continue;
                }
                PoiInfo poi = new PoiInfo();
                poi.city = f[0];
                poi.name = f[1];
                poi.address = f[2];
                poi.location = new LatLng(Double.parseDouble(f[3]), Double.parseDouble(f[4]));
                found.add(poi);
            }
        } catch (IOException e) {
            return null;
        }
        return found.isEmpty() ? null : found;
    }

    public void destroy() {
        listener = null;
    }
}
