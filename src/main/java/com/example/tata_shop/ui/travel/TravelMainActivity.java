/*
 * Runs the home screen: it binds views, registers for EventBus events, shows an agreement dialog
 * on first launch, starts an update check, then loads dashboard figures and a grid of icon entries
 * from the server. Tapping an icon dispatches on its id string to another screen, to a
 * permission-gated scanner, or to a manual code-entry dialog whose code goes to a validation
 * request. A successful validation posts a "刷新主页数据" event that this activity receives in onEvent,
 * which reloads the dashboard; pull-to-refresh reloads it too. initListener and initData both use
 * the adapter created in initView, so they depend on initView running first.
 */
package com.example.tata_shop.ui.travel;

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
import com.example.tata_shop.bean.LXCheckIndentBean;
import com.example.tata_shop.bean.MainBean;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.example.tata_shop.ui.SettingActivity;
import com.example.tata_shop.ui.ZhangHUManagerActivity;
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

/**
 * 体验馆主界面
 */
public class TravelMainActivity extends BaseActivity implements OnRefreshListener {

    private int REQUEST_CODE_SCAN = 11111;

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_login_back)
    ImageView iv_login_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.llTop)
    LinearLayout llTop;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvBottom)
    TextView tvBottom;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvTotalMoney)
    TextView tvTotalMoney;
    @BindView(R.id.tvMondayOrder)
    TextView tvMondayOrder;
    @BindView(R.id.tvTodayOrder)
    TextView tvTodayOrder;
    @BindView(R.id.tvTotalNum)
    TextView tvTotalNum;
    @BindView(R.id.tvTodayNum)
    TextView tvTodayNum;
    @BindView(R.id.tvMondayYD)
    TextView tvMondayYD;
    @BindView(R.id.tvTodayYD)
    TextView tvTodayYD;
    @BindView(R.id.llFirstTop)
    LinearLayout llFirstTop;
    @BindView(R.id.llSecondTop)
    LinearLayout llSecondTop;
    @BindView(R.id.tvOne)
    TextView tvOne;
    @BindView(R.id.tvTwo)
    TextView tvTwo;
    /**
     * Time in milliseconds of the last back press that showed the exit toast. It starts at 0, so
     * the first press always counts as older than 2000 ms and shows the toast.
     */
    private long exitTime;
    private List<String> listName = new ArrayList<>();
    private List<String> list_show = new ArrayList<>();
    private MainAdapter mainAdapter;
    /**
     * Holds the instance most recently passed through initView, so other code can reach the
     * running activity.
     */
    public static TravelMainActivity mainActivity;

    @Override
    protected int initContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // Must run before any @BindView field is used; until then those fields are null.
        ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(rlTitle).statusBarDarkFont(false).init();
        mainActivity = this;
        // greenrobot EventBus throws if the same subscriber is registered twice, so the check
        // makes a repeated initView harmless.
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this);
        }
        tvOne.setText("本月营业额");
        tvTwo.setText("今日营业额");
        mainAdapter = new MainAdapter(R.layout.item_main_layout);
        iv_login_back.setVisibility(View.INVISIBLE);
        // Icons from the server are laid out in three vertical columns.
        StaggeredGridLayoutManager mStaggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mStaggeredGridLayoutManager);
        // The preference defaults to "no", so a fresh install shows the agreement; only the agree
        // button stores "yes".
        if ("no".equals(PrefUtils.getString(App.context, "init_finish", "no"))) {
            initDialogXieYi();
        }
        //检测版本
        XUpdate.newBuild(this)
                .updateUrl("http://api.shop.example:99/api/Scenic/version")
                .update();

    }

    public static void forward(Context context) {
        Intent intent = new Intent(context, TravelMainActivity.class);
        context.startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and the method returns false without calling super, so the default
        // back handling never finishes the activity; only exit() decides.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exit() {
        // Two presses within 2000 ms exit. Example: a press at 10000 stores 10000; a press at
        // 11500 differs by 1500 and exits; a press at 12500 instead differs by 2500, so it shows
        // the toast again and stores 12500.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(TravelMainActivity.this, "再点击一次退出沓沓商家端", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            AppUtils.AppExit(TravelMainActivity.this);
        }
    }

    @Override
    protected void initListener() {
        // The activity itself is the refresh listener, so a pull gesture lands in onRefresh.
        refreshLayout.setOnRefreshListener(this);
        mainAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items are the icon beans that getDataFromNet put into the adapter, so their ids
                // come from the server.
                MainBean.DataBean.IconListBean dataBean = (MainBean.DataBean.IconListBean) adapter.getItem(position);
                if (dataBean != null) {
                    // Only ids "1" to "8" do anything; any other id falls through the switch with
                    // no action.
                    switch (dataBean.getId()) {
                        case "1":
                            TravelIndentActivity.forward(TravelMainActivity.this);//体验馆订单
                            break;
                        case "2":
                            ZhangHUManagerActivity.forward(TravelMainActivity.this);//账户管理
                            break;
                        case "3":
                            LXAccountManageActivity.forward(TravelMainActivity.this);//账户查询
                            break;
                        case "4":
                            TravelGoodsManageListActivity.forward(TravelMainActivity.this);//体验馆商品管理
                            break;
                        case "5":
                            TouristShopInfoActivity.forward(TravelMainActivity.this);//管理中心
                            break;
                        case "6":
                            SettingActivity.forward(TravelMainActivity.this);//设置
                            break;
                        case "7":
                            // Camera and both storage permissions are requested together. A
                            // rationale dialog comes before the system prompt, and a settings
                            // dialog appears for permissions the user has permanently denied.
                            PermissionX.init(TravelMainActivity.this)
                                    .permissions(Manifest.permission.CAMERA,
                                            Manifest.permission.READ_EXTERNAL_STORAGE,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .explainReasonBeforeRequest()
                                    .onExplainRequestReason((scope, deniedList) -> scope.showRequestReasonDialog(deniedList, "扫码验票功能需要向您索取（相机、存储）等权限才能正常使用", "允许", "拒绝"))
                                    .onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList, "去设置中获取使用权限", "允许", "拒绝"))
                                    .request((allGranted, grantedList, deniedList) -> {
                                        // The scanner opens only when all three permissions are
                                        // granted; any denial shows the toast instead.
                                        if (allGranted) {
                                            ScanActivity.forward(TravelMainActivity.this, "lx_main");
                                        } else {
                                            showToastShort("未授权无法录像");
                                        }
                                    });

                            break;
                        case "8":
                            // Manual entry leads to the same validation request as the code-entry
                            // dialog.
                            shuru();//输入码
                            break;
                    }

                }
            }
        });
    }

    /**
     * 用户协议弹框
     */
    private void initDialogXieYi() {
        // Agreeing stores "yes" so the dialog does not come back. Refusing finishes the activity
        // and exits, leaving the flag at "no", so the next launch asks again.
        XieYiDialogUtils.Builder builder = new XieYiDialogUtils.Builder(this, false, false, "", "同意", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                PrefUtils.putString(App.context, "init_finish", "yes");
                dialog.dismiss();
            }
        }, "拒绝", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                TravelMainActivity.this.finish();
                AppUtils.AppExit(TravelMainActivity.this);
            }
        });
        builder.create().show();
    }


    @Override
    protected void onDestroy() {
        // Unregisters what initView registered; the check avoids an exception when the activity
        // was never registered.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 接收事件，收到刷新消息时重新加载主页数据
     *
     * @param event
     */
    public void onEvent(MyEvent event) {
        // EventBus 2 delivers events to methods named onEvent. TextUtils.equals tolerates a null
        // message. checkInfo posts exactly this string after a successful validation, and any
        // other message is ignored.
        if (TextUtils.equals("刷新主页数据", event.getMsg())) {
            getDataFromNet();
        }
    }

    /**
     * Sends the entered order number with the stored scenic and shop ids (the shop id under the
     * key "id") and a fixed buy_ydnum of "0". Status 200 opens the result screen, triggers a
     * dashboard reload and closes the input dialog. Status 300 hands the number and the returned
     * buy count to YanPiaoActionUtils. Status 400 shows the server message. For any status other
     * than 200 the input dialog stays open.
     */
    private void checkInfo(String menpiao_order_num, AlertDialog dialog01) {
        Map<String, String> map = new HashMap<>();
        Log.e("menpiao_order_num", "" + menpiao_order_num);
        map.put("scenic_id", "" + PrefUtils.getString(App.context, "scenic_id", ""));
        // An empty number is sent as "", although shuru never calls this with an empty string.
        map.put("order_id", TextUtils.isEmpty(menpiao_order_num) ? "" : menpiao_order_num);
        map.put("id", "" + PrefUtils.getString(App.context, "shop_id", ""));
        map.put("buy_ydnum", "0");
        showProgressDialog(false);

        MyHttpUtils.postHttpMessage("http://api.shop.example:99/api/Itineraryiness/validateorderusernew", map, LXCheckIndentBean.class, new RequestCallBack<LXCheckIndentBean>() {
            @Override
            public void requestSuccess(LXCheckIndentBean bean) {

                if (200 == bean.getStatus()) {
                    LXIndentResultActivity.forward(TravelMainActivity.this, menpiao_order_num + "", bean.getData().getTt_status());
                    EventBus.getDefault().post(new MyEvent("刷新主页数据"));
                    // The null check allows a call without an input dialog; shuru always passes
                    // one.
                    if (null != dialog01) {
                        dialog01.dismiss();
                    }
                } else if (300 == bean.getStatus()) {
                    YanPiaoActionUtils.show(TravelMainActivity.this, menpiao_order_num, bean.getData().getBuy_num(), "main");
                } else if (400 == bean.getStatus()) {
                    SpeedDialog dialog = new SpeedDialog(TravelMainActivity.this, 3);
                    // Back and outside taps cannot dismiss the message.
                    dialog.setCancelable(false);
                    dialog.setTitle("温馨提示")
                            .setMessage(bean.getMsg() + "").show();
                }

                // The progress dialog is closed for every status, including ones not handled
                // above.
                stopProgressDialog();
            }

            @Override
            public void requestError(String message, int whichRequest) {
                // Any request failure gets the same generic toast, and the input dialog stays open
                // so the code can be submitted again.
                stopProgressDialog();
                showToastShort("服务器内部错误");
            }


        });
    }

    @Override
    protected void initData() {
        // The adapter is attached here because initView created it and initListener has already
        // set its click handler.
        recyclerView.setAdapter(mainAdapter);
        // Role defaults to "1", so a missing value shows the non-main layout. An empty stored
        // value changes neither layout and keeps the defaults from the XML.
        String string = PrefUtils.getString(App.context, "role", "1");
        if (!TextUtils.isEmpty(string)) {
            if ("0".equals(string)) {//主用户
                llFirstTop.setVisibility(View.GONE);
                llSecondTop.setVisibility(View.VISIBLE);
            } else {//其他用户
                llFirstTop.setVisibility(View.VISIBLE);
                llSecondTop.setVisibility(View.GONE);
            }
        }

        getDataFromNet();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The spinner stops right after the request is sent, not when data arrives; the progress
        // dialog covers the wait.
        getDataFromNet();
        refreshLayout.finishRefresh();
    }

    private void getDataFromNet() {
        // When offline, only the toast appears; no request is sent and no progress dialog opens.
        if (AppUtils.IsHaveInternet(TravelMainActivity.this)) {
            Map<String, String> map = new HashMap<>();
            map.put("scenic_id", PrefUtils.getString(App.context, "scenic_id", ""));
            // 用户id
            map.put("user_id", PrefUtils.getString(App.context, "shop_id", ""));
            showProgressDialog(false);

            MyHttpUtils.postHttpMessage("http://api.shop.example:99/api/Itineraryiness/index", map, MainBean.class, new RequestCallBack<MainBean>() {
                @Override
                public void requestSuccess(MainBean bean) {

                    // A non-200 status or null data leaves the figures from the previous load in
                    // place.
                    if (200 == bean.getStatus()) {
                        MainBean.DataBean data = bean.getData();
                        if (data != null) {
                            // Replacing the icon list also changes which ids onItemClick can
                            // dispatch on.
                            mainAdapter.setNewData(data.getIcon_list());
                            // This view shows today's total price with a ¥ prefix.
                            tvTotalMoney.setText("¥" + data.getToday_count_price());
                            // Appending "" ensures the String overload of setText is used; a bare
                            // int would be read as a resource id.
                            tvMondayOrder.setText(data.getMonth_count_all() + "");
                            tvTodayOrder.setText(data.getToday_count() + "");
                            tvTotalNum.setText(data.getMonth_count_all_num() + "");
                            tvTodayNum.setText(data.getToday_count_num() + "");
                            tvMondayYD.setText(data.getMonth_count_all_yd() + "");
                            tvTodayYD.setText(data.getToday_count_yd() + "");
                            tv_title.setText(data.getScenic_name() + "");
                        }
                    }

                    stopProgressDialog();
                }

                @Override
                public void requestError(String message, int whichRequest) {
                    // A failed load only closes the progress dialog; the old figures stay and no
                    // message appears.
                    stopProgressDialog();
                }
            });
        } else {
            Toast.makeText(App.context, BaseText.check_net, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 点击输入码
     */
    private void shuru() {
        // The view is inflated with no parent because the dialog supplies its own container.
        View view = LayoutInflater.from(App.context).inflate(R.layout.dialog_shuru_layout, null);
        EditText et_tt_number = (EditText) view.findViewById(R.id.et_tt_number);
        TextView cancelView = (TextView) view.findViewById(R.id.tv_cancel);
        TextView defineView = (TextView) view.findViewById(R.id.tv_define);
        // The dialog is shown before its window attributes change, so the size below applies to
        // the created window.
        final AlertDialog dialog01 = new AlertDialog.Builder(this, R.style.MyDialog)
                .setView(view)
                .show();
        // 获取屏幕的宽高
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeigh = dm.heightPixels;
        WindowManager.LayoutParams params = dialog01.getWindow().getAttributes();
        // The width is the screen width minus 300 px and the height is half the screen. On a
        // 1080×2340 screen that gives 780×1170.
        params.width = screenWidth - 300;
        params.height = screenHeigh / 2;
        dialog01.getWindow().setAttributes(params);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before the dialog closes.
                AppUtils.hideInput(TravelMainActivity.this, et_tt_number);
                dialog01.dismiss();
            }
        });
        defineView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = et_tt_number.getText().toString().trim();
                // Whitespace-only input trims to empty, shows a prompt and leaves the dialog open.
                if (TextUtils.isEmpty(s)) {
                    Toast.makeText(App.context, BaseText.input_order_number, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The dialog is passed along so checkInfo can close it only after a status 200
                // response.
                checkInfo(s, dialog01);
                AppUtils.hideInput(TravelMainActivity.this, et_tt_number);
            }
        });
        // Only the two buttons close the dialog; back and outside taps do nothing.
        dialog01.setCancelable(false);
        dialog01.show();
    }

}
