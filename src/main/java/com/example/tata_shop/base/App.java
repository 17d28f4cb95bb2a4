package com.example.tata_shop.base;

import android.app.Application;
import android.content.Context;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.SDKInitializer;
import com.example.tata_shop.utils.PrefUtils;

public class App extends Application {
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        //已同意隐私协议时，每次启动都要初始化百度地图和定位
        if ("yes".equals(PrefUtils.getString(this, "init_finish", "no"))) {
            SDKInitializer.setAgreePrivacy(this, true);
            LocationClient.setAgreePrivacy(true);
            SDKInitializer.initialize(this);
        }
    }
}
