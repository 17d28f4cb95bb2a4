/*
 * Binds each icon entry of a MainBean response to a cell from the layout passed in: the name goes
 * into tv_name and the img string is loaded into iv_icon through Glide.
 */
package com.example.tata_shop.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.tata_shop.R;
import com.example.tata_shop.bean.MainBean;

/**
 * 首页功能图标
 */
public class MainAdapter extends BaseQuickAdapter<MainBean.DataBean.IconListBean, BaseViewHolder> {

    public MainAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainBean.DataBean.IconListBean item) {
        helper.setText(R.id.tv_name, item.getName());
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        // Glide ties the request to the icon view, and the logo drawable shows while the image
        // loads.
        Glide.with(ivIcon).load(item.getImg()).placeholder(R.mipmap.logo).into(ivIcon);
    }
}
