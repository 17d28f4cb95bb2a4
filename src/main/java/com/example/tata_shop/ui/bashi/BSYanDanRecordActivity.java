/*
 * Shows a paged list of order-verification records fetched from a server, with an optional start
 * and end date filter. initView builds the two date pickers, initListener ties pull-to-refresh and
 * load-more to resetting or advancing the page, and initData sets up the list and loads the first
 * page. The fields sTime, eTime and page are shared between the pickers, the click handler and
 * getData, which reads them on every request. getData replaces the list on page 1 and appends on
 * later pages. BSIndentListAdapter turns each record into a row whose status text and colour
 * depend on its status code.
 */
package com.example.tata_shop.ui.bashi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.tata_shop.R;
import com.example.tata_shop.base.App;
import com.example.tata_shop.base.BaseActivity;
import com.example.tata_shop.bean.YanDanListBean;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.example.tata_shop.utils.GridItemDecoration;
import com.example.tata_shop.utils.PrefUtils;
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
 * 验单记录
 */
public class BSYanDanRecordActivity extends BaseActivity {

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
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.ivTop)
    ImageView ivTop;
    @BindView(R.id.rlTop)
    RelativeLayout rlTop;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.btn_shaixuan)
    TextView btnShaixuan;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    /**
     * Both pickers are built once in initView; onClick only calls show on them, so they must exist
     * before any date label is tapped.
     */
    private TimePickerView pvTimeStart;//选择开始时间
    private TimePickerView pvTimeEnd;//选择结束时间
    /**
     * Each date holds a "yyyy-MM-dd" string from getTimes, or "" when unset. An empty value is
     * still sent to the server as an empty parameter.
     */
    private String eTime = "";//结束时间
    private String sTime = "";//开始时间
    /**
     * This is a 1-based page number. Refresh, filter and clear reset it to 1. Load-more raises it
     * before the request, and a failed request lowers it again.
     */
    int page = 1;
    private BSIndentListAdapter myAdapter;


    @Override
    protected int initContentView() {
        return R.layout.activity_yandan_record;
    }

    @Override
    protected void initView() {
        // Binding has to come first, because ImmersionBar and the title text use the bound rlTitle
        // and tvTitle.
        ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(rlTitle).statusBarDarkFont(false).init();
        tvTitle.setText("验单记录");
        // The pickers are built here, before any click can reach onClick.
        startTImeStart();
        startTImeEnd();


    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Setting page to 1 makes getData replace the list instead of appending. Load-more
                // is turned back on in case the layout had disabled it.
                page = 1;
                refreshLayout.setEnableLoadMore(true);
                getData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request. requestError undoes this, so a failed
                // load-more asks for the same page the next time.
                page += 1;
                getData();
            }
        });
    }

    @Override
    protected void initData() {
        // A staggered grid with a single span behaves as a plain vertical list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        myAdapter = new BSIndentListAdapter(R.layout.item_indent_layout);
        recyclerView.setAdapter(myAdapter);
        tvAll.setText("清除");
        // The adapter shows this view whenever it holds no items, for example when the first page
        // comes back empty.
        myAdapter.setEmptyView(LayoutInflater.from(App.context).inflate(R.layout.empty_view, null));
        GridItemDecoration gridItemDecoration = new GridItemDecoration(this, 1);
        gridItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider));
        recyclerView.addItemDecoration(gridItemDecoration);
        // The first load uses page 1 and empty dates, so no date filter is applied.
        getData();


        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A status of "2" (cancelled) blocks opening the details screen. Every other
                // status passes order_num to BsIndentContentActivity.
                YanDanListBean.DataBean.ListBean item = (YanDanListBean.DataBean.ListBean) adapter.getItem(position);
                String order_num = item.getOrder_num();
                if ("2".equals(item.getT_status())) {
                    ToastUtils.showToast(BSYanDanRecordActivity.this, "订单已取消，无法查看");
                } else {
                    BsIndentContentActivity.forward(BSYanDanRecordActivity.this, "" + order_num);
                }

            }
        });


    }

    private void getData() {
        // Every value is sent as a string. The shop and scenic ids come from preferences and
        // default to "" when missing. Each page holds 10 rows.
        Map<String, String> map = new HashMap<>();
        map.put("start_month", "" + sTime);
        map.put("end_month", "" + eTime);
        map.put("page", "" + page);
        map.put("limit", "10");
        map.put("user_id", "" + PrefUtils.getString(App.context, "shop_id", ""));
        map.put("scenic_id", "" + PrefUtils.getString(App.context, "scenic_id", ""));
         String url = "http://api.shop-service.example:99/api/business/order_user_list";

        MyHttpUtils.postHttpMessage(url, map, YanDanListBean.class, new RequestCallBack<YanDanListBean>() {
            @Override
            public void requestSuccess(YanDanListBean bean) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Page 1 replaces the whole list, whether it came from refresh, filter, clear or
                // the first load. A later page is appended, so after page 3 the list has 20 rows
                // plus up to 10 new ones.
                if (page == 1) {
                    myAdapter.setNewData(bean.getData().getList());
                } else {
                    myAdapter.addData(bean.getData().getList());
                }
            }

            @Override
            public void requestError(String message, int stateCode) {
                // The callback does not know whether a refresh or a load-more started the request,
                // so it finishes both.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // If page 3 fails, page goes back to 2, so the next load-more asks for page 3
                // again. On page 1 there is nothing to roll back.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    /**
     * Starts this screen from any Context. No extras are passed.
     */
    public static void forward(Context context) {
        Intent intent = new Intent(context, BSYanDanRecordActivity.class);
        context.startActivity(intent);
    }


    @OnClick({R.id.ll_back, R.id.tv_title, R.id.btn_shaixuan, R.id.tv_all, R.id.tv_start, R.id.tv_end})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_shaixuan:
                // The filter button needs both dates chosen; a toast names the missing one. With
                // both set, it reloads from page 1.
                if (TextUtils.isEmpty(sTime)) {
                    ToastUtils.showToast(App.context, "请选择开始日期");
                    return;
                }
                if (TextUtils.isEmpty(eTime)) {
                    ToastUtils.showToast(App.context, "请选择结束日期");
                    return;
                }
                page = 1;
                getData();
                break;
            case R.id.ll_back:
                finish();
                break;
            // initData relabels this view as "清除" (clear). It empties both dates, restores the
            // placeholder labels and reloads page 1 without a filter.
            case R.id.tv_all:
                sTime = "";
                eTime = "";
                tvStart.setText("开始日期");
                tvEnd.setText("结束日期");
                page = 1;
                getData();
                break;
            case R.id.tv_start:
                // The label view passed to show is handed back to onTimeSelect as v, which the
                // listener ignores.
                pvTimeStart.show(tvStart);
                break;
            case R.id.tv_end:
                pvTimeEnd.show(tvEnd);
                break;
            default:
                break;
        }
    }

    /**
     * Renders one record per row of item_indent_layout. The inner class can reach the activity,
     * but convert only uses the item.
     */
    public class BSIndentListAdapter extends BaseQuickAdapter<YanDanListBean.DataBean.ListBean, BaseViewHolder> {

        public BSIndentListAdapter(int layoutResId) {
            super(layoutResId);
        }

        @SuppressLint("ResourceAsColor")
        @Override
        protected void convert(@NonNull BaseViewHolder helper, YanDanListBean.DataBean.ListBean item) {
            TextView tvTime = helper.getView(R.id.tvTime);
            TextView tvState = helper.getView(R.id.tvState);
            TextView tvOrderNum = helper.getView(R.id.tvOrderNum);
            TextView tvType = helper.getView(R.id.tvType);
            TextView tvTotal = helper.getView(R.id.tvTotal);
            // The title is built as "[bus]start-->end(departure)" from the item's getters.
            helper.setText(R.id.tvTitle, "[" + item.getBus_name() + "]" + item.getSta_name() + "-->" + item.getEnd_name() + "(" + item.getDeparture() + ")");
            helper.setText(R.id.tvOrderTime, "预定时间：" + item.getPay_time());
            helper.setText(R.id.tvSY, "" + item.getBususerinfo());
            helper.setText(R.id.tvPayNum, "" + item.getUser_num());

            // Status "0" shows pending with the purchase time, "1" shows ridden with the status
            // time, and "2" shows cancelled with the status time. Any other value leaves tvState
            // and tvTime untouched by this method.
            String t_status = item.getT_status();
            if ("0".equals(t_status)) {
                tvState.setText("待乘车");
                tvTime.setText("购买时间：" + item.getAdd_time());
                tvState.setTextColor(Color.parseColor("#868484"));

            } else if ("1".equals(t_status)) {
                tvState.setText("已乘车");
                tvTime.setText("使用时间：" + item.getT_status_time());
                tvState.setTextColor(Color.parseColor("#FF387E"));
            } else if ("2".equals(t_status)) {
                tvState.setText("已取消");
                tvTime.setText("下单时间：" + item.getT_status_time());
                tvState.setTextColor(Color.parseColor("#868484"));
            }

            tvOrderNum.setText("订单号：" + item.getOrder_num());
            tvTotal.setText("" + item.getFare_ticket());

        }
    }

    //开始时间选择器
    private void startTImeStart() {

        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar.MONTH is 0-based. The same value is passed back to set, so no adjustment is
        // needed.
        int year = selectedDate.get(Calendar.YEAR);
        int month = selectedDate.get(Calendar.MONTH);
        int day = selectedDate.get(Calendar.DAY_OF_MONTH);

        Calendar endDate = Calendar.getInstance();
        //可选范围：两年前的今天到今天，默认选中本月1日
        startDate.set(year - 2, month, day);
        endDate.set(year, month, day);
        selectedDate.set(Integer.valueOf(year), Integer.valueOf(month), 1);

        pvTimeStart = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // getTimes always returns a formatted date. The emptiness check keeps a blank
                // value out of sTime.
                String time = getTimes(date);
                if (!TextUtils.isEmpty(time)) {
                    tvStart.setText(time);
                    sTime = time;

                }
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(true)
                .setDividerColor(getResources().getColor(R.color.all_line_color))
                .setContentSize(16)
                .setCancelColor(getResources().getColor(R.color.color_pink))
                .setSubmitColor(getResources().getColor(R.color.color_pink))
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setDecorView(null)
                .isDialog(true).build();
    }

    //结束时间选择器
    private void startTImeEnd() {

        // selectedDate is left at the current time, so this picker opens on today. The range is
        // the same as the start picker's.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        int year = selectedDate.get(Calendar.YEAR);
        int month = selectedDate.get(Calendar.MONTH);
        int day = selectedDate.get(Calendar.DAY_OF_MONTH);

        Calendar endDate = Calendar.getInstance();
        //可选范围：两年前的今天到今天，默认选中今天
        startDate.set(year - 2, month, day);
        endDate.set(year, month, day);

        pvTimeEnd = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = getTimes(date);
                if (!TextUtils.isEmpty(time)) {
                    tvEnd.setText(time);
                    eTime = time;
                }
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(true)
                .setDividerColor(getResources().getColor(R.color.all_line_color))
                .setContentSize(16)
                .setCancelColor(getResources().getColor(R.color.color_pink))
                .setSubmitColor(getResources().getColor(R.color.color_pink))
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setDecorView(null)
                .isDialog(true).build();
    }

    @SuppressLint("SimpleDateFormat")
    private String getTimes(Date date) {
        // The formatter is created on each call. The pattern zero-pads, so month 3 day 5 gives
        // "…-03-05".
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }
}
