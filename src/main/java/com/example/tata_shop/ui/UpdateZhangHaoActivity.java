/*
 * Lets a shop account's role and, optionally, its password be changed. The launching intent
 * supplies the account's id, name and current role name; initData fetches the shop's role list,
 * fills the spinner and preselects the matching role, and the spinner listener keeps selectedRole
 * and the permission text in step with the user's choice. The reset dialog only stores a fixed
 * password in pwd and sends nothing. Tapping save posts the account id, selected role and, if set,
 * that password, then returns result code 2 and closes on success.
 */
package com.example.tata_shop.ui;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.SpeedDialog.dialog.SpeedDialog;
import com.example.SpeedDialog.listener.OnSelectClickListener;
import com.example.tata_shop.R;
import com.example.tata_shop.base.App;
import com.example.tata_shop.base.BaseActivity;
import com.example.tata_shop.bean.BaseBean;
import com.example.tata_shop.bean.BusinessAccountRoleDesBean;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.example.tata_shop.utils.PrefUtils;
import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UpdateZhangHaoActivity extends BaseActivity {

    @BindView(R.id.ll_common_back)
    LinearLayout llCommonBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_account)
    TextView etAccount;
    @BindView(R.id.et_pwd)
    TextView etPwd;
    @BindView(R.id.linearLayout2)
    LinearLayout linearLayout2;
    @BindView(R.id.spinner)
    Spinner spinner;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_chushihua)
    TextView tv_chushihua;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    private String[] starArray;
    /**
     * Role list from the last successful fetch; spinner positions index straight into it, so it
     * and starArray must keep the same order.
     */
    private List<BusinessAccountRoleDesBean.DataBean.RoleListBean> role_list;
    /**
     * Empty until a role is matched or picked; save refuses to send while it stays empty.
     */
    String selectedRole = "";//选择的角色Id
    private String id;//账号的id
    /**
     * Stays empty unless the reset dialog is confirmed; while empty, no password field goes into
     * the save request.
     */
    String pwd = "";

    @Override
    protected int initContentView() {
        return R.layout.activity_update_zhang_hao;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .titleBar(rlTitle)
                .statusBarDarkFont(false)
                .init();

        tvTitle.setText("修改账号");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        String rolename = getIntent().getStringExtra("rolename");
        String account_name = getIntent().getStringExtra("account_name");
        // Kept in a field because the save request sends it as account_id.
        id = getIntent().getStringExtra("id");

        etAccount.setText(account_name);

        Map<String, String> params = new HashMap<>();
        // Both ids come from stored preferences, not from the intent.
        params.put("user_id", PrefUtils.getString(App.context, "shop_id", ""));
        params.put("scenic_id", PrefUtils.getString(App.context, "scenic_id", "") + "");

        MyHttpUtils.postHttpMessage("http://shop-api.example:99/api/business/businessaccountrole", params, BusinessAccountRoleDesBean.class, new RequestCallBack<BusinessAccountRoleDesBean>() {
            @Override
            public void requestSuccess(BusinessAccountRoleDesBean bean) {
                if (bean.getStatus() == 200) {
                    role_list = bean.getData().getRole_list();
                    starArray = new String[role_list.size()];
                    // Index of the role whose name matches the intent's role name; -1 means no
                    // match was found.
                    int in = -1;
                    for (int i = 0; i < role_list.size(); i++) {
                        starArray[i] = role_list.get(i).getName();
                        // Matching is by display name and the loop doesn't break, so with
                        // duplicate names the last one wins; e.g. names A, B, B with rolename B
                        // give in = 2 and that entry's id.
                        if (rolename.equals(role_list.get(i).getName())) {
                            selectedRole = role_list.get(i).getId();
                            in = i;
                        }
                    }
                    ArrayAdapter adapter = new ArrayAdapter<>(UpdateZhangHaoActivity.this, R.layout.item_select, starArray);
                    spinner.setAdapter(adapter);
                    // With no match, this code preselects nothing, the description stays blank and
                    // selectedRole stays empty until the user picks a role.
                    if (in != -1) {
                        spinner.setSelection(in);
                        tvDes.setText("角色权限：" + role_list.get(in).getRole_info());
                    }
                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // position can index role_list directly because starArray was built
                            // from it in the same order.
                            tvDes.setText("角色权限：" + role_list.get(position).getRole_info());
                            selectedRole = role_list.get(position).getId();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                } else {
                    // A non-200 status shows the server's message and closes the screen, since
                    // there is no role list to edit.
                    showToastShort(bean.getMsg());
                    finish();
                }

            }

            @Override
            public void requestError(String code, int status) {
                // On a request failure the screen stays open with an empty spinner; saving then
                // stops at the role check unless a role was matched.
                showToastShort("服务器内部错误");
            }
        });
    }

    @OnClick({R.id.ll_common_back, R.id.tv_save,R.id.tv_chushihua})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_common_back:
                finish();
                break;
            case R.id.tv_save:
                // Blocks saving until a role id is known, whether from the preselected match or
                // from a spinner pick.
                if (TextUtils.isEmpty(selectedRole)) {
                    showToastShort("请选择角色");
                    return;
                }

                Map<String, String> params = new HashMap<>();
                params.put("type", "2");
                params.put("account_id", id);
                params.put("scenic_id", "" + PrefUtils.getString(App.context, "scenic_id", ""));
                // The password is added only after a confirmed reset, so a plain role change sends
                // no password at all.
                if (!TextUtils.isEmpty(pwd))
                    params.put("password", pwd);
                params.put("role", selectedRole);
                // scenic_type is filled from the "shop_type" preference, while scenic_id comes
                // from "scenic_id".
                params.put("scenic_type", "" + PrefUtils.getString(App.context, "shop_type", ""));
                MyHttpUtils.postHttpMessage("http://shop-api.example:99/api/business/businessaccountadd", params, BaseBean.class, new RequestCallBack<BaseBean>() {
                    @Override
                    public void requestSuccess(BaseBean bean) {
                        if (bean.getStatus() == 200) {
                            // Result code 2 reaches the caller only on status 200; the toast below
                            // runs either way, so the server's message shows on success and on
                            // failure.
                            setResult(2);
                            finish();
                        }
                        showToastShort(bean.getMsg());
                    }

                    @Override
                    public void requestError(String code, int status) {
                        showToastShort("服务器内部错误");
                    }
                });
                break;
            case R.id.tv_chushihua:
                SpeedDialog speedDialog = new SpeedDialog(this);
                speedDialog.setCancelable(false);
                speedDialog.setTitle("温馨提示").setSureText("重置")
                        .setMessage("是否重置该账户的密码？")
                        .setSureClickListener(new OnSelectClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                // Confirming only stores the fixed reset password locally; it
                                // reaches the server only when save is tapped afterwards, as the
                                // follow-up dialog tells the user.
                                pwd = "123456";
                                SpeedDialog sd = new SpeedDialog(UpdateZhangHaoActivity.this, 3);
                                sd.setTitle("温馨提示").setSureText("知道了")
                                        .setMessage("重置成功,保存后方可生效")
                                        .setSureClickListener(new OnSelectClickListener() {
                                            @Override
                                            public void onClick(Dialog dialog) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .show();

                            }
                        })
                        .show();
                break;
        }
    }
}
