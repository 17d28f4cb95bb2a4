/*
 * Lists the scenic area's bus lines, with each row showing departure time, start and end stops,
 * fare and vehicle. A row's edit button opens AddAndEditLineActivity for that line, and its
 * calendar button opens YingYunRiLiListActivity. The title bar's right-hand buttons add a new line
 * or open YingYunInfoManageListActivity. getDataFromNet posts the stored scenic_id to the line
 * list endpoint and replaces the rows only while page is 1. It runs from initData, onResume and
 * onRefresh.
 */
package com.example.tata_shop.ui.bashi;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.tata_shop.R;
import com.example.tata_shop.base.App;
import com.example.tata_shop.base.BaseActivity;
import com.example.tata_shop.base.BaseText;
import com.example.tata_shop.bean.LineListBean;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.example.tata_shop.utils.AppUtils;
import com.example.tata_shop.utils.DialogUtils;
import com.example.tata_shop.utils.PrefUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LineManageListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.tv_zhanghu)
    TextView tv_zhanghu;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private MyAdapter myAdapter;

    /**
     * Only results fetched while this is 1 reach the adapter; onRefresh sets it back to 1 and
     * onLoadMore raises it.
     */
    private int page = 1;

    public static void forward(Context context) {
        Intent intent = new Intent(context, LineManageListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .titleBar(rlTitle)
                .statusBarDarkFont(false)
                .init();
        // The shared layout's title-bar buttons are relabelled here: tv_save becomes "add line"
        // and tv_zhanghu "operating data".
        tv_save.setText("新增线路");
        tv_zhanghu.setText("营运数据");
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        myAdapter = new MyAdapter(R.layout.item_line_manage_layout);
        myAdapter.setEmptyView(LayoutInflater.from(App.context).inflate(R.layout.empty_view, null));
        recyclerView.setAdapter(myAdapter);
        // Load-more is switched off, so pull-to-refresh is the gesture that reaches this activity.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        myAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read at click time, so the id passed on belongs to the row as it is
                // now.
                LineListBean.DataBean.ListBean item = (LineListBean.DataBean.ListBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tvEdit:
                        AddAndEditLineActivity.forward(LineManageListActivity.this, item.getId() + "");
                        break;
                    case R.id.tvRiLi:
                        // Opens the operating calendar for this line, keyed by the line's id as a
                        // String.
                        YingYunRiLiListActivity.forward(LineManageListActivity.this, item.getId() + "");
                        break;
                }
            }
        });
    }

    /**
     * Shows a confirmation dialog in which both the confirm and the cancel button just close it;
     * nothing is sent.
     */
    private void chuli(String type, String text, String canShu) {

        DialogUtils.Builder builder = new DialogUtils.Builder(this, false, false, text, canShu, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_common_recyclerview;
    }

    @Override
    protected void initData() {
        tvTitle.setText("线路管理");
        getDataFromNet();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume shows lines added or edited in AddAndEditLineActivity once the
        // user returns.
        getDataFromNet();
    }

    private void getDataFromNet() {
        // With no connection only a toast appears and the current rows stay.
        if (AppUtils.IsHaveInternet(this)) {
            Map<String, String> baseParam = new HashMap<>();
            baseParam.put("scenic_id", PrefUtils.getString(App.context, "scenic_id", "") + "");
            showProgressDialog(false);
            MyHttpUtils.postHttpMessage("http://api.transit.example:99/api/business/bus_line_list", baseParam, LineListBean.class, new RequestCallBack<LineListBean>() {
                @Override
                public void requestSuccess(LineListBean bean) {
                    if (200 == bean.getStatus()) {
                        LineListBean.DataBean data = bean.getData();
                        if (data != null) {
                            List<LineListBean.DataBean.ListBean> list = data.getList();
                            // Rows are replaced only when page is 1, e.g. after onRefresh resets
                            // it. A response that arrives after onLoadMore raised page to 2 is
                            // ignored, and the old rows stay.
                            if (page == 1) {
                                myAdapter.setNewData(list);
                            }
                        }
                    }
                    stopProgressDialog();
                }

                @Override
                public void requestError(String message, int errorNo) {
                    stopProgressDialog();
                    // On failure the existing rows stay, and the empty view is set up again for
                    // when the list is empty.
                    myAdapter.setEmptyView(LayoutInflater.from(App.context).inflate(R.layout.empty_view, null));
                }
            });
        } else {
            Toast.makeText(App.context, BaseText.check_net, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * tv_title is registered for clicks but its case does nothing.
     */
    @OnClick({R.id.ll_back, R.id.tv_save, R.id.tv_title, R.id.tv_zhanghu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_save:
                // An empty id opens AddAndEditLineActivity with no line, unlike the row edit
                // button, which passes the row's id.
                AddAndEditLineActivity.forward(this, "");
                break;
            case R.id.tv_title:
                break;
            case R.id.tv_zhanghu:
                YingYunInfoManageListActivity.forward(this);
                break;
        }
    }

    /**
     * Binds one line row and registers its edit and calendar buttons for the item-child listener.
     */
    class MyAdapter extends BaseQuickAdapter<LineListBean.DataBean.ListBean, BaseViewHolder> {

        public MyAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, LineListBean.DataBean.ListBean item) {
            TextView tvRiLi = (TextView) helper.getView(R.id.tvRiLi);
            // yy_type "1" gives the calendar button a gray background; any other value gives it
            // orange.
            if (item.getYy_type().equals("1")) {
                tvRiLi.setBackgroundResource(R.drawable.gray_button_4_shape);
            } else {
                tvRiLi.setBackgroundResource(R.drawable.orange_button_4_shape);
            }
            helper.setText(R.id.tvTime, item.getDeparture() + "");
            helper.setText(R.id.tvStartAddress, item.getSta_name() + "");
            helper.setText(R.id.tvEndAddress, item.getEnd_name() + "");
            // The fare is prefixed with the yuan sign, e.g. 15 shows as ¥15.
            helper.setText(R.id.tvPrice, "¥" + item.getFare_ticket() + "");
            helper.setText(R.id.tvCarType, item.getBus() + "");
            // Without this registration, taps on edit and calendar would not reach the listener
            // set in initListener.
            helper.addOnClickListener(R.id.tvEdit, R.id.tvRiLi);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        page += 1;
        getDataFromNet();
        // The load-more indicator is closed as soon as the request starts.
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        getDataFromNet();
        // Resetting page to 1 is what lets this refresh's result replace the rows in
        // getDataFromNet.
        refreshLayout.finishRefresh();
    }
}
