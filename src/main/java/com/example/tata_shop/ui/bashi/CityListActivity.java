/*
 * Two-step region picker on one list. initData loads provinces into parallel name and id lists,
 * and tapping a province fetches its cities. Tapping a city returns its name and id to the caller
 * with result code 100. isCity records which step the adapter shows and decides both what a tap
 * does and whether back returns to provinces or closes. Adapter position indexes the matching id
 * list, so names and ids must be filled in the same order.
 */
package com.example.tata_shop.ui.bashi;

import android.content.Intent;
import android.view.View;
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
    private BaseQuickAdapter<String, BaseViewHolder> myAdapter;
    /**
     * Filled once by the province response and kept, so returning from cities does not refetch.
     */
    private final List<String> provNames = new ArrayList<>();
    private final List<String> provIds = new ArrayList<>();
    /**
     * Ids for the cities currently shown; cleared on each new city fetch.
     */
    private final List<String> cityIds = new ArrayList<>();
    /**
     * false while provinces are shown, true once a city list has loaded.
     */
    private boolean isCity = false;

    @Override
    protected int initContentView() {
        return R.layout.activity_common_recyclerview;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(rlTitle).statusBarDarkFont(false).init();
        tvSave.setVisibility(View.GONE);
        // Both gestures are off, because the list is complete after one request.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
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
                // A code other than 200, or null content, leaves the list empty; the error
                // callback does nothing.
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
        // Passes a copy, so changes inside the adapter cannot alter provNames.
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
                    // Cleared just before refilling, so cityIds matches the new names after
                    // switching provinces.
                    cityIds.clear();
                    for (ShiBean.ContentBean city : bean.getContent()) {
                        names.add(city.getNAME_CITY());
                        cityIds.add(city.getCODE_CITY());
                    }
                    // The flag and title switch only on success; a failed fetch keeps the province
                    // list on screen.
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
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (isCity) {
                    Intent intent = new Intent();
                    // Example: with cities loaded, tapping position 2 returns the third city's
                    // name and cityIds.get(2).
                    intent.putExtra("area_name", myAdapter.getItem(position));
                    intent.putExtra("area_id", cityIds.get(position));
                    // Result code 100 is the value the caller checks for; closing from the
                    // province step finishes without setting a result.
                    setResult(100, intent);
                    finish();
                } else {
                    // provIds is indexed by the same position as the province rows, e.g. the fifth
                    // row sends the fifth code.
                    getCities(provIds.get(position));
                }
            }
        });
    }

    @OnClick(R.id.ll_back)
    public void onClick(View view) {
        // Back steps from cities to provinces first, then closes on the next press.
        if (isCity) {
            showProvinces();
        } else {
            finish();
        }
    }
}
