/*
 * Application class that keeps the application context in a static field and installs the classic
 * refresh header and footer as defaults for every SmartRefreshLayout. The static block runs when
 * the class loads, before any layout can ask for a header. In onCreate, Baidu map and location
 * setup runs only when the stored init_finish preference equals yes; otherwise none of it runs
 * here.
 */
package com.example.tata_shop.base;

import android.app.Application;
import android.content.Context;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.SDKInitializer;
import com.example.tata_shop.utils.PrefUtils;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;

public class App extends Application {
    /**
     * Assigned in onCreate, so it is null if read before the application is created.
     */
    public static Context context;

    //列表的下拉刷新头和上拉加载尾
    static {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                return new ClassicsHeader(context);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new ClassicsFooter(context);
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        //已同意隐私协议时，每次启动都要初始化百度地图和定位
        if ("yes".equals(PrefUtils.getString(this, "init_finish", "no"))) {
            // Consent is set on both SDKs before SDKInitializer.initialize is called.
            SDKInitializer.setAgreePrivacy(this, true);
            LocationClient.setAgreePrivacy(true);
            SDKInitializer.initialize(this);
        }
    }
}
