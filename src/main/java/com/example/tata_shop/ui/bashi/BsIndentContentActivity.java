/*
 * Order detail screen. It reuses the result activity's fetch and layout but launches without
 * tt_status, so the top band follows the order's own state; only the title changes.
 */
package com.example.tata_shop.ui.bashi;

import android.content.Context;
import android.content.Intent;

/**
 * 巴士订单详情：与验票结果同一布局，顶部显示订单状态
 */
public class BsIndentContentActivity extends BSIndentResultActivity {

    public static void forward(Context context, String orderNumber) {
        Intent intent = new Intent(context, BsIndentContentActivity.class);
        intent.putExtra("order_id", orderNumber);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        tv_title.setText("订单详情");
    }
}
