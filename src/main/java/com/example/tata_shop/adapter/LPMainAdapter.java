/*
 * Binds each icon entry of an LPMainBean response to a cell inflated from the layout id given at
 * construction: the entry's name goes into tv_name and its img string is loaded into iv_icon with
 * Glide.
 */
package com.example.tata_shop.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.tata_shop.R;
import com.example.tata_shop.bean.LPMainBean;

/**
 * 旅拍首页功能图标
 */
public class LPMainAdapter extends BaseQuickAdapter<LPMainBean.DataBean.IconListBean, BaseViewHolder> {

    public LPMainAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, LPMainBean.DataBean.IconListBean item) {
        helper.setText(R.id.tv_name, item.getName());
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        // The logo drawable fills the icon while Glide loads the image.
        Glide.with(ivIcon).load(item.getImg()).placeholder(R.mipmap.logo).into(ivIcon);
    }
}
