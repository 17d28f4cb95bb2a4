/*
 * Account page for the bus side. It reuses the parent account screen but points it at the bus
 * finance endpoint through url(). It hides the submit button so no withdrawal can be started.
 */
package com.example.tata_shop.ui.bashi;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.example.tata_shop.base.AppUrl;
import com.example.tata_shop.ui.AccountManageActivity;

/**
 * 账户查询：余额与资金流水，与景区商家同一页面，不提现
 */
public class BSAccountManageActivity extends AccountManageActivity {

    public static void forward(Context context) {
        context.startActivity(new Intent(context, BSAccountManageActivity.class));
    }

    @Override
    protected String url() {
        return AppUrl.bs_financemanageindex;
    }

    @Override
    protected void initView() {
        super.initView();
        tvSubmit.setVisibility(View.GONE);
    }
}
