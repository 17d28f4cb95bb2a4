package com.example.tata_shop.fragment;

import android.view.View;

import com.example.tata_shop.R;
import com.example.tata_shop.bean.LvXingNewContentBean;
import com.example.tata_shop.ui.travel.ReleaseLinesActivity;
import com.example.tata_shop.utils.PrefUtils;

/**
 * 购买须知：与费用明细同一布局，只保留文本框
 */
public class ReleaseLinesBuyFragment extends ReleaseLinesCostFragment {

    public static ReleaseLinesBuyFragment newInstance(String param1, String param2) {
        return withArgs(new ReleaseLinesBuyFragment(), param1, param2);
    }

    @Override
    protected void initView(View rootView) {
        rootView.findViewById(R.id.llPrice).setVisibility(View.GONE);
        rootView.findViewById(R.id.llTuan).setVisibility(View.GONE);
        etContent.setHint("请输入购买须知");
    }

    @Override
    protected void restore() {
        etContent.setText(PrefUtils.getParameter("travel_buy_rule"));
    }

    @Override
    protected void fill(LvXingNewContentBean.DataBean data) {
        etContent.setText(data.getPurchase());
    }

    @Override
    protected void put(ReleaseLinesActivity.ListBean bean) {
        bean.setBuyContent(text(etContent));
    }
}
