/*
 * Runs a merchant login screen. It shows an agreement dialog until the user accepts it, restores
 * remembered credentials, and asks for a merchant type before posting account, password and type
 * to the login endpoint. A successful response is written to PrefUtils, including isLogin "ok" and
 * shop_type, and the user is sent to the home screen that matches that type. onResume reads the
 * same preferences, so a stored login skips this screen on later starts, while a resume without a
 * login runs an XUpdate check instead.
 */
package com.example.tata_shop.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.SDKInitializer;
import com.example.tata_shop.R;
import com.example.tata_shop.base.App;
import com.example.tata_shop.base.BaseActivity;
import com.example.tata_shop.base.BaseText;
import com.example.tata_shop.bean.LoginBean;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.example.tata_shop.ui.bashi.BSMainActivity;
import com.example.tata_shop.ui.lvpai.LvPaiMainActivity;
import com.example.tata_shop.ui.travel.TravelMainActivity;
import com.example.tata_shop.utils.AppUtils;
import com.example.tata_shop.utils.PrefUtils;
import com.example.tata_shop.utils.XieYiDialogUtils;
import com.example.tata_shop.view.OptionsPickerView;
import com.tencent.bugly.Bugly;
import com.xuexiang.xupdate.XUpdate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.etAccount)
    EditText etAccount;
    @BindView(R.id.etPSW)
    EditText etPSW;
    @BindView(R.id.btLogin)
    Button btLogin;
    @BindView(R.id.cb)
    CheckBox cb;
    @BindView(R.id.cb_jizhu)
    CheckBox cb_jizhu;
    @BindView(R.id.tvShopType)
    TextView tvShopType;

    /**
     * Picker index of the chosen merchant type, as a string. It stays empty until the picker
     * listener in chooseType runs, and login refuses to continue while it is empty.
     */
    private String type = "" ;

    /**
     * Builds the intent without FLAG_ACTIVITY_NEW_TASK, so a caller passing a non-activity context
     * must handle that itself.
     */
    public static void forward(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // init_finish falls back to "no" and only the accept button of the agreement dialog sets
        // it to "yes", so the dialog comes back on every start until it is accepted.
        if ("no".equals(PrefUtils.getString(App.context,"init_finish","no"))){
            initDialogXieYi();
        }


    }

    @Override
    protected void initData() {
        // Account and password are non-empty here only if an earlier successful login ran with the
        // remember box ticked; otherwise the login callback stored empty strings.
        String account = PrefUtils.getString(App.context, "account_name", "");
        String psw = PrefUtils.getString(App.context, "password", "");
        boolean jizhu = PrefUtils.getBoolean(App.context, "isJZ", false);
        etAccount.setText("" + account);
        etPSW.setText("" + psw);
        cb_jizhu.setChecked(jizhu);

    }

    @Override
    protected void initListener() {


    }

    @Override
    protected void onResume() {
        super.onResume();
        // isLogin falls back to "no", so the empty check passes on a fresh install and the update
        // branch runs; only the login callback writes "ok".
        String isLogin = PrefUtils.getString(App.context, "isLogin", "no");
        if (!TextUtils.isEmpty(isLogin)) {

            if ("ok".equals(isLogin)) {
                String shop_type = PrefUtils.getString(App.context, "shop_type", "0");
                // Uses the same type-to-screen mapping as the login callback: "0" and any other
                // value, such as "3", open MainActivity; "1" opens BSMainActivity, "2" opens
                // TravelMainActivity and "4" opens LvPaiMainActivity.
                if ("0".equals(shop_type)){
                    MainActivity.forward(LoginActivity.this);
                } else if ("1".equals(shop_type)){
                    BSMainActivity.forward(LoginActivity.this);
                } else if ("2".equals(shop_type)){
                    TravelMainActivity.forward(LoginActivity.this);
                } else if ("4".equals(shop_type)){
                    LvPaiMainActivity.forward(LoginActivity.this);
                } else {
                    MainActivity.forward(LoginActivity.this);
                }

                // Finishing removes the login screen from the back stack, so Back from the home
                // screen does not come back here.
                finish();
            } else {
                //app更新
                XUpdate.newBuild(LoginActivity.this)
                        .updateUrl("http://api.vendor-one.example:99/api/Scenic/version")
                        .update();
            }
        }
    }


    private void chooseType() {
        // An entry's position in this list is the type value sent to the server, so reordering the
        // entries changes which scenic_type each label logs in with.
        final List listType = new ArrayList<>();
        listType.add("景区商家");
        listType.add("巴士商家");
        listType.add("旅行社商家");
        listType.add("渠道商家");
        listType.add("旅拍商家");
        //条件选择器
        OptionsPickerView optionsPickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = (String) listType.get(options1);
                tvShopType.setText(tx);
                // Only the first wheel is used. Choosing the second entry, for example, sets type
                // to "1", which is then sent as scenic_type "1".
                type = ""+options1;
            }
        }).setTitleText("选择商家类型")//标题
                .setDividerColor(getResources().getColor(R.color.gray))//设置分割线的颜色
                .setCancelColor(getResources().getColor(R.color._888888))//取消按钮颜色
                .setSubmitColor(getResources().getColor(R.color.red))//确定按钮颜色
                .setTextColorCenter(getResources().getColor(R.color.red))//当前选择item文字颜色
                .setContentTextSize(20)//滚轮文字大小

                .build();
        optionsPickerView.setPicker(listType);//一级选择器
        //设置选中的item位置
        optionsPickerView.setSelectOptions();
        optionsPickerView.show();
    }


    @OnClick({R.id.btLogin, R.id.tvShopType,R.id.tv_fuwuxieyi,R.id.tv_yinsi})
    public void onViewClicked(View view) {
        // The intent is used only by the two agreement links. It is started from the application
        // context, which is why those branches add FLAG_ACTIVITY_NEW_TASK, a flag Android requires
        // when an activity is started from outside an activity.
        Intent intent = new Intent(App.context, CommonWebActivity.class);
        switch (view.getId()) {
            case R.id.btLogin:
                // The agreement checkbox gates only the login button; the type picker and the two
                // document links work without it.
                if (!cb.isChecked()){
                    showToastShort("请先勾选协议");
                    return;
                }
                login();
                break;
            case R.id.tvShopType:
                chooseType();
                break;
            case R.id.tv_fuwuxieyi:
                // Both links send a url extra and a type extra to the same CommonWebActivity and
                // differ only in those values.
                intent.putExtra("url", "http://web.vendor-two.example:99/rule/member_rule.html");
                intent.putExtra("type", "yonghuxieyi");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                App.context.startActivity(intent);

                break;
            case R.id.tv_yinsi:
                intent.putExtra("url", "http://web.vendor-two.example:99/rule/privacy_rule.html");
                intent.putExtra("type", "yinsizhengce");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                App.context.startActivity(intent);
                break;

        }
    }

    private void initDialogXieYi() {
        new XieYiDialogUtils.Builder(this, false, false, "", "同意", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // init_finish is written first, so the dialog stays hidden on the next start even
                // if a later step in this handler throws.
                PrefUtils.putString(App.context,"init_finish","yes");
                //百度地图初始化
                SDKInitializer.setAgreePrivacy(App.context, true);
                //百度定位参数隐私检测
                LocationClient.setAgreePrivacy(true);
                // Privacy agreement is recorded on both the map and location libraries before the
                // map SDK is initialized, and all of this happens only after the user accepts.
                SDKInitializer.initialize(App.context);
                dialog.dismiss();
                // Crash reporting is started only from this accept handler.
                Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
                //app更新
                XUpdate.newBuild(LoginActivity.this)
                        .updateUrl("http://api.vendor-one.example:99/api/Scenic/version")
                        .update();
            }
        }, "拒绝", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Rejecting closes this screen and then calls AppUtils.AppExit.
                dialog.dismiss();
                finish();
                AppUtils.AppExit(LoginActivity.this);

            }
        }).create().show();
    }

    private void login(){
        // The checks run in the order network, account, password, type. The first one that fails
        // shows its toast and returns, so one tap never shows more than one message.
        if (AppUtils.IsHaveInternet(App.context)) {
            // Both fields are trimmed, so input made only of whitespace counts as empty, and
            // surrounding spaces are neither sent nor stored.
            final String account = etAccount.getText().toString().trim();
            final String psw = etPSW.getText().toString().trim();
            if (TextUtils.isEmpty(account)) {
                Toast.makeText(App.context, BaseText.input_account, Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(psw)){
                Toast.makeText(App.context, BaseText.input_psw, Toast.LENGTH_SHORT).show();
                return;
            }

            if (TextUtils.isEmpty(type)){
                Toast.makeText(App.context, "请选择登录类型", Toast.LENGTH_SHORT).show();
                return;
            }

            loginTypeOther(type,account,psw);

        } else {

            Toast.makeText(App.context, BaseText.check_net, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * type is sent as scenic_type. The progress dialog shown here is closed in both callback
     * paths.
     */
    private void loginTypeOther(String type,final String account,final String psw){
        Map<String, String> params = new HashMap<>();
        params.put("account_name", account);
        params.put("password", psw);
        params.put("scenic_type", type);
        showProgressDialog(false);

        MyHttpUtils.postHttpMessage("http://web.vendor-two.example:99/api/business/login", params, LoginBean.class,
                new RequestCallBack<LoginBean>() {
                    @Override
                    public void requestSuccess(LoginBean bean) {


                        // Any status other than 200 skips storage and navigation but still closes
                        // the progress dialog and shows the server's message, so a rejected login
                        // stays on this screen.
                        if (200 == bean.getStatus()) {
                            // With remember unticked, the saved credentials are overwritten with
                            // empty strings and initData shows blank fields next time;
                            // account_name_in keeps the account either way.
                            if (cb_jizhu.isChecked()) {
                                PrefUtils.putString(App.context, "account_name", account);
                                PrefUtils.putString(App.context, "password", psw);
                            } else {
                                PrefUtils.putString(App.context, "account_name", "");
                                PrefUtils.putString(App.context, "password", "");
                            }
                            PrefUtils.putString(App.context, "account_name_in", account);
                            PrefUtils.putBoolean(App.context, "isJZ", cb_jizhu.isChecked());
                            // onResume reads isLogin "ok" and shop_type on later starts to skip
                            // this screen and pick the home screen.
                            PrefUtils.putString(App.context, "isLogin", "ok");
                            PrefUtils.putString(App.context, "shop_id",""+bean.getData().getId());
                            PrefUtils.putString(App.context, "tata_number",""+bean.getData().getTata_number());
                            PrefUtils.putString(App.context, "scenic_id",""+bean.getData().getScenic_id());
                            PrefUtils.putString(App.context, "role",""+bean.getData().getRole());
                            // shop_type comes from the server's scenic_type, not from the picker.
                            // For example, picking type "2" but receiving scenic_type "4" opens
                            // LvPaiMainActivity.
                            PrefUtils.putString(App.context, "shop_type", ""+bean.getData().getScenic_type());
                            if ("0".equals(bean.getData().getScenic_type())){
                                MainActivity.forward(LoginActivity.this);
                            } else if ("1".equals(bean.getData().getScenic_type())){
                                BSMainActivity.forward(LoginActivity.this);
                            } else if ("2".equals(bean.getData().getScenic_type())){
                                TravelMainActivity.forward(LoginActivity.this);
                            } else if ("4".equals(bean.getData().getScenic_type())){
                                LvPaiMainActivity.forward(LoginActivity.this);
                            } else {
                                MainActivity.forward(LoginActivity.this);
                            }

                            // finish runs only on success. The toast below uses the application
                            // context and is shown whether or not the screen has finished.
                            finish();
                        }
                        stopProgressDialog();
                        Toast.makeText(App.context, bean.getMsg(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void requestError(String msg, int errorNo) {
                        // On error, the progress dialog is closed and a fixed message is shown;
                        // msg and errorNo are not displayed.
                        stopProgressDialog();
                        showToastShort("服务器内部错误");
                    }
                });
    }
}
