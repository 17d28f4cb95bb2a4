/*
 * Shows an account balance and a paged list of money records fetched from a server, and lets the
 * user ask to withdraw money. initView sets up the list adapter and initData loads page 1. The
 * refresh and load-more listeners reset or advance the shared page counter before calling
 * getDataFromNet, whose callback replaces the list on page 1 and appends to it otherwise. A
 * withdrawal takes two requests: tixian fetches the withdrawable amount, then showTiXian checks
 * the typed amount against it in a dialog, posts it, and reloads from page 1 on success. url()
 * picks the list endpoint from the stored shop_type and can be overridden.
 */
package com.example.tata_shop.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.tata_shop.R;
import com.example.tata_shop.base.App;
import com.example.tata_shop.base.AppUrl;
import com.example.tata_shop.base.BaseActivity;
import com.example.tata_shop.bean.AccountManageBean;
import com.example.tata_shop.bean.CommonSuccessBean;
import com.example.tata_shop.bean.WithdrawalBean;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.example.tata_shop.utils.PrefUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 账户查询：余额、资金流水、提现（巴士、旅行社、旅拍商家的账户查询继承本页，只换数据地址、不提现）
 */
public class AccountManageActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tvTotalMoney)
    TextView tvTotalMoney;
    @BindView(R.id.tvSubmit)
    protected TextView tvSubmit;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Binds each record's title, amount and time into one row. Its data is replaced on page 1 and
     * appended to for later pages.
     */
    private BaseQuickAdapter<AccountManageBean.DataBean.ListBean, BaseViewHolder> myAdapter;
    /**
     * One-based page number shared by the refresh, load-more and withdrawal paths.
     * getDataFromNet's callback reads it when the reply arrives to decide whether to replace or
     * append.
     */
    private int page = 1;

    public static void forward(Context context) {
        context.startActivity(new Intent(context, AccountManageActivity.class));
    }

    /**
     * A stored shop_type of exactly "0" selects financemanageindex, and any other value selects
     * qd_financemanageindex. Because the method is protected, a subclass can return another
     * endpoint while keeping the paging and display below.
     */
    protected String url() {
        return "0".equals(PrefUtils.getParameter("shop_type")) ? AppUrl.financemanageindex : AppUrl.qd_financemanageindex;
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_account_manage;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Pads the title bar below the status bar and asks for light status-bar icons, to suit the
        // title bar behind them.
        ImmersionBar.with(this).titleBar(rlTitle).statusBarDarkFont(false).init();
        tvTitle.setText("账户查询");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        myAdapter = new BaseQuickAdapter<AccountManageBean.DataBean.ListBean, BaseViewHolder>(R.layout.item_account_record_layout) {
            @Override
            protected void convert(BaseViewHolder helper, AccountManageBean.DataBean.ListBean item) {
                helper.setText(R.id.tvTitle, "" + item.getTitle());
                helper.setText(R.id.tvPrice, "¥" + item.getMoney());
                helper.setText(R.id.tvTime, "" + item.getAdd_time());
            }
        };
        // The adapter shows this view whenever its list is empty, for example when page 1 comes
        // back with no records.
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
                // Pull-to-refresh starts again from page 1, so the reply replaces the list instead
                // of being appended to it.
                page = 1;
                getDataFromNet();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more moves the counter forward before fetching, so the request asks for the
                // next page.
                page++;
                getDataFromNet();
            }
        });
    }

    @OnClick({R.id.ll_back, R.id.tvSubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tvSubmit:
                tixian();
                break;
        }
    }

    /**
     * Starts every request on this screen with scenic_id and user_id, where user_id is read from
     * the stored shop_id. A new map is returned on each call, so callers can add keys without
     * affecting other requests.
     */
    private Map<String, String> baseParams() {
        Map<String, String> params = new HashMap<>();
        params.put("scenic_id", "" + PrefUtils.getString(App.context, "scenic_id", ""));
        params.put("user_id", "" + PrefUtils.getString(App.context, "shop_id", ""));
        return params;
    }

    /**
     * Fetches one page of up to 10 records plus the balance for the current page value. On both
     * success and error it stops the progress dialog and both the refresh and load-more
     * animations, so neither gesture is left spinning.
     */
    private void getDataFromNet() {
        Map<String, String> params = baseParams();
        params.put("page", "" + page);
        params.put("limit", "10");
        showProgressDialog(false);
        MyHttpUtils.postHttpMessage(url(), params, AccountManageBean.class, new RequestCallBack<AccountManageBean>() {
            @Override
            public void requestSuccess(AccountManageBean bean) {
                stopProgressDialog();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                AccountManageBean.DataBean data = bean.getData();
                // The screen changes only when the status is 200 and a data body is present.
                // Otherwise the list and balance stay as they were, although the spinners have
                // already been stopped above.
                if (200 == bean.getStatus() && data != null) {
                    tvTotalMoney.setText("账户余额：¥" + data.getMoney());
                    // For example, after two load-mores page is 3, so the third batch is appended
                    // below the first 20 records.
                    if (page == 1) {
                        myAdapter.setNewData(data.getList());
                    } else {
                        myAdapter.addData(data.getList());
                    }
                }
            }

            @Override
            public void requestError(String msg, int code) {
                stopProgressDialog();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * 提现：先查询可提现金额
     */
    private void tixian() {
        MyHttpUtils.postHttpMessage(AppUrl.withdrawalindex, baseParams(), WithdrawalBean.class, new RequestCallBack<WithdrawalBean>() {
            @Override
            public void requestSuccess(WithdrawalBean bean) {
                // The input dialog opens only on a 200 status with a data body. Any other reply
                // shows the server's message instead.
                if (200 == bean.getStatus() && bean.getData() != null) {
                    showTiXian(bean.getData().getMoney());
                } else {
                    showToastShort(bean.getMsg());
                }
            }

            @Override
            public void requestError(String msg, int code) {
            }
        });
    }

    /**
     * Builds a dialog with a numeric field. The title shows canMoney, the available amount as text
     * from the server. The positive button checks the entry and then posts it to withdrawalsave
     * together with the base params; the negative button only closes the dialog.
     */
    private void showTiXian(String canMoney) {
        EditText etMoney = new EditText(this);
        // The keyboard allows only digits and a decimal point, which is why the checks below look
        // for empty text and a lone "." and not for letters.
        etMoney.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        etMoney.setHint("请输入提现金额");
        new AlertDialog.Builder(this)
                .setTitle("可提现金额：¥" + canMoney)
                .setView(etMoney)
                .setNegativeButton("取消", null)
                .setPositiveButton("提现", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String money = etMoney.getText().toString().trim();
                        if (TextUtils.isEmpty(money)) {
                            showToastShort("请输入提现金额");
                            return;
                        }
                        if (".".equals(money)) {
                            showToastShort("请输入正确的提现金额");
                            return;
                        }
                        // Both amounts are compared as doubles, and only a strictly larger amount
                        // is refused. For example, 150.5 against an available 100 is blocked,
                        // while 100 against 100 goes through.
                        if (Double.parseDouble(money) > Double.parseDouble(canMoney)) {
                            showToastShort("提现金额不能大于可提现金额");
                            return;
                        }
                        Map<String, String> params = baseParams();
                        params.put("money", money);
                        MyHttpUtils.postHttpMessage(AppUrl.withdrawalsave, params, CommonSuccessBean.class, new RequestCallBack<CommonSuccessBean>() {
                            @Override
                            public void requestSuccess(CommonSuccessBean bean) {
                                // On a 200 the list and balance are fetched again from page 1. The
                                // server's message is shown whatever the status.
                                if (200 == bean.getStatus()) {
                                    page = 1;
                                    getDataFromNet();
                                }
                                showToastShort(bean.getMsg());
                            }

                            @Override
                            public void requestError(String msg, int code) {
                            }
                        });
                    }
                })
                .show();
    }
}
