/*
 * Shows the current shop's recommended staff as a paged, single-column list and lets the user add
 * or delete entries. getRecommendList is the one loader: refresh, load-more, a successful add and
 * a successful delete all set the shared page counter and then call it. Adding goes through a
 * dialog built in bangding, which first looks up a person by number and then submits the number
 * shown in the dialog. The same lookup can also be fed from onEvent through EventBus, which writes
 * into the dialog's result views. Registration with EventBus in initView is undone in onDestroy.
 */
package com.example.tata_shop.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.SpeedDialog.dialog.SpeedDialog;
import com.example.SpeedDialog.listener.OnSelectClickListener;
import com.example.tata_shop.R;
import com.example.tata_shop.base.App;
import com.example.tata_shop.base.BaseActivity;
import com.example.tata_shop.base.BaseText;
import com.example.tata_shop.base.MyEvent;
import com.example.tata_shop.base.ScanActivity;
import com.example.tata_shop.bean.RecommendmanageBean;
import com.example.tata_shop.bean.SalesManAddBean;
import com.example.tata_shop.bean.SearchTTUserBean;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.example.tata_shop.utils.AppUtils;
import com.example.tata_shop.utils.GridItemDecoration;
import com.example.tata_shop.utils.PrefUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own refresh and load-more listener, so the pull gestures of refreshLayout land in
 * onRefresh and onLoadMore below.
 */
public class RecommendManageActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.iv_login_back)
    ImageView ivLoginBack;
    @BindView(R.id.tv_login_back)
    TextView tvLoginBack;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_zhanghu)
    TextView tvZhanghu;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;


    /**
     * One-based page number sent with each list request; it is reset to 1 to replace the list and
     * raised to append the next page.
     */
    private int page = 1;
    private MyAdapter myAdapter;

    /**
     * Result views inside the add dialog; they are only assigned when bangding runs, and both the
     * search button and onEvent write into them.
     */
    private TextView tvTTNum, tvName, tvPhone;


    /**
     * Starts this screen, putting the given string into the intent under the key "tata".
     */
    public static void forward(Context context, String tata) {
        Intent intent = new Intent(context, RecommendManageActivity.class);
        intent.putExtra("tata", tata);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(rlTitle).statusBarDarkFont(false).init();
        // The check avoids registering twice when initView runs again, which EventBus would
        // reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // A staggered grid with one span behaves as a plain vertical list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        myAdapter = new MyAdapter(R.layout.item_recommend_manage);
        recyclerView.setAdapter(myAdapter);

        // Inflated with no parent, this view is what the adapter shows while its data list is
        // empty, for example before the first page arrives.
        View view = LayoutInflater.from(App.context).inflate(R.layout.empty_view, null);
        myAdapter.setEmptyView(view);
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        tvTitle.setText("推荐人员管理");
        tvRight.setText("推广绑定");
        tvRight.setVisibility(View.VISIBLE);


        // The divider is added in initData, after initView has already attached the adapter.
        GridItemDecoration divider = new GridItemDecoration(RecommendManageActivity.this, LinearLayout.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(RecommendManageActivity.this, R.drawable.divider));
        recyclerView.addItemDecoration(divider);

        // The first load uses the field's starting value, page 1, so the result replaces the
        // adapter's data.
        getRecommendList();

    }

    /**
     * Shared click handler for the back link, the add button and the top-right text, chosen by
     * view id.
     */
    @OnClick({R.id.ll_back, R.id.tv_add, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_add:
                bangding();
                break;
            case R.id.tv_right:
                EWCodeActivity.forward(this);
                break;
        }
    }

    /**
     * Number taken from the last matching event; it is only written here and passed straight into
     * the lookup request.
     */
    String tt_number;

    /**
     * Handles EventBus messages whose text equals the fixed tag below; any other message is
     * ignored, and so is an empty data string. It writes into tvTTNum, tvName and tvPhone, so a
     * matching event only works after bangding has assigned them.
     */
    public void onEvent(MyEvent event) {
        if (TextUtils.equals("刷新RecommendManageActivityActivity", event.getMsg())) {
            String string = event.getData();
            if (!TextUtils.isEmpty(string)) {
                if (string.contains("ercode_jiahaoyou")) {
                    // The limit -1 keeps a trailing empty piece, so "Xercode_jiahaoyou" gives
                    // ["X", ""] and the empty check below shows a toast; "Xercode_jiahaoyou123"
                    // gives "123". Index 1 always exists because the string contains the marker.
                    tt_number = string.split("ercode_jiahaoyou", -1)[1];
                    if (TextUtils.isEmpty(tt_number)) {
                        Toast.makeText(App.context, BaseText.input_tt_num, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Map<String, String> params = new HashMap<>();
                    params.put("tata_num", tt_number);
                    // The old result is cleared before the request, so a lookup that does not
                    // return status 200 leaves the fields empty and the confirm button refuses to
                    // submit.
                    tvTTNum.setText("");
                    tvName.setText("");
                    tvPhone.setText("");
                    MyHttpUtils.postHttpMessage("http://shop-api.example:99/api/business/salesmanselect", params, SearchTTUserBean.class, new RequestCallBack<SearchTTUserBean>() {
                        @Override
                        public void requestSuccess(SearchTTUserBean bean) {
                            if (bean.getStatus() == 200) {
                                tvTTNum.setText(bean.getData().getTt_number());
                                tvName.setText(bean.getData().getUser_name());
                                tvPhone.setText(bean.getData().getUser_phone());
                            }
                            Toast.makeText(App.context, bean.getMsg(), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void requestError(String errorMsg, int errorCode) {

                        }
                    });
                } else if (string.contains("huiyuan_")) { // 会员二维码
                    // Line breaks are removed before splitting, so "huiyuan_12\n3" yields "123";
                    // the number is the text after the first marker, up to any second one.
                    tt_number = string.replace("\n", "").split("huiyuan_", -1)[1];
                    if (TextUtils.isEmpty(tt_number)) {
                        Toast.makeText(App.context, BaseText.input_tt_num, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Map<String, String> params = new HashMap<>();
                    params.put("tata_num", tt_number);
                    tvTTNum.setText("");
                    tvName.setText("");
                    tvPhone.setText("");
                    MyHttpUtils.postHttpMessage("http://shop-api.example:99/api/business/salesmanselect", params, SearchTTUserBean.class, new RequestCallBack<SearchTTUserBean>() {
                        @Override
                        public void requestSuccess(SearchTTUserBean bean) {
                            if (bean.getStatus() == 200) {
                                tvTTNum.setText(bean.getData().getTt_number());
                                tvName.setText(bean.getData().getUser_name());
                                tvPhone.setText(bean.getData().getUser_phone());
                            }
                            Toast.makeText(App.context, bean.getMsg(), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void requestError(String errorMsg, int errorCode) {

                        }
                    });
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the registration in initView and stops further events
        // reaching this activity once it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Builds and shows the add dialog: type or scan a number, search to fill the result views,
     * then confirm to submit the number shown in tvTTNum rather than the raw input.
     */
    private void bangding() {
        View view = LayoutInflater.from(App.context).inflate(R.layout.dialog_bangding_layout, null);
        EditText et_tt_number = view.findViewById(R.id.et_tt_number);
        ImageView ivScan = view.findViewById(R.id.iv_scan);
        TextView tvSearch = view.findViewById(R.id.tv_search);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvDefine = view.findViewById(R.id.tv_define);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText("添加推荐人员");
        et_tt_number.setHint("输入要添加人员沓沓号");

        // Storing these views in fields lets onEvent fill the same dialog when a number arrives by
        // event instead of from the search button.
        tvTTNum = view.findViewById(R.id.tvTTNum);
        tvName = view.findViewById(R.id.tvName);
        tvPhone = view.findViewById(R.id.tvPhone);


        AlertDialog dialog = new AlertDialog.Builder(this, R.style.MyDialog).setView(view).show();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // The dialog is 300 pixels narrower than the screen and half its height; on a 1080 by 2340
        // screen that gives 780 by 1170.
        layoutParams.width = width - 300;
        layoutParams.height = height / 2;
        dialog.getWindow().setAttributes(layoutParams);

        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.hideInput(RecommendManageActivity.this, et_tt_number);
                String keyword = et_tt_number.getText().toString().trim();
                // The input is trimmed first, so a field holding only spaces is treated as empty
                // and no request is sent.
                if (TextUtils.isEmpty(keyword)) {
                    Toast.makeText(App.context, BaseText.input_tt_num, Toast.LENGTH_SHORT).show();
                    return;
                }
                Map<String, String> params = new HashMap<>();
                params.put("tata_num", keyword);
                tvTTNum.setText("");
                tvName.setText("");
                tvPhone.setText("");
                MyHttpUtils.postHttpMessage("http://shop-api.example:99/api/business/salesmanselect", params, SearchTTUserBean.class, new RequestCallBack<SearchTTUserBean>() {
                    @Override
                    public void requestSuccess(SearchTTUserBean bean) {
                        if (bean.getStatus() == 200) {
                            tvTTNum.setText(bean.getData().getTt_number());
                            tvName.setText(bean.getData().getUser_name());
                            tvPhone.setText(bean.getData().getUser_phone());
                        }
                        Toast.makeText(App.context, bean.getMsg(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void requestError(String errorMsg, int errorCode) {

                    }
                });
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.hideInput(RecommendManageActivity.this, et_tt_number);
                dialog.dismiss();
            }
        });

        tvDefine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.hideInput(RecommendManageActivity.this, et_tt_number);
                // tvTTNum only holds text after a lookup returned status 200, so confirming works
                // only once a person has been found.
                if (TextUtils.isEmpty(tvTTNum.getText().toString().trim())) {
                    Toast.makeText(App.context, BaseText.search_one_people, Toast.LENGTH_SHORT).show();
                    return;
                }

                Map<String, String> params = new HashMap<>();
                // The shop id is read from preferences and defaults to an empty string when none
                // is saved.
                params.put("scenic_id", PrefUtils.getString(App.context, "scenic_id", "") + "");
                params.put("tata_num", tvTTNum.getText().toString().trim());
                params.put("type", "0");

                MyHttpUtils.postHttpMessage("http://shop-api.example:99/api/business/salesmanadd", params, SalesManAddBean.class, new RequestCallBack<SalesManAddBean>() {
                    @Override
                    public void requestSuccess(SalesManAddBean bean) {
                        // On success the list is reloaded from page 1 so the new entry appears; on
                        // any other status, or on a request error, the dialog is closed all the
                        // same.
                        if (bean.getStatus() == 200) {
                            page = 1;
                            getRecommendList();
                            dialog.dismiss();
                        } else {
                            dialog.dismiss();
                        }
                        Toast.makeText(App.context, bean.getMsg() + "", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void requestError(String errorMsg, int errorCode) {
                        dialog.dismiss();
                    }
                });
            }
        });


        ivScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks for camera and storage access before opening the scanner with the
                // "recommendmanage" tag; if access is refused, the app's system settings page is
                // opened instead.
                AndPermission.with(RecommendManageActivity.this).permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE).onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        ScanActivity.forward(RecommendManageActivity.this, "recommendmanage");

                    }
                }).onDenied(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        Uri packageURI = Uri.parse("package:" + getPackageName());
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }).start();
            }
        });

        // The dialog can only be closed with the cancel button or by a finished add request, not
        // with back or an outside tap.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Loads one page of ten entries for the saved shop id. With no network it only shows a toast
     * and sends nothing.
     */
    private void getRecommendList() {
        if (AppUtils.IsHaveInternet(this)) {
            Map<String, String> params = new HashMap<>();
            params.put("scenic_id", PrefUtils.getString(App.context, "scenic_id", "") + "");
            params.put("page", "" + page);
            params.put("limit", "10");

            showProgressDialog(false);
            MyHttpUtils.postHttpMessage("http://shop-api.example:99/api/business/salesmanmanagelist", params, RecommendmanageBean.class, new RequestCallBack<RecommendmanageBean>() {
                @Override
                public void requestSuccess(RecommendmanageBean bean) {
                    int status = bean.getStatus();
                    if (200 == status) {
                        RecommendmanageBean.DataBean data = bean.getData();
                        if (data != null) {
                            List<RecommendmanageBean.DataBean.ListBean> list = data.getList();
                            // Page 1 replaces the adapter's data, and later pages are appended; a
                            // status other than 200 or null data leaves the list as it was.
                            if (page == 1) {
                                myAdapter.setNewData(list);
                            } else {
                                myAdapter.addData(list);
                            }
                        }
                    }
                    // The progress dialog is closed on every successful response, whatever its
                    // status.
                    stopProgressDialog();
                }

                @Override
                public void requestError(String errorMsg, int errorCode) {
                    stopProgressDialog();
                    // A failed load-more steps the page back, so the next pull asks for the same
                    // page again; page 1 is never lowered.
                    if (page > 1) {
                        page--;
                    }
                }
            });
        } else {
            Toast.makeText(App.context, BaseText.check_net, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is raised before the request so getRecommendList appends the next page.
        page++;
        getRecommendList();
        // The footer is closed after 1500 ms whether or not the response has arrived yet.
        refreshLayout.finishLoadMore(1500);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Going back to page 1 makes the next response replace the whole list.
        page = 1;
        getRecommendList();
        refreshLayout.finishRefresh(1500);
    }

    @Override
    protected int initContentView() {
        return R.layout.activty_recommend_manage;
    }


    /**
     * Binds each entry to one row of item_recommend_manage and wires the delete button of that
     * row.
     */
    class MyAdapter extends BaseQuickAdapter<RecommendmanageBean.DataBean.ListBean, BaseViewHolder> {

        public MyAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, RecommendmanageBean.DataBean.ListBean item) {
            // Each field falls back to a fixed "none" text when it is null or empty; the phone
            // goes through AppUtils.hidePhone before it is shown.
            if (!TextUtils.isEmpty(item.getTt_number())) {
                helper.setText(R.id.tt_number, "沓沓号：" + item.getTt_number());
            } else {
                helper.setText(R.id.tt_number, "沓沓号：无");
            }
            if (!TextUtils.isEmpty(item.getUser_name())) {
                helper.setText(R.id.tv_name, "姓名：" + item.getUser_name());
            } else {
                helper.setText(R.id.tv_name, "姓名：无");
            }
            if (!TextUtils.isEmpty(item.getUser_phone())) {
                helper.setText(R.id.tv_phone, "联系电话：" + AppUtils.hidePhone(item.getUser_phone()));
            } else {
                helper.setText(R.id.tv_phone, "联系电话：无");
            }

            TextView tvDel = helper.getView(R.id.tv_del);
            // The join time is shown as received, with no empty check.
            helper.setText(R.id.tv_join_time, "加入时间：" + item.getAdd_time());
            // The delete button is hidden only when acc_status is 1; any other value shows it.
            int acc_status = item.getAcc_status();
            if (1 == acc_status) {
                tvDel.setVisibility(View.GONE);
            } else {
                tvDel.setVisibility(View.VISIBLE);
            }

            // Delete first asks for confirmation in a non-cancelable dialog, then sends the
            // entry's id; on status 200 the list reloads from page 1.
            helper.setOnClickListener(R.id.tv_del, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SpeedDialog speedDialog = new SpeedDialog(RecommendManageActivity.this);
                                speedDialog.setCancelable(false);
                                speedDialog.setTitle("温馨提示").setSureText("删除").setMessage("是否删除该推荐？").setSureClickListener(new OnSelectClickListener() {
                                    @Override
                                    public void onClick(Dialog dialog) {
                                        Map<String, String> params = new HashMap<>();
                                        params.put("id", item.getId() + "");
                                        MyHttpUtils.postHttpMessage("http://shop-api.example:99/api/business/salesmandel", params, SalesManAddBean.class, new RequestCallBack<SalesManAddBean>() {
                                            @Override
                                            public void requestSuccess(SalesManAddBean bean) {
                                                if (bean.getStatus() == 200) {
                                                    page = 1;
                                                    getRecommendList();
                                                }
                                                Toast.makeText(App.context, bean.getMsg() + "", Toast.LENGTH_SHORT).show();
                                            }

                                            @Override
                                            public void requestError(String errorMsg, int errorCode) {
                                                showToastShort("服务器内部错误");
                                            }
                                        });
                                    }
                                }).show();
                            }
                        }
            );
        }
    }
}
