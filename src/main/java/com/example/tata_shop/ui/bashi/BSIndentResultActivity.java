/*
 * Shows a bus ticket-check result or an order's detail. The top band's state and text come from
 * the tt_status extra set by forward; when that extra is absent, they come from the fetched
 * order's t_status. getData posts order_id and scenic_id to the order info endpoint and fills
 * seven text views through showInfo, and pull-to-refresh reruns it. orderId, params, getData,
 * loaded, showState and showInfo are protected so a subclass can reuse the same layout and flow.
 */
package com.example.tata_shop.ui.bashi;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.tata_shop.R;
import com.example.tata_shop.base.App;
import com.example.tata_shop.base.AppUrl;
import com.example.tata_shop.base.BaseActivity;
import com.example.tata_shop.bean.BSOrderInfoBean;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.example.tata_shop.utils.PrefUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 验票结果：tt_status 为 1 时验票成功，下方为订单详情，下拉刷新
 */
public class BSIndentResultActivity extends BaseActivity {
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
     * A tt_status of 1 later renders success; any other int renders failure.
     */
    public static void forward(Context context, String orderNumber, int tt_status) {
        start(context, BSIndentResultActivity.class, orderNumber, tt_status);
    }

    /**
     * Shared launcher that puts both extras under the keys that initView and orderId read.
     */
    protected static void start(Context context, Class<?> cls, String orderNumber, int tt_status) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("order_id", orderNumber);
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
        if (getIntent().hasExtra("tt_status")) {
            // A missing value defaults to 0, which counts as failure; only 1 counts as success.
            boolean ok = 1 == getIntent().getIntExtra("tt_status", 0);
            showState(ok, ok ? "验票成功" : "验票失败", "订单号：" + orderId());
        }
        // Only refresh is offered, since the screen shows a single record with no paging.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void initData() {
        getData();
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData();
            }
        });
    }

    protected String orderId() {
        // Appending "" turns a missing extra into the text "null" instead of a null value.
        return getIntent().getStringExtra("order_id") + "";
    }

    protected Map<String, String> params() {
        Map<String, String> map = new HashMap<>();
        map.put("order_id", orderId());
        // scenic_id comes from preferences and is "" if it was never saved.
        map.put("scenic_id", "" + PrefUtils.getString(App.context, "scenic_id", ""));
        return map;
    }

    protected void getData() {
        showProgressDialog(false);
        MyHttpUtils.postHttpMessage(AppUrl.bs_orderinfonew, params(), BSOrderInfoBean.class, new RequestCallBack<BSOrderInfoBean>() {
            @Override
            public void requestSuccess(BSOrderInfoBean bean) {
                // The indicators stop before the status check, so they end even when the response
                // is rejected.
                loaded();
                BSOrderInfoBean.DataBean data = bean.getData();
                // Anything other than status 200 with non-null data leaves the screen as it was.
                if (200 == bean.getStatus() && data != null) {
                    // When the extra was given, the band set in initView is kept; the server state
                    // fills the band only when there is no extra.
                    if (!getIntent().hasExtra("tt_status")) {
                        String state = "0".equals(data.getT_status()) ? "待乘车" : "1".equals(data.getT_status()) ? "已乘车" : "已取消";
                        // Only t_status "2" gets the failure colours. The label reads waiting for
                        // "0", boarded for "1", and cancelled for anything else.
                        showState(!"2".equals(data.getT_status()), state, "订单金额：¥" + data.getPay_price());
                    }
                    // Seven strings, in the order showInfo assigns them to its views; passenger
                    // count and fare share one view.
                    showInfo("线路：[" + data.getBus_name() + "]" + data.getSta_name() + "-->" + data.getEnd_name(),
                            "发车时间：" + data.getDeparture(),
                            "订单号：" + data.getOrder_num(),
                            "乘车人数：" + data.getUser_num() + "    票价：¥" + data.getFare_ticket(),
                            "乘车人：" + data.getBususerinfo(),
                            "联系电话：" + data.getUser_phone(),
                            "途经站点：" + data.getSite_names());
                }
            }

            @Override
            public void requestError(String msg, int code) {
                loaded();
            }
        });
    }

    protected void loaded() {
        stopProgressDialog();
        refreshLayout.finishRefresh();
    }

    protected void showState(boolean ok, String state, String content) {
        // One colour pair marks success and the other failure, applied to both the band and the
        // logo.
        llTopBg.setBackgroundColor(Color.parseColor(ok ? "#E8F6EC" : "#FDECEC"));
        ivLogo.setBackgroundColor(Color.parseColor(ok ? "#08A100" : "#E60707"));
        tvState.setText(state);
        tvContent.setText(content);
    }

    /**
     * 依次填入 tvType、tvTime、tvOrderNum、tvCanUseNum、tvName、tvPhone、tvIdCard
     */
    protected void showInfo(String... texts) {
        // texts must hold at least seven entries, or indexing past its end throws
        // ArrayIndexOutOfBoundsException; any extra entries are ignored.
        TextView[] views = {tvType, tvTime, tvOrderNum, tvCanUseNum, tvName, tvPhone, tvIdCard};
        for (int i = 0; i < views.length; i++) {
            views[i].setText(texts[i]);
        }
    }

    /**
     * Both the title back area and the bottom button close the screen.
     */
    @OnClick({R.id.ll_back, R.id.tvBack})
    public void onClick(View view) {
        finish();
    }
}
