package com.example.tata_shop.ui.travel;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.example.tata_shop.R;
import com.example.tata_shop.base.App;
import com.example.tata_shop.base.AppUrl;
import com.example.tata_shop.base.BaseActivity;
import com.example.tata_shop.bean.CommonSuccessBean;
import com.example.tata_shop.bean.TouristShopInfoBean;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.example.tata_shop.utils.PrefUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改商家信息：名称与简介
 */
public class EditShopInfoActivity extends BaseActivity {
    private EditText etName, etDec;

    public static void forward(Context context) {
        context.startActivity(new Intent(App.context, EditShopInfoActivity.class));
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_edit_shop_info;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).titleBar(findViewById(R.id.rl_title)).statusBarDarkFont(false).init();
        ((TextView) findViewById(R.id.tv_title)).setText("修改商家信息");
        etName = findViewById(R.id.etName);
        etDec = findViewById(R.id.etDec);
    }

    @Override
    protected void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("id", PrefUtils.getParameter("scenic_id") + "");
        showProgressDialog(false);
        MyHttpUtils.postHttpMessage(AppUrl.lx_shop_info, map, TouristShopInfoBean.class, new RequestCallBack<TouristShopInfoBean>() {
            @Override
            public void requestSuccess(TouristShopInfoBean bean) {
                stopProgressDialog();
                if (1 == bean.getCode() && bean.getData() != null) {
                    etName.setText("" + bean.getData().getTitle());
                    etDec.setText("" + bean.getData().getDec());
                }
            }

            @Override
            public void requestError(String msg, int code) {
                stopProgressDialog();
            }
        });
    }

    @Override
    protected void initListener() {
        findViewById(R.id.ll_back).setOnClickListener(v -> finish());
        findViewById(R.id.tvSave).setOnClickListener(v -> save());
    }

    private void save() {
        String title = etName.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showToast(this, "请输入商家名称");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("id", PrefUtils.getParameter("scenic_id") + "");
        map.put("title", title);
        map.put("dec", etDec.getText().toString().trim());
        showProgressDialog(false);
        MyHttpUtils.postHttpMessage(AppUrl.shop_up, map, CommonSuccessBean.class, new RequestCallBack<CommonSuccessBean>() {
            @Override
            public void requestSuccess(CommonSuccessBean bean) {
                stopProgressDialog();
                if (200 == bean.getStatus()) {
                    finish();
                }
                ToastUtils.showToast(EditShopInfoActivity.this, bean.getMsg() + "");
            }

            @Override
            public void requestError(String msg, int code) {
                stopProgressDialog();
            }
        });
    }
}
