/*
 * Opens the shared merchant account page from BSAccountManageActivity for the itinerary merchant,
 * overriding only url() so its data comes from lx_financemanageindex.
 */
package com.example.tata_shop.ui.travel;

import android.content.Context;
import android.content.Intent;

import com.example.tata_shop.base.AppUrl;
import com.example.tata_shop.ui.bashi.BSAccountManageActivity;

/**
 * 行程单商家账户查询，与巴士商家同一页面，数据取自 lx_financemanageindex
 */
public class LXAccountManageActivity extends BSAccountManageActivity {

    public static void forward(Context context) {
        context.startActivity(new Intent(context, LXAccountManageActivity.class));
    }

    /**
     * The only hook changed; everything else is inherited.
     */
    @Override
    protected String url() {
        return AppUrl.lx_financemanageindex;
    }
}
