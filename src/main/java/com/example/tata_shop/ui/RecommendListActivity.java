package com.example.tata_shop.ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

import java.util.HashMap;
import java.util.Map;

/**
 * 推荐列表：各推荐人员及其推荐的用户数
 */
public class RecommendListActivity extends BaseActivity {
    private SmartRefreshLayout refreshLayout;
    private BaseQuickAdapter<RecommendListBean.DataBean.ListBean, BaseViewHolder> myAdapter;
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
        RelativeLayout rlTitle = findViewById(R.id.rl_title);
        ImmersionBar.with(this).titleBar(rlTitle).statusBarDarkFont(false).init();
        ((TextView) findViewById(R.id.tv_title)).setText("推荐列表");
        ((TextView) findViewById(R.id.tv_zhanghu)).setText("推荐管理");
        refreshLayout = findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        myAdapter = new BaseQuickAdapter<RecommendListBean.DataBean.ListBean, BaseViewHolder>(R.layout.item_recommend_list_layout) {
            @Override
            protected void convert(BaseViewHolder helper, RecommendListBean.DataBean.ListBean item) {
                helper.setText(R.id.tt_number, "沓沓号：" + item.getTt_number());
                helper.setText(R.id.tv_name, "姓名：" + item.getUser_name());
                helper.setText(R.id.tv_num, "推荐用户：" + item.getNum() + "人");
            }
        };
        myAdapter.setEmptyView(LayoutInflater.from(App.context).inflate(R.layout.empty_view, null));
        recyclerView.setAdapter(myAdapter);
    }

    @Override
    protected void initData() {
        getDataFromNet();
    }

    @Override
    protected void initListener() {
        findViewById(R.id.ll_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_zhanghu).setOnClickListener(v -> RecommendManageActivity.forward(this, PrefUtils.getString(App.context, "tata_number", "")));
        myAdapter.setOnItemClickListener((adapter, view, position) -> RecommendPersonActivity.forward(this, myAdapter.getItem(position).getTt_number()));
        refreshLayout.setOnRefreshListener(layout -> {
            page = 1;
            getDataFromNet();
        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            page++;
            getDataFromNet();
        });
    }

    private void getDataFromNet() {
        Map<String, String> params = new HashMap<>();
        params.put("scenic_id", "" + PrefUtils.getString(App.context, "scenic_id", ""));
        params.put("page", "" + page);
        params.put("limit", "10");
        showProgressDialog(false);
        MyHttpUtils.postHttpMessage(AppUrl.salesmanrecomlist, params, RecommendListBean.class, new RequestCallBack<RecommendListBean>() {
            @Override
            public void requestSuccess(RecommendListBean bean) {
                stopProgressDialog();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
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
