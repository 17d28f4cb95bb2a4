/*
 * Shows paged visitor records for the stored scenic id, optionally filtered by a start and end
 * date chosen from two pickers. sTime, eTime and page are shared state read by getData. The
 * pickers write sTime and eTime; the filter button reloads page 1 once both are set, and the all
 * button clears them and reloads. Pull-to-refresh resets page to 1 and load-more increments it;
 * page 1 replaces the rows and later pages append. The pickers are built in initView and the
 * adapter in initData, and the click handler relies on both.
 */
package com.example.tata_shop.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.tata_shop.R;
import com.example.tata_shop.base.App;
import com.example.tata_shop.base.AppUrl;
import com.example.tata_shop.base.BaseActivity;
import com.example.tata_shop.bean.YouKeRecordBean;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.example.tata_shop.utils.GridItemDecoration;
import com.example.tata_shop.utils.PrefUtils;
import com.example.tata_shop.view.CustomShapeImageView;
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
import java.util.Map;

/**
 * 游客记录
 */
public class YouKeRecordActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.btn_shaixuan)
    TextView btnShaixuan;
    private MyAdapter myAdapter;
    /**
     * Built once in initView and reused for every tap on the start label.
     */
    private TimePickerView pvTimeStart;
    private TimePickerView pvTimeEnd;
    /**
     * Empty means no end filter. Only the end picker sets it, and only the all button clears it.
     */
    private String eTime = "";
    /**
     * Empty means no start filter. Only the start picker sets it, and only the all button clears
     * it.
     */
    private String sTime = "";
    /**
     * The next page to request. Refresh, the all button and the filter button reset it to 1.
     */
    int page = 1;

    public static void forward(Context context) {
        context.startActivity(new Intent(context, YouKeRecordActivity.class));
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_you_ke_record;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(rlTitle).statusBarDarkFont(false).init();
        tvTitle.setText("游客记录");
        // Both pickers are created here, before any tap on a date label can call show on them.
        pvTimeStart = initTime(true);
        pvTimeEnd = initTime(false);
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                // Refresh turns load-more back on before reloading page 1.
                refreshLayout.setEnableLoadMore(true);
                getData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before getData, which sends it and uses it to decide to append.
                page++;
                getData();
            }
        });
    }

    @Override
    protected void initData() {
        // A staggered grid with a single span, which lays the rows out as one vertical list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        myAdapter = new MyAdapter(R.layout.item_vip_order_record);
        recyclerView.setAdapter(myAdapter);
        myAdapter.setEmptyView(LayoutInflater.from(App.context).inflate(R.layout.empty_view, null));
        GridItemDecoration itemDecoration = new GridItemDecoration(this, 1);
        // Adds the divider drawable between rows.
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider));
        recyclerView.addItemDecoration(itemDecoration);
        // The first load starts only after the adapter exists, because the reply writes into
        // myAdapter.
        getData();
    }

    private void getData() {
        Map<String, String> param = new HashMap<>();
        // Empty strings are sent when no range is chosen; otherwise both values are yyyy-MM-dd
        // dates from the pickers.
        param.put("start_month", sTime + "");
        param.put("end_month", eTime + "");
        param.put("page", page + "");
        param.put("scenic_id", PrefUtils.getString(App.context, "scenic_id", "") + "");
        // No page size is sent; only the page number, the range and the scenic id are sent.
        MyHttpUtils.postHttpMessage(AppUrl.tourist, param, YouKeRecordBean.class, new RequestCallBack<YouKeRecordBean>() {
            @Override
            public void requestSuccess(YouKeRecordBean bean) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // The status code is not checked here: any reply with a data object updates the
                // list, and one without it is skipped.
                if (bean.getData() == null) {
                    return;
                }
                // Page 1 replaces the rows and later pages append to them.
                if (page == 1) {
                    myAdapter.setNewData(bean.getData().getList());
                } else {
                    myAdapter.addData(bean.getData().getList());
                }
            }

            @Override
            public void requestError(String code, int status) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * An inner, non-static class, so convert can pass YouKeRecordActivity.this to Glide and tie
     * image loading to this activity.
     */
    class MyAdapter extends BaseQuickAdapter<YouKeRecordBean.DataBean.ListBean, BaseViewHolder> {

        public MyAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, YouKeRecordBean.DataBean.ListBean item) {
            CustomShapeImageView imageView = holder.getView(R.id.imageView);
            // Glide loads the avatar asynchronously into the shaped image view.
            Glide.with(YouKeRecordActivity.this).load(item.getHead_img()).into(imageView);
            holder.setText(R.id.tv_nickname, item.getNick_name());
            holder.setText(R.id.tv_num, "下单时间：" + item.getAdd_time());
            holder.setText(R.id.tv_time, "验票时间：" + item.getUse_time());
            holder.setText(R.id.tv_piao, "ID:" + item.getTt_number());
        }
    }

    @OnClick({R.id.tv_start, R.id.tv_end, R.id.ll_back, R.id.tv_all, R.id.btn_shaixuan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_all:
                // Clears both filters and restores the placeholder labels, then reloads from page
                // 1 with no date range.
                sTime = "";
                eTime = "";
                tvStart.setText("开始日期");
                tvEnd.setText("结束日期");
                page = 1;
                getData();
                break;
            case R.id.tv_start:
                // Only opens the picker. The picker callback stores the choice, and it takes
                // effect when the filter button is pressed.
                pvTimeStart.show(tvStart);
                break;
            case R.id.tv_end:
                pvTimeEnd.show(tvEnd);
                break;
            case R.id.btn_shaixuan:
                // Both dates are required. The first missing one is reported in a toast and
                // nothing is loaded.
                if (TextUtils.isEmpty(sTime)) {
                    ToastUtils.showToast(App.context, "请选择开始日期");
                    return;
                }
                if (TextUtils.isEmpty(eTime)) {
                    ToastUtils.showToast(App.context, "请选择结束日期");
                    return;
                }
                // Filtering restarts at page 1, so the reply replaces the current rows.
                page = 1;
                getData();
                break;
        }
    }

    /**
     * 日期选择器：近两年内，开始日期默认本月1日，结束日期默认今天
     */
    private TimePickerView initTime(boolean isStart) {
        // The selectable range runs from two years ago up to today.
        Calendar endDate = Calendar.getInstance();
        Calendar yearStart = Calendar.getInstance();
        yearStart.add(Calendar.YEAR, -2);
        Calendar selectedDate = Calendar.getInstance();
        // The start picker opens on day 1 of the current month and the end picker on today; on the
        // 17th, for example, the start picker opens on the 1st of that month.
        if (isStart) {
            selectedDate.set(Calendar.DAY_OF_MONTH, 1);
        }
        return new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = new SimpleDateFormat("yyyy-MM-dd").format(date);
                // isStart decides which label and which filter field receive the formatted date;
                // choosing a date does not reload the list.
                if (isStart) {
                    tvStart.setText(time);
                    sTime = time;
                } else {
                    tvEnd.setText(time);
                    eTime = time;
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(true)
                .setDividerColor(getResources().getColor(R.color.all_line_color))
                .setContentSize(16)
                .setCancelColor(getResources().getColor(R.color.color_pink))
                .setSubmitColor(getResources().getColor(R.color.color_pink))
                .setDate(selectedDate)
                .setRangDate(yearStart, endDate)
                .setDecorView(null)
                .isDialog(true)
                .build();
    }
}
