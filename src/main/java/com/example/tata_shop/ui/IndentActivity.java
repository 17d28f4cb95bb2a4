/*
 * Shows a paged order list for the stored shop and scenic ids, 10 rows per request.
 * Pull-to-refresh resets the shared page counter to 1 and load-more increments it before calling
 * getDataFromNet. The callback replaces the adapter's data on page 1 and appends to it on later
 * pages. The endpoint is chosen on each request from the stored shop_type. Each row shows the
 * order number, title, quantity, paid price, a status word derived from tt_status, and the order
 * time.
 */
package com.example.tata_shop.ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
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
import com.example.tata_shop.bean.IndentListBean;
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
 * 订单管理
 */
public class IndentActivity extends BaseActivity {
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
    /**
     * Its data is replaced on page 1 and appended to for later pages.
     */
    private BaseQuickAdapter<IndentListBean.DataBean.ListBean, BaseViewHolder> myAdapter;
    /**
     * One-based page number, read in the callback to decide between replacing and appending.
     */
    private int page = 1;

    public static void forward(Context context) {
        context.startActivity(new Intent(context, IndentActivity.class));
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_indent_list;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(rlTitle).statusBarDarkFont(false).init();
        tvTitle.setText("订单管理");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        myAdapter = new BaseQuickAdapter<IndentListBean.DataBean.ListBean, BaseViewHolder>(R.layout.item_indent_list_layout) {
            @Override
            protected void convert(BaseViewHolder helper, IndentListBean.DataBean.ListBean item) {
                helper.setText(R.id.tvOrderNum, "订单编号：" + item.getOrder_number());
                helper.setText(R.id.tvGoodsName, "" + item.getTitle());
                helper.setText(R.id.tvNum, "数量：" + item.getBuy_num());
                helper.setText(R.id.tvPrice, "¥" + item.getPay_price());
                String state;
                // A tt_status of "0" shows as waiting to be used, "1" as used, and any other
                // value, including null, as cancelled.
                if ("0".equals(item.getTt_status())) {
                    state = "待使用";
                } else if ("1".equals(item.getTt_status())) {
                    state = "已使用";
                } else {
                    state = "已取消";
                }
                helper.setText(R.id.tvState, "状态：" + state);
                helper.setText(R.id.tvTime, "下单时间：" + item.getAdd_time());
            }
        };
        // Shown when the list is empty, for example after a refresh that returns no orders.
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
                // Resetting to 1 makes the reply replace the whole list and not be added below the
                // old rows.
                page = 1;
                getDataFromNet();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The counter moves forward before the request, so the new page number is sent.
                page++;
                getDataFromNet();
            }
        });
    }

    /**
     * The back view is the only view bound here, so any click that reaches this method closes the
     * screen.
     */
    @OnClick(R.id.ll_back)
    public void onClick(View view) {
        finish();
    }

    private void getDataFromNet() {
        Map<String, String> params = new HashMap<>();
        params.put("scenic_id", "" + PrefUtils.getString(App.context, "scenic_id", ""));
        params.put("user_id", "" + PrefUtils.getString(App.context, "shop_id", ""));
        params.put("page", "" + page);
        params.put("limit", "10");
        // A shop_type of exactly "0" selects orderlist, and any other value selects qd_orderlist.
        String url = "0".equals(PrefUtils.getParameter("shop_type")) ? AppUrl.orderlist : AppUrl.qd_orderlist;
        showProgressDialog(false);
        MyHttpUtils.postHttpMessage(url, params, IndentListBean.class, new RequestCallBack<IndentListBean>() {
            @Override
            public void requestSuccess(IndentListBean bean) {
                // The progress dialog and both the refresh and load-more indicators are stopped on
                // every outcome, so neither gesture is left spinning.
                stopProgressDialog();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // For example, a page-2 reply with 10 rows leaves 20 in the list. A non-200 status
                // or missing data leaves the list unchanged.
                if (200 == bean.getStatus() && bean.getData() != null) {
                    if (page == 1) {
                        myAdapter.setNewData(bean.getData().getList());
                    } else {
                        myAdapter.addData(bean.getData().getList());
                    }
                }
            }

            @Override
            public void requestError(String msg, int code) {
                stopProgressDialog();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }
}
