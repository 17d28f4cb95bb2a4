/*
 * Shows a paged list of referrers for the stored scenic id, each row giving their number, name and
 * how many users they referred. page is shared state: pull-to-refresh resets it to 1, load-more
 * increments it, and getDataFromNet both sends it and uses it to choose between replacing and
 * appending rows. Tapping a row opens that person's details. The title link opens the management
 * screen for the account number stored in preferences.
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
import com.example.tata_shop.bean.RecommendListBean;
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
 * 推荐列表：各推荐人员及其推荐的用户数
 */
public class RecommendListActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_zhanghu)
    TextView tvZhanghu;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Filled by getDataFromNet: page 1 replaces its rows and later pages append to them.
     */
    private BaseQuickAdapter<RecommendListBean.DataBean.ListBean, BaseViewHolder> myAdapter;
    /**
     * The next page to request. It starts at 1, and only pull-to-refresh sets it back to 1.
     */
    private int page = 1;

    public static void forward(Context context) {
        context.startActivity(new Intent(context, RecommendListActivity.class));
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_recommend_list;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(rlTitle).statusBarDarkFont(false).init();
        tvTitle.setText("推荐列表");
        // The right-hand title text acts as the link to the management screen handled in onClick.
        tvZhanghu.setText("推荐管理");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        myAdapter = new BaseQuickAdapter<RecommendListBean.DataBean.ListBean, BaseViewHolder>(R.layout.item_recommend_list_layout) {
            @Override
            protected void convert(BaseViewHolder helper, RecommendListBean.DataBean.ListBean item) {
                helper.setText(R.id.tt_number, "沓沓号：" + item.getTt_number());
                helper.setText(R.id.tv_name, "姓名：" + item.getUser_name());
                helper.setText(R.id.tv_num, "推荐用户：" + item.getNum() + "人");
            }
        };
        // Shown by the adapter whenever its row list is empty.
        myAdapter.setEmptyView(LayoutInflater.from(App.context).inflate(R.layout.empty_view, null));
        recyclerView.setAdapter(myAdapter);
    }

    @Override
    protected void initData() {
        getDataFromNet();
    }

    @Override
    protected void initListener() {
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the tapped row's tt_number so the next screen knows whose referrals to
                // show.
                RecommendPersonActivity.forward(RecommendListActivity.this, myAdapter.getItem(position).getTt_number());
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at the first page, so the reply replaces the list instead of
                // being appended to it.
                page = 1;
                getDataFromNet();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request, because getDataFromNet reads page both for the
                // request parameter and for the append decision.
                page++;
                getDataFromNet();
            }
        });
    }

    @OnClick({R.id.ll_back, R.id.tv_zhanghu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_zhanghu:
                // Opens management for the account number stored in preferences, or an empty
                // string if none is stored.
                RecommendManageActivity.forward(this, PrefUtils.getString(App.context, "tata_number", ""));
                break;
        }
    }

    private void getDataFromNet() {
        Map<String, String> params = new HashMap<>();
        params.put("scenic_id", "" + PrefUtils.getString(App.context, "scenic_id", ""));
        params.put("page", "" + page);
        // Requests ten rows per call together with the page number.
        params.put("limit", "10");
        showProgressDialog(false);
        MyHttpUtils.postHttpMessage(AppUrl.salesmanrecomlist, params, RecommendListBean.class, new RequestCallBack<RecommendListBean>() {
            @Override
            public void requestSuccess(RecommendListBean bean) {
                stopProgressDialog();
                // Both refresh and load-more are finished on every reply, because either one may
                // have started the request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (200 == bean.getStatus() && bean.getData() != null) {
                    // Page 1 replaces the rows and later pages append. A non-200 status or missing
                    // data changes nothing.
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
