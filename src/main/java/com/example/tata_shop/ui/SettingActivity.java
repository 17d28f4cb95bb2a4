/*
 * Drives the merchant settings screen: the logged-in account name and app version, a switch for
 * the spot's subscribe status, and a five-row menu built from the name array. The switch follows
 * the server. getState reads the status and sets the switch while fromServer is raised, so the
 * listener does not send the value back. A user toggle calls changState, which saves the new value
 * and then reads it back through getState. Menu rows and the exit button open other screens or
 * call exit, which asks for confirmation, closes the main screen chosen by shop_type, clears the
 * login prefs and opens login.
 */
package com.example.tata_shop.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.tata_shop.R;
import com.example.tata_shop.adapter.SettingAdapter;
import com.example.tata_shop.base.App;
import com.example.tata_shop.base.BaseActivity;
import com.example.tata_shop.base.BaseText;
import com.example.tata_shop.bean.CommonBean;
import com.example.tata_shop.bean.CommonSuccessBean;
import com.example.tata_shop.bean.StateChangeBean;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.example.tata_shop.ui.bashi.BSMainActivity;
import com.example.tata_shop.ui.lvpai.LvPaiMainActivity;
import com.example.tata_shop.ui.travel.TravelMainActivity;
import com.example.tata_shop.utils.AppUtils;
import com.example.tata_shop.utils.DialogUtils;
import com.example.tata_shop.utils.PrefUtils;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.iv_login_back)
    ImageView ivLoginBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tvAccount)
    TextView tvAccount;
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.switch_button)
    Switch switch_button;
    @BindView(R.id.btExit)
    Button btExit;

    private SettingAdapter settingAdapter;
    private boolean fromServer;//开关状态由服务器数据设置时不再提交

    public static void forward(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(rlTitle).statusBarDarkFont(false).init();
        settingAdapter = new SettingAdapter(R.layout.item_setting_layout);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Asks the server for the subscribe status so the switch starts with the stored value; the
        // request is keyed by the scenic_id saved in prefs.
        getState();
        // Reads the name from prefs and falls back to an empty string if it was never saved.
        String account_name = PrefUtils.getString(SettingActivity.this, "account_name_in", "");
        tvAccount.setText("当前登录账号：" + account_name);
        String versionName = AppUtils.getVersionName();
        tvVersion.setText("V" + versionName);
    }

    @Override
    protected void initListener() {

        switch_button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // setChecked also calls this listener, so a change applied by getState is ignored
                // here instead of being saved again.
                if (fromServer) {
                    return;
                }
                // Checked maps to status "1" and unchecked to "0", the same values that getState
                // reads back.
                changState(b ? "1" : "0");
            }
        });

        settingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Built up front but used only by the two rows that open a web page.
                Intent intent = new Intent(App.context, CommonWebActivity.class);
                // position indexes the name array set up in initData, so reordering that array
                // changes what each row does.
                switch (position) {
                    case 0://修改密码
                        ChangePSWActivity.forward(SettingActivity.this);
                        break;
                    case 1://用户协议
                        intent.putExtra("url", "http://shop.example:99/rule/member_rule.html");
                        intent.putExtra("type", "yonghuxieyi");
                        startActivity(intent);
                        break;
                    case 2://隐私政策
                        intent.putExtra("url", "http://shop.example:99/rule/privacy_rule.html");
                        intent.putExtra("type", "yinsizhengce");
                        startActivity(intent);
                        break;
                    case 3://客服电话
                        AppUtils.CallPhone(SettingActivity.this, "拨打客服电话", "0000-00000000", "拨打", "取消");
                        break;
                    case 4://注销账号
                        // Closing the account runs the same confirm dialog as logging out; only
                        // the prompt text differs.
                        exit("是否注销账号？");
                        break;
                }
            }
        });
    }


    private void changState(String status) {
        if (AppUtils.IsHaveInternet(App.context)) {
            Map<String, String> params = new HashMap<>();
            params.put("scenic_id", "" + PrefUtils.getString(App.context, "scenic_id", ""));
            params.put("status", status);
            MyHttpUtils.postHttpMessage("http://shop.example:99/api/business/subscribestatussave", params, CommonSuccessBean.class, new RequestCallBack<CommonSuccessBean>() {
                @Override
                public void requestSuccess(CommonSuccessBean bean) {
                    // On success the state is read back from the server instead of relying on the
                    // local switch position.
                    if (200 == bean.getStatus()) {
                        getState();
                    }
                }

                @Override
                public void requestError(String msg, int code) {
                    // On failure only a toast appears and the switch keeps the position the user
                    // gave it.
                    showToastShort("服务器内部错误");
                }
            });
        } else {
            Toast.makeText(App.context, BaseText.check_net, Toast.LENGTH_SHORT).show();
        }
    }


    private void getState() {
        if (AppUtils.IsHaveInternet(App.context)) {
            Map<String, String> params = new HashMap<>();
            params.put("scenic_id", "" + PrefUtils.getString(App.context, "scenic_id", ""));
            MyHttpUtils.postHttpMessage("http://shop.example:99/api/business/spotsubscribestatus", params, StateChangeBean.class, new RequestCallBack<StateChangeBean>() {
                @Override
                public void requestSuccess(StateChangeBean bean) {
                    // The switch moves only for a 200 response with a non-empty subscribe_status;
                    // errors and other responses leave it unchanged.
                    if (200 == bean.getStatus()) {

                        StateChangeBean.DataBean data1 = bean.getData();
                        if (data1 != null) {
                            String subscribe_status = data1.getSubscribe_status();
                            if (!TextUtils.isEmpty(subscribe_status)) {
                                // Raised around setChecked so the listener skips the change; "1"
                                // checks the switch and any other value unchecks it.
                                fromServer = true;
                                if ("1".equals(subscribe_status)) {
                                    switch_button.setChecked(true);
                                } else {
                                    switch_button.setChecked(false);
                                }
                                fromServer = false;
                            }
                        }
                    }
                }

                @Override
                public void requestError(String msg, int code) {
                }
            });
        } else {
            Toast.makeText(App.context, BaseText.check_net, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Row titles in click-position order; initData wraps each one in a CommonBean for the adapter.
     */
    private String[] name = {"修改密码", "用户协议", "隐私政策", "客服电话", "注销账号"};
    private List<CommonBean> list = new ArrayList<>();

    @Override
    protected void initData() {
        tvTitle.setText("商家设置");

        // One CommonBean per title, in array order, which gives the five menu rows.
        for (int i = 0; i < name.length; i++) {
            CommonBean commonBean = new CommonBean();
            commonBean.setTitle(name[i]);
            list.add(commonBean);
        }
        recyclerView.setAdapter(settingAdapter);
        settingAdapter.setNewData(list);

    }

    @OnClick({R.id.ll_back, R.id.btExit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btExit:
                exit("是否退出登录？");
                break;
        }
    }

    /**
     * Builds a confirm dialog with the given prompt; confirming logs out and cancelling only
     * dismisses it.
     */
    private void exit(String text) {
        DialogUtils.Builder builder = new DialogUtils.Builder(SettingActivity.this, false, false, text, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                // Login is opened before the other screens close, so the user lands on it once
                // this one finishes.
                LoginActivity.forward(SettingActivity.this);
                // shop_type selects which main screen to close: "1" BSMainActivity, "2"
                // TravelMainActivity, "4" LvPaiMainActivity, and "0" or any other value, e.g. "3"
                // or empty, MainActivity.
                String shop_type = PrefUtils.getString(App.context, "shop_type", "");
                if ("0".equals(shop_type)) {
                    MainActivity.mainActivity.finish();
                }else if ("1".equals(shop_type)) {
                    BSMainActivity.mainActivity.finish();
                } else if ("2".equals(shop_type)) {
                    TravelMainActivity.mainActivity.finish();
                }else if ("4".equals(shop_type)) {
                    LvPaiMainActivity.mainActivity.finish();
                }else {
                    MainActivity.mainActivity.finish();
                }
                // isLogin "no" together with an emptied shop_id and scenic_id marks the session as
                // logged out for later reads of these prefs.
                PrefUtils.putString(App.context, "isLogin", "no");
                PrefUtils.putString(App.context, "shop_id", "");
                PrefUtils.putString(App.context, "scenic_id", "");
                finish();
                dialogInterface.dismiss();
            }
        }, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                dialogInterface.dismiss();
            }
        });

        builder.create().show();
    }
}
