/*
 * Shows a paged order list fetched from AppUrl.lx_orderlist inside a pull-to-refresh RecyclerView.
 * setInitView binds views, builds the adapter, wires refresh to reset page to 1 and load-more to
 * increment it, registers with EventBus and starts the first request. getDataFromNet reads
 * scenic_id, shop_id and the date range from PrefUtils, posts them with status and page, and on
 * success replaces the list for page 1 or appends for later pages. The page field is shared by the
 * listeners, the event handler and the callback, and the callback reads it when the reply arrives,
 * not when the request was sent.
 */
package com.example.tata_shop.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.tata_shop.R;
import com.example.tata_shop.base.App;
import com.example.tata_shop.base.AppUrl;
import com.example.tata_shop.base.BaseFragment;
import com.example.tata_shop.base.MyEvent;
import com.example.tata_shop.bean.LXOrderListBean;
import com.example.tata_shop.bean.LXResultBean;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.example.tata_shop.utils.PrefUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 行程单订单列表，status：0 全部，1 待使用，2 已使用；可按下单日期筛选
 */
public class MyLXOrderListFragment extends BaseFragment {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Request status taken from the arguments; it stays null if no arguments were given, and is
     * then sent as the text null.
     */
    private String status;
    /**
     * Current page; 1 means the next successful reply replaces the list, any higher value means it
     * is appended.
     */
    private int page = 1;
    private BaseQuickAdapter<LXResultBean.DataBean, BaseViewHolder> myAdapter;

    /**
     * status is stored under the key param1, which onCreate reads back; each tab gets its own
     * instance with its own status.
     */
    public static MyLXOrderListFragment newInstance(String status, String param2) {
        MyLXOrderListFragment fragment = new MyLXOrderListFragment();
        Bundle args = new Bundle();
        args.putString("param1", status);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            status = getArguments().getString("param1");
        }
    }

    @Override
    protected View setInitView() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_refresh_list, null);
        // Binding must happen before the next lines, since refreshLayout and recyclerView stay
        // null until ButterKnife fills them from rootView.
        ButterKnife.bind(this, rootView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        myAdapter = new BaseQuickAdapter<LXResultBean.DataBean, BaseViewHolder>(R.layout.item_indent_layout) {
            @Override
            protected void convert(BaseViewHolder helper, LXResultBean.DataBean item) {
                // The "" + prefix turns any value into text for setText; a null value would show
                // as the word null.
                helper.setText(R.id.tvTitle, "" + item.getOrder_name());
                helper.setText(R.id.tvOrderTime, "出行日期：" + item.getReserve_time());
                helper.setText(R.id.tvSY, "" + item.getUser_name());
                helper.setText(R.id.tvPayNum, "" + item.getBuy_num());
                String t = item.getT_status();
                // Item states map as "0" to 待使用, "1" to 已使用, and anything else, including null, to
                // 已取消; equals is called on the literal so a null t does not throw.
                helper.setText(R.id.tvState, "0".equals(t) ? "待使用" : "1".equals(t) ? "已使用" : "已取消");
                helper.setText(R.id.tvTime, "下单时间：" + item.getSys_time());
                helper.setText(R.id.tvOrderNum, "订单号：" + item.getOrder_number());
                helper.setText(R.id.tvTotal, "" + item.getPay_price());
            }
        };
        // The empty view is shown by the adapter whenever its list is empty, such as after a
        // page-1 reply with no orders.
        myAdapter.setEmptyView(LayoutInflater.from(App.context).inflate(R.layout.empty_view, null));
        recyclerView.setAdapter(myAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 before fetching makes the reply replace the list instead of
                // appending to it.
                page = 1;
                getDataFromNet();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incrementing before the request makes the reply take the append branch, so after
                // page 1 the next load asks for page 2 and adds its rows.
                page++;
                getDataFromNet();
            }
        });
        // EventBus refuses to register the same subscriber twice, so the check keeps a second
        // setInitView call from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Initial load with page still at its starting value of 1.
        getDataFromNet();
        return rootView;
    }

    /**
     * EventBus delivers MyEvent posts to this method by its name; only the time-filter message
     * reloads, and it starts again from page 1 because the filter changes the whole result set.
     */
    public void onEvent(MyEvent event) {
        if (TextUtils.equals("根据时间查询订单", event.getMsg())) {
            page = 1;
            getDataFromNet();
        }
    }

    /**
     * Builds the request from preference values each time, so a changed date range is picked up on
     * the next call without being passed in.
     */
    private void getDataFromNet() {
        Map<String, String> params = new HashMap<>();
        // A missing preference falls back to an empty string, which is sent as an empty parameter
        // rather than left out.
        params.put("scenic_id", "" + PrefUtils.getString(App.context, "scenic_id", ""));
        params.put("user_id", "" + PrefUtils.getString(App.context, "shop_id", ""));
        params.put("status", "" + status);
        // The date filter is read here from preferences; the filter event only triggers the reload
        // and carries no dates.
        params.put("start_time", PrefUtils.getString(App.context, "start_time_order", ""));
        params.put("end_time", PrefUtils.getString(App.context, "end_time_order", ""));
        params.put("page", "" + page);
        // Fixed page size of 10 rows, which together with page selects which rows the server
        // returns.
        params.put("limit", "10");
        MyHttpUtils.postHttpMessage(AppUrl.lx_orderlist, params, LXOrderListBean.class, new RequestCallBack<LXOrderListBean>() {
            @Override
            public void requestSuccess(LXOrderListBean bean) {
                // Both indicators are stopped on every reply, since the same method serves refresh
                // and load-more and either may be spinning.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // The list changes only for status 200 with non-null data; other replies leave the
                // shown rows as they were.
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
                // On error only the indicators stop; the list and page are left unchanged.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register in setInitView so the bus no longer delivers
        // events to this destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
