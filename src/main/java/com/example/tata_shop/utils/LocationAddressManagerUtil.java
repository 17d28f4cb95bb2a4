/*
 * Requests one location result per call from the Baidu location client and passes it, with its
 * address fields, to a callback. The shared eager instance holds no state. Each call builds a new
 * client on App.context, which must already be set.
 */
package com.example.tata_shop.utils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.example.tata_shop.base.App;

/**
 * 百度定位一次，回调位置和地址
 */
public class LocationAddressManagerUtil {
    private static final LocationAddressManagerUtil instance = new LocationAddressManagerUtil();

    public static LocationAddressManagerUtil getInstance() {
        return instance;
    }

    public void startLocationUpdates(LocationAddressCallBack callBack) {
        try {
            LocationClient client = new LocationClient(App.context);
            LocationClientOption option = new LocationClientOption();
            option.setIsNeedAddress(true);
            option.setIsNeedLocationDescribe(true);
            client.setLocOption(option);
            client.registerLocationListener(new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    // Stopping on the first report makes each call deliver at most one result.
                    client.stop();
                    callBack.locationSuccess(location, location.getAddrStr(), location.getLocationDescribe(),
                            location.getCity(), location.getDistrict(), location.getStreet());
                }
            });
            client.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface LocationAddressCallBack {
        void locationSuccess(BDLocation location, String detailAddress, String siteName, String cityName, String district, String street);
    }
}
