/*
 * Shows a paged list of the shop's travel-photo orders, optionally filtered by a start and end
 * date chosen in two dialog date pickers. initView binds the views and builds both pickers,
 * initData sets up the list and loads page 1, and the refresh and load-more listeners set the page
 * and call getData again. The fields page, sTime and eTime are shared state: pickers and click
 * handlers write them, and getData reads them to build each request. The pickers must exist before
 * tv_start or tv_end is tapped, since onClick calls show on them. Tapping a row opens the order
 * detail screen.
 */
package com.example.tata_shop.ui.lvpai;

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
import com.example.tata_shop.bean.LPOrderListBean;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.example.tata_shop.utils.AppUtils;
import com.example.tata_shop.utils.GridItemDecoration;
import com.example.tata_shop.utils.PrefUtils;
import com.example.tata_shop.view.CustomShapeImageView;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.utils.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.squareup.picasso.Picasso;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 旅拍验单记录
 */
public class LvPaiYanDanRecordActivity extends BaseActivity {

    @BindView(R.id.btn_shaixuan)
    TextView btnShaixuan;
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
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.iv_login_back)
    ImageView ivLoginBack;
    @BindView(R.id.tv_login_back)
    TextView tvLoginBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_zhanghu)
    TextView tvZhanghu;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    private ListAdapter myAdapter;
    /**
     * Both pickers are created once in initView; their select callbacks write the chosen date into
     * the matching label and into sTime or eTime.
     */
    private TimePickerView pvTimeStart;//开始时间
    private TimePickerView pvTimeEnd;//结束时间
    /**
     * Empty means no bound on that side; otherwise it holds a yyyy-MM-dd string from getTimes.
     * Only the picker callbacks set it and only the tv_all click clears it.
     */
    private String eTime = "";//结束时间
    private String sTime = ""; //开始时间
    /**
     * One-based page sent to the server; getData treats 1 as "replace the list" and any larger
     * value as "append".
     */
    int page = 1;

    @Override
    protected void initView() {
        // Fills the @BindView fields and wires the @OnClick handler, so every later use of the
        // views depends on this running first.
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .titleBar(rlTitle)
                .statusBarDarkFont(false)
                .init();
        tvTitle.setText("验单记录");
        // Building the pickers here means they are ready before any date label can be clicked.
        startTImeStart();
        startTImeEnd();
    }

    @Override
    protected void initListener() {

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarting at page 1 makes getData replace the list rather than append to it,
                // and load-more is switched on again at each refresh.
                page = 1;
                refreshLayout.setEnableLoadMore(true);
                getData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request and rolled back if the request fails.
                page++;
                getData();
            }
        });
    }

    @Override
    protected void initData() {
        // One span with vertical orientation gives a single-column list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        myAdapter = new ListAdapter(R.layout.item_lvpai_indent_layout);
        recyclerView.setAdapter(myAdapter);
        tvAll.setText("清除");
        // The adapter shows this view whenever its data list is empty, for example when page 1
        // returns no orders.
        myAdapter.setEmptyView(LayoutInflater.from(App.context).inflate(R.layout.empty_view, null));
        GridItemDecoration gridItemDecoration = new GridItemDecoration(this, 1);
        gridItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider));
        recyclerView.addItemDecoration(gridItemDecoration);
        // First load uses page 1 with both dates empty, so the list starts unfiltered.
        getData();

        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Order number and status are concatenated to strings before being handed to the
                // detail screen.
                LvPaiIndentContentActivity.forward(LvPaiYanDanRecordActivity.this, "" + myAdapter.getItem(position).getOrder_number(), "" + myAdapter.getItem(position).getT_status());
            }
        });
    }

    /**
     * Loads one page of orders using the current page number and date range. Success with page 1
     * replaces the list and any later page appends; both success and error stop the refresh and
     * load-more spinners, and an error on a later page steps the page back.
     */
    private void getData() {
        // Empty dates are sent as empty strings, not left out; the page size is fixed at 10, and
        // the user id comes from the saved "shop_id" preference.
        Map<String, String> map = new HashMap<>();
        map.put("start_month", "" + sTime);
        map.put("end_month", "" + eTime);
        map.put("page", "" + page);
        map.put("limit", "10");
        map.put("user_id", "" + PrefUtils.getString(App.context, "shop_id", ""));
        map.put("scenic_id", "" + PrefUtils.getString(App.context, "scenic_id", ""));
        MyHttpUtils.postHttpMessage("http://api.shop.example:99/api/Travelshop/order_user_list", map, LPOrderListBean.class, new RequestCallBack<LPOrderListBean>() {
            @Override
            public void requestSuccess(LPOrderListBean result) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (page == 1) {
                    // A page-1 result replaces whatever rows were shown, so a new filter or
                    // refresh never mixes with older results.
                    myAdapter.setNewData(result.getData().getList());
                } else {
                    myAdapter.addData(result.getData().getList());
                }
            }

            @Override
            public void requestError(String errorMsg, int errorType) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // The page only steps back above 1, so it never falls below 1; e.g. a failed load
                // of page 3 returns page to 2, and the next load-more asks for page 3 again.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    /**
     * Binds one order to a row: cover image, booking time, name, quantity, unit price, computed
     * total and a colored status label.
     */
    public class ListAdapter extends BaseQuickAdapter<LPOrderListBean.DataBean.ListBean, BaseViewHolder> {

        public ListAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, LPOrderListBean.DataBean.ListBean item) {
            CustomShapeImageView ivCover = helper.getView(R.id.ivCover);
            TextView tvState = helper.getView(R.id.tvState);
            // A non-empty image field is parsed into a list and only its first entry is shown; an
            // empty field shows the bundled placeholder, and a field that parses to an empty list
            // leaves the cover as is.
            if (!TextUtils.isEmpty(item.getPlan_lp_img())) {
                List<String> pis = AppUtils.parseStringToList(item.getPlan_lp_img());
                if (pis.size() > 0) {
                    Picasso.with(LvPaiYanDanRecordActivity.this).load(pis.get(0)).into(ivCover);
                }
            } else {
                Picasso.with(LvPaiYanDanRecordActivity.this).load(R.mipmap.tata_shop).into(ivCover);
            }
            helper.setText(R.id.tvTime, "预约时间：" + item.getYp_time());
            helper.setText(R.id.tvName, "" + item.getSuitability());
            helper.setText(R.id.tvNum, "数量：" + item.getBuy_num());
            helper.setText(R.id.tvPrice, "¥" + item.getFare_ticket());
            // BigDecimal keeps the product exact; e.g. a quantity of 3 and a fare of "19.90" gives
            // 59.70, with two decimals because the scales of the factors add up.
            helper.setText(R.id.tvTotalPrice, "合计：¥" + new BigDecimal("" + item.getBuy_num()).multiply(new BigDecimal(item.getFare_ticket())));
            // Only status "0" counts as not yet shot (green); every other value, including null,
            // is shown as shot (grey).
            if ("0".equals(item.getT_status())) {
                tvState.setText("待拍摄");
                tvState.setTextColor(Color.parseColor("#2F8C07"));
            } else {
                tvState.setText("已拍摄");
                tvState.setTextColor(Color.parseColor("#8C8A8A"));
            }
        }
    }

    /**
     * Starts this screen with no extras; it reads its filter state from its own fields and the
     * saved preferences.
     */
    public static void forward(Context context) {
        context.startActivity(new Intent(context, LvPaiYanDanRecordActivity.class));
    }

    /**
     * tv_title is bound here but falls through to the default case and does nothing.
     */
    @OnClick({R.id.ll_back, R.id.tv_all, R.id.tv_start, R.id.tv_end, R.id.btn_shaixuan, R.id.tv_title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_all:
                // Clearing drops both bounds, restores the placeholder labels and reloads page 1
                // unfiltered.
                sTime = "";
                eTime = "";
                tvStart.setText("开始日期");
                tvEnd.setText("结束日期");
                page = 1;
                getData();
                break;
            case R.id.tv_start:
                // Picking a date only updates sTime and its label; nothing is reloaded until the
                // filter button is pressed.
                pvTimeStart.show(tvStart);
                break;
            case R.id.tv_end:
                pvTimeEnd.show(tvEnd);
                break;
            case R.id.btn_shaixuan:
                // The filter runs only once both dates are set; a missing one shows a toast and no
                // request is made.
                if (TextUtils.isEmpty(sTime)) {
                    ToastUtils.showToast(App.context, "请选择开始日期");
                    return;
                }
                if (TextUtils.isEmpty(eTime)) {
                    ToastUtils.showToast(App.context, "请选择结束日期");
                    return;
                }
                // Resetting to page 1 makes the filtered result replace the current list.
                page = 1;
                getData();
                break;
            default:
                break;
        }
    }

    /**
     * 开始时间
     */
    private void startTImeStart() {
        // Range runs from this day two years back to today, with the first of the current month
        // preselected; e.g. on the 17th of a month the picker opens on the 1st and allows any day
        // from the 17th two years earlier through the 17th now.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        final Calendar currentDate = Calendar.getInstance();
        int year = currentDate.get(Calendar.YEAR);
        int month = currentDate.get(Calendar.MONTH);//月
        int day = currentDate.get(Calendar.DATE);//天
        Calendar endDate = Calendar.getInstance();
        // Calendar.set(year, month, day) changes only the date, so the time of day stays at the
        // moment of creation.
        startDate.set(year - 2, month, day);
        endDate.set(year, month, day);

        // 默认选中本月第一天
        selectedDate.set(year, month, 1);
        //时间选择器
        pvTimeStart = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String ss = getTimes(date);
                if (!TextUtils.isEmpty(ss)) {
                    tvStart.setText(ss);
                    sTime = ss;
                }
            }
        })
                //年月日时分秒 的显示与否，不设置则默认全部显示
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
                .isDialog(true)//是否显示为对话框样式
                .build();

    }

    /**
     * 结束时间
     */
    private void startTImeEnd() {
        // Same two-year range as the start picker, but it opens on today instead of the first of
        // the month.
        final Calendar currentDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        int year = currentDate.get(Calendar.YEAR);
        int month = currentDate.get(Calendar.MONTH);//月
        int day = currentDate.get(Calendar.DATE);//天
        Calendar endDate = Calendar.getInstance();
        startDate.set(year - 2, month, day);
        endDate.set(year, month, day);
        //时间选择器
        pvTimeEnd = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String ss = getTimes(date);
                if (!TextUtils.isEmpty(ss)) {
                    tvEnd.setText(ss);
                    eTime = ss;
                }
            }
        })
                //年月日时分秒 的显示与否，不设置则默认全部显示
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(true)
                .setDividerColor(getResources().getColor(R.color.all_line_color))
                .setContentSize(16)
                .setCancelColor(getResources().getColor(R.color.color_pink))
                .setSubmitColor(getResources().getColor(R.color.color_pink))
                .setDate(currentDate)
                .setRangDate(startDate, endDate)
                .setDecorView(null)
                .isDialog(true)//是否显示为对话框样式
                .build();

    }

    /**
     * Formats with the default time zone as a four-digit year, two-digit month and day, so March 5
     * yields a string ending in "-03-05"; this is the exact text sent as start_month or end_month.
     */
    private String getTimes(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    @Override
    protected int initContentView() {
        // Layout that must contain every id the binding class looks up, or binding fails.
        return R.layout.activity_yandan_record;
    }
}
