/*
 * Shows each CommonBean's title in tvTitle of a row built from the layout passed in; no other part
 * of the item is bound.
 */
package com.example.tata_shop.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.tata_shop.R;
import com.example.tata_shop.bean.CommonBean;

/**
 * 设置项
 */
public class SettingAdapter extends BaseQuickAdapter<CommonBean, BaseViewHolder> {

    public SettingAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonBean item) {
        helper.setText(R.id.tvTitle, item.getTitle());
    }
}
