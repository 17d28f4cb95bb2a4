/*
 * Fills one reservation-record row per list entry: the name is shown alone, and the phone, party
 * size and reservation time each follow a fixed Chinese label.
 */
package com.example.tata_shop.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.tata_shop.R;
import com.example.tata_shop.bean.OrderListBean;

/**
 * 预约记录
 */
public class OrderListAdapter extends BaseQuickAdapter<OrderListBean.DataBean.ListBean, BaseViewHolder> {

    public OrderListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListBean.DataBean.ListBean item) {
        helper.setText(R.id.tvName, item.getUser_name());
        // String concatenation turns a null field into the text null after its label.
        helper.setText(R.id.tvPhone, "联系电话：" + item.getUser_phone());
        helper.setText(R.id.tvNum, "预约人数：" + item.getUser_num());
        helper.setText(R.id.tvTime, "预约时间：" + item.getReserve_time());
    }
}
