/*
 * Shows the result for a travel-photo order using LXIndentResultActivity's loading and display
 * unchanged; only url() differs, so the inherited getData posts to lp_orderinfonew.
 */
package com.example.tata_shop.ui.lvpai;

import android.content.Context;

import com.example.tata_shop.base.AppUrl;
import com.example.tata_shop.ui.travel.LXIndentResultActivity;

/**
 * 旅拍验票结果，订单详情取自 lp_orderinfonew
 */
public class LPIndentResultActivity extends LXIndentResultActivity {

    public static void forward(Context context, String orderNumber, int tt_status) {
        start(context, LPIndentResultActivity.class, orderNumber, tt_status);
    }

    /**
     * Read by the inherited getData on every load.
     */
    @Override
    protected String url() {
        return AppUrl.lp_orderinfonew;
    }
}
