/*
 * Turns the cost-details editor into the purchase-notes page by overriding its four hooks:
 * `initView`, `restore`, `fill` and `put`. Layout inflation, the draft-or-server choice, the event
 * subscription and unregistering are all inherited unchanged, so only the shared content box is
 * read and written here.
 */
package com.example.tata_shop.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.example.tata_shop.R;
import com.example.tata_shop.bean.LvXingNewContentBean;
import com.example.tata_shop.ui.travel.ReleaseLinesActivity;
import com.example.tata_shop.utils.PrefUtils;

/**
 * 购买须知：与费用明细同一布局，只保留文本框
 */
public class ReleaseLinesBuyFragment extends ReleaseLinesCostFragment {
    /**
     * Only this subclass binds the price row; its own view-binding class sets it after the
     * parent's six views.
     */
    @BindView(R.id.llPrice)
    LinearLayout llPrice;

    /**
     * A separate factory is needed because the parent's `newInstance` would build a cost fragment;
     * the "param2" key must match what the inherited `onCreate` reads.
     */
    public static ReleaseLinesBuyFragment newInstance(String param1, String lineId) {
        ReleaseLinesBuyFragment fragment = new ReleaseLinesBuyFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", lineId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        llPrice.setVisibility(View.GONE);
        // The group-size row is hidden here regardless of the activity's "type" extra.
        llTuan.setVisibility(View.GONE);
        etContent.setHint("请输入购买须知");
    }

    @Override
    protected void restore() {
        // The purchase-notes draft is kept under its own preference key, separate from the cost
        // content draft.
        etContent.setText(PrefUtils.getParameter("travel_buy_rule"));
    }

    @Override
    protected void fill(LvXingNewContentBean.DataBean data) {
        etContent.setText(data.getPurchase());
    }

    @Override
    protected void put(ReleaseLinesActivity.ListBean bean) {
        // Only the purchase text is written, so the bean's cost and group fields are not touched
        // by this page.
        bean.setBuyContent(text(etContent));
    }
}
