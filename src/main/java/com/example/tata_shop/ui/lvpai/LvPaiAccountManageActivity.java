/*
 * Opens the shared merchant account page from BSAccountManageActivity for the travel-photo
 * merchant, overriding only url() so its data comes from lp_financemanageindex.
 */
package com.example.tata_shop.ui.lvpai;

import android.content.Context;
import android.content.Intent;

import com.example.tata_shop.base.AppUrl;
import com.example.tata_shop.ui.bashi.BSAccountManageActivity;

/**
 * 旅拍商家账户查询，与巴士商家同一页面，数据取自 lp_financemanageindex
 */
public class LvPaiAccountManageActivity extends BSAccountManageActivity {

    public static void forward(Context context) {
        context.startActivity(new Intent(context, LvPaiAccountManageActivity.class));
    }

    /**
     * The only hook changed; everything else is inherited.
     */
    @Override
    protected String url() {
        return AppUrl.lp_financemanageindex;
    }
}
