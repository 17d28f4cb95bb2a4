package com.example.tata_shop.ui.bashi;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.tata_shop.R;
import com.example.tata_shop.base.App;
import com.example.tata_shop.base.AppUrl;
import com.example.tata_shop.base.BaseActivity;
import com.example.tata_shop.bean.AccountManageBean;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.example.tata_shop.utils.PrefUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * 账户查询：余额与资金流水
 */
public class BSAccountManageActivity extends BaseActivity {
    private SmartRefreshLayout refreshLayout;
    private TextView tvTotalMoney;
    private BaseQuickAdapter<AccountManageBean.DataBean.ListBean, BaseViewHolder> myAdapter;
    private int page = 1;

    public static void forward(Context context) {
        context.startActivity(new Intent(context, BSAccountManageActivity.class));
    }

    protected String url() {
        return AppUrl.bs_financemanageindex;
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_account_manage;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).titleBar(findViewById(R.id.rl_title)).statusBarDarkFont(false).init();
        ((TextView) findViewById(R.id.tv_title)).setText("账户查询");
        findViewById(R.id.tvSubmit).setVisibility(View.GONE);
        tvTotalMoney = findViewById(R.id.tvTotalMoney);
        refreshLayout = findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        myAdapter = new BaseQuickAdapter<AccountManageBean.DataBean.ListBean, BaseViewHolder>(R.layout.item_account_record_layout) {
            @Override
            protected void convert(BaseViewHolder helper, AccountManageBean.DataBean.ListBean item) {
                helper.setText(R.id.tvTitle, "" + item.getTitle());
                helper.setText(R.id.tvPrice, "¥" + item.getMoney());
                helper.setText(R.id.tvTime, "" + item.getAdd_time());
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
        params.put("user_id", "" + PrefUtils.getString(App.context, "shop_id", ""));
        params.put("page", "" + page);
        params.put("limit", "10");
        showProgressDialog(false);
        MyHttpUtils.postHttpMessage(url(), params, AccountManageBean.class, new RequestCallBack<AccountManageBean>() {
            @Override
            public void requestSuccess(AccountManageBean bean) {
                stopProgressDialog();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (200 == bean.getStatus() && bean.getData() != null) {
                    tvTotalMoney.setText("账户余额：¥" + bean.getData().getMoney());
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
