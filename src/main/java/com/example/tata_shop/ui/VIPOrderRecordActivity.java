/*
 * Shows member reservation records in a paged, pull-to-refresh list with an optional date-range
 * filter. getData posts the current page, date range and stored scenic id, then either replaces
 * the adapter's data when page is 1 or appends to it. The refresh and load-more listeners and the
 * filter buttons only adjust page and the date fields before calling it. Two date pickers built in
 * initView write formatted dates into sTime and eTime, which stay empty until chosen; the filter
 * button requires both, and the "all" button clears them.
 */
package com.example.tata_shop.ui;

import android.content.Context;
import android.content.Intent;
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
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.tata_shop.R;
import com.example.tata_shop.base.App;
import com.example.tata_shop.base.BaseActivity;
import com.example.tata_shop.bean.VIPOrderRecordBean;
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

public class VIPOrderRecordActivity extends BaseActivity {
    @BindView(R.id.iv_login_back)
    ImageView ivLoginBack;
    @BindView(R.id.tv_login_back)
    TextView tvLoginBack;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.ivTop)
    ImageView ivTop;
    @BindView(R.id.rlTop)
    RelativeLayout rlTop;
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
    @BindView(R.id.tv_zhanghu)
    TextView tvZhanghu;
    private MyAdapter myAdapter;
    /**
     * Built in initView, before any tap on the date views can call show on them.
     */
    private TimePickerView pvTimeStart;
    private TimePickerView pvTimeEnd;
    /**
     * An empty string means no bound; getData then sends an empty value for that end of the range.
     */
    private String eTime = "";
    private String sTime = "";
    /**
     * Opens the screen with no extras, so every filter starts empty.
     */
    public static void forward(Context context){
        Intent intent = new Intent(context,VIPOrderRecordActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected int initContentView() {
        return R.layout.activity_you_ke_record;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);

        ImmersionBar.with(this)
                .titleBar(rlTitle)
                .statusBarDarkFont(false)
                .init();

        tvTitle.setText("会员预约");
        //时间
        startTImeStart();
        startTImeEnd();
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always starts over from page 1 and re-enables loading more for the new
                // list.
                page = 1;
                refreshLayout.setEnableLoadMore(true);
                getData();
            }
        });
        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request; the error callback steps it back if the load
                // fails.
                page++;
                getData();
            }
        });
    }

    @Override
    protected void initData() {
        // One span in vertical orientation makes the staggered grid a single-column list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        myAdapter = new MyAdapter(R.layout.item_vip_order_record);
        recyclerView.setAdapter(myAdapter);
        // The adapter shows this view whenever its data is empty, including a page 1 that returns
        // no records.
        myAdapter.setEmptyView(LayoutInflater.from(App.context).inflate(R.layout.empty_view, null));
        GridItemDecoration itemDecoration = new GridItemDecoration(this, 1);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider));
        recyclerView.addItemDecoration(itemDecoration);

        // The adapter is created above first because the response callback writes into it.
        getData();
    }

    /**
     * Page of the most recent request; 1 means the response replaces the list instead of extending
     * it.
     */
    int page = 1;

    private void getData() {
        Map<String, String> param = new HashMap<>();
        // Values are yyyy-MM-dd dates or empty strings, though the keys name months.
        param.put("start_month", sTime + "");
        param.put("end_month", eTime + "");
        param.put("page", page + "");
        param.put("scenic_id", PrefUtils.getString(App.context, "scenic_id", "") + "");
        MyHttpUtils.postHttpMessage("http://shop-api.example:99/api/business/uservip", param, VIPOrderRecordBean.class, new RequestCallBack<VIPOrderRecordBean>() {

            @Override
            public void requestSuccess(VIPOrderRecordBean bean) {
                // Both finish calls run whichever gesture triggered the request, so neither the
                // refresh nor the load-more indicator stays spinning.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();

                // Page 1 replaces the whole list so a refresh or a new filter drops old rows; any
                // later page is appended.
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
                // Rolls back the failed page so the next load more asks for it again; e.g. a
                // failing load of page 3 leaves page at 2, and the next swipe requests 3 again. At
                // page 1 nothing is rolled back.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    class MyAdapter extends BaseQuickAdapter<VIPOrderRecordBean.DataBean.ListBean, BaseViewHolder> {

        public MyAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, VIPOrderRecordBean.DataBean.ListBean item) {
            // Glide bound to the activity ties the image load to the activity's lifecycle.
            CustomShapeImageView imageView = holder.getView(R.id.imageView);
            //加载图片
            Glide.with(VIPOrderRecordActivity.this)
                    .load(item.getHead_img())
                    .into(imageView);

            holder.setText(R.id.tv_nickname, item.getNick_name());
            holder.setText(R.id.tv_num, "下单时间：" + item.getAdd_time());
            holder.setText(R.id.tv_time, "预约时间：" + item.getReserve_time());
            holder.setText(R.id.tv_piao, "ID:" + item.getTt_number());
        }
    }

    @OnClick({R.id.tv_start, R.id.tv_end, R.id.ll_back,R.id.tv_all,R.id.btn_shaixuan, R.id.tv_title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            // Clears both bounds, restores the placeholder labels and reloads the unfiltered list
            // from page 1.
            case R.id.tv_all:
                //清空时间筛选
                sTime = "";
                eTime = "";
                tvStart.setText("开始日期");
                tvEnd.setText("结束日期");

                page = 1;
                getData();
                break;
            // The chosen date arrives later through the picker's select listener, which updates
            // tvStart and sTime.
            case R.id.tv_start:
                //选择开始时间
                pvTimeStart.show(tvStart);

                break;
            case R.id.tv_end:
                //选择结束
                pvTimeEnd.show(tvEnd);
                break;
            case R.id.btn_shaixuan:

                // Filtering needs both ends of the range; either one missing stops here with a
                // toast and no request.
                if (TextUtils.isEmpty(sTime)) {
                    ToastUtils.showToast(App.context, "请选择开始日期");
                    return;
                }

                if (TextUtils.isEmpty(eTime)) {
                    ToastUtils.showToast(App.context, "请选择结束日期");
                    return;
                }

                // A new filter restarts paging from page 1.
                page = 1;
                getData();
                break;
            // Taps on the title are bound to this method but land here and do nothing.
            default:
                break;
        }
    }

    /**
     * 开始时间选择器
     */
    private void startTImeStart() {
        //只显示 年月日
        boolean[] type = new boolean[]{true, true, true, false, false, false};
        // startDate only supplies today's year, month and day.
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        Calendar selectedDate = Calendar.getInstance();

        int year = startDate.get(Calendar.YEAR);
        int month = startDate.get(Calendar.MONTH);
        int day = startDate.get(Calendar.DAY_OF_MONTH);
        Calendar yearStart = Calendar.getInstance();
        endDate.set(year, month, day);
        // The selectable range runs from the same day two years ago through today; e.g. on day D
        // of month M in year Y it spans Y-2/M/D to Y/M/D.
        yearStart.set(year - 2, month, day);
        // Preselects day 1 of the current month.
        selectedDate.set(year, month, 1);

        pvTimeStart = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = getTimes(date);
                if (!TextUtils.isEmpty(time)) {
                    tvStart.setText(time);
                    sTime = time;
                }

            }
        }).setType(type)
                .setLabel("年", "月", "日", "", "", "")//设置部分单位标签
                .isCenterLabel(true)//是否只显示中间的label,false则隔一个item显示一个
                .setDividerColor(getResources().getColor(R.color.all_line_color))//分割线颜色
                .setContentSize(16)//选中项字体大小
                .setCancelColor(getResources().getColor(R.color.color_pink))//取消按钮颜色
                .setSubmitColor(getResources().getColor(R.color.color_pink))//确定按钮颜色
                .setDate(selectedDate)// 默认选中本月1日
                .setRangDate(yearStart, endDate)//起始终止年月日设定
                .setDecorView(null)
                .isDialog(true)//是否为对话框
                .build();
    }

    /**
     * 结束时间选择器
     */
    private void startTImeEnd() {
        //只显示 年月日
        boolean[] type = new boolean[]{true, true, true, false, false, false};
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // selectedDate is left at the current moment, so this picker opens on today.
        Calendar selectedDate = Calendar.getInstance();

        int year = startDate.get(Calendar.YEAR);
        int month = startDate.get(Calendar.MONTH);
        int day = startDate.get(Calendar.DAY_OF_MONTH);
        Calendar yearStart = Calendar.getInstance();
        endDate.set(year, month, day);
        // Same two-year window ending today as the start picker.
        yearStart.set(year - 2, month, day);

        pvTimeEnd = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = getTimes(date);
                if (!TextUtils.isEmpty(time)) {
                    tvEnd.setText(time);
                    eTime = time;

                }
            }
        }).setType(type)
                .setLabel("年", "月", "日", "", "", "")//设置部分单位标签
                .isCenterLabel(true)//是否只显示中间的label,false则隔一个item显示一个
                .setDividerColor(getResources().getColor(R.color.all_line_color))//分割线颜色
                .setContentSize(16)//选中项字体大小
                .setCancelColor(getResources().getColor(R.color.color_pink))//取消按钮颜色
                .setSubmitColor(getResources().getColor(R.color.color_pink))//确定按钮颜色
                .setDate(selectedDate)// 默认选中当前日期
                .setRangDate(yearStart, endDate)//起始终止年月日设定
                .setDecorView(null)
                .isDialog(true)//是否为对话框
                .build();
    }

    /**
     * 转化时间yyyy-MM-dd
     */
    private String getTimes(Date date) {
        // Uses the default time zone and pads single-digit months and days, so month 3, day 5
        // formats as ...-03-05.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(date);
    }
}
