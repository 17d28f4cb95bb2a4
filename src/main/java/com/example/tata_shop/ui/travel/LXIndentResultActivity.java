/*
 * Shows the ticket-check result for an itinerary order. It keeps BSIndentResultActivity's screen
 * but replaces getData: the request goes to url() with the inherited params(), the reply is parsed
 * as LXResultBean, and seven labelled lines go to showInfo. LPIndentResultActivity reuses all of
 * this by overriding only url().
 */
package com.example.tata_shop.ui.travel;

import android.content.Context;

import com.example.tata_shop.base.AppUrl;
import com.example.tata_shop.bean.LXResultBean;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.example.tata_shop.ui.bashi.BSIndentResultActivity;

/**
 * 行程单验票结果，订单详情取自 lx_orderinfonew
 */
public class LXIndentResultActivity extends BSIndentResultActivity {

    public static void forward(Context context, String orderNumber, int tt_status) {
        start(context, LXIndentResultActivity.class, orderNumber, tt_status);
    }

    /**
     * Read on each load; subclasses change the endpoint here.
     */
    protected String url() {
        return AppUrl.lx_orderinfonew;
    }

    @Override
    protected void getData() {
        showProgressDialog(false);
        MyHttpUtils.postHttpMessage(url(), params(), LXResultBean.class, new RequestCallBack<LXResultBean>() {
            @Override
            public void requestSuccess(LXResultBean bean) {
                // Called before the status check and again on error, so it runs for every reply.
                loaded();
                LXResultBean.DataBean data = bean.getData();
                // showInfo receives lines only for status 200 with data; otherwise nothing is
                // shown. buy_num is labelled as the remaining count.
                if (200 == bean.getStatus() && data != null) {
                    showInfo("" + data.getOrder_name(),
                            "预约时间：" + data.getReserve_time(),
                            "订单号：" + data.getOrder_number(),
                            "剩余数量：" + data.getBuy_num(),
                            "联系人：" + data.getUser_name(),
                            "实付金额：¥" + data.getPay_price(),
                            "身份证号：" + data.getUser_card());
                }
            }

            @Override
            public void requestError(String msg, int code) {
                loaded();
            }
        });
    }
}
