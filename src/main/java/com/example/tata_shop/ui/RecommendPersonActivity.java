/*
 * Shows a paged list of records fetched for one tt_number, which arrives through the "tata" extra.
 * initData reads the extra and loads page 1. Pull-to-refresh resets pageNum to 1 and load-more
 * raises it, and both then call getDataFromNet. That method posts the page request and either
 * replaces the adapter's rows (page 1) or appends to them. pageNum is the cursor shared by the
 * refresh listeners and the network callback, which rolls it back when a later page fails, and
 * MyAdapter turns each record into one labelled row.
 */
package com.example.tata_shop.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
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
import com.example.tata_shop.bean.RecommendPersonBean;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.example.tata_shop.utils.AppUtils;
import com.example.tata_shop.utils.GridItemDecoration;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers itself as both the refresh and the load-more listener in initListener, so onRefresh
 * and onLoadMore below drive the paging.
 */
public class RecommendPersonActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.iv_login_back)
    ImageView ivLoginBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_login_back)
    TextView tvLoginBack;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_zhanghu)
    TextView tvZhanghu;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private MyAdapter myAdapter;
    /**
     * Page to request next: starts at 1, is reset only by onRefresh, is raised by onLoadMore and
     * is lowered by one after a failed request past page 1.
     */
    private int pageNum = 1;
    /**
     * tt_number read once in initData from the launching Intent and sent with every page request.
     */
    private String tata;


    /**
     * Stores the number under the "tata" key, which initData reads back.
     */
    public static void forward(Context context, String tt_number) {
        Intent intent = new Intent(context, RecommendPersonActivity.class);
        intent.putExtra("tata", tt_number);
        context.startActivity(intent);
    }

    @Override
    protected int initContentView() {
        return R.layout.activty_recommend_person;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(rlTitle).statusBarDarkFont(false).init();
        // A vertical staggered grid with one span, so items stack as a plain single column.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        myAdapter = new MyAdapter(R.layout.item_recommend_record);
        // Shown while the adapter holds no rows, for example before the first response arrives or
        // when page 1 comes back empty.
        myAdapter.setEmptyView(LayoutInflater.from(App.context).inflate(R.layout.empty_view, null));
        recyclerView.setAdapter(myAdapter);
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        tvTitle.setText("记录详情");
        GridItemDecoration itemDecoration = new GridItemDecoration(this, 1);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider));
        recyclerView.addItemDecoration(itemDecoration);
        tata = getIntent().getStringExtra("tata");
        // pageNum is still 1 here, so this first call loads page 1 and replaces the adapter's
        // data.
        getDataFromNet();
    }

    @OnClick({R.id.ll_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

    /**
     * Each request carries tt_number, the current page and a fixed limit of 10 rows per page.
     */
    private void getDataFromNet() {
        if (AppUtils.IsHaveInternet(RecommendPersonActivity.this)) {
            Map<String, String> params = new HashMap<>();
            params.put("tt_number", "" + tata);
            params.put("page", "" + pageNum);
            params.put("limit", "10");
            showProgressDialog(false);
            MyHttpUtils.postHttpMessage("http://shop.example:99/api/business/salesmanuserlist", params, RecommendPersonBean.class, new RequestCallBack<RecommendPersonBean>() {
                @Override
                public void requestSuccess(RecommendPersonBean bean) {
                    // The list changes only for status 200 with non-null data; any other status
                    // just closes the progress dialog below.
                    if (200 == bean.getStatus()) {
                        RecommendPersonBean.DataBean data = bean.getData();
                        if (data!=null){
                            List<RecommendPersonBean.DataBean.ListBean> list = data.getList();
                            // Page 1 replaces whatever is shown, so a refresh discards earlier
                            // pages; later pages append, e.g. moving from page 2 to page 3 adds
                            // the third batch of up to 10 rows under the first two.
                            if (pageNum == 1) {
                                if (list.size() > 0) {
                                    myAdapter.setNewData(list);
                                } else {
                                    // An empty first page still clears the old rows, so the empty
                                    // view can take their place.
                                    myAdapter.setNewData(list);
                                    myAdapter.setEmptyView(LayoutInflater.from(App.context).inflate(R.layout.empty_view, null));
                                }
                            } else {
                                myAdapter.addData(list);
                            }
                        }
                    }
                    stopProgressDialog();
                }

                @Override
                public void requestError(String msg, int code) {
                    stopProgressDialog();
                    // Rolls the cursor back so the next load-more asks for the same page: if page
                    // 3 fails, pageNum drops to 2 and the next load-more requests page 3 again.
                    if (pageNum > 1) {
                        pageNum--;
                    }
                    myAdapter.setEmptyView(LayoutInflater.from(App.context).inflate(R.layout.empty_view, null));
                }
            });
        } else {
            // No request is made and nothing in the list changes; only a short toast is shown.
            Toast.makeText(App.context, BaseText.check_net, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Binds one record to one row of item_recommend_record.
     */
    class MyAdapter extends BaseQuickAdapter<RecommendPersonBean.DataBean.ListBean, BaseViewHolder> {
        public MyAdapter(int item_recommend_record) {
            super(item_recommend_record);
        }

        @Override
        protected void convert(BaseViewHolder helper, RecommendPersonBean.DataBean.ListBean item) {
            // Missing text fields show a fixed placeholder after the label instead of an empty
            // value.
            if (!TextUtils.isEmpty(item.getTt_number())) {
                helper.setText(R.id.tt_number, "沓沓号：" + item.getTt_number());
            } else {
                helper.setText(R.id.tt_number, "沓沓号：无");
            }
            if (!TextUtils.isEmpty(item.getUser_name())) {
                helper.setText(R.id.tv_nick, "昵称：" + item.getUser_name());
            } else {
                helper.setText(R.id.tv_nick, "昵称：无");
            }

            if (!TextUtils.isEmpty(item.getUser_phone())) {
                // The phone number goes through AppUtils.hidePhone before display; an empty number
                // leaves this view's text unset.
                helper.setText(R.id.tv_phone, "" + AppUtils.hidePhone(item.getUser_phone()));
            }
            helper.setText(R.id.tv_time, "时间：" + item.getReco_tt_num_time());
            if (!TextUtils.isEmpty(item.getTuijianren())) {
                helper.setText(R.id.tv_recommend, "推荐人：" + item.getTuijianren());
            } else {
                helper.setText(R.id.tv_recommend, "推荐人：无");
            }
            if (!TextUtils.isEmpty(item.getPay_type())) {
                // pay_type "0" shows the unpaid label and any other non-empty value shows the paid
                // label; an empty value sets no text.
                if ("0".equals(item.getPay_type())) {
                    helper.setText(R.id.pay_type, "未付款");
                } else {
                    helper.setText(R.id.pay_type, "已付款");
                }
            }
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

        // The cursor moves before the request so the callback sees a page above 1 and appends.
        pageNum++;
        getDataFromNet();
        // Closes the load-more indicator after 1.5 seconds, whether or not the response has
        // arrived.
        refreshLayout.finishLoadMore(1500);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

        // Back to page 1 so the response replaces the list instead of appending to it.
        pageNum = 1;
        getDataFromNet();

        refreshLayout.finishRefresh(1500);
    }
}
