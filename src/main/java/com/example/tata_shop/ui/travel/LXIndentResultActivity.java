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

    protected String url() {
        return AppUrl.lx_orderinfonew;
    }

    @Override
    protected void getData() {
        showProgressDialog(false);
        MyHttpUtils.postHttpMessage(url(), params(), LXResultBean.class, new RequestCallBack<LXResultBean>() {
            @Override
            public void requestSuccess(LXResultBean bean) {
                loaded();
                LXResultBean.DataBean d = bean.getData();
                if (200 == bean.getStatus() && d != null) {
                    showInfo("" + d.getOrder_name(),
                            "预约时间：" + d.getReserve_time(),
                            "订单号：" + d.getOrder_number(),
                            "剩余数量：" + d.getBuy_num(),
                            "联系人：" + d.getUser_name(),
                            "实付金额：¥" + d.getPay_price(),
                            "身份证号：" + d.getUser_card());
                }
            }

            @Override
            public void requestError(String msg, int code) {
                loaded();
            }
        });
    }
}
