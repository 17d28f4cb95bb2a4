/*
 * Runs the shop's home screen: a three-column grid of menu icons above order, amount and
 * reservation totals, all loaded from the server by getDataFromNet. initView binds the views,
 * registers with EventBus, shows the agreement dialog until it has been accepted once, and starts
 * an update check. initData picks the header layout from the stored role, attaches the adapter and
 * does the first load. Tapping an icon dispatches on its id to ticket scanning, manual order entry
 * via shuru, or other screens. When a manual order check succeeds, checkInfo posts a MyEvent that
 * onEvent turns back into getDataFromNet, so the totals reload.
 */
package com.example.tata_shop.ui;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.SpeedDialog.dialog.SpeedDialog;
import com.example.tata_shop.R;
import com.example.tata_shop.adapter.MainAdapter;
import com.example.tata_shop.base.App;
import com.example.tata_shop.base.BaseActivity;
import com.example.tata_shop.base.BaseText;
import com.example.tata_shop.base.MyEvent;
import com.example.tata_shop.base.ScanActivity;
import com.example.tata_shop.bean.CheckIndentBean;
import com.example.tata_shop.bean.MainBean;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.example.tata_shop.utils.AppUtils;
import com.example.tata_shop.utils.PrefUtils;
import com.example.tata_shop.utils.XieYiDialogUtils;
import com.example.tata_shop.utils.YanPiaoActionUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.permissionx.guolindev.PermissionX;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.xuexiang.xupdate.XUpdate;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends BaseActivity implements OnRefreshListener {
    /**
     * Set in initView to the instance being set up, so other classes can reach this activity
     * through a static field.
     */
    public static MainActivity mainActivity;

    @BindView(R.id.iv_login_back)
    ImageView iv_login_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tvTotalMoney)
    TextView tvTotalMoney;

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvMondayOrder)
    TextView tvMondayOrder;


    @BindView(R.id.tvTodayOrder)
    TextView tvTodayOrder;


    @BindView(R.id.tvBottom)
    TextView tvBottom;


    private MainAdapter mainAdapter;

    /**
     * Time in milliseconds of the last back press that showed the exit hint. It starts at 0, so
     * the first press is always more than 2000 ms later and only shows the hint.
     */
    private long exitTime;


    private int REQUEST_CODE_SCAN = 11111;
    private List<String> listName = new ArrayList<>();
    private List<String> list_show = new ArrayList<>();


    @BindView(R.id.llTop)
    LinearLayout llTop;


    @BindView(R.id.tvTotalNum)
    TextView tvTotalNum;
    @BindView(R.id.tvTodayNum)
    TextView tvTodayNum;

    @BindView(R.id.tvMondayYD)
    TextView tvMondayYD;
    @BindView(R.id.tvTodayYD)
    TextView tvTodayYD;

    //第一种显示的布局
    @BindView(R.id.llFirstTop)
    LinearLayout llFirstTop;
    //第二种显示的布局
    @BindView(R.id.llSecondTop)
    LinearLayout llSecondTop;


    @Override
    protected int initContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // Must run before any @BindView field is used, because the immersion bar call below
        // already reads rlTitle.
        ButterKnife.bind(this);
        // Pads rlTitle below the status bar and keeps the status bar icons light.
        ImmersionBar.with(this)
                .titleBar(rlTitle)
                .statusBarDarkFont(false)
                .init();
        mainActivity = this;
        // The check keeps this instance from being registered twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Created here so that initListener can attach the click handler; it is attached to the
        // RecyclerView only later, in initData.
        mainAdapter = new MainAdapter(R.layout.item_main_layout);

        iv_login_back.setVisibility(View.INVISIBLE);
        // Lays out the server-provided menu icons three per row, scrolling vertically.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));

        // Defaults to "no", so the agreement dialog appears on every launch until the user taps
        // agree, which stores "yes".
        String init_finish = PrefUtils.getString(App.context, "init_finish", "no");

        if ("no".equals(init_finish)) {
            initDialogXieYi();
        }


        // Checks the server's version endpoint for an app update each time this screen is created.
        XUpdate.newBuild(this)
                .updateUrl("http://api.ticket-one.example:99/api/Scenic/version")
                .update();

    }

    public static void forward(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    /**
     * 按两次返回键退出
     *
     * @param keyCode
     * @param event
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed to exit() and super is not called, so the default back handling never
        // closes the screen; only exit() decides.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exit() {
        // A press is treated as the second one only within 2000 ms of the hint. Example: hint at
        // t=10000 stores exitTime=10000; a press at 11500 (1500 ms later) exits, while a press at
        // 12500 (2500 ms later) shows the hint again and resets exitTime.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(this, "再点击一次退出沓沓商家端", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            //直接退出程序
            AppUtils.AppExit(this);
        }
    }

    @Override
    protected void initListener() {
        // A pull-down calls onRefresh, which reloads the dashboard.
        refreshLayout.setOnRefreshListener(this);

        mainAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items are the IconListBean objects from the last successful getDataFromNet; the
                // null check skips positions with no item.
                MainBean.DataBean.IconListBean item = (MainBean.DataBean.IconListBean) adapter.getItem(position);
                if (item != null) {
                    String id = item.getId();
                    // Dispatches on the server-supplied id string; any id other than "1" to "10"
                    // does nothing.
                    switch (id) {
                        case "1":
                            // Scanning needs camera and storage access. The reason dialog is shown
                            // before the request, a settings dialog is offered for permissions
                            // that can no longer be requested, and the scanner opens only if every
                            // permission is granted. It passes "main", the same tag that checkInfo
                            // passes to YanPiaoActionUtils.
                            PermissionX.init(MainActivity.this)
                                    .permissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .explainReasonBeforeRequest()
                                    .onExplainRequestReason((scope, deniedList) -> scope.showRequestReasonDialog(deniedList, "扫码验票功能需要向您索取（相机、存储）等权限才能正常使用", "允许", "拒绝"))
                                    .onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList, "去设置中获取使用权限", "允许", "拒绝"))
                                    .request((allGranted, grantedList, deniedList) -> {
                                        if (allGranted) {
                                            ScanActivity.forward(MainActivity.this, "main");
                                        } else {
                                            showToastShort("未授权无法录像");
                                        }
                                    });
                            break;
                        case "2":
                            // Opens the manual order-number dialog, which feeds checkInfo.
                            shuru();
                            break;
                        case "3":
                            IndentActivity.forward(MainActivity.this);
                            break;
                        case "4":
                            OrderSettingActivity.forward(MainActivity.this);
                            break;
                        case "5":
                            RecommendListActivity.forward(MainActivity.this);
                            break;
                        case "6":
                            SettingActivity.forward(MainActivity.this);
                            break;
                        case "7":
                            AccountManageActivity.forward(MainActivity.this);
                            break;
                        case "8":
                            YouKeRecordActivity.forward(MainActivity.this);
                            break;
                        case "9":
                            ZhangHUManagerActivity.forward(MainActivity.this);
                            break;
                        case "10":
                            VIPOrderRecordActivity.forward(MainActivity.this);
                            break;
                    }
                }
            }
        });
    }


    private void initDialogXieYi() {
        // Agreeing stores "yes" under "init_finish", so initView skips the dialog on later
        // launches. Refusing closes this screen and exits the app.
        new XieYiDialogUtils.Builder(this, false, false,
                "", "同意", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int which) {
                PrefUtils.putString(App.context, "init_finish", "yes");
                di.dismiss();
            }
        }, "拒绝", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int which) {
                di.dismiss();
                finish();
                AppUtils.AppExit(MainActivity.this);
            }
        }).create().show();
    }


    @Override
    protected void onDestroy() {
        // Undoes the registration made in initView, so a destroyed instance no longer receives
        // refresh events.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    //注册事件刷新主页，注意销毁事件
    public void onEvent(MyEvent event) {
        // Only this exact message triggers a reload. It is the one checkInfo posts after a
        // successful check, and any other MyEvent is ignored.
        if (TextUtils.equals("刷新主页数据", event.getMsg())) {
            getDataFromNet();
        }
    }

    /**
     * Validates an order number for the stored scenic and shop ids. Status 200 opens the result
     * screen with tt_status, posts the refresh event and dismisses the entry dialog. Status 300
     * hands the order and buy_num to YanPiaoActionUtils. Status 400 shows the server message in a
     * dialog that cannot be cancelled. Only 200 dismisses dialog0, so the entry dialog stays open
     * in the other cases.
     */
    private void checkInfo(String menpiao_order_num, AlertDialog dialog0) {
        Map<String, String> map = new HashMap<>();
        Log.e("menpiao_order_num", "" + menpiao_order_num);
        //景区的ID
        map.put("scenic_id", "" + PrefUtils.getString(App.context, "scenic_id", ""));
        // A null order number is sent as an empty string. The only shown caller already passes
        // non-empty, trimmed text.
        map.put("order_id", TextUtils.isEmpty(menpiao_order_num) ? "" : menpiao_order_num);
        //商店的ID
        map.put("id", "" + PrefUtils.getString(App.context, "shop_id", ""));
        //预定数
        map.put("buy_ydnum", "0");
        // The success and error callbacks both stop this progress dialog, so it ends whatever the
        // outcome.
        showProgressDialog(false);
        MyHttpUtils.postHttpMessage("http://mgr.ticket-two.example:99/api/business/validateorderusernew", map, CheckIndentBean.class, new RequestCallBack<CheckIndentBean>() {
            @Override
            public void requestSuccess(CheckIndentBean bean) {
                if (200 == bean.getStatus()) {
                    IndentResultActivity.forward(MainActivity.this, "" + menpiao_order_num, bean.getData().getTt_status());
                    EventBus.getDefault().post(new MyEvent("刷新主页数据"));
                    if (null != dialog0) {
                        dialog0.dismiss();
                    }
                } else if (300 == bean.getStatus()) {
                    YanPiaoActionUtils.show(MainActivity.this, menpiao_order_num, bean.getData().getBuy_num(), "main");
                } else if (400 == bean.getStatus()) {
                    SpeedDialog speedDialog = new SpeedDialog(MainActivity.this, 3);
                    speedDialog.setCancelable(false);
                    speedDialog.setTitle("温馨提示").setMessage("" + bean.getMsg()).show();
                }
                stopProgressDialog();
            }

            @Override
            public void requestError(String values, int requestCode) {
                stopProgressDialog();
            }
        });
    }


    @Override
    protected void initData() {


        recyclerView.setAdapter(mainAdapter);
        // Defaults to "1". Role "0" shows the second header and any other non-empty value shows
        // the first. An empty stored value changes neither layout, leaving them as the XML defines
        // them.
        String role = PrefUtils.getString(App.context, "role", "1");
        if (!TextUtils.isEmpty(role)) {
            if ("0".equals(role)) {
                llFirstTop.setVisibility(View.GONE);
                llSecondTop.setVisibility(View.VISIBLE);
            } else {
                llFirstTop.setVisibility(View.VISIBLE);
                llSecondTop.setVisibility(View.GONE);
            }
        }


        getDataFromNet();


    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The refresh indicator ends at once; the request keeps running behind its own progress
        // dialog.
        getDataFromNet();
        refreshLayout.finishRefresh();
    }


    private void getDataFromNet() {
        // Without a network the method only shows a toast: no request is made and no progress
        // dialog appears.
        if (AppUtils.IsHaveInternet(MainActivity.this)) {
            Map<String, String> map = new HashMap<>();
            //景区的ID
            map.put("scenic_id", PrefUtils.getString(App.context, "scenic_id", ""));
            map.put("user_id", PrefUtils.getString(App.context, "shop_id", ""));
            showProgressDialog(false);
            String url;
            // shop_type "0" selects the business index endpoint. Any other value, including a
            // missing one, selects the channel index endpoint. Both responses are parsed into
            // MainBean.
            String shop_type = PrefUtils.getParameter("shop_type");
            if ("0".equals(shop_type)) {
                url = "http://mgr.ticket-two.example:99/api/business/indexnew";
            } else {
                url = "http://api.ticket-one.example:99/api/Channel/index";
            }
            MyHttpUtils.postHttpMessage(url, map, MainBean.class, new RequestCallBack<MainBean>() {
                @Override
                public void requestSuccess(MainBean bean) {
                    // A status other than 200, or null data, leaves the previous grid and totals
                    // on screen.
                    if (200 == bean.getStatus()) {
                        MainBean.DataBean data = bean.getData();
                        if (null != data) {
                            List<MainBean.DataBean.IconListBean> iconListBeans = data.getIcon_list();
                            // Replaces the whole icon list; the click handler in initListener
                            // reads its ids from these items.
                            mainAdapter.setNewData(iconListBeans);


                            // Concatenating with a string turns the numeric fields into text for
                            // the views.
                            tvTotalMoney.setText("¥" + data.getToday_count_price());
                            tvMondayOrder.setText("" + data.getMonth_count_all());
                            tvTodayOrder.setText("" + data.getToday_count());

                            tvTotalNum.setText("" + data.getMonth_count_all_num());
                            tvTodayNum.setText("" + data.getToday_count_num());

                            //预定量
                            tvMondayYD.setText("" + data.getMonth_count_all_yd());
                            tvTodayYD.setText("" + data.getToday_count_yd());


                            tv_title.setText("" + data.getScenic_name());
                        }
                    }
                    stopProgressDialog();
                }

                @Override
                public void requestError(String values, int requestCode) {
                    stopProgressDialog();
                }
            });
        } else {
            Toast.makeText(App.context, BaseText.check_net, Toast.LENGTH_SHORT).show();
        }
    }


    private void shuru() {
        // Builds the manual-entry dialog from its layout and resizes its window after showing it.
        // The width is the screen width minus 300 px and the height is half the screen; for
        // example, a 1080×2340 screen gives a 780×1170 dialog.
        View shuru_layout = LayoutInflater.from(App.context).inflate(R.layout.dialog_shuru_layout, null);
        EditText et_tt_number = shuru_layout.findViewById(R.id.et_tt_number);
        TextView tv_cancel = shuru_layout.findViewById(R.id.tv_cancel);
        TextView tv_define = shuru_layout.findViewById(R.id.tv_define);
        AlertDialog dialog01 = new AlertDialog.Builder(this, R.style.MyDialog).setView(shuru_layout).show();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        WindowManager.LayoutParams layoutParams = dialog01.getWindow().getAttributes();
        layoutParams.width = width - 300;
        layoutParams.height = height / 2;
        dialog01.getWindow().setAttributes(layoutParams);


        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐藏键盘
                AppUtils.hideInput(MainActivity.this, et_tt_number);
                dialog01.dismiss();
            }
        });
        tv_define.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String trim = et_tt_number.getText().toString().trim();

                // An empty trimmed entry only shows a toast and keeps the dialog open. Otherwise
                // checkInfo runs, and it dismisses the dialog only on status 200.
                if (TextUtils.isEmpty(trim)) {
                    Toast.makeText(App.context, BaseText.input_order_number, Toast.LENGTH_SHORT).show();
                } else {
                    checkInfo(trim, dialog01);
                    //隐藏键盘
                    AppUtils.hideInput(MainActivity.this, et_tt_number);
                }
            }
        });
        // Not cancellable, so outside taps and back leave it open; only cancel or a successful
        // check close it.
        dialog01.setCancelable(false);
        dialog01.show();

    }


}
