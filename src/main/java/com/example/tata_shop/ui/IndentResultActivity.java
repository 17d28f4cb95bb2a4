package com.example.tata_shop.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.tata_shop.R;
import com.example.tata_shop.base.App;
import com.example.tata_shop.base.AppUrl;
import com.example.tata_shop.base.BaseActivity;
import com.example.tata_shop.bean.OrderInfoBean;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.example.tata_shop.utils.PrefUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * 验票结果
 */
public class IndentResultActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.ivLogo)
    ImageView ivLogo;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.llTopBg)
    LinearLayout llTopBg;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvOrderNum)
    TextView tvOrderNum;
    @BindView(R.id.tvCanUseNum)
    TextView tvCanUseNum;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvIdCard)
    TextView tvIdCard;
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * @param tt_status 1 验票成功，其他 验票失败
     */
    public static void forward(Context context, String orderNumber, int tt_status) {
        Intent intent = new Intent(context, IndentResultActivity.class);
        intent.putExtra("order_number", orderNumber);
        intent.putExtra("tt_status", tt_status);
        context.startActivity(intent);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_indent_result;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(rlTitle).statusBarDarkFont(false).init();
        tv_title.setText("验票结果");
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void initData() {
        if (getIntent().getIntExtra("tt_status", 0) == 1) {
            tvState.setText("验票成功");
            tvContent.setText("该订单已验证通过");
        } else {
            tvState.setText("验票失败");
            tvContent.setText("该订单未通过验证");
            ivLogo.setBackgroundColor(Color.GRAY);
        }
        getDataFromNet();
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(layout -> getDataFromNet());
    }

    private void getDataFromNet() {
        Map<String, String> params = new HashMap<>();
        params.put("order_id", "" + getIntent().getStringExtra("order_number"));
        params.put("scenic_id", "" + PrefUtils.getString(App.context, "scenic_id", ""));
        showProgressDialog(false);
        MyHttpUtils.postHttpMessage(AppUrl.orderinfonew, params, OrderInfoBean.class, new RequestCallBack<OrderInfoBean>() {
            @Override
            public void requestSuccess(OrderInfoBean bean) {
                stopProgressDialog();
                refreshLayout.finishRefresh();
                OrderInfoBean.DataBean data = bean.getData();
                if (200 == bean.getStatus() && data != null) {
                    tvType.setText("门票类型：" + data.getTicket_name());
                    tvTime.setText("下单时间：" + data.getSys_time());
                    tvOrderNum.setText("订单编号：" + data.getOrder_number());
                    tvCanUseNum.setText("剩余票数：" + data.getSurplus_num());
                    tvName.setText("姓名：" + data.getUser_name());
                    tvPhone.setText("电话：" + data.getUser_phone());
                    tvIdCard.setText("身份证号：" + data.getUser_card());
                }
            }

            @Override
            public void requestError(String msg, int code) {
                stopProgressDialog();
                refreshLayout.finishRefresh();
            }
        });
    }

    @OnClick({R.id.ll_back, R.id.tvBack})
    public void onClick(View view) {
        finish();
    }
}
