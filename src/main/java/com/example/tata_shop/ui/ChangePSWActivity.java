/*
 * Form screen for changing the password. submit reads the three fields, stops at the first failed
 * check with a toast, and otherwise posts the old and new passwords with the stored shop_id as
 * user_id. The server's message is always shown. A 200 status closes the screen, other statuses
 * leave the form open, and a request error shows a fixed server-error toast. initData and
 * initListener do nothing, because both clicks arrive through the onClick binding.
 */
package com.example.tata_shop.ui;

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
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.etOldPsw)
    EditText etOldPsw;
    @BindView(R.id.etNewPsw)
    EditText etNewPsw;
    @BindView(R.id.etAgainPsw)
    EditText etAgainPsw;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;

    public static void forward(Context context) {
        context.startActivity(new Intent(context, ChangePSWActivity.class));
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_change_psw;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(rlTitle).statusBarDarkFont(false).init();
        tvTitle.setText("修改密码");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    @OnClick({R.id.ll_back, R.id.tvSubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tvSubmit:
                submit();
                break;
        }
    }

    private void submit() {
        String oldPsw = etOldPsw.getText().toString().trim();
        String newPsw = etNewPsw.getText().toString().trim();
        String againPsw = etAgainPsw.getText().toString().trim();
        // The checks run in order, so if every field is empty only the old-password prompt
        // appears.
        if (TextUtils.isEmpty(oldPsw)) {
            showToastShort("请输入原密码");
            return;
        }
        if (TextUtils.isEmpty(newPsw)) {
            showToastShort("请输入新密码");
            return;
        }
        // Both texts are already trimmed, so "abc " and "abc" count as equal. An empty
        // confirmation needs no separate check, because it cannot equal a new password that has
        // passed the empty check above.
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
                // The message is shown before the status is checked, so the user sees it on both
                // success and failure.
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
