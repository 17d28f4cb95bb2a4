/*
 * Bus order list. getDataFromNet posts the saved scenic_id and shop_id, plus the current page, to
 * the bus order endpoint. On page 1 the callback replaces the adapter data; on any later page it
 * appends. Pull-to-refresh resets page to 1 and load-more increments it before refetching, so page
 * names the page just requested. Tapping a row opens BsIndentContentActivity with that row's order
 * number. Both refresh indicators are stopped in the success and error paths, or the spinner would
 * keep running.
 */
package com.example.tata_shop.ui.bashi;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.tata_shop.R;
import com.example.tata_shop.base.App;
import com.example.tata_shop.base.AppUrl;
import com.example.tata_shop.base.BaseActivity;
import com.example.tata_shop.bean.YanDanListBean;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.example.tata_shop.utils.PrefUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 巴士订单管理，点击订单进入订单详情
 */
public class BSIndentActivity extends BaseActivity {
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * The same adapter instance holds the results of both refresh and load-more.
     */
    private BaseQuickAdapter<YanDanListBean.DataBean.ListBean, BaseViewHolder> myAdapter;
    /**
     * One-based page index sent with each request: reset on refresh, incremented on load-more.
     */
    private int page = 1;

    public static void forward(Context context) {
        context.startActivity(new Intent(context, BSIndentActivity.class));
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_common_recyclerview;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(rlTitle).statusBarDarkFont(false).init();
        tvTitle.setText("订单管理");
        tvSave.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        myAdapter = new BaseQuickAdapter<YanDanListBean.DataBean.ListBean, BaseViewHolder>(R.layout.item_indent_layout) {
            @Override
            protected void convert(BaseViewHolder helper, YanDanListBean.DataBean.ListBean item) {
                // Bus, start and end names are joined into one title, e.g.
                // "[bus]A-->B(departure)".
                helper.setText(R.id.tvTitle, "[" + item.getBus_name() + "]" + item.getSta_name() + "-->" + item.getEnd_name() + "(" + item.getDeparture() + ")");
                helper.setText(R.id.tvOrderTime, "预定时间：" + item.getPay_time());
                helper.setText(R.id.tvSY, "" + item.getBususerinfo());
                helper.setText(R.id.tvPayNum, "" + item.getUser_num());
                String t_status = item.getT_status();
                // Status mapping: "0" shows waiting to board and "1" shows boarded. Any other
                // value, null included, falls through to cancelled.
                helper.setText(R.id.tvState, "0".equals(t_status) ? "待乘车" : "1".equals(t_status) ? "已乘车" : "已取消");
                helper.setText(R.id.tvTime, "购买时间：" + item.getAdd_time());
                helper.setText(R.id.tvOrderNum, "订单号：" + item.getOrder_num());
                helper.setText(R.id.tvTotal, "" + item.getFare_ticket());
            }
        };
        // The adapter shows this whenever its list is empty, for example a first page with no
        // orders.
        myAdapter.setEmptyView(LayoutInflater.from(App.context).inflate(R.layout.empty_view, null));
        recyclerView.setAdapter(myAdapter);
    }

    @Override
    protected void initData() {
        getDataFromNet();
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getDataFromNet();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request, so the callback's page == 1 test treats the
                // result as a later page and appends it.
                page++;
                getDataFromNet();
            }
        });
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes the adapter's current data, so the order number matches the
                // tapped row. Prefixing "" turns a null number into the text "null".
                BsIndentContentActivity.forward(BSIndentActivity.this, "" + myAdapter.getItem(position).getOrder_num());
            }
        });
    }

    @OnClick(R.id.ll_back)
    public void onClick(View view) {
        finish();
    }

    private void getDataFromNet() {
        Map<String, String> params = new HashMap<>();
        // Both ids are read from preferences with "" as the default; shop_id is sent under the key
        // user_id.
        params.put("scenic_id", "" + PrefUtils.getString(App.context, "scenic_id", ""));
        params.put("user_id", "" + PrefUtils.getString(App.context, "shop_id", ""));
        params.put("page", "" + page);
        // Fixed page size of 10 rows per request.
        params.put("limit", "10");
        // The dialog is closed in both callbacks.
        showProgressDialog(false);
        MyHttpUtils.postHttpMessage(AppUrl.bs_orderlist, params, YanDanListBean.class, new RequestCallBack<YanDanListBean>() {
            @Override
            public void requestSuccess(YanDanListBean bean) {
                stopProgressDialog();
                // Both finish calls run on every response, since either gesture may have started
                // this request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // With null data nothing changes, so the rows already shown stay in place.
                if (bean.getData() != null) {
                    if (page == 1) {
                        // setNewData replaces the whole list, dropping rows loaded from earlier
                        // pages.
                        myAdapter.setNewData(bean.getData().getList());
                    } else {
                        myAdapter.addData(bean.getData().getList());
                    }
                }
            }

            @Override
            public void requestError(String msg, int code) {
                // Errors only stop the indicators; the list keeps its current rows.
                stopProgressDialog();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }
}
