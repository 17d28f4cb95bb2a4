/*
 * Lets the merchant edit its name and description. initData loads the current values for the
 * stored scenic_id from lx_shop_info into the two fields. Tapping save trims them, refuses an
 * empty name, posts them to shop_up under the same id and closes the screen once the server
 * answers 200. The load and the save read success from different fields: the load checks code 1,
 * the save checks status 200.
 */
package com.example.tata_shop.ui.travel;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etDec)
    EditText etDec;
    @BindView(R.id.tvSave)
    TextView tvSave;

    public static void forward(Context context) {
        // App.context only names the target component; the activity is started from the caller's
        // context.
        context.startActivity(new Intent(App.context, EditShopInfoActivity.class));
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_edit_shop_info;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(rlTitle).statusBarDarkFont(false).init();
        tvTitle.setText("修改商家信息");
    }

    @Override
    protected void initData() {
        Map<String, String> map = new HashMap<>();
        // The shop is identified by the saved scenic_id, the same key the save request uses, so
        // both calls address one record.
        map.put("id", PrefUtils.getParameter("scenic_id") + "");
        showProgressDialog(false);
        MyHttpUtils.postHttpMessage(AppUrl.lx_shop_info, map, TouristShopInfoBean.class, new RequestCallBack<TouristShopInfoBean>() {
            @Override
            public void requestSuccess(TouristShopInfoBean bean) {
                stopProgressDialog();
                // The fields are filled only when code is 1 and data is present; otherwise they
                // keep whatever the layout gave them.
                if (1 == bean.getCode() && bean.getData() != null) {
                    // A null title or description would appear as the text "null" because of the
                    // "" prefix.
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
    }

    @OnClick({R.id.ll_back, R.id.tvSave})
    public void onClick(View view) {
        // Both bound clicks arrive here and are told apart by view id.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tvSave:
                save();
                break;
        }
    }

    private void save() {
        String title = etName.getText().toString().trim();
        // The name is trimmed first, so one of only spaces counts as empty: "  " gives "", a toast
        // and no request.
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showToast(this, "请输入商家名称");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("id", PrefUtils.getParameter("scenic_id") + "");
        map.put("title", title);
        // The description may be empty; it is sent trimmed.
        map.put("dec", etDec.getText().toString().trim());
        showProgressDialog(false);
        MyHttpUtils.postHttpMessage(AppUrl.shop_up, map, CommonSuccessBean.class, new RequestCallBack<CommonSuccessBean>() {
            @Override
            public void requestSuccess(CommonSuccessBean bean) {
                stopProgressDialog();
                // Only a 200 closes the screen; any other status keeps the edits on screen.
                if (200 == bean.getStatus()) {
                    finish();
                }
                // The server message is shown whether or not the save succeeded.
                ToastUtils.showToast(EditShopInfoActivity.this, bean.getMsg() + "");
            }

            @Override
            public void requestError(String msg, int code) {
                // On a network error only the dialog is closed, leaving the edits in place.
                stopProgressDialog();
            }
        });
    }
}
