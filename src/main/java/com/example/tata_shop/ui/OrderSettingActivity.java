/*
 * Lists, adds, edits and deletes bookable time slots for the scenic spot whose id is stored in
 * preferences. initView binds the views and builds the adapter, initData loads the list, and
 * initListener wires pull-to-refresh, row taps and the delete button. initView must therefore run
 * before initListener, because the listeners use myAdapter. Each change request posts to the
 * server and, on status 200, calls getDataFromNet, so the list is reloaded rather than edited in
 * place. The shuru dialog handles both adding and editing, switching endpoint and adding the slot
 * id when an item is passed.
 */
package com.example.tata_shop.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.tata_shop.R;
import com.example.tata_shop.base.App;
import com.example.tata_shop.base.AppUrl;
import com.example.tata_shop.base.BaseActivity;
import com.example.tata_shop.bean.CommonSuccessBean;
import com.example.tata_shop.bean.OrderSetListBean;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.example.tata_shop.utils.DialogUtils;
import com.example.tata_shop.utils.PrefUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 预约设置：可预约的日期、时段及人数
 */
public class OrderSettingActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_zhanghu)
    TextView tvZhanghu;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    /**
     * Holds the whole slot list. Each successful load replaces it and nothing is ever appended.
     */
    private BaseQuickAdapter<OrderSetListBean.DataBean.ListBean, BaseViewHolder> myAdapter;

    public static void forward(Context context) {
        context.startActivity(new Intent(context, OrderSettingActivity.class));
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_order_setting;
    }

    @Override
    protected void initView() {
        // Binding must come first, because every view field used below stays null until
        // ButterKnife.bind assigns it.
        ButterKnife.bind(this);
        // Pads the title bar for the status bar and keeps light status-bar icons over it.
        ImmersionBar.with(this).titleBar(rlTitle).statusBarDarkFont(false).init();
        tvTitle.setText("预约设置");
        // The right-hand title text is reused as a link to the booking records screen; onClick
        // handles it.
        tvZhanghu.setText("预约记录");
        // getDataFromNet sends no page parameter and always replaces the whole list, so only
        // pull-to-refresh is offered.
        refreshLayout.setEnableLoadMore(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        myAdapter = new BaseQuickAdapter<OrderSetListBean.DataBean.ListBean, BaseViewHolder>(R.layout.item_order_setting_layout) {
            @Override
            protected void convert(BaseViewHolder helper, OrderSetListBean.DataBean.ListBean item) {
                helper.setText(R.id.tvDate, "预约日期：" + item.getDate());
                helper.setText(R.id.tvTime, "预约时段：" + item.getTime());
                helper.setText(R.id.tvNum, "可预约人数：" + item.getNum());
                // Registers the delete text as a child click, so tapping it reaches
                // onItemChildClick rather than the row click that opens the editor.
                helper.addOnClickListener(R.id.tv_del);
            }
        };
        // The adapter shows this view whenever its data list is empty, including before the first
        // reply arrives.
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
                getDataFromNet();
            }
        });
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A row tap opens the same dialog used for adding, but pre-filled with that slot,
                // so saving goes through the edit endpoint.
                shuru(myAdapter.getItem(position));
            }
        });
        myAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes only the slot id. The row stays visible until the reload that follows a
                // successful delete.
                del(myAdapter.getItem(position).getId());
            }
        });
    }

    @OnClick({R.id.ll_back, R.id.tv_zhanghu, R.id.tv_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_zhanghu:
                OrderListActivity.forward(this);
                break;
            case R.id.tv_add:
                // A null item puts shuru into add mode.
                shuru(null);
                break;
        }
    }

    /**
     * Fetches all slots for the stored scenic id and replaces the list. It is used for the first
     * load, for pull-to-refresh and after each add, edit or delete.
     */
    private void getDataFromNet() {
        Map<String, String> params = new HashMap<>();
        params.put("scenic_id", "" + PrefUtils.getString(App.context, "scenic_id", ""));
        showProgressDialog(false);
        MyHttpUtils.postHttpMessage(AppUrl.subscribelistset, params, OrderSetListBean.class, new RequestCallBack<OrderSetListBean>() {
            @Override
            public void requestSuccess(OrderSetListBean bean) {
                // The progress dialog and the refresh header are stopped on both success and
                // error, so neither spinner is left running.
                stopProgressDialog();
                refreshLayout.finishRefresh();
                // Only status 200 with a data object replaces the rows; any other reply leaves the
                // current list as it was.
                if (200 == bean.getStatus() && bean.getData() != null) {
                    myAdapter.setNewData(bean.getData().getList());
                }
            }

            @Override
            public void requestError(String msg, int code) {
                stopProgressDialog();
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Asks for confirmation, then posts the delete. On status 200 the list is reloaded, and the
     * server's message is shown as a toast whatever the status.
     */
    private void del(String id) {
        new DialogUtils.Builder(this, false, false, "是否删除该预约时段？", "删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Map<String, String> params = new HashMap<>();
                params.put("id", "" + id);
                MyHttpUtils.postHttpMessage(AppUrl.subscribelistsetdel, params, CommonSuccessBean.class, new RequestCallBack<CommonSuccessBean>() {
                    @Override
                    public void requestSuccess(CommonSuccessBean bean) {
                        if (200 == bean.getStatus()) {
                            getDataFromNet();
                        }
                        showToastShort(bean.getMsg());
                    }

                    // Network failures are ignored here: there is no toast and no reload.
                    @Override
                    public void requestError(String msg, int code) {
                    }
                });
                // The confirm dialog closes as soon as the request is sent, without waiting for
                // the reply.
                dialog.dismiss();
            }
        }, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    /**
     * 新增(item为null)或修改预约时段
     */
    private void shuru(OrderSetListBean.DataBean.ListBean item) {
        // A fresh view is inflated on each call, so input typed into one dialog never carries over
        // to the next.
        View v = LayoutInflater.from(App.context).inflate(R.layout.dialog_order_setting_layout, null);
        TextView tvTitle = v.findViewById(R.id.tvTitle);
        TextView tvDate = v.findViewById(R.id.tvDate);
        EditText etTime = v.findViewById(R.id.etTime);
        EditText etNum = v.findViewById(R.id.etNum);
        // Edit mode copies the slot's current date, time text and count into the fields. Add mode
        // leaves them empty, and the confirm checks below reject empty fields.
        if (item != null) {
            tvTitle.setText("修改预约时段");
            tvDate.setText(item.getDate());
            etTime.setText(item.getTime());
            etNum.setText(item.getNum());
        } else {
            tvTitle.setText("新增预约时段");
        }
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.MyDialog).setView(v).show();
        // The width is set on the shown window as the screen width minus 120 pixels; on a
        // 1080-pixel-wide screen the dialog is 960 pixels wide.
        dialog.getWindow().setLayout(getResources().getDisplayMetrics().widthPixels - 120, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The date is picked, not typed: chooseDate writes the chosen day into tvDate.
        tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chooseDate(tvDate);
            }
        });
        v.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        v.findViewById(R.id.tv_define).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String date = tvDate.getText().toString().trim();
                String time = etTime.getText().toString().trim();
                String num = etNum.getText().toString().trim();
                // The checks run in the order date, time, count. Only the first empty field is
                // reported, and the method returns with the dialog still open.
                if (TextUtils.isEmpty(date)) {
                    showToastShort("请选择预约日期");
                    return;
                }
                if (TextUtils.isEmpty(time)) {
                    showToastShort("请输入预约时段");
                    return;
                }
                if (TextUtils.isEmpty(num)) {
                    showToastShort("请输入可预约人数");
                    return;
                }
                Map<String, String> params = new HashMap<>();
                params.put("scenic_id", "" + PrefUtils.getString(App.context, "scenic_id", ""));
                params.put("date", date);
                params.put("time", time);
                params.put("num", num);
                // Starts as the add endpoint. Passing an item switches it to the edit endpoint and
                // adds the slot id so the server knows which slot to change.
                String url = AppUrl.subscribeadd;
                if (item != null) {
                    params.put("id", "" + item.getId());
                    url = AppUrl.subscribeeditlist;
                }
                MyHttpUtils.postHttpMessage(url, params, CommonSuccessBean.class, new RequestCallBack<CommonSuccessBean>() {
                    @Override
                    public void requestSuccess(CommonSuccessBean bean) {
                        // The dialog closes only on status 200, so a rejected save keeps the
                        // user's input for correction while the toast shows the server's message.
                        if (200 == bean.getStatus()) {
                            dialog.dismiss();
                            getDataFromNet();
                        }
                        showToastShort(bean.getMsg());
                    }

                    @Override
                    public void requestError(String msg, int code) {
                    }
                });
            }
        });
    }

    /**
     * Opens a year-month-day picker limited to the range from today to one year ahead, starting at
     * today, and writes the choice into tvDate.
     */
    private void chooseDate(TextView tvDate) {
        Calendar now = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        end.add(Calendar.YEAR, 1);
        new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The pattern zero-pads month and day, so the written date is always ten
                // characters long.
                tvDate.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(true)
                .setCancelColor(getResources().getColor(R.color.color_pink))
                .setSubmitColor(getResources().getColor(R.color.color_pink))
                .setDate(now)
                .setRangDate(now, end)
                .setDecorView(null)
                .isDialog(true)
                .build()
                .show(tvDate);
    }
}
