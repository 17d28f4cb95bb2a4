/*
 * Runs the merchant home screen. On start it binds views, registers for EventBus events, shows an
 * agreement dialog on first launch, starts an update check, and loads dashboard figures and a grid
 * of feature icons from the server. Tapping an icon opens the screen that matches its id. The scan
 * entry first asks for camera and storage permissions, and the manual entry opens a dialog whose
 * order number is posted for validation. A successful validation opens the result screen and posts
 * a refresh event that this activity receives, so the dashboard reloads. Pressing back twice
 * within two seconds exits the app.
 */
package com.example.tata_shop.ui.bashi;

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
import com.example.tata_shop.bean.BSCheckIndentBean;
import com.example.tata_shop.bean.MainBean;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.example.tata_shop.ui.SettingActivity;
import com.example.tata_shop.ui.ZhangHUManagerActivity;
import com.example.tata_shop.utils.AppUtils;
import com.example.tata_shop.utils.PrefUtils;
import com.example.tata_shop.utils.XieYiDialogUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.xuexiang.xupdate.XUpdate;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BSMainActivity extends BaseActivity implements OnRefreshListener{
    /**
     * Assigned the current instance in initView; onDestroy does not reset it.
     */
    public static BSMainActivity mainActivity;

    @BindView(R.id.llTop)
    LinearLayout llTop;
    @BindView(R.id.tvTotalMoney)
    TextView tvTotalMoney;
    @BindView(R.id.llFirstTop)
    LinearLayout llFirstTop;
    @BindView(R.id.tvOne)
    TextView tvOne;
    @BindView(R.id.tvTwo)
    TextView tvTwo;
    @BindView(R.id.tvTodayOrder)
    TextView tvTodayOrder;
    @BindView(R.id.tvMondayOrder)
    TextView tvMondayOrder;
    @BindView(R.id.llSecondTop)
    LinearLayout llSecondTop;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_login_back)
    ImageView iv_login_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tvBottom)
    TextView tvBottom;
    private MainAdapter mainAdapter;
    @BindView(R.id.tvTotalNum)
    TextView tvTotalNum;
    @BindView(R.id.tvTodayNum)
    TextView tvTodayNum;

    //扫码请求
    private int REQUEST_CODE_SCAN = 11111;

    /**
     * Time in milliseconds of the last back press that showed the exit toast. It starts at 0, so
     * the first press always counts as more than two seconds after it.
     */
    private long exitTime;

    @Override
    protected void initView() {
        // Fills every @BindView field; each view access below depends on this running first.
        ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(rlTitle).statusBarDarkFont(false).init();
        mainActivity = this;
        // The check prevents a second registration if initView runs again, which EventBus would
        // reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        tvOne.setText("本月乘客");
        tvTwo.setText("今日乘客");
        // The adapter's data arrives later from getDataFromNet; initData attaches it to the list.
        mainAdapter = new MainAdapter(R.layout.item_main_layout);
        iv_login_back.setVisibility(View.INVISIBLE);
        // The icon grid has three columns and scrolls vertically.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        // The stored flag defaults to "no", so on a fresh install the agreement dialog appears;
        // agreeing stores "yes" and it is not shown again.
        String init_finish = PrefUtils.getString(App.context, "init_finish", "no");
        if ("no".equals(init_finish)) {
            initDialogXieYi();
        }
        XUpdate.newBuild(this).updateUrl("http://api.merchant.example:99/api/Scenic/version").update();
    }

    public static void forward(Context context) {
        Intent intent = new Intent(context, BSMainActivity.class);
        context.startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never reaches super here, so the default back handling is skipped and exit()
        // decides what happens.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {// 按下的如果是BACK
            exit();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 双击退出app
     */
    private void exit() {
        // Example: presses at 10,000 and 11,500 ms. The first is over 2000 ms after 0, so it shows
        // the toast and stores 10,000; the second is 1,500 ms later, so the app exits. A press
        // more than 2000 ms after the last toast just shows the toast again and restarts the
        // window.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(this, "再点击一次退出示例商家端", Toast.LENGTH_SHORT)
                    .show();
            exitTime = System.currentTimeMillis();
        } else {
            AppUtils.AppExit(this);
        }
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(this);
        // The icon's string id from the server chooses the destination; a null item, or an id
        // outside "1" to "10", does nothing.
        mainAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MainBean.DataBean.IconListBean item = (MainBean.DataBean.IconListBean) adapter.getItem(position);
                if (item != null) {
                    String id = item.getId();
                    switch (id) {
                        case "1"://订单管理
                            BSIndentActivity.forward(BSMainActivity.this);
                            break;
                        case "2"://账户管理
                            ZhangHUManagerActivity.forward(BSMainActivity.this);
                            break;
                        case "3"://账户管理
                            BSAccountManageActivity.forward(BSMainActivity.this);
                            break;
                        case "4"://车辆管理
                            CarManageListActivity.forward(BSMainActivity.this);
                            break;
                        case "5"://线路管理
                            LineManageListActivity.forward(BSMainActivity.this);
                            break;
                        case "6"://站点管理
                            startActivity(new Intent(BSMainActivity.this, ZhanDianManageActivity.class));
                            break;
                        case "7"://扫码验票
                            // PermissionX shows the reason dialog before asking, and shows the
                            // settings dialog for permissions that were denied for good; scanning
                            // starts only when all three are granted, passing "bs_main" as the
                            // caller tag.
                            PermissionX.init(BSMainActivity.this).permissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .explainReasonBeforeRequest()
                                    .onExplainRequestReason(new ExplainReasonCallback() {
                                        @Override
                                        public void onExplainReason(ExplainScope scope, List<String> deniedList) {
                                            scope.showRequestReasonDialog(deniedList, "扫码验票功能需要向您索取（相机、存储）等权限才能正常使用", "允许", "拒绝");
                                        }
                                    })
                                    .onForwardToSettings(new ForwardToSettingsCallback() {
                                        @Override
                                        public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
                                            scope.showForwardToSettingsDialog(deniedList, "去设置中获取使用权限", "允许", "拒绝");
                                        }
                                    }).request(new RequestCallback() {
                                @Override
                                public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                    if (allGranted) {
                                        ScanActivity.forward(BSMainActivity.this, "bs_main");
                                    } else {
                                        showToastShort("未授权无法录像");
                                    }
                                }
                            });
                            break;

                        case "8"://输入核销
                            shuru();
                            break;
                        case "9"://系统设置
                            SettingActivity.forward(BSMainActivity.this);
                            break;

                        case "10"://验单记录
                            BSYanDanRecordActivity.forward(BSMainActivity.this);
                            break;
                    }
                }
            }
        });
    }

    private void initDialogXieYi() {
        // Agreeing stores the flag so the dialog is skipped on later launches; refusing finishes
        // this activity and then exits the whole app.
        XieYiDialogUtils.Builder xieYi = new XieYiDialogUtils.Builder(this, false, false, "", "同意", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                PrefUtils.putString(App.context, "init_finish", "yes");
                dialog.dismiss();
            }
        }, "拒绝", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
                AppUtils.AppExit(BSMainActivity.this);
            }
        });
        xieYi.create().show();
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_main;
    }

    /**
     * 注销事件
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 接收事件
     *
     * @param myEvent
     */
    public void onEvent(MyEvent myEvent) {
        // Only the refresh message matters; checkInfo posts this same message after a successful
        // validation, so the home figures reload after each check.
        if (TextUtils.equals("刷新主页数据", myEvent.getMsg())){
            getDataFromNet();
        }
    }

    /**
     * Posts the order number together with the stored scenic and shop ids. Status 200 opens the
     * result screen with the order id and the returned tt_status, posts the refresh event and
     * closes the input dialog. Status 400 shows the server message in a dialog that cannot be
     * cancelled, and the input dialog stays open so the number can be corrected. Any other status
     * shows nothing. Both callbacks close the progress dialog.
     */
    private void checkInfo(String order_id, AlertDialog dialog) {
        Map<String, String> map = new HashMap<>();
        Log.e("menpiao_order_num", "" + order_id);
        map.put("scenic_id", "" + PrefUtils.getString(App.context,"scenic_id",""));
        // A null or empty order id is sent as an empty string rather than left out.
        map.put("order_id", TextUtils.isEmpty(order_id) ? "" : order_id);
        map.put("id", "" + PrefUtils.getString(App.context,"shop_id",""));
        showProgressDialog(false);
        MyHttpUtils.postHttpMessage("http://api.merchant.example:99/api/business/validateorderusernew", map, BSCheckIndentBean.class, new RequestCallBack<BSCheckIndentBean>() {
            @Override
            public void requestSuccess(BSCheckIndentBean bean) {
                if (200 == (bean.getStatus())) {
                    BSIndentResultActivity.forward(BSMainActivity.this, "" + order_id, bean.getData().getTt_status());
                    EventBus.getDefault().post(new MyEvent("刷新主页数据"));
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                } else if (400 == (bean.getStatus())) {
                    SpeedDialog dialog = new SpeedDialog(BSMainActivity.this, 3);
                    dialog.setCancelable(false);
                    dialog.setTitle("温馨提示").setMessage("" + bean.getMsg()).show();
                }
                stopProgressDialog();
            }

            @Override
            public void requestError(String exception, int code) {
                stopProgressDialog();
            }
        });
    }

    @Override
    protected void initData() {
        // The adapter is attached here, after initView created it, and it stays empty until the
        // request below returns.
        recyclerView.setAdapter(mainAdapter);
        // A missing role defaults to "1", which shows the first header; only "0" switches to the
        // second one. If an empty role was stored, neither header changes from its layout default.
        String roleId = PrefUtils.getString(App.context, "role", "1");
        if (!TextUtils.isEmpty(roleId)) {
            if ("0".equals(roleId)) {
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
        // The pull indicator closes right after the request starts; the progress dialog from
        // getDataFromNet covers the wait for the response.
        getDataFromNet();
        refreshLayout.finishRefresh();
    }

    /**
     * 获取首页数据
     */
    private void getDataFromNet() {
        // Without a connection, only a toast is shown: no request is made and no progress dialog
        // appears.
        boolean isHaveInternet = AppUtils.IsHaveInternet(this);
        if (isHaveInternet) {
            Map<String, String> map = new HashMap<>();
            map.put("scenic_id", PrefUtils.getString(App.context, "scenic_id", ""));
            map.put("user_id", PrefUtils.getString(App.context, "shop_id", ""));
            showProgressDialog(false);
            MyHttpUtils.postHttpMessage("http://api.merchant.example:99/api/business/index", map, MainBean.class, new RequestCallBack<MainBean>() {
                @Override
                public void requestSuccess(MainBean bean) {
                    // A status other than 200, or missing data, leaves the previous icons and
                    // figures in place; the progress dialog closes either way.
                    if (200 == (bean.getStatus())) {
                        MainBean.DataBean data = bean.getData();
                        if (data != null) {
                            // Replaces the whole icon list, so icons the server no longer returns
                            // disappear from the grid.
                            mainAdapter.setNewData(data.getIcon_list());
                            tvTotalMoney.setText("¥" + data.getToday_count_price());
                            tvMondayOrder.setText("" + data.getMonth_count_all());
                            tvTodayOrder.setText("" + data.getToday_count());
                            tvTotalNum.setText("" + data.getMonth_count_all_num());
                            tvTodayNum.setText("" + data.getToday_count_num());
                            tvMondayYD.setText("" + data.getMonth_count_all_yd());
                            tvTodayYD.setText("" + data.getToday_count_yd());
                            tv_title.setText("" + data.getScenic_name());
                        }
                    }
                    stopProgressDialog();
                }

                @Override
                public void requestError(String exception, int code) {
                    stopProgressDialog();
                }
            });
        } else {
            Toast.makeText(App.context, BaseText.check_net, Toast.LENGTH_SHORT).show();
        }
    }

    @BindView(R.id.tvTodayYD)
    TextView tvTodayYD;
    @BindView(R.id.tvMondayYD)
    TextView tvMondayYD;

    private List<String> listName = new ArrayList<>();
    private List<String> list_show = new ArrayList<>();

    /**
     * Builds the manual entry dialog from its own layout, sizes it relative to the screen, and
     * wires its two buttons; validation is handed to checkInfo together with the dialog so it can
     * be closed on success.
     */
    private void shuru() {
        View view = LayoutInflater.from(App.context).inflate(R.layout.dialog_shuru_layout, null, false);
        EditText et_tt_number = view.findViewById(R.id.et_tt_number);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_define = view.findViewById(R.id.tv_define);
        AlertDialog.Builder bulder = new AlertDialog.Builder(this,R.style.MyDialog).setView(view);
        // The dialog is shown right away, so its window already exists when the size is changed
        // below.
        AlertDialog dialog = bulder.show();

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        // The width is 300 px less than the screen and the height is half of it; on a 1080×2340
        // screen that gives 780×1170 px.
        attributes.width = screenWidth - 300;
        attributes.height = screenHeight / 2;
        dialog.getWindow().setAttributes(attributes);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.hideInput(BSMainActivity.this, et_tt_number);
                dialog.dismiss();

            }
        });
        tv_define.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed number is required. An empty one shows a toast and leaves the dialog
                // open; otherwise validation starts, and the dialog stays open until checkInfo
                // succeeds.
                String order_num = et_tt_number.getText().toString().trim();
                if (TextUtils.isEmpty(order_num)) {
                    Toast.makeText(App.context, BaseText.input_order_number, Toast.LENGTH_SHORT).show();
                    return;
                }
                checkInfo(order_num, dialog);
                AppUtils.hideInput(BSMainActivity.this, et_tt_number);
            }
        });
        // Cannot be cancelled, so back or a tap outside does not close it; only the cancel button
        // or a successful validation does.
        dialog.setCancelable(false);
        dialog.show();

    }
}
