/*
 * Home screen of the shop side. It loads summary figures and a grid of menu icons from the index
 * endpoint and sends icon taps, by id, to other screens. Staff can also verify an order by camera
 * scan or by typing its number. The adapter created in initView is used by initListener and
 * initData, so initView must run first. When an order check succeeds, it posts the refresh message
 * back through EventBus to onEvent, which reloads the home figures.
 */
package com.example.tata_shop.ui.lvpai;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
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
import com.example.tata_shop.adapter.LPMainAdapter;
import com.example.tata_shop.base.App;
import com.example.tata_shop.base.BaseActivity;
import com.example.tata_shop.base.BaseText;
import com.example.tata_shop.base.MyEvent;
import com.example.tata_shop.base.ScanActivity;
import com.example.tata_shop.bean.CheckIndentBean;
import com.example.tata_shop.bean.LPMainBean;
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
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.xuexiang.xupdate.XUpdate;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LvPaiMainActivity extends BaseActivity implements OnRefreshListener {
    /**
     * Time in milliseconds of the last back press that showed the exit toast. It starts at 0, so
     * the first press only shows the toast.
     */
    private long exitTime;
    @BindView(R.id.tvTotalMoney)
    TextView tvTotalMoney;
    @BindView(R.id.tvTotalNum)
    TextView tvTotalNum;
    @BindView(R.id.tvMondayOrder)
    TextView tvMondayOrder;
    @BindView(R.id.tvTodayOrder)
    TextView tvTodayOrder;
    @BindView(R.id.tvMondayYD)
    TextView tvMondayYD;
    @BindView(R.id.tvTodayYD)
    TextView tvTodayYD;
    @BindView(R.id.tvTodayNum)
    TextView tvTodayNum;
    @BindView(R.id.tvBottom)
    TextView tvBottom;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_login_back)
    ImageView iv_login_back;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tvOne)
    TextView tvOne;
    @BindView(R.id.tvTwo)
    TextView tvTwo;
    @BindView(R.id.tvThree)
    TextView tvThree;
    private LPMainAdapter mainAdapter;
    private int REQUEST_CODE_SCAN = 11111;
    @BindView(R.id.llTop)
    LinearLayout llTop;
    @BindView(R.id.llFirstTop)
    LinearLayout llFirstTop;
    @BindView(R.id.llSecondTop)
    LinearLayout llSecondTop;
    /**
     * Set to this instance in initView, so it refers to the most recently created home screen.
     */
    public static LvPaiMainActivity mainActivity;


    @Override
    protected int initContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // Binding must come first because every @BindView field, starting with rlTitle just below,
        // is null until this runs.
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .titleBar(rlTitle)
                .statusBarDarkFont(false)
                .init();
        mainActivity = this;
        // The check avoids registering twice, which EventBus rejects; onDestroy undoes the
        // registration with the same guard.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        tvThree.setText("总营业额");
        tvOne.setText("本月营业额");
        tvTwo.setText("今日营业额");
        // Created here with no data; initListener sets its click listener, initData attaches it,
        // and getDataFromNet fills it.
        mainAdapter = new LPMainAdapter(R.layout.item_main_layout);
        iv_login_back.setVisibility(View.INVISIBLE);
        // The icon menu is laid out as a vertical grid of three columns.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        // The stored flag defaults to "no", so the agreement dialog appears on each start until
        // the agree button stores "yes".
        if ("no".equals(PrefUtils.getString(App.context, "init_finish", "no"))) {
            //弹出弹窗协议
            initDialogXieYi();
        }
        // An update check against the version endpoint runs every time the view is initialised.
        XUpdate.newBuild(this)
                .updateUrl("http://api.shop.example:99/api/Scenic/version")
                .update();
    }

    public static void forward(Context context) {
        Intent intent = new Intent(context, LvPaiMainActivity.class);
        context.startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed to exit(), and super is skipped, so the activity's default back handling
        // never starts from this key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exit() {
        // Two presses within 2000 ms exit the app. For example, a press at 10000 shows the toast
        // and stores 10000; a press at 11500 (gap 1500) exits; a press at 12500 instead shows the
        // toast again and restarts the window.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(this, "再点击一次退出沓沓商家端", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            AppUtils.AppExit(this);
        }
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(this);
        mainAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ids come from the server's icon list as strings. Only "1" to "9" lead anywhere;
                // any other id does nothing.
                LPMainBean.DataBean.IconListBean item = (LPMainBean.DataBean.IconListBean) adapter.getItem(position);
                if (item != null) {
                    String id = item.getId();
                    switch (id) {
                        case "1":
                            LvPaiIndentActivity.forward(LvPaiMainActivity.this);
                            break;
                        case "2":
                            ZhangHUManagerActivity.forward(LvPaiMainActivity.this);
                            break;
                        case "3":
                            LvPaiAccountManageActivity.forward(LvPaiMainActivity.this);
                            break;
                        case "4":
                            LvPaiGoodsManageListActivity.forward(LvPaiMainActivity.this);
                            break;
                        case "5":
                            LvPaiShopInfoActivity.forward(LvPaiMainActivity.this);
                            break;
                        case "6":
                            SettingActivity.forward(LvPaiMainActivity.this);
                            break;
                        case "7":
                            // The scan screen opens with the "lvpai" tag only when camera and both
                            // storage permissions are all granted. A reason dialog is shown before
                            // asking, and the user is sent to settings after a permanent denial.
                            PermissionX.init(LvPaiMainActivity.this)
                                    .permissions(
                                            Manifest.permission.CAMERA,
                                            Manifest.permission.READ_EXTERNAL_STORAGE,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .explainReasonBeforeRequest()
                                    .onExplainRequestReason((ExplainScope scope, List<String> deniedList) -> scope.showRequestReasonDialog(deniedList, "扫码验票功能需要向您索取（相机、存储）等权限才能正常使用", "允许", "拒绝"))
                                    .onForwardToSettings((ForwardScope scope, List<String> deniedList) -> scope.showForwardToSettingsDialog(deniedList, "去设置中获取使用权限", "允许", "拒绝"))
                                    .request((allGranted, grantedList, deniedList) -> {
                                        if (allGranted) {
                                            // 跳扫描
                                            ScanActivity.forward(LvPaiMainActivity.this, "lvpai");
                                        } else showToastShort("未授权无法录像");
                                    });

                            break;
                        case "8":
                            // Opens the dialog for typing the order number by hand.
                            shuru();
                            break;
                        case "9":
                            //审核记录
                            LvPaiYanDanRecordActivity.forward(LvPaiMainActivity.this);
                            break;
                    }
                }
            }
        });
    }


    /**
     * Agreeing stores "yes" so the dialog is not shown again. Refusing dismisses it, finishes this
     * screen and exits the app.
     */
    private void initDialogXieYi() {
        XieYiDialogUtils.Builder builder = new XieYiDialogUtils.Builder(this, false,
                false, "",
                "同意", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                PrefUtils.putString(App.context, "init_finish", "yes");
                dialog.dismiss();
            }
        }, "拒绝", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                LvPaiMainActivity.this.finish();
                AppUtils.AppExit(LvPaiMainActivity.this);
            }
        });
        builder.create().show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * EventBus delivers posted MyEvent objects to this method by its name. Only the refresh
     * message reloads the figures, and checkInfo posts that message after a successful check.
     */
    public void onEvent(MyEvent oMsgEvent) {
        if (TextUtils.equals("刷新主页数据", oMsgEvent.getMsg())) {
            getDataFromNet();
        }
    }

    /**
     * Sends the stored scenic id, the order number and the stored shop id (under the key "id") to
     * the validation endpoint. Status 200 opens the result screen with tt_status, posts the
     * refresh message and closes the input dialog. Status 300 opens the ticket verify dialog with
     * buy_num. Status 400 shows the server message in a dialog that cannot be cancelled. For 300,
     * 400 or any other status the input dialog stays open.
     */
    private void checkInfo(String menpiao_order_num, AlertDialog builder) {

        Map<String, String> param = new HashMap<>();
        param.put("scenic_id", "" + PrefUtils.getString(App.context, "scenic_id", ""));
        // A null or empty order number is sent as an empty string.
        param.put("order_id", TextUtils.isEmpty(menpiao_order_num) ? "" : menpiao_order_num);
        param.put("id", "" + PrefUtils.getString(App.context, "shop_id", ""));
        // The progress dialog is hidden in both callbacks, so it never stays up after the request
        // ends.
        this.showProgressDialog(false);
        MyHttpUtils.postHttpMessage("http://api.shop.example:99/api/Travelshop/validateorderusernew", param, CheckIndentBean.class, new RequestCallBack<CheckIndentBean>() {
            @Override
            public void requestSuccess(CheckIndentBean result) {
                if (200 == result.getStatus()) {
                    //跳转详情页
                    LPIndentResultActivity.forward(LvPaiMainActivity.this, "" + menpiao_order_num, result.getData().getTt_status());
                    //刷新主页
                    EventBus.getDefault().post(new MyEvent("刷新主页数据"));
                    //关闭dialog
                    if (builder != null) {
                        builder.dismiss();
                    }
                } else if (300 == result.getStatus()) {
                    //验票框
                    YanPiaoActionUtils.show(LvPaiMainActivity.this, menpiao_order_num, result.getData().getBuy_num(), "main");
                } else if (400 == result.getStatus()) {
                    //提示框
                    SpeedDialog dialog = new SpeedDialog(LvPaiMainActivity.this, 3);
                    dialog.setCancelable(false);
                    dialog.setTitle("温馨提示").setMessage("" + result.getMsg())
                            .show();
                }
                stopProgressDialog();
            }

            @Override
            public void requestError(String errorMsg, int errorType) {
                stopProgressDialog();
            }
        });
    }

    @Override
    protected void initData() {
        recyclerView.setAdapter(mainAdapter);
        // The role defaults to "1". "0" shows the second top panel, and any other non-empty value
        // shows the first. An empty role leaves both panels as the layout defines them.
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
    public void onRefresh(RefreshLayout refreshlayout) {
        // The pull indicator is closed right after the request starts, not when it returns; the
        // progress dialog covers the load instead.
        getDataFromNet();
        refreshlayout.finishRefresh();
    }

    /**
     * 联网获取主页数据
     */
    private void getDataFromNet() {
        // Without a connection only a toast is shown and the current figures stay.
        if (AppUtils.IsHaveInternet(this)) {
            HashMap<String, String> param = new HashMap<>();
            param.put("scenic_id", PrefUtils.getString(App.context, "scenic_id", ""));
            param.put("user_id", PrefUtils.getString(App.context, "shop_id", ""));
            this.showProgressDialog(false);
            MyHttpUtils.postHttpMessage("http://api.shop.example:99/api/Travelshop/index", param, LPMainBean.class, new RequestCallBack<LPMainBean>() {
                @Override
                public void requestSuccess(LPMainBean result) {
                    if (200 == result.getStatus()) {
                        LPMainBean.DataBean data = result.getData();
                        // A status other than 200, or null data, leaves the previous figures and
                        // icons in place.
                        if (data != null) {
                            //设置数据
                            mainAdapter.setNewData(data.getIcon_list());
                            //总营业额
                            tvTotalMoney.setText("¥" + data.getPrice_all());
                            //本月订单量
                            tvMondayOrder.setText("" + data.getMonth_count_all());
                            //今日订单量
                            tvTodayOrder.setText("" + data.getToday_count());

                            //本月营业额
                            tvTotalNum.setText("" + data.getMonth_price());
                            //今日营业额
                            tvTodayNum.setText("" + data.getToday_count_price());

                            //本月预订单量
                            tvMondayYD.setText("" + data.getMonth_count_all_yd());
                            //今日预订单量
                            tvTodayYD.setText("" + data.getToday_count_yd());

                            //ActionBar标题
                            tv_title.setText("" + data.getScenic_name());


                        }
                    }
                    stopProgressDialog();
                }

                @Override
                public void requestError(String errorMsg, int errorType) {
                    stopProgressDialog();
                }
            });
        } else {
            Toast.makeText(App.context, BaseText.check_net, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the order number dialog from a custom layout. It is sized from the screen and made
     * non-cancellable, so only its cancel and confirm buttons act on it.
     */
    private void shuru() {
        View inflate = LayoutInflater.from(App.context).inflate(R.layout.dialog_shuru_layout, null);
        EditText et_tt_number = inflate.findViewById(R.id.et_tt_number);
        TextView tvCancel = inflate.findViewById(R.id.tv_cancel);
        TextView tvDefine = inflate.findViewById(R.id.tv_define);

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialog).setView(inflate);
        AlertDialog alertDialog = builder.show();

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels; // 屏幕宽度（像素）
        int height = dm.heightPixels; // 屏幕高度（像素）
        WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
        // On a 1080 x 2340 px screen the dialog becomes 780 px wide and 1170 px tall.
        lp.width = width - 300;
        lp.height = height / 2;
        alertDialog.getWindow().setAttributes(lp);
        tvCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //收起键盘
                AppUtils.hideInput(LvPaiMainActivity.this, et_tt_number);
                alertDialog.dismiss();
            }
        });
        tvDefine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String data_text = et_tt_number.getText().toString().trim();
                // Input that is empty after trimming only shows a toast, and the dialog stays open
                // for another try.
                if (TextUtils.isEmpty(data_text)) {
                    Toast.makeText(App.context, BaseText.input_order_number, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The dialog is passed along so checkInfo can close it, which it does only on
                // status 200.
                checkInfo(data_text, alertDialog);
                //收起键盘
                AppUtils.hideInput(LvPaiMainActivity.this, et_tt_number);
            }
        });
        alertDialog.setCancelable(false);
        alertDialog.show();

    }
}
