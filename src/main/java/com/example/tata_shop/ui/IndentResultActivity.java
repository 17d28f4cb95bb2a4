/*
 * Ticket-check result screen that reuses BSIndentResultActivity and changes only how the order
 * details are fetched, by posting params() to orderinfonew. On a 200 reply with data it passes
 * seven labelled lines to showInfo. loaded() runs on both success and error.
 */
package com.example.tata_shop.ui;

import android.content.Context;

import com.example.tata_shop.base.AppUrl;
import com.example.tata_shop.bean.OrderInfoBean;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.example.tata_shop.ui.bashi.BSIndentResultActivity;

/**
 * 门票验票结果，订单详情取自 orderinfonew
 */
public class IndentResultActivity extends BSIndentResultActivity {

    /**
     * @param tt_status 1 验票成功，其他 验票失败
     */
    public static void forward(Context context, String orderNumber, int tt_status) {
        // The order number and tt_status are passed to start unchanged, together with this class.
        start(context, IndentResultActivity.class, orderNumber, tt_status);
    }

    @Override
    protected void getData() {
        showProgressDialog(false);
        MyHttpUtils.postHttpMessage(AppUrl.orderinfonew, params(), OrderInfoBean.class, new RequestCallBack<OrderInfoBean>() {
            @Override
            public void requestSuccess(OrderInfoBean bean) {
                // loaded() runs before the status check, so it is called even when the reply has
                // no data.
                loaded();
                OrderInfoBean.DataBean data = bean.getData();
                // A non-200 status or missing data means this request shows no details.
                if (200 == bean.getStatus() && data != null) {
                    showInfo("门票类型：" + data.getTicket_name(),
                            "下单时间：" + data.getSys_time(),
                            "订单编号：" + data.getOrder_number(),
                            "剩余票数：" + data.getSurplus_num(),
                            "姓名：" + data.getUser_name(),
                            "电话：" + data.getUser_phone(),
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
