/*
 * Lists the date slots of one travel item and lets the user add, edit and delete them through
 * dialogs. The item's id comes in the "id" intent extra, which both the list request and the add
 * request send as travel_id. initView builds the recycler view and adapter, initListener wires row
 * and delete clicks (it relies on myAdapter from initView), and initData sets the header texts and
 * makes the first getDataFromNet call. Every successful add, edit or delete calls getDataFromNet
 * again, so the list is always reloaded whole from the server rather than patched locally.
 */
package com.example.tata_shop.ui.travel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.tata_shop.R;
import com.example.tata_shop.base.App;
import com.example.tata_shop.base.BaseActivity;
import com.example.tata_shop.base.BaseText;
import com.example.tata_shop.bean.AddBanQiBackBean;
import com.example.tata_shop.bean.TravelListBean;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.example.tata_shop.utils.AppUtils;
import com.example.tata_shop.utils.DialogUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.utils.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SettingBanQiListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.tv_zhanghu)
    TextView tv_zhanghu;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private TimePickerView pvTime;//时间选择器
    private MyAdapter myAdapter;//适配器
    /**
     * Reset to 1 by onRefresh and incremented by onLoadMore, which initView disables.
     */
    private int page=1;//加载的页数

    /**
     * Puts the travel id under "id". A null travelId still reaches the server as the string
     * "null", because every read of the extra appends "".
     */
    public static void forward(Context context, String travelId) {
        Intent intent = new Intent(context, SettingBanQiListActivity.class);
        intent.putExtra("id", travelId);
        context.startActivity(intent);
    }
    @Override
    protected int initContentView() {
        return R.layout.activity_common_recyclerview;
    }

    @Override
    protected void initView() {
        // Must run before any bound view is touched; the statements below all use the bound
        // fields.
        ButterKnife.bind(this);

        //隐藏保存按钮
        tv_save.setVisibility(View.GONE);
        //禁止加载更多
        refreshLayout.setEnableLoadMore(false);

        //状态栏
        ImmersionBar.with(this).titleBar(rlTitle).statusBarDarkFont(false).init();

        //设置列数
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));

        //适配器
        myAdapter = new MyAdapter(R.layout.item_banqi_layout);
        //空布局
        myAdapter.setEmptyView(LayoutInflater.from(App.context).inflate(R.layout.empty_view, null));
        // The empty view appears whenever setNewData leaves the list without rows.
        recyclerView.setAdapter(myAdapter);

        //禁止加载更多
        refreshLayout.setEnableLoadMore(false);

    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        // Only ivDelete is registered in convert, so it is the only child view whose clicks arrive
        // here.
        myAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TravelListBean.DataBean item = (TravelListBean.DataBean) adapter.getItem(position);

                switch (view.getId()) {
                    case R.id.ivDelete:
                        // The numeric id becomes a string because the request map holds only
                        // strings.
                        chuli(item.getId() + "");

                        break;

                }
            }
        });

        // A tap on a row opens the same form as "+新增", but filled in for editing.
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TravelListBean.DataBean item = (TravelListBean.DataBean) adapter.getItem(position);
                shuru(item);
            }
        });

    }

    /**
     * 删除
     *
     * @param id
     */
    private void chuli(String id) {
        // The confirm button sends the delete request; the cancel button only dismisses.
        new DialogUtils.Builder(this, false, false, "是否删除该班期？", "删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                Map<String, String> map = new HashMap<>();
                map.put("id", id + "");
                // The request body carries only the slot id.
                MyHttpUtils.postHttpMessage("http://api.shop.example:99/api/Itineraryiness/travel_date_del", map, AddBanQiBackBean.class, new RequestCallBack<AddBanQiBackBean>() {
                    @Override
                    public void requestSuccess(AddBanQiBackBean addBanQiBackBean) {
                        // Only code 1 reloads the list and closes the confirm dialog. Other codes
                        // leave it open and toast the server message, and requestError toasts
                        // an error.
                        if (1 == addBanQiBackBean.getCode()) {
                            getDataFromNet();
                            dialog.dismiss();
                        }

                        ToastUtils.showToast(SettingBanQiListActivity.this, addBanQiBackBean.getMsg() + "");
                    }

                    @Override
                    public void requestError(String result, int errorCode) {
                        showToastShort("服务器内部错误");
                    }
                });


            }
        }, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // page changes here but is not part of the request map, so the same full list is fetched.
        page++;
        getDataFromNet();
        // Called right after the request starts, so the footer stops without waiting for the
        // callback; the progress dialog covers the wait.
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        //重置页数为1
        page = 1;
        // Refresh and load more both go through getDataFromNet, so they use the same request and
        // reset.
        getDataFromNet();
        refreshLayout.finishRefresh();
    }

    @Override
    protected void initData() {

        // tv_zhanghu is the header's right-hand text; here it acts as the add button handled in
        // onClick.
        tvTitle.setText("班期设置");
        tv_zhanghu.setText("+新增");

        //加载列表
        getDataFromNet();
    }

    /**
     * 加载列表
     */
    private void getDataFromNet() {
        //判断网络
        if (AppUtils.IsHaveInternet(SettingBanQiListActivity.this)) {

            // Only travel_id is sent, so each response holds every slot for that item.
            Map<String, String> map = new HashMap<>();
            map.put("travel_id", getIntent().getStringExtra("id") + "");

            //菊花
            showProgressDialog(false);

            // Code 1 replaces the whole adapter list; any other code keeps the rows shown before.
            MyHttpUtils.postHttpMessage("http://api.shop.example:99/api/Itinerary/travel_list", map, TravelListBean.class, new RequestCallBack<TravelListBean>() {
                @Override
                public void requestSuccess(TravelListBean baseBean) {
                    if (1 == baseBean.getCode()) {

                        List<TravelListBean.DataBean> data = baseBean.getData();
                        myAdapter.setNewData(data);
                    }

                    //停止菊花
                    stopProgressDialog();

                }


                @Override
                public void requestError(String result, int errorCode) {

                    //停止菊花
                    stopProgressDialog();

                    //空布局
                    myAdapter.setEmptyView(LayoutInflater.from(App.context).inflate(R.layout.empty_view, null));
                }
            });
        } else {
            // Offline, the list stays as it was and only a toast is shown.
            Toast.makeText(App.context, BaseText.check_net, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The header's back and add views share this handler.
     */
    @OnClick({R.id.ll_back, R.id.tv_zhanghu})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.ll_back:
                finish();
                break;

            case R.id.tv_zhanghu:
                // null puts shuru into add mode, where the date can be chosen.
                shuru(null);
                break;

        }
    }

    /**
     * 设置时间
     *
     * @param tvDate
     */
    private void startTIme(TextView tvDate) {
        // startTime gets today's year, month and day, so no earlier day can be picked.
        Calendar now = Calendar.getInstance();
        Calendar startTime = Calendar.getInstance();
        int mYear = now.get(Calendar.YEAR);
        int mMonth = now.get(Calendar.MONTH);
        int mDay = now.get(Calendar.DAY_OF_MONTH);
        //时间选择器
        Calendar endTime = Calendar.getInstance();
        startTime.set(mYear, mMonth, mDay);
        // Calendar months count from 0, so 11 is December.
        endTime.set(2099, 11, 1);

        // A new picker is built on every call, and its listener writes only into the tvDate passed
        // in.
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {

                // getTimes never returns empty for a real Date, so the isEmpty check only guards
                // the display.
                String times = getTimes(date);
                if (!TextUtils.isEmpty(times)) {
                    tvDate.setText(times);
                }

            }
        })
                //年月日时分秒 的显示与否，不设置则默认全部显示
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(true)
                .setDividerColor(getResources().getColor(R.color.all_line_color))
                .setContentSize(16)
                //取消按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.color_pink))
                //确定按钮文字颜色
                .setSubmitColor(getResources().getColor(R.color.color_pink))
                //设置默认时间
                .setDate(now)
                //可选的时间范围
                .setRangDate(startTime, endTime)
                .setDecorView(null)
                //是否显示为对话框样式
                .isDialog(true)
                .build();

        // The view passed to show is the one onTimeSelect receives as v.
        pvTime.show(tvDate);
    }

    /**
     * 拿到时间
     *
     * @return
     */
    private String getTimes(Date date) {
        // A new formatter per call uses the default locale and time zone and gives zero-padded
        // yyyy-MM-dd text.
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");//年-月-日
        String time = formatter.format(date);
        return time;
    }

    /**
     * 班期列表适配器
     */
    class MyAdapter extends BaseQuickAdapter<TravelListBean.DataBean, BaseViewHolder> {
        public MyAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, TravelListBean.DataBean bean) {
            // Prices are shown as the server sends them, with no parsing, so an empty or null
            // value is shown as is.
            String member_ticket_price = bean.getMember_ticket_price();
            String member_ticket_z = bean.getMember_ticket_z();
            String title = bean.getTitle();
            if (!TextUtils.isEmpty(title)) {
                helper.setText(R.id.tvPrice, title.substring(0, 4));
                // Everything after the first five characters: a title in yyyy-MM-dd form gives
                // MM-dd, the same format getTimes produces for new slots. A non-empty title
                // shorter than five characters would make substring throw.
                helper.setText(R.id.tvDateMonth, title.substring(5, title.length()));
            }
            helper.setText(R.id.tvPrice, "成人售价：" + member_ticket_price);
            helper.setText(R.id.tvPriceChild, "儿童售价：" + member_ticket_z);

            // Without this registration, ivDelete clicks would not reach onItemChildClick.
            helper.addOnClickListener(R.id.ivDelete);

        }
    }

    /**
     * 添加或修改班期
     *
     * @param dataBean
     */
    private void shuru(TravelListBean.DataBean dataBean) {
        // The same layout serves add and edit; dataBean decides the mode and the request URL.
        View inflate = LayoutInflater.from(App.context).inflate(R.layout.layout_add_banqi_dialog, null);
        EditText etPrice = inflate.findViewById(R.id.etPrice);
        EditText etPriceChild = inflate.findViewById(R.id.etPriceChild);
        TextView tvTitle = inflate.findViewById(R.id.tvTitle);
        TextView tvDate = inflate.findViewById(R.id.tvDate);
        TextView tvDateHave = inflate.findViewById(R.id.tvDateHave);
        ImageView ivClose = inflate.findViewById(R.id.ivClose);
        TextView tvSave = inflate.findViewById(R.id.tvSave);

        // In edit mode the date is shown read-only in tvDateHave and the picker view tvDate is
        // hidden, so the date cannot change.
        if (dataBean != null) {
            tvTitle.setText("修改班期");

            etPrice.setText(dataBean.getMember_ticket_price());
            etPriceChild.setText(dataBean.getMember_ticket_z());
            // tvDate is hidden but still filled, so the non-empty date check on save passes in
            // edit mode.
            tvDate.setText(dataBean.getTitle());
            tvDateHave.setText(dataBean.getTitle());
            tvDateHave.setVisibility(View.VISIBLE);
            tvDate.setVisibility(View.GONE);
        } else {
            tvTitle.setText("新增班期");
            tvDateHave.setVisibility(View.GONE);
            tvDate.setVisibility(View.VISIBLE);
        }

        // MyDialog styles the dialog; show() is needed first, because the window attributes below
        // come from the shown dialog.
        AlertDialog show = new AlertDialog.Builder(SettingBanQiListActivity.this, R.style.MyDialog)
                .setView(inflate)
                .show();
        //获取屏幕的宽和高
        DisplayMetrics dm2 = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm2);
        int width = dm2.widthPixels;
        int height = dm2.heightPixels;

        //按屏幕尺寸设置dialog的宽高
        WindowManager.LayoutParams params = show.getWindow().getAttributes();
        // Width is the screen minus 120 pixels and height half the screen: a 1080×1920 screen
        // gives a 960×960 dialog.
        params.width = width - 120;
        params.height = height / 2;
        // The new attributes apply only after they are set back on the window.
        show.getWindow().setAttributes(params);

        //关闭
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                show.dismiss();
            }
        });
        //选择日期
        tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chosen date goes straight into tvDate, which the save handler reads.
                startTIme(tvDate);
            }
        });

        //保存
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The values are read when Save is tapped, so any edits up to that moment are
                // sent.
                String tvDateStr = tvDate.getText().toString().trim();
                String moneyChild = etPriceChild.getText().toString().trim();
                String moneyStr = etPrice.getText().toString().trim();

                //判断
                if (TextUtils.isEmpty(tvDateStr)) {
                    // Checks run date, then adult price, then child price; the first empty one
                    // stops with its toast.
                    ToastUtils.showToast(SettingBanQiListActivity.this, "请选择日期");
                    return;
                }
                if (TextUtils.isEmpty(moneyStr)) {
                    ToastUtils.showToast(SettingBanQiListActivity.this, "请输入成人售价");
                    return;
                }
                if (TextUtils.isEmpty(moneyChild)) {
                    ToastUtils.showToast(SettingBanQiListActivity.this, "请输入儿童售价");
                    return;
                }

                //是否联网
                if (AppUtils.IsHaveInternet(SettingBanQiListActivity.this)) {

                    String url;

                    Map<String, String> map = new HashMap<>();

                    // An edit sends only the slot id and prices, with no title; an add sends
                    // travel_id and the picked date as title.
                    if (dataBean != null) {
                        map.put("id", dataBean.getId() + "");
                        url = "http://api.shop.example:99/api/Itineraryiness/travel_date_up";
                    } else {
                        map.put("travel_id", getIntent().getStringExtra("id") + "");
                        map.put("title", tvDateStr + "");
                        url = "http://api.shop.example:99/api/Itineraryiness/travel_date";
                    }

                    // Both modes send the two prices as typed text, trimmed but not checked as
                    // numbers.
                    map.put("member_ticket_price", moneyStr + "");
                    map.put("member_ticket_z", moneyChild);

                    // The dialog reference is final in this scope, so the callback can dismiss it
                    // after a successful save.
                    MyHttpUtils.postHttpMessage(url, map, AddBanQiBackBean.class, new RequestCallBack<AddBanQiBackBean>() {
                        @Override
                        public void requestSuccess(AddBanQiBackBean objectBean) {
                            // Only code 1 closes the form and reloads the list. Otherwise the form
                            // stays open with the server message shown, or with an error toast
                            // on a request error.
                            if (objectBean.getCode() == 1) {
                                show.dismiss();

                                getDataFromNet();
                            }
                            ToastUtils.showToast(SettingBanQiListActivity.this, objectBean.getMsg() + "");

                        }

                        @Override
                        public void requestError(String result, int errorCode) {
                            showToastShort("服务器内部错误");
                        }
                    });

                } else {
                    Toast.makeText(App.context, BaseText.check_net, Toast.LENGTH_SHORT).show();
                }
            }
        });


        //设置按返回键不能取消
        show.setCancelable(false);
        // With cancel off, only ivClose or a save with code 1 closes the form.
        show.show();
    }

}
