package com.example.tata_shop.ui.bashi;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.tata_shop.R;
import com.example.tata_shop.base.AppUrl;
import com.example.tata_shop.base.BaseActivity;
import com.example.tata_shop.bean.ShengBean;
import com.example.tata_shop.bean.ShiBean;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 城市选择：先选省份再选城市，选中后以 resultCode 100 返回 area_name、area_id
 */
public class CityListActivity extends BaseActivity {
    private TextView tvTitle;
    private BaseQuickAdapter<String, BaseViewHolder> myAdapter;
    private final List<String> provNames = new ArrayList<>();
    private final List<String> provIds = new ArrayList<>();
    private final List<String> cityIds = new ArrayList<>();
    private boolean isCity = false;

    @Override
    protected int initContentView() {
        return R.layout.activity_common_recyclerview;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).titleBar(findViewById(R.id.rl_title)).statusBarDarkFont(false).init();
        tvTitle = findViewById(R.id.tv_title);
        findViewById(R.id.tv_save).setVisibility(View.GONE);
        SmartRefreshLayout refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        myAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_city_layout) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tvName, item);
            }
        };
        recyclerView.setAdapter(myAdapter);
    }

    @Override
    protected void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("fff", "");
        MyHttpUtils.postHttpMessage(AppUrl.UsedCar_Province, map, ShengBean.class, new RequestCallBack<ShengBean>() {
            @Override
            public void requestSuccess(ShengBean bean) {
                if (200 == bean.getCode() && bean.getContent() != null) {
                    for (ShengBean.ContentBean prov : bean.getContent()) {
                        provNames.add(prov.getNAME_PROV());
                        provIds.add(prov.getCODE_PROV());
                    }
                    showProvinces();
                }
            }

            @Override
            public void requestError(String msg, int code) {
            }
        });
    }

    private void showProvinces() {
        isCity = false;
        tvTitle.setText("选择省份");
        myAdapter.setNewData(new ArrayList<>(provNames));
    }

    private void getCities(String provId) {
        Map<String, String> map = new HashMap<>();
        map.put("CODE_PROV", provId);
        showProgressDialog(false);
        MyHttpUtils.postHttpMessage(AppUrl.UsedCar_City, map, ShiBean.class, new RequestCallBack<ShiBean>() {
            @Override
            public void requestSuccess(ShiBean bean) {
                stopProgressDialog();
                if (200 == bean.getCode() && bean.getContent() != null) {
                    List<String> names = new ArrayList<>();
                    cityIds.clear();
                    for (ShiBean.ContentBean city : bean.getContent()) {
                        names.add(city.getNAME_CITY());
                        cityIds.add(city.getCODE_CITY());
                    }
                    isCity = true;
                    tvTitle.setText("选择城市");
                    myAdapter.setNewData(names);
                }
            }

            @Override
            public void requestError(String msg, int code) {
                stopProgressDialog();
            }
        });
    }

    @Override
    protected void initListener() {
        findViewById(R.id.ll_back).setOnClickListener(v -> {
            if (isCity) {
                showProvinces();
            } else {
                finish();
            }
        });
        myAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (isCity) {
                Intent intent = new Intent();
                intent.putExtra("area_name", myAdapter.getItem(position));
                intent.putExtra("area_id", cityIds.get(position));
                setResult(100, intent);
                finish();
            } else {
                getCities(provIds.get(position));
            }
        });
    }
}
