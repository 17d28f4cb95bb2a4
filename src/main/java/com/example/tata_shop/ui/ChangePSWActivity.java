package com.example.tata_shop.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.tata_shop.R;
import com.example.tata_shop.base.App;
import com.example.tata_shop.base.BaseActivity;
import com.example.tata_shop.bean.BaseBean;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.example.tata_shop.utils.PrefUtils;
import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码
 */
public class ChangePSWActivity extends BaseActivity {
    private EditText etOldPsw, etNewPsw, etAgainPsw;

    public static void forward(Context context) {
        context.startActivity(new Intent(context, ChangePSWActivity.class));
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_change_psw;
    }

    @Override
    protected void initView() {
        RelativeLayout rlTitle = findViewById(R.id.rl_title);
        ImmersionBar.with(this).titleBar(rlTitle).statusBarDarkFont(false).init();
        ((TextView) findViewById(R.id.tv_title)).setText("修改密码");
        etOldPsw = findViewById(R.id.etOldPsw);
        etNewPsw = findViewById(R.id.etNewPsw);
        etAgainPsw = findViewById(R.id.etAgainPsw);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        findViewById(R.id.ll_back).setOnClickListener(v -> finish());
        findViewById(R.id.tvSubmit).setOnClickListener(v -> submit());
    }

    private void submit() {
        String oldPsw = etOldPsw.getText().toString().trim();
        String newPsw = etNewPsw.getText().toString().trim();
        String againPsw = etAgainPsw.getText().toString().trim();
        if (TextUtils.isEmpty(oldPsw)) {
            showToastShort("请输入原密码");
            return;
        }
        if (TextUtils.isEmpty(newPsw)) {
            showToastShort("请输入新密码");
            return;
        }
        if (!newPsw.equals(againPsw)) {
            showToastShort("两次输入的新密码不一致");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("user_id", PrefUtils.getString(App.context, "shop_id", ""));
        params.put("old_password", oldPsw);
        params.put("password", newPsw);
        MyHttpUtils.postHttpMessage("http://shop.example:99/api/business/businessupdatepassword", params, BaseBean.class, new RequestCallBack<BaseBean>() {
            @Override
            public void requestSuccess(BaseBean bean) {
                showToastShort(bean.getMsg());
                if (bean.getStatus() == 200) {
                    finish();
                }
            }

            @Override
            public void requestError(String code, int status) {
                showToastShort("服务器内部错误");
            }
        });
    }
}
