/*
 * Shows a list of operating records for the scenic id saved in preferences. The list is fetched
 * from the server when the screen loads and again on each pull-to-refresh. The reply callback
 * replaces the adapter's rows only when the status is 200 and a list is present. Three pickers
 * fill the plate number, departure time and ticket date text views, and the picked values are
 * written only to those views. Load more is switched off in initView, so refresh is the only
 * gesture that triggers a new fetch.
 */
package com.example.tata_shop.ui.bashi;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.example.tata_shop.bean.YunYingInfoListBean;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.example.tata_shop.utils.AppUtils;
import com.example.tata_shop.utils.PrefUtils;
import com.example.tata_shop.view.OptionsPickerView;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Function:  营运数据
 */
public class YingYunInfoManageListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvPiaoDate)
    TextView tvPiaoDate;
    @BindView(R.id.tvCarNum)
    TextView tvCarNum;
    @BindView(R.id.tvCarTime)
    TextView tvCarTime;

    /**
     * Both are null until initData builds them, so the time and date click handlers depend on
     * initData having run first.
     */
    private TimePickerView pvTimeStart;
    private TimePickerView pvTimeEnd;

    private MyAdapter myAdapter;

    /**
     * Starts this screen from any context; it passes no extras.
     */
    public static void forward(Context context) {
        Intent intent = new Intent(context, YingYunInfoManageListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_yunying_shuju;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .titleBar(rlTitle)
                .statusBarDarkFont(false)
                .init();

        //网格布局
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        myAdapter = new MyAdapter(R.layout.item_yingyun_shuju_layout);
        myAdapter.setEmptyView(LayoutInflater.from(App.context).inflate(R.layout.empty_view, null));
        recyclerView.setAdapter(myAdapter);
        // Only pull-to-refresh remains enabled, so onLoadMore is not reached from the UI.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        tvTitle.setText("营运数据");
        getDataFromNet();
        startTImeStart();
        startTImeEnd();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Reset to 1 by refresh and raised by one on each load-more.
     */
    private int page = 1;

    private void getDataFromNet() {
        // Without a connection only a toast appears: no request is made, and the rows already
        // shown stay in place.
        if (AppUtils.IsHaveInternet(YingYunInfoManageListActivity.this)) {
            Map map = new HashMap();
            // A scenic id missing from preferences is sent as an empty string.
            map.put("scenic_id", "" + PrefUtils.getString(YingYunInfoManageListActivity.this, "scenic_id", ""));
            showProgressDialog(false);
            MyHttpUtils.postHttpMessage("http://api.shop.example:99/api/business/bus_operations_list", map, YunYingInfoListBean.class, new RequestCallBack<YunYingInfoListBean>() {
                @Override
                public void requestSuccess(YunYingInfoListBean bean) {
                    // Rows are replaced on status 200, an empty list included. Any other reply
                    // leaves the rows already shown in place.
                    if (200 == bean.getStatus()) {
                        YunYingInfoListBean.DataBean data = bean.getData();
                        if (data != null) {
                            List<YunYingInfoListBean.DataBean.ListBean> list = data.getList();
                            if (list != null) {
                                myAdapter.setNewData(list);
                            }
                        }
                    }
                    stopProgressDialog();
                }

                @Override
                public void requestError(String errorMsg, int errorType) {
                    // On failure the rows already shown are kept; the empty view is inflated again
                    // for when the list has no rows.
                    stopProgressDialog();
                    myAdapter.setEmptyView(LayoutInflater.from(App.context).inflate(R.layout.empty_view, null));
                }
            });
        } else {
            Toast.makeText(App.context, BaseText.check_net, Toast.LENGTH_SHORT).show();
        }

    }

    class MyAdapter extends BaseQuickAdapter<YunYingInfoListBean.DataBean.ListBean, BaseViewHolder> {

        public MyAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, YunYingInfoListBean.DataBean.ListBean item) {
            // Each value is joined to a string, so a null field shows as the text "null" instead
            // of failing.
            helper.setText(R.id.tvTime, "" + item.getDeparture());
            helper.setText(R.id.tvStartAddress, "" + item.getSta_name());
            helper.setText(R.id.tvEndAddress, "" + item.getEnd_name());
            // The row's plate number field is always cleared, whatever the item holds.
            helper.setText(R.id.tvCarNum, "");
            helper.setText(R.id.tvSeatNum, "座位数：" + item.getNumber());
            helper.setText(R.id.tvSellNum, "已售：" + item.getSold_number());
            helper.setText(R.id.tvShengNum, "剩余：" + item.getSurplus_number());
            helper.setText(R.id.tvDate, "" + item.getTitle());
        }
    }

    @OnClick({R.id.ll_back, R.id.tvCarNum, R.id.tvCarTime, R.id.tvPiaoDate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tvCarNum:
                // The picker offers these four fixed plate strings, and the index options1 it
                // reports maps straight back into bookList.
                ArrayList<String> bookList = new ArrayList<>();
                bookList.add("黑A.12345");
                bookList.add("黑A.12346");
                bookList.add("黑A.12347");
                bookList.add("黑A.12348");
                OptionsPickerView build = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        String str = bookList.get(options1);
                        tvCarNum.setText(str);
                    }
                })
                        .setTitleText("选择车牌号")
                        .setDividerColor(getResources().getColor(R.color.gray))
                        .setCancelColor(getResources().getColor(R.color._888888))
                        .setSubmitColor(getResources().getColor(R.color.red))
                        .setTextColorCenter(getResources().getColor(R.color.red))
                        .setContentTextSize(20)
                        .build();
                // A single column of options, so only options1 carries a meaningful index.
                build.setPicker(bookList);
                build.setSelectOptions();
                build.show();
                break;
            case R.id.tvCarTime:
                // Passing the text view makes the selection callback receive it as v.
                pvTimeStart.show(tvCarTime);
                break;
            case R.id.tvPiaoDate:
                pvTimeEnd.show(tvPiaoDate);
                break;
        }
    }

    /**
     * Builds the departure-time picker with year, month, day, hour and minute columns. Its range
     * runs from the same day two years back to the last day of 2033; Calendar months count from 0,
     * so 11 is December. It opens on the first of the current month, so on day 17 of month M in
     * year Y the range starts at day 17 of month M in year Y-2, and the wheel starts at day 1 of
     * month M in year Y.
     */
    private void startTImeStart() {
        Calendar selectedDates = Calendar.getInstance();
        Calendar startDates = Calendar.getInstance();
        int mYear = selectedDates.get(Calendar.YEAR);
        int mMonth = selectedDates.get(Calendar.MONTH);
        int mDay = selectedDates.get(Calendar.DAY_OF_MONTH);
        Calendar endDates = Calendar.getInstance();
        //设置时间范围
        startDates.set(mYear - 2, mMonth, mDay);// 起始时间设置
        endDates.set(2033, 11, 31);// 终止时间设置
        // set(year, month, day) leaves the hour and minute as they are, so the wheel opens at the
        // current time of day.
        selectedDates.set(mYear, mMonth, 1);
        pvTimeStart = new TimePickerView.Builder(YingYunInfoManageListActivity.this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The format matches the five shown columns, so seconds never appear.
                String time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
                if (!TextUtils.isEmpty(time)) {
                    tvCarTime.setText(time);
                }
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("-", "-", "", ":", "", "")
                .isCenterLabel(true)//是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(getResources().getColor(R.color.all_line_color))
                .setContentSize(16)
                .setCancelColor(getResources().getColor(R.color.color_pink))
                .setSubmitColor(getResources().getColor(R.color.color_pink))
                .setDate(selectedDates)//设置选中时间
                .setRangDate(startDates, endDates)//起始终止年月日设定
                .setDecorView(null)
                .isDialog(false)
                .build();
    }

    /**
     * Builds the ticket-date picker with date columns only. Its range runs from the same day two
     * years back up to today, and it opens on today.
     */
    private void startTImeEnd() {
        Calendar selectedDates = Calendar.getInstance();
        Calendar startDates = Calendar.getInstance();
        int mYear = selectedDates.get(Calendar.YEAR);
        int mMonth = selectedDates.get(Calendar.MONTH);
        int mDay = selectedDates.get(Calendar.DAY_OF_MONTH);
        Calendar endDates = Calendar.getInstance();
        //设置时间范围
        startDates.set(mYear - 2, mMonth, mDay);// 起始时间设置
        endDates.set(mYear, mMonth, mDay);// 终止时间设置
        pvTimeEnd = new TimePickerView.Builder(YingYunInfoManageListActivity.this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Only the date is kept; any time of day carried by the Date is dropped from the
                // text.
                String time = new SimpleDateFormat("yyyy-MM-dd").format(date);
                if (!TextUtils.isEmpty(time)) {
                    tvPiaoDate.setText(time);
                }
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("-", "-", "", "", "", "")
                .isCenterLabel(true)//是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(getResources().getColor(R.color.all_line_color))
                .setContentSize(16)
                .setCancelColor(getResources().getColor(R.color.color_pink))
                .setSubmitColor(getResources().getColor(R.color.color_pink))
                .setDate(selectedDates)//设置选中时间
                .setRangDate(startDates, endDates)//起始终止年月日设定
                .setDecorView(null)
                .isDialog(false)
                .build();
    }

    //时间选取
    private String getTimes(Date date) {
        // Includes seconds, unlike either picker's format.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        getDataFromNet();
        // Loading is marked finished at once, before the reply arrives; the progress dialog covers
        // the wait instead.
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        getDataFromNet();
        // As with load more, the refresh spinner closes straight after the request starts, not
        // when the reply comes back.
        refreshLayout.finishRefresh();
    }
}
