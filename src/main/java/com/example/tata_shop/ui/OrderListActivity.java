/*
 * Shows the reservation records for the stored scenic id as a paged list of ten rows per request.
 * initData sets the title and loads the first page. Pull-to-refresh resets page to 1 and load-more
 * increments it, and both then call getDataFromNet, which replaces the list on page 1 and appends
 * on later pages. The page field is shared between these callbacks. On a request error a later
 * page is stepped back, so the next load-more asks for it again. The title bar's text button opens
 * OrderSettingActivity.
 */
package com.example.tata_shop.ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.tata_shop.R;
import com.example.tata_shop.adapter.OrderListAdapter;
import com.example.tata_shop.base.App;
import com.example.tata_shop.base.BaseActivity;
import com.example.tata_shop.base.BaseText;
import com.example.tata_shop.bean.OrderListBean;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.example.tata_shop.utils.AppUtils;
import com.example.tata_shop.utils.PrefUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 已订列表
 */
public class OrderListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.tv_zhanghu)
    TextView tv_zhanghu;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.ll_back)
    LinearLayout llBack;


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    private OrderListAdapter orderListAdapter;
    /**
     * 1-based page number sent with each request. Refresh resets it and load-more advances it.
     */
    private int page = 1;

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;


    @Override
    protected int initContentView() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .titleBar(rlTitle)
                .statusBarDarkFont(false)
                .init();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        orderListAdapter = new OrderListAdapter(R.layout.item_order_layout);
        recyclerView.setAdapter(orderListAdapter);


        // Reuses the title bar's text view as a settings button; onClick sends it to
        // OrderSettingActivity.
        tv_zhanghu.setVisibility(View.VISIBLE);
        tv_zhanghu.setText("设置");
    }

    public static void forward(Context context) {
        context.startActivity(new Intent(context, OrderListActivity.class));
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        tvTitle.setText("预约记录");
        getDataFromNet();
    }


    private void getDataFromNet() {
        if (AppUtils.IsHaveInternet(this)) {
            Map<String, String> map = new HashMap<>();
            map.put("scenic_id", "" + PrefUtils.getString(App.context, "scenic_id", ""));
            // Sends the current page with a fixed page size of 10.
            map.put("page", "" + page);
            map.put("limit", "10");
            showProgressDialog(false);
            MyHttpUtils.postHttpMessage("http://mgr.ticket-two.example:99/api/business/subscribelist", map, OrderListBean.class, new RequestCallBack<OrderListBean>() {
                @Override
                public void requestSuccess(OrderListBean bean) {
                    if (200 == bean.getStatus()) {
                        OrderListBean.DataBean data = bean.getData();
                        if (null != data) {
                            List<OrderListBean.DataBean.ListBean> list = data.getList();
                            // Page 1 replaces the list. An empty first page also installs the
                            // empty view, while an empty later page simply appends nothing.
                            if (page == 1) {
                                if (list.size() > 0) {
                                    orderListAdapter.setNewData(list);
                                } else {
                                    orderListAdapter.setNewData(list);
                                    View inflate = LayoutInflater.from(App.context).inflate(R.layout.empty_view, null);
                                    orderListAdapter.setEmptyView(inflate);
                                }
                            } else {
                                orderListAdapter.addData(list);
                            }
                        }

                    }
                    stopProgressDialog();
                }

                @Override
                public void requestError(String values, int requestCode) {
                    stopProgressDialog();
                    // Steps back the page that load-more advanced. Example: load-more moves page
                    // from 2 to 3, the request fails, page returns to 2, and the next load-more
                    // asks for 3 again.
                    if (page > 1) {
                        page--;
                    }
                    // The adapter shows this view only when it holds no rows, so a failed later
                    // page leaves the loaded rows visible.
                    View inflate = LayoutInflater.from(App.context).inflate(R.layout.empty_view, null);
                    orderListAdapter.setEmptyView(inflate);
                }
            });
        } else {
            Toast.makeText(App.context, BaseText.check_net, Toast.LENGTH_SHORT).show();
        }
    }


    @OnClick({R.id.ll_back, R.id.tv_zhanghu})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_zhanghu:
                OrderSettingActivity.forward(this);
                break;
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        getDataFromNet();
        // Ends the load-more indicator after 1500 ms, whatever happened to the request.
        refreshLayout.finishLoadMore(1500);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting before the fetch makes getDataFromNet take the page-1 branch and replace the
        // list instead of appending to it.
        page = 1;
        getDataFromNet();
        refreshLayout.finishRefresh(1500);
    }
}
