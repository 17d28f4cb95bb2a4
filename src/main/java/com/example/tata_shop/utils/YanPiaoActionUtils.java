/*
 * Lets the merchant choose how many tickets of an order to validate, then posts that count to an
 * endpoint chosen by the stored shop type. show() builds one list row per ticket and hands the
 * tapped count to check(). On status 200, check() opens the result screen that matches the same
 * shop type, posts a home-refresh event on EventBus and may finish the caller. Any other status
 * shows the server message in a dialog that can't be cancelled.
 */
package com.example.tata_shop.utils;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.example.SpeedDialog.dialog.SpeedDialog;
import com.example.tata_shop.base.App;
import com.example.tata_shop.base.AppUrl;
import com.example.tata_shop.base.MyEvent;
import com.example.tata_shop.bean.CheckIndentBean;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.example.tata_shop.ui.IndentResultActivity;
import com.example.tata_shop.ui.lvpai.LPIndentResultActivity;
import com.example.tata_shop.ui.travel.LXIndentResultActivity;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 一单多张票时选择本次验票张数，再按张数验票；from 为 "scan" 时验票成功后关闭扫码页
 */
public class YanPiaoActionUtils {

    public static void show(Activity activity, String orderNum, int buyNum, String from) {
        // buyNum sets both the array length and the number of choices; zero gives an empty list
        // and a negative value throws when the array is created.
        String[] items = new String[buyNum];
        for (int i = 0; i < buyNum; i++) {
            items[i] = "验票" + (i + 1) + "张";
        }
        new AlertDialog.Builder(activity)
                .setTitle("该订单共" + buyNum + "张票，请选择本次验票张数")
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is zero-based, so tapping the third row (which = 2) validates 3
                        // tickets.
                        check(activity, orderNum, which + 1, from);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private static void check(Activity activity, String orderNum, int num, String from) {
        String shopType = PrefUtils.getParameter("shop_type");
        // Shop type "4" uses the lp endpoint and "2" the lx endpoint; anything else, including a
        // missing value, uses validateorderuser. The same test picks the result screen on success.
        String url = "4".equals(shopType) ? AppUrl.lp_validateorderusernew
                : "2".equals(shopType) ? AppUrl.lx_validateorderusernew : AppUrl.validateorderuser;
        Map<String, String> map = new HashMap<>();
        map.put("scenic_id", "" + PrefUtils.getString(App.context, "scenic_id", ""));
        map.put("order_id", orderNum);
        map.put("id", "" + PrefUtils.getString(App.context, "shop_id", ""));
        map.put("buy_ydnum", "" + num);
        MyHttpUtils.postHttpMessage(url, map, CheckIndentBean.class, new RequestCallBack<CheckIndentBean>() {
            @Override
            public void requestSuccess(CheckIndentBean bean) {
                if (200 == bean.getStatus()) {
                    if ("4".equals(shopType)) {
                        LPIndentResultActivity.forward(activity, orderNum, bean.getData().getTt_status());
                    } else if ("2".equals(shopType)) {
                        LXIndentResultActivity.forward(activity, orderNum, bean.getData().getTt_status());
                    } else {
                        IndentResultActivity.forward(activity, orderNum, bean.getData().getTt_status());
                    }
                    // Posted after the result screen is started, so subscribers reload the home
                    // data.
                    EventBus.getDefault().post(new MyEvent("刷新主页数据"));
                    if ("scan".equals(from)) {
                        // Only the scan flow finishes the caller, leaving the result screen in
                        // place of the scanning page.
                        activity.finish();
                    }
                } else {
                    SpeedDialog speedDialog = new SpeedDialog(activity, 3);
                    speedDialog.setCancelable(false);
                    speedDialog.setTitle("温馨提示").setMessage("" + bean.getMsg()).show();
                }
            }

            @Override
            public void requestError(String errorMsg, int errorCode) {

            }
        });
    }
}
