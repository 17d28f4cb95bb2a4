/*
 * Shows the merchant's sub-accounts with their roles in a list and opens an edit screen for a
 * tapped entry. initView binds the views and builds the adapter, and initListener attaches the
 * item-tap handler to that adapter. onResume reloads the list from the server each time the screen
 * comes to the front, so edits made on the next screen appear on return. The shop and scenic ids
 * sent with the request come from stored preferences.
 */
package com.example.tata_shop.ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.tata_shop.R;
import com.example.tata_shop.base.App;
import com.example.tata_shop.base.BaseActivity;
import com.example.tata_shop.bean.ZhangHuListBean;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.example.tata_shop.utils.PrefUtils;
import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;
import java.util.Map;

/**
 * 账户管理：商家子账号及其角色
 */
public class ZhangHUManagerActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Created in initView; initListener and the network callback both dereference it, so both must
     * run after initView.
     */
    private BaseQuickAdapter<ZhangHuListBean.DataBean.ListBean, BaseViewHolder> myAdapter;

    /**
     * Needs no extras because the ids used for loading are read from preferences.
     */
    public static void forward(Context context) {
        context.startActivity(new Intent(context, ZhangHUManagerActivity.class));
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_zhang_hu_manager;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(rlTitle).statusBarDarkFont(false).init();
        tvTitle.setText("账户管理");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Each row prefixes the account name and role with labels; the item layout must contain
        // tvAccount and tvType.
        myAdapter = new BaseQuickAdapter<ZhangHuListBean.DataBean.ListBean, BaseViewHolder>(R.layout.item_zhang_hu_layout) {
            @Override
            protected void convert(BaseViewHolder helper, ZhangHuListBean.DataBean.ListBean item) {
                helper.setText(R.id.tvAccount, "账号：" + item.getAccount_name());
                helper.setText(R.id.tvType, "角色：" + item.getRolename());
            }
        };
        // The adapter shows this view while it holds no rows, which covers the time before the
        // first response arrives.
        myAdapter.setEmptyView(LayoutInflater.from(App.context).inflate(R.layout.empty_view, null));
        recyclerView.setAdapter(myAdapter);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row's role, account name and id go to UpdateZhangHaoActivity as
                // extras under those same keys.
                ZhangHuListBean.DataBean.ListBean item = myAdapter.getItem(position);
                Intent intent = new Intent(ZhangHUManagerActivity.this, UpdateZhangHaoActivity.class);
                intent.putExtra("rolename", item.getRolename());
                intent.putExtra("account_name", item.getAccount_name());
                intent.putExtra("id", item.getId());
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.ll_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in initData refreshes the list each time the user comes back
        // from the edit screen.
        getDataFromNet();
    }

    private void getDataFromNet() {
        Map<String, String> params = new HashMap<>();
        // The server expects the shop id under user_id; a missing preference is sent as an empty
        // string.
        params.put("user_id", PrefUtils.getString(App.context, "shop_id", ""));
        params.put("scenic_id", PrefUtils.getString(App.context, "scenic_id", "") + "");
        showProgressDialog(false);
        MyHttpUtils.postHttpMessage("http://shop-api.example:99/api/business/businessaccountlist", params, ZhangHuListBean.class, new RequestCallBack<ZhangHuListBean>() {
            @Override
            public void requestSuccess(ZhangHuListBean bean) {
                stopProgressDialog();
                // Only status 200 with a data object replaces the rows; any other answer leaves
                // the previously shown rows unchanged.
                if (200 == bean.getStatus() && bean.getData() != null) {
                    myAdapter.setNewData(bean.getData().getList());
                }
            }

            @Override
            public void requestError(String msg, int code) {
                // Errors only dismiss the progress dialog, so the previous rows stay on screen.
                stopProgressDialog();
            }
        });
    }
}
