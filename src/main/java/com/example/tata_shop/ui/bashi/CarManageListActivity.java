/*
 * Shows the scenic area's vehicles in a one-column list and lets the user delete a vehicle, open
 * it for editing, or switch it between running and paused. getDataFromNet posts the scenic_id
 * stored in preferences to the bus list endpoint and replaces the adapter's rows. It runs from
 * initData, onResume and onRefresh, and again after each successful delete or status change. Row
 * buttons reach chuli through the item-child listener; chuli asks for confirmation and then posts
 * either a delete or a status update. The adapter turns each vehicle's type string into a status
 * label, a colour and the text of the toggle button.
 */
package com.example.tata_shop.ui.bashi;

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
import com.example.tata_shop.bean.BSCarListBean;
import com.example.tata_shop.bean.CommonSuccessBean;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.example.tata_shop.utils.AppUtils;
import com.example.tata_shop.utils.DialogUtils;
import com.example.tata_shop.utils.PrefUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.utils.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.squareup.picasso.Picasso;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarManageListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private MyAdapter myAdapter;

    private int page = 1;

    /**
     * Starts this screen from any Context with no extras, so the list depends only on the
     * scenic_id stored in preferences.
     */
    public static void forward(Context context) {
        Intent intent = new Intent(context, CarManageListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        // Binding has to come first because every @BindView field, including rlTitle used just
        // below, is null until it runs.
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .titleBar(rlTitle)
                .statusBarDarkFont(false)
                .init();
        // A staggered grid with a single span lays the rows out as a plain vertical list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        myAdapter = new MyAdapter(R.layout.item_car_manage_layout);
        myAdapter.setEmptyView(LayoutInflater.from(App.context).inflate(R.layout.empty_view, null));
        recyclerView.setAdapter(myAdapter);
        // Load-more is switched off, so pull-to-refresh is the only gesture that reaches this
        // activity's listeners.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        //列表项按钮：删除、编辑、启停运营
        myAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from the adapter at click time, so the id belongs to whatever
                // the row currently shows.
                BSCarListBean.DataBean.ListBean item = (BSCarListBean.DataBean.ListBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.ivDelete:
                        // Type "0" tells chuli to delete; the id becomes a String by
                        // concatenation.
                        chuli("0", "是否删除该车辆？", "删除", item.getId() + "");
                        break;
                    case R.id.tv_update:
                        AddAndEditCarActivity.forward(CarManageListActivity.this, item.getId() + "");
                        break;
                    case R.id.tvStart:
                        // Type "0" marks a running vehicle (see convert), so the button offers
                        // pause through chuli type "1"; any other value, including null, offers
                        // start through type "2".
                        if ("0".equals(item.getType())) {
                            chuli("1", "是否暂停运营？", "暂停", item.getId() + "");
                        } else {
                            chuli("2", "是否启动运营？", "启动", item.getId() + "");
                        }
                        break;
                }
            }
        });
    }

    /**
     * Shows a confirmation dialog with message text and confirm label canShu. Only the confirm
     * button sends a request, chosen by type: "0" deletes the vehicle with this id, while "1" and
     * "2" change its running status. Cancel only closes the dialog.
     */
    private void chuli(String type, String text, String canShu, String id) {

        DialogUtils.Builder builder = new DialogUtils.Builder(this, false, false, text, canShu, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if ("0".equals(type)) {
                    //删除
                    Map<String, String> baseParam = new HashMap<>();
                    baseParam.put("businfo_id", id + "");
                    MyHttpUtils.postHttpMessage("http://api.transit.example:99/api/business/busdel", baseParam, CommonSuccessBean.class, new RequestCallBack<CommonSuccessBean>() {
                        @Override
                        public void requestSuccess(CommonSuccessBean bean) {
                            // Only status 200 reloads the list and closes the dialog from here;
                            // the server's message is toasted whatever the status.
                            if (200 == bean.getStatus()) {
                                getDataFromNet();
                                dialog.dismiss();
                            }
                            ToastUtils.showToast(CarManageListActivity.this, bean.getMsg() + "");
                        }

                        @Override
                        public void requestError(String message, int errorNo) {
                            // A failed request shows a fixed server-error toast, and the dialog is
                            // left as it is.
                            showToastShort("服务器内部错误");
                        }
                    });
                } else {
                    Map<String, String> baseParam = new HashMap<>();
                    baseParam.put("businfo_id", id + "");
                    // Maps the dialog type to the server's status flag: pause ("1") sends "1" and
                    // start ("2") sends "0". This matches convert, where "1" shows as paused and
                    // "0" as running.
                    baseParam.put("type", "" + (type.equals("1") ? "1" : "0"));
                    //启动和暂停
                    MyHttpUtils.postHttpMessage("http://api.transit.example:99/api/business/bustypeup", baseParam, CommonSuccessBean.class, new RequestCallBack<CommonSuccessBean>() {
                        @Override
                        public void requestSuccess(CommonSuccessBean bean) {
                            if (200 == bean.getStatus()) {
                                getDataFromNet();
                                dialog.dismiss();
                            }
                            ToastUtils.showToast(CarManageListActivity.this, bean.getMsg() + "");
                        }

                        @Override
                        public void requestError(String message, int errorNo) {
                            showToastShort("服务器内部错误");
                        }
                    });
                }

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
        tvTitle.setText("车辆管理");
        // The title is set before the first load so it appears while the progress dialog is up.
        getDataFromNet();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume makes changes saved in AddAndEditCarActivity show when the user
        // comes back.
        getDataFromNet();
    }

    private void getDataFromNet() {
        // With no connection nothing is requested and only a toast appears; the current rows stay.
        if (AppUtils.IsHaveInternet(this)) {
            Map<String, String> baseParam = new HashMap<>();
            baseParam.put("scenic_id", PrefUtils.getString(App.context, "scenic_id", "") + "");
            // The progress dialog is closed in both callbacks, so it never outlives the request.
            showProgressDialog(false);
            MyHttpUtils.postHttpMessage("http://api.transit.example:99/api/business/buslist", baseParam, BSCarListBean.class, new RequestCallBack<BSCarListBean>() {
                @Override
                public void requestSuccess(BSCarListBean bean) {
                    if (200 == bean.getStatus()) {
                        BSCarListBean.DataBean data = bean.getData();
                        if (data != null) {
                            List<BSCarListBean.DataBean.ListBean> list = data.getList();
                            // setNewData replaces the whole list rather than appending. A non-200
                            // status or null data leaves the previous rows in place.
                            myAdapter.setNewData(list);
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
    @OnClick({R.id.ll_back, R.id.tv_save, R.id.tv_title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_save:
                // An empty id opens AddAndEditCarActivity without a vehicle, unlike the row edit
                // button, which passes the row's id.
                AddAndEditCarActivity.forward(this, "");
                break;
            case R.id.tv_title:
                break;
        }
    }

    /**
     * Binds one vehicle row: status, toggle button, plate, first photo, seat count and vehicle
     * type, and registers the three row buttons.
     */
    class MyAdapter extends BaseQuickAdapter<BSCarListBean.DataBean.ListBean, BaseViewHolder> {

        public MyAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, BSCarListBean.DataBean.ListBean item) {
            TextView tvState = (TextView) helper.getView(R.id.tvState);
            TextView tvStart = (TextView) helper.getView(R.id.tvStart);
            ImageView ivCarImg = (ImageView) helper.getView(R.id.ivCarImg);

            // "0" shows "in operation" in green with a gray "pause" button, and "1" shows "paused"
            // in red with a green "start" button. Any other value leaves both views untouched.
            String type = item.getType();
            if ("0".equals(type)) {
                tvState.setText("运营中");
                tvStart.setText("暂停运营");
                tvStart.setBackgroundResource(R.drawable.gray_login_shape);
                tvState.setTextColor(Color.parseColor("#08A100"));
            } else if ("1".equals(type)) {
                tvState.setText("暂停运营");
                tvStart.setText("启动运营");
                tvStart.setBackgroundResource(R.drawable.green_login_shape);
                tvState.setTextColor(Color.parseColor("#E60707"));
            }
            helper.setText(R.id.tvCarNum, item.getBus() + "");
            if (!TextUtils.isEmpty(item.getImg())) {
                // img holds comma-separated URLs and only the first is loaded, e.g. "a.jpg,b.jpg"
                // loads a.jpg, with the default bus image shown while loading and on error.
                List<String> split = Arrays.asList(item.getImg().split(","));
                if (split.size() > 0) {
                    Picasso.with(CarManageListActivity.this).load(split.get(0)).error(R.mipmap.xiaoche).placeholder(R.mipmap.xiaoche).into(ivCarImg);
                }
            } else {
                // No image string at all shows the default bus image directly.
                Picasso.with(CarManageListActivity.this).load(R.mipmap.xiaoche).into(ivCarImg);
            }
            // Seat count wrapped in a label, e.g. number 12 gives "乘坐数 12位".
            helper.setText(R.id.tvSeatNum, "乘坐数 " + item.getNumber() + "位");
            helper.setText(R.id.tvCarType, item.getBus_type() + "");
            // Without this registration the three buttons' clicks would never reach the
            // OnItemChildClickListener set in initListener.
            helper.addOnClickListener(R.id.ivDelete, R.id.tv_update, R.id.tvStart);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Raises page before reloading; the list request sends no page parameter.
        page += 1;
        getDataFromNet();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        getDataFromNet();
        // The refresh indicator is closed as soon as the request starts, not when its response
        // arrives.
        refreshLayout.finishRefresh();
    }
}
