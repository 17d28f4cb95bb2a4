/*
 * Shows one travel-photo order. The static forward call starts the screen with an order id and a
 * state flag. The state picks the title, and getDataFromNet posts the id and fills the views from
 * the reply. The reply's data object is kept in a field so the chat button can later read the
 * customer phone from it. Views are injected by ButterKnife in initView, so every view field stays
 * null until that bind has run.
 */
package com.example.tata_shop.ui.lvpai;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.tata_shop.R;
import com.example.tata_shop.base.App;
import com.example.tata_shop.base.BaseActivity;
import com.example.tata_shop.bean.LvPaiIndentContentBean;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.example.tata_shop.utils.AppUtils;
import com.example.tata_shop.view.CustomShapeImageView;
import com.gyf.immersionbar.ImmersionBar;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：旅拍订单内容页
 */
public class LvPaiIndentContentActivity extends BaseActivity {

    @BindView(R.id.rlTop)
    RelativeLayout rlTop;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.ciCover)
    CustomShapeImageView ciCover;
    @BindView(R.id.tvPhotoName)
    TextView tvPhotoName;
    @BindView(R.id.tvPhotoNum)
    TextView tvPhotoNum;
    @BindView(R.id.tvPhotoPriceTop)
    TextView tvPhotoPriceTop;
    @BindView(R.id.ciHead)
    CustomShapeImageView ciHead;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvOrderContent)
    TextView tvOrderContent;
    @BindView(R.id.tvOrderNum)
    TextView tvOrderNum;
    @BindView(R.id.tvOrderTime)
    TextView tvOrderTime;
    @BindView(R.id.tvPayType)
    TextView tvPayType;
    @BindView(R.id.tvPhotoPrice)
    TextView tvPhotoPrice;
    @BindView(R.id.tvDiscountPrice)
    TextView tvDiscountPrice;
    @BindView(R.id.tvPayPrice)
    TextView tvPayPrice;
    @BindView(R.id.tvDiscountPayPrice)
    TextView tvDiscountPayPrice;
    @BindView(R.id.tvOrderPrice)
    TextView tvOrderPrice;
    @BindView(R.id.tvChat)
    TextView tvChat;

    /**
     * Order details from the last successful reply. It stays null until a reply with status 200
     * and non-null data arrives, which is why the chat click checks it.
     */
    LvPaiIndentContentBean.DataBean data;

    @Override
    protected int initContentView() {
        return R.layout.activity_indent_content_lp;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Uses rlTitle as the title bar so ImmersionBar pads it below the status bar; passing
        // false keeps the status-bar icons light.
        ImmersionBar.with(this).titleBar(rlTitle).statusBarDarkFont(false).init();
    }

    /**
     * Both extras are read back in initData and getDataFromNet under the keys id and state, so the
     * keys here and there must match.
     */
    public static void forward(Context context, String id, String state) {
        Intent intent = new Intent(context, LvPaiIndentContentActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("state", state);
        context.startActivity(intent);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // Only the exact string "0" gives the pending title. Any other state, or a missing extra,
        // gives the shot title. Calling equals on the literal keeps a null extra from throwing.
        if ("0".equals(getIntent().getStringExtra("state"))) {
            tvTitle.setText("待拍摄");
        } else {
            tvTitle.setText("已拍摄");
        }
        getDataFromNet();
    }

    private void getDataFromNet() {
        // Without a connection the method returns silently: no request is sent, no dialog is
        // shown, and the views keep their layout text.
        if (AppUtils.IsHaveInternet(this)) {
            Map<String, String> params = new HashMap<>();
            // Appending "" turns a missing id into the text null instead of putting a null value
            // in the map.
            params.put("order_id", getIntent().getStringExtra("id") + "");
            // Both callback paths below stop this dialog, and on success it is stopped whatever
            // the status is.
            showProgressDialog(false);
            MyHttpUtils.postHttpMessage("http://api.shop.example:99/api/Travelshop/order_info", params,
                    LvPaiIndentContentBean.class,
                    new RequestCallBack<LvPaiIndentContentBean>() {
                        @Override
                        public void requestSuccess(LvPaiIndentContentBean result) {
                            // Any other status, or a null data object, leaves data and every view
                            // unchanged.
                            if (200 == result.getStatus()) {
                                data = result.getData();
                                if (data != null) {
                                    // An empty or null URL skips the load, so the image view keeps
                                    // whatever it showed before.
                                    if (!TextUtils.isEmpty(data.getPlan_lp_img())) {
                                        Picasso.with(App.context).load(data.getPlan_lp_img()).into(ciCover);
                                    }
                                    if (!TextUtils.isEmpty(data.getCapture_img())) {
                                        Picasso.with(App.context).load(data.getCapture_img()).into(ciHead);
                                    }
                                    // Concatenating with "" accepts any getter type, and a null
                                    // value shows as the text null.
                                    tvPhotoName.setText("" + data.getPlan_lp_title());
                                    tvOrderNum.setText("" + data.getOrder_number());
                                    tvOrderTime.setText("" + data.getSys_time());
                                    // The count gets a unit suffix, so buy_num 3 shows as 3份.
                                    tvPhotoPrice.setText(data.getBuy_num() + "份");

                                    tvName.setText("" + data.getCapture_name());
                                    // Both discount lines are fixed at zero here rather than read
                                    // from the reply.
                                    tvDiscountPrice.setText("¥0");
                                    tvDiscountPayPrice.setText("¥0");
                                    tvOrderPrice.setText("¥" + data.getTotal_price());
                                    tvPayPrice.setText("¥" + data.getPay_price());
                                    tvOrderContent.setText("" + data.getDec());
                                    tvPhotoPriceTop.setText("¥" + data.getFare_ticket());
                                    // Only gateway codes 0, 1, 2 and 5 have labels, and any other
                                    // code, or none, clears the field.
                                    switch ("" + data.getGatewayType()) {
                                        case "0":
                                            tvPayType.setText("余额支付");
                                            break;
                                        case "1":
                                            tvPayType.setText("支付宝支付");
                                            break;
                                        case "2":
                                            tvPayType.setText("微信支付");
                                            break;
                                        case "5":
                                            tvPayType.setText("工行支付");
                                            break;
                                        default:
                                            tvPayType.setText("");
                                            break;
                                    }
                                }
                            }
                            stopProgressDialog();
                        }

                        @Override
                        public void requestError(String msg, int status) {
                            // An error only closes the dialog. Nothing is shown to the user, and
                            // data keeps its previous value.
                            stopProgressDialog();
                        }
                    });
        }
    }

    @OnClick({R.id.ll_back, R.id.tvChat})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tvChat:
                // order details may not have loaded yet
                if (data != null) {
                    // Passes the prompt, the phone from the loaded order and the two button labels
                    // to the shared call helper.
                    AppUtils.CallPhone(LvPaiIndentContentActivity.this, "是否拨打顾客电话？",
                            data.getUser_phone(), "拨打", "取消");
                }
                break;
        }
    }
}
