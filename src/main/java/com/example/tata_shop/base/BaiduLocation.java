/*
 * Asks LocationAddressManagerUtil for location updates. On success, it saves the longitude under x
 * and the latitude under y as strings in preferences, through the static application context.
 */
package com.example.tata_shop.base;

import com.baidu.location.BDLocation;
import com.example.tata_shop.utils.LocationAddressManagerUtil;
import com.example.tata_shop.utils.PrefUtils;

/**
 * 定位一次，经度存 "x"，纬度存 "y"
 */
public class BaiduLocation {

    public void baiduLocation() {
        LocationAddressManagerUtil.getInstance().startLocationUpdates(new LocationAddressManagerUtil.LocationAddressCallBack() {
            @Override
            public void locationSuccess(BDLocation location, String detailAddress, String siteName, String cityName, String district, String street) {
                // Concatenating with empty text turns each double into its decimal string form.
                PrefUtils.putString(App.context, "x", "" + location.getLongitude());
                PrefUtils.putString(App.context, "y", "" + location.getLatitude());
            }
        });
    }
}
