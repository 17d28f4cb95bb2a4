/*
 * Lists each day of one bus line's operating calendar and lets the user switch a day between
 * operating and stopped. The line id arrives through forward as the "id" extra. initData and
 * pull-to-refresh both call getDataFromNet, which replaces the whole adapter list on a 200 reply.
 * Tapping a row goes through chuli: a confirm dialog, then an update request carrying the opposite
 * state, then a full reload once the server reports success, so a row changes only after the
 * server has stored the change.
 */
package com.example.tata_shop.ui.bashi;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.tata_shop.R;
import com.example.tata_shop.base.App;
import com.example.tata_shop.base.AppUrl;
import com.example.tata_shop.base.BaseActivity;
import com.example.tata_shop.bean.BSCalendarListBean;
import com.example.tata_shop.bean.CommonSuccessBean;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.example.tata_shop.utils.DialogUtils;
import com.example.tata_shop.utils.PrefUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.utils.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 营运日历：线路每天的营运状态，点击切换营运 / 停运
 */
public class YingYunRiLiListActivity extends BaseActivity {
    /**
     * These bound views are filled by YingYunRiLiListActivity_ViewBinding when ButterKnife.bind
     * runs in initView, so they are null until then.
     */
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
    /**
     * Holds the calendar rows; getDataFromNet swaps its whole list in on each successful load, and
     * the click listener reads rows back from it by position.
     */
    private BaseQuickAdapter<BSCalendarListBean.DataBean.ListBean, BaseViewHolder> myAdapter;

    /**
     * Callers must pass the line id here, because getDataFromNet reads the "id" extra on every
     * request; a missing extra is sent as the text "null".
     */
    public static void forward(Context context, String lineId) {
        Intent intent = new Intent(context, YingYunRiLiListActivity.class);
        intent.putExtra("id", lineId);
        context.startActivity(intent);
    }

    @Override
    protected int initContentView() {
        // Shared list layout; it must contain every id the ViewBinding looks up, or binding
        // throws.
        return R.layout.activity_common_recyclerview;
    }

    @Override
    protected void initView() {
        // Must come first, since every later line in this method and in initListener touches a
        // bound field.
        ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(rlTitle).statusBarDarkFont(false).init();
        tvTitle.setText("营运日历");
        tvSave.setVisibility(View.GONE);
        // The calendar request has no page parameter and one response carries the whole list, so
        // only pull-to-refresh is enabled.
        refreshLayout.setEnableLoadMore(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        myAdapter = new BaseQuickAdapter<BSCalendarListBean.DataBean.ListBean, BaseViewHolder>(R.layout.item_yingyun_rili_layout) {
            @Override
            protected void convert(BaseViewHolder helper, BSCalendarListBean.DataBean.ListBean item) {
                // Type "0" means operating; any other value, null included, is shown as stopped. A
                // row with type "1" reads "已停运" in red, and one with "0" reads "营运中" in green.
                boolean yy = "0".equals(item.getType());
                helper.setText(R.id.tvDate, "" + item.getTitle());
                TextView tvState = helper.getView(R.id.tvState);
                tvState.setText(yy ? "营运中" : "已停运");
                tvState.setTextColor(Color.parseColor(yy ? "#08A100" : "#E60707"));
            }
        };
        // Shown while the list is empty, which covers the time before the first response and a
        // server reply with no days.
        myAdapter.setEmptyView(LayoutInflater.from(App.context).inflate(R.layout.empty_view, null));
        recyclerView.setAdapter(myAdapter);
    }

    @Override
    protected void initData() {
        getDataFromNet();
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reloads the whole calendar; both request callbacks call finishRefresh, so the
                // header animation ends on success or failure.
                getDataFromNet();
            }
        });
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the tapped row itself, so chuli works from the type last loaded rather
                // than from a fresh server read.
                chuli(myAdapter.getItem(position));
            }
        });
    }

    @OnClick(R.id.ll_back)
    public void onClick(View view) {
        finish();
    }

    private void getDataFromNet() {
        Map<String, String> params = new HashMap<>();
        // Same id on every call; scenic_id comes from preferences and is sent as an empty string
        // when none is stored.
        params.put("line_id", "" + getIntent().getStringExtra("id"));
        params.put("scenic_id", "" + PrefUtils.getString(App.context, "scenic_id", ""));
        // Stopped in both callbacks below, so a failed request does not leave the dialog up.
        showProgressDialog(false);
        MyHttpUtils.postHttpMessage(AppUrl.bs_bus_calendar_list, params, BSCalendarListBean.class, new RequestCallBack<BSCalendarListBean>() {
            @Override
            public void requestSuccess(BSCalendarListBean bean) {
                stopProgressDialog();
                refreshLayout.finishRefresh();
                // The list is replaced only when the status is 200 and data is present; any other
                // reply keeps the rows already on screen.
                if (200 == bean.getStatus() && bean.getData() != null) {
                    myAdapter.setNewData(bean.getData().getList());
                }
            }

            @Override
            public void requestError(String msg, int code) {
                // On failure the current rows stay as they were; only the dialog and the refresh
                // animation are cleared.
                stopProgressDialog();
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * type 为要切换到的状态：0 营运，1 停运
     */
    private void chuli(BSCalendarListBean.DataBean.ListBean item) {
        // Computes the state to switch to: a row in "0" (operating) sends "1" to stop it, and any
        // other type sends "0" to resume it.
        String type = "0".equals(item.getType()) ? "1" : "0";
        // The question follows the target state, so a row in "1" gets a prompt to resume
        // operating, prefixed by its date title.
        String msg = "0".equals(type) ? "是否恢复营运？" : "是否停止营运？";
        new DialogUtils.Builder(this, false, false, item.getTitle() + msg, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Runs only on the confirm button; the cancel handler below sends nothing.
                Map<String, String> map = new HashMap<>();
                map.put("id", "" + item.getId());
                map.put("type", type);
                MyHttpUtils.postHttpMessage(AppUrl.bs_bus_calendar_up, map, CommonSuccessBean.class, new RequestCallBack<CommonSuccessBean>() {
                    @Override
                    public void requestSuccess(CommonSuccessBean bean) {
                        // On success the list is fetched again instead of flipping the row
                        // locally, so the row shows whatever the server stored.
                        if (200 == bean.getStatus()) {
                            getDataFromNet();
                        }
                        // Shown for every reply, success or not, using the server's message.
                        ToastUtils.showToast(YingYunRiLiListActivity.this, bean.getMsg() + "");
                    }

                    @Override
                    public void requestError(String msg, int code) {
                    }
                });
                // Dismissed as soon as the request is sent; the reload happens later from the
                // success callback.
                dialog.dismiss();
            }
        }, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }
}
