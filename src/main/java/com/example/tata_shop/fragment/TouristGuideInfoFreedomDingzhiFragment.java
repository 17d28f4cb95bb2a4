/*
 * Shows a shop's travel products as a paged, pull-to-refresh list; the shop id comes from the
 * "param2" argument. `setInitView` builds an adapter on a product-management row layout with its
 * status and action views hidden, wires refresh and load-more to a shared `page` counter, and
 * loads page 1. `getDataFromNet` requests 10 items for the current page and, on success, replaces
 * the list when `page` is 1 or appends otherwise. Tapping a row opens the product detail screen
 * with that item's id.
 */
package com.example.tata_shop.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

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
import com.example.tata_shop.bean.LXGoodsListBean;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.example.tata_shop.ui.travel.LvXingContentActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

/**
 * 精品路线：旅行社的产品，点击进入产品详情
 */
public class TouristGuideInfoFreedomDingzhiFragment extends BaseFragment {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private String shopId;
    /**
     * One-based page number shared by both listeners and the response callback, which reads it
     * when the response arrives.
     */
    private int page = 1;
    private BaseQuickAdapter<LXGoodsListBean.DataBean, BaseViewHolder> myAdapter;

    public static TouristGuideInfoFreedomDingzhiFragment newInstance(String param1, String shopId) {
        TouristGuideInfoFreedomDingzhiFragment fragment = new TouristGuideInfoFreedomDingzhiFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", shopId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            shopId = getArguments().getString("param2");
        }
    }

    @Override
    protected View setInitView() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_refresh_list, null);
        ButterKnife.bind(this, rootView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        myAdapter = new BaseQuickAdapter<LXGoodsListBean.DataBean, BaseViewHolder>(R.layout.item_travel_manage_layout) {
            @Override
            protected void convert(BaseViewHolder helper, LXGoodsListBean.DataBean item) {
                // An image is requested only for a non-empty URL; Picasso shows the app icon while
                // loading and on error.
                if (!TextUtils.isEmpty(item.getCover_img())) {
                    Picasso.with(mContext).load(item.getCover_img()).error(R.mipmap.tata_shop).placeholder(R.mipmap.tata_shop).into((ImageView) helper.getView(R.id.ivGoodsImg));
                }
                helper.setText(R.id.tvGoodsName, "" + item.getTitle());
                helper.setText(R.id.tvGoodsLocation, "" + item.getBrowse());
                // The price is shown with a "¥" prefix, for example 99 becomes "¥99".
                helper.setText(R.id.tvGoodsInventory, "¥" + item.getFare_ticket());
                // The shared row layout carries a status label and delete, up and down buttons;
                // hiding them on every bind keeps recycled rows hidden too.
                for (int id : new int[]{R.id.tvState, R.id.sLDeleteGoods, R.id.sLUpGoods, R.id.sLDownGoods}) {
                    helper.getView(id).setVisibility(View.GONE);
                }
            }
        };
        // The empty view appears while the adapter has no items, including before the first
        // response.
        myAdapter.setEmptyView(LayoutInflater.from(App.context).inflate(R.layout.empty_view, null));
        recyclerView.setAdapter(myAdapter);
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The id is turned into a string by concatenation before it is passed to the
                // detail screen.
                LvXingContentActivity.forward(getActivity(), "" + myAdapter.getItem(position).getId());
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 first makes the callback replace the list instead of appending to
                // it.
                page = 1;
                getDataFromNet();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // For example, after page 1 a load-more requests pageNumber 2 and the results are
                // appended.
                page++;
                getDataFromNet();
            }
        });
        getDataFromNet();
        return rootView;
    }

    private void getDataFromNet() {
        Map<String, String> map = new HashMap<>();
        map.put("shop_id", "" + shopId);
        // The page size is fixed at 10 items.
        map.put("pageSize", "10");
        map.put("pageNumber", "" + page);
        MyHttpUtils.postHttpMessage(AppUrl.lx_shop_list, map, LXGoodsListBean.class, new RequestCallBack<LXGoodsListBean>() {
            @Override
            public void requestSuccess(LXGoodsListBean bean) {
                // Both indicators are stopped whichever gesture started the request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Only status 200 with non-null data changes the list; any other response leaves
                // it as it was.
                if (200 == bean.getStatus() && bean.getData() != null) {
                    if (page == 1) {
                        myAdapter.setNewData(bean.getData());
                    } else {
                        myAdapter.addData(bean.getData());
                    }
                }
            }

            @Override
            public void requestError(String msg, int code) {
                // On a network or parse error only the indicators stop and the list stays
                // unchanged.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }
}
