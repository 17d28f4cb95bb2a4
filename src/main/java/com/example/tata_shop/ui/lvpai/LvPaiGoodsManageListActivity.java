/*
 * Shows the shop's goods as a paged, pull-to-refresh list and lets the user list, unlist or delete
 * each item. onResume, refresh and load-more each reset or advance the shared page counter and
 * then call getDataFromNet. That method posts the shop id from preferences, a page size of 10 and
 * the page number, then replaces the adapter data on page 1 or appends it for later pages. Row
 * buttons go through chuli, which asks for confirmation in a dialog, posts either a delete or a
 * status change, and reloads from page 1 when the server returns status 200. Tapping a row or the
 * top image opens LvPaiAddGoodsActivity, passing the item's id or an empty id.
 */
package com.example.tata_shop.ui.lvpai;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.example.tata_shop.bean.CommonSuccessBean;
import com.example.tata_shop.bean.LvPaiGoodsListBean;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.example.tata_shop.utils.AppUtils;
import com.example.tata_shop.utils.DialogUtils;
import com.example.tata_shop.utils.PrefUtils;
import com.example.tata_shop.view.CustomShapeImageView;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.utils.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LvPaiGoodsManageListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.ivTop)
    ImageView ivTop;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tv_save;

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private MyAdapter myAdapter;

    /**
     * Starts the screen with a plain intent that carries no extras.
     */
    public static void forward(Context context) {
        context.startActivity(new Intent(context, LvPaiGoodsManageListActivity.class));
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_common_recyclerview;
    }

    @Override
    protected void initView() {
        // Binding must come first, because every following line dereferences @BindView fields that
        // are null until ButterKnife fills them.
        ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(rlTitle).statusBarDarkFont(false).init();
        // A staggered grid with a single span lays the rows out as a plain vertical list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        ivTop.setImageResource(R.mipmap.icon_add_goods);

        myAdapter = new MyAdapter(R.layout.item_travel_manage_layout);
        // The empty view appears whenever the adapter holds no items, for example before the first
        // response arrives.
        myAdapter.setEmptyView(LayoutInflater.from(App.context).inflate(R.layout.empty_view, null));
        recyclerView.setAdapter(myAdapter);
        tv_save.setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        // Child clicks map sLUpGoods to status "2", sLDownGoods to "3" and sLDeleteGoods to "0".
        // The first two values are the same status codes that convert renders. These callbacks
        // only fire for ids that convert registered with addOnClickListener.
        myAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                LvPaiGoodsListBean.DataBean item = (LvPaiGoodsListBean.DataBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.sLUpGoods:
                        chuli("2", "是否上架该产品？", "上架", item.getId() + "");
                        break;
                    case R.id.sLDownGoods:
                        chuli("3", "是否下架该产品？", "下架", item.getId() + "");
                        break;
                    case R.id.sLDeleteGoods:
                        chuli("0", "是否删除该产品？", "删除", item.getId() + "");
                        break;
                }
            }
        });

        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LvPaiGoodsListBean.DataBean item = (LvPaiGoodsListBean.DataBean) adapter.getItem(position);
                // The item id is passed as a string; the top-image path passes an empty string
                // instead.
                LvPaiAddGoodsActivity.forward(LvPaiGoodsManageListActivity.this, "" + item.getId());
            }
        });
    }

    /**
     * A type of "0" posts only the id to lp_del; any other type posts the id plus status=type to
     * lp_status. For example, tapping sLDownGoods on item 42 posts id=42 and status=3. The dialog
     * is dismissed only on a 200 response, so it stays open after an error or any other status.
     */
    private void chuli(final String type, String zhongjian, String hind, final String id) {
        new DialogUtils.Builder(this, false, false, zhongjian, hind, new DialogInterface.OnClickListener() {
            @Override public void onClick(final DialogInterface dialog, int which) {
                if ("0".equals(type)) {
                    Map<String, String> map = new HashMap<>();
                    map.put("id", "" + id);
                    MyHttpUtils.postHttpMessage("http://api.shop-service.example:99/api/Travelshop/lp_del", map, CommonSuccessBean.class,
                            new RequestCallBack<CommonSuccessBean>() {
                                @Override public void requestError(String error, int status) {
                                    showToastShort("服务器内部错误");
                                }

                                @Override public void requestSuccess(CommonSuccessBean bean) {
                                    if (200 == bean.getStatus()) {
                                        // Resetting to page 1 makes the reload replace the list
                                        // instead of appending to it, so the changed or deleted
                                        // row is shown from fresh data.
                                        page = 1;
                                        getDataFromNet();
                                        dialog.dismiss();
                                    }
                                    // The server's message is shown whatever status came back, so
                                    // failures are reported too.
                                    ToastUtils.showToast(LvPaiGoodsManageListActivity.this, bean.getMsg() + "");
                                }
                            });
                } else {
                    Map<String, String> map = new HashMap<>();
                    map.put("id", "" + id);
                    map.put("status", type + "");
                    MyHttpUtils.postHttpMessage("http://api.shop-service.example:99/api/Travelshop/lp_status", map, CommonSuccessBean.class,
                            new RequestCallBack<CommonSuccessBean>() {
                                @Override public void requestError(String error, int status) {
                                    showToastShort("服务器内部错误");
                                }

                                @Override public void requestSuccess(CommonSuccessBean bean) {
                                    if (200 == bean.getStatus()) {
                                        page = 1;
                                        getDataFromNet();
                                        dialog.dismiss();
                                    }
                                    ToastUtils.showToast(LvPaiGoodsManageListActivity.this, bean.getMsg() + "");
                                }
                            });
                }
            }
        }, "取消", new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    @Override
    protected void initData() {
        tvTitle.setText("产品管理");
    }

    /**
     * tv_title is registered here but has no case in the switch, so tapping the title does
     * nothing.
     */
    @OnClick({R.id.ll_back, R.id.tv_title, R.id.ivTop})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ivTop:
                LvPaiAddGoodsActivity.forward(this,"");
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means changes made in LvPaiAddGoodsActivity appear when the
        // user returns to this list.
        page = 1;
        getDataFromNet();
    }

    /**
     * Holds the 1-based page number shared by all loaders. onLoadMore increments it; refresh,
     * resume and successful row actions reset it to 1.
     */
    private int page = 1;

    private void getDataFromNet() {
        if (AppUtils.IsHaveInternet(this)) {
            Map<String, String> map = new HashMap<>();
            // The value is read from the "scenic_id" preference and is empty if that preference
            // was never saved.
            map.put("shop_id", "" + PrefUtils.getString(App.context, "scenic_id", ""));
            map.put("pageSize", "10");
            map.put("pageNumber", page + "");
            showProgressDialog(false);
            MyHttpUtils.postHttpMessage("http://api.shop-service.example:99/api/Travelshop/shop_list", map, LvPaiGoodsListBean.class,
                    new RequestCallBack<LvPaiGoodsListBean>() {
                        @Override public void requestError(String error, int status) {
                            stopProgressDialog();
                            // Undoes the increment made by a failed load-more, so the next
                            // load-more asks for the same page again. For example, a failed
                            // request for page 3 sets page back to 2.
                            if (page > 1) {
                                page--;
                            }
                            myAdapter.setEmptyView(LayoutInflater.from(App.context).inflate(R.layout.empty_view, null));
                        }

                        @Override public void requestSuccess(LvPaiGoodsListBean bean) {
                            // A response other than 200 leaves the list as it was, but the
                            // progress dialog is still closed below.
                            if (200 == bean.getStatus()) {
                                List<LvPaiGoodsListBean.DataBean> goodslist = bean.getData();
                                // Page 1 replaces the data and later pages append to it. For
                                // example, after two full pages the list holds 20 items.
                                if (page == 1) {
                                    myAdapter.setNewData(goodslist);
                                } else {
                                    myAdapter.addData(goodslist);
                                }
                            }
                            stopProgressDialog();
                        }
                    });

        } else {
            Toast.makeText(App.context, BaseText.check_net, Toast.LENGTH_SHORT).show();
        }
    }

    class MyAdapter extends BaseQuickAdapter<LvPaiGoodsListBean.DataBean, BaseViewHolder> {
        public MyAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override protected void convert(BaseViewHolder helper, LvPaiGoodsListBean.DataBean item) {
            CustomShapeImageView ivGoodsImg = helper.getView(R.id.ivGoodsImg);
            TextView tvGoodsInventory = helper.getView(R.id.tvGoodsInventory);
            TextView tvState = helper.getView(R.id.tvState);
            // An empty cover URL loads the placeholder resource directly. Otherwise the same image
            // is shown while loading and again if the load fails.
            if (!TextUtils.isEmpty(item.getCover_img())) {
                Picasso.with(mContext)
                        .load(item.getCover_img())
                        .error(R.mipmap.tata_shop)
                        .placeholder(R.mipmap.tata_shop)
                        .into(ivGoodsImg);
            } else {
                Picasso.with(mContext).load(R.mipmap.tata_shop).into(ivGoodsImg);
            }
            helper.setText(R.id.tvGoodsName, item.getTitle() + "");
            helper.setText(R.id.tvGoodsLocation, item.getBrowse() + "");
            // An empty fare hides the price with INVISIBLE, which keeps its layout space so the
            // row's other views do not shift.
            if(!TextUtils.isEmpty(item.getFare_ticket())){
                tvGoodsInventory.setText("¥"+item.getFare_ticket());
                tvGoodsInventory.setVisibility(View.VISIBLE);
            }else{
                tvGoodsInventory.setVisibility(View.INVISIBLE);
            }
            // Status "0" through "3" each set a label and colour. Any other value leaves tvState
            // with whatever text and colour the recycled row last had.
            switch (item.getStatus()) {
                case "0":
                    tvState.setTextColor(Color.parseColor("#F00606"));
                    tvState.setText("待审核");
                    break;
                case "1":
                    tvState.setTextColor(Color.parseColor("#F00606"));
                    tvState.setText("待上架");
                    break;
                case "2":
                    tvState.setTextColor(Color.parseColor("#099243"));
                    tvState.setText("已上架");
                    break;
                case "3":
                    tvState.setTextColor(Color.parseColor("#696767"));
                    tvState.setText("已下架");
                    break;
            }
            // Registers the three action buttons so their taps reach the item-child listener set
            // up in initListener.
            helper.addOnClickListener(R.id.sLUpGoods, R.id.sLDownGoods, R.id.sLDeleteGoods);
        }
    }

    /**
     * finishLoadMore runs as soon as the request is sent, so the footer closes before the response
     * arrives while the progress dialog covers the wait.
     */
    @Override public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        page++;
        getDataFromNet();
        refreshLayout.finishLoadMore();
    }

    /**
     * The refresh header likewise closes immediately after the page-1 request is sent, not when
     * the data returns.
     */
    @Override public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        getDataFromNet();
        refreshLayout.finishRefresh();
    }
}
