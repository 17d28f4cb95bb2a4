/*
 * Pages through the travel-photo merchant's orders, ten per request, and opens the order content
 * screen when a row is tapped. The page field is shared between the listeners and getDataFromNet.
 * Pull-to-refresh resets it to 1 and load-more increments it, and the success callback replaces
 * the list on page 1 or appends on later pages. The scenic and user ids come from saved
 * preferences rather than from the intent.
 */
package com.example.tata_shop.ui.lvpai;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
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
import com.example.tata_shop.bean.LPOrderListBean;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.example.tata_shop.utils.AppUtils;
import com.example.tata_shop.utils.PrefUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 旅拍订单管理，点击订单进入订单内容页
 */
public class LvPaiIndentActivity extends BaseActivity {
    /**
     * Filled by LvPaiIndentActivity_ViewBinding during ButterKnife.bind in initView; null before
     * that.
     */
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
    private BaseQuickAdapter<LPOrderListBean.DataBean.ListBean, BaseViewHolder> myAdapter;
    /**
     * Next page to request, starting at 1. It is set before getDataFromNet runs, which reads it
     * both to build the request and to choose between replacing and appending.
     */
    private int page = 1;

    /**
     * Takes no arguments, because everything the list needs is read from preferences.
     */
    public static void forward(Context context) {
        context.startActivity(new Intent(context, LvPaiIndentActivity.class));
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
        myAdapter = new BaseQuickAdapter<LPOrderListBean.DataBean.ListBean, BaseViewHolder>(R.layout.item_lvpai_indent_layout) {
            @Override
            protected void convert(BaseViewHolder helper, LPOrderListBean.DataBean.ListBean item) {
                // The image field holds a list in string form; only its first entry is loaded, and
                // an empty field or an empty parsed list loads no image.
                if (!TextUtils.isEmpty(item.getPlan_lp_img())) {
                    List<String> pis = AppUtils.parseStringToList(item.getPlan_lp_img());
                    if (pis.size() > 0) {
                        Picasso.with(mContext).load(pis.get(0)).into((ImageView) helper.getView(R.id.ivCover));
                    }
                }
                // Fields are concatenated as they are, so a null value appears as "null" after its
                // label.
                helper.setText(R.id.tvTime, "预约时间：" + item.getYp_time());
                helper.setText(R.id.tvName, "" + item.getSuitability());
                helper.setText(R.id.tvNum, "数量：" + item.getBuy_num());
                helper.setText(R.id.tvPrice, "¥" + item.getFare_ticket());
                // The view with id tvTotalPrice carries the order number here.
                helper.setText(R.id.tvTotalPrice, "订单号：" + item.getOrder_number());
                // T_status "0" reads as waiting to shoot; every other value, null included, reads
                // as shot.
                helper.setText(R.id.tvState, "0".equals(item.getT_status()) ? "待拍摄" : "已拍摄");
            }
        };
        // Shown while the adapter has no rows.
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
                // Reset before the request so the reply replaces the list instead of being
                // appended.
                page = 1;
                getDataFromNet();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: after the first load page is 1; one load-more sends page 2 and appends
                // rows 11 to 20, and a second sends page 3 for rows 21 to 30.
                page++;
                getDataFromNet();
            }
        });
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the order number and the raw t_status string, each prefixed with "" so a
                // null becomes "null".
                LPOrderListBean.DataBean.ListBean item = myAdapter.getItem(position);
                LvPaiIndentContentActivity.forward(LvPaiIndentActivity.this, "" + item.getOrder_number(), "" + item.getT_status());
            }
        });
    }

    @OnClick(R.id.ll_back)
    public void onClick(View view) {
        finish();
    }

    private void getDataFromNet() {
        Map<String, String> params = new HashMap<>();
        // user_id is filled from the "shop_id" preference; both values default to an empty string
        // when nothing is stored.
        params.put("scenic_id", "" + PrefUtils.getString(App.context, "scenic_id", ""));
        params.put("user_id", "" + PrefUtils.getString(App.context, "shop_id", ""));
        params.put("page", "" + page);
        // Fixed page size; the load-more example above assumes ten rows per page.
        params.put("limit", "10");
        showProgressDialog(false);
        MyHttpUtils.postHttpMessage(AppUrl.lp_orderlist, params, LPOrderListBean.class, new RequestCallBack<LPOrderListBean>() {
            @Override
            public void requestSuccess(LPOrderListBean bean) {
                stopProgressDialog();
                // Both animations are finished whichever gesture started the request, so the
                // callback does not need to know which one it was.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // A reply without data leaves the list as it is.
                if (bean.getData() != null) {
                    // Page 1 replaces everything, which also drops rows kept from earlier pages;
                    // later pages append.
                    if (page == 1) {
                        myAdapter.setNewData(bean.getData().getList());
                    } else {
                        myAdapter.addData(bean.getData().getList());
                    }
                }
            }

            @Override
            public void requestError(String msg, int code) {
                // On error the list stays as it is; the dialog and both animations are ended.
                stopProgressDialog();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }
}
