/*
 * Shows one travel product, identified by the "id" extra, and lets the user open its edit screen
 * or its schedule list. getDataFromNet fetches the product from Itinerary_info and keeps it in
 * data. show then rebuilds the picture strips, labels, price, group size and a day-by-day
 * itinerary text from it. The screen registers on EventBus in initView, reloads whenever a
 * "刷新旅行数据" event arrives, and unregisters in onDestroy.
 */
package com.example.tata_shop.ui.travel;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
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
import com.example.tata_shop.base.MyEvent;
import com.example.tata_shop.bean.LvXingNewContentBean;
import com.example.tata_shop.bean.ReleaseLinesTripBean;
import com.example.tata_shop.bean.ReleaseLinesTripContentBean;
import com.example.tata_shop.fragment.ReleaseLinesTripFragment;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.example.tata_shop.utils.ScreenUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 产品详情：图片、标签、价格、详情、按天行程、费用与购买须知；可修改产品、设置班期
 */
public class LvXingContentActivity extends BaseActivity {
    /**
     * Filled by ButterKnife.bind in initView; null until then.
     */
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvCommonTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.llPics)
    LinearLayout llPics;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvLabel)
    TextView tvLabel;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvTuan)
    TextView tvTuan;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.llDecPics)
    LinearLayout llDecPics;
    @BindView(R.id.tvTrip)
    TextView tvTrip;
    @BindView(R.id.tvCost)
    TextView tvCost;
    @BindView(R.id.tvBuy)
    TextView tvBuy;
    @BindView(R.id.tvBanQi)
    TextView tvBanQi;
    @BindView(R.id.tvEdit)
    TextView tvEdit;
    /**
     * Null until the first successful load; the edit tap checks it and does nothing before then.
     */
    private LvXingNewContentBean.DataBean data;
    /**
     * Product id from the intent, used for the fetch and passed to both follow-up screens.
     */
    private String id;

    public static void forward(Context context, String id) {
        Intent intent = new Intent(App.context, LvXingContentActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_lv_xing_content;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(rlTitle).statusBarDarkFont(false).init();
        tvCommonTitle.setText("产品详情");
        id = getIntent().getStringExtra("id");
        // Guarded so the activity is registered at most once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initData() {
        getDataFromNet();
    }

    @Override
    protected void initListener() {
    }

    @OnClick({R.id.ll_back, R.id.tvEdit, R.id.tvBanQi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tvEdit:
                if (data != null) {
                    // Passes the product id and its tg value, so it needs the product to be
                    // loaded.
                    ReleaseLinesActivity.forward(this, id, "" + data.getTg());
                }
                break;
            case R.id.tvBanQi:
                // Needs only the id, so this works even before the product has loaded.
                SettingBanQiListActivity.forward(this, id);
                break;
        }
    }

    /**
     * Called by EventBus for each posted MyEvent; only the refresh message triggers a reload, and
     * all others are ignored.
     */
    public void onEvent(MyEvent event) {
        if (TextUtils.equals("刷新旅行数据", event.getMsg())) {
            getDataFromNet();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the bus from delivering events to the finished activity.
        EventBus.getDefault().unregister(this);
    }

    private void getDataFromNet() {
        Map<String, String> map = new HashMap<>();
        map.put("id", "" + id);
        showProgressDialog(false);
        MyHttpUtils.postHttpMessage(AppUrl.Itinerary_info, map, LvXingNewContentBean.class, new RequestCallBack<LvXingNewContentBean>() {
            @Override
            public void requestSuccess(LvXingNewContentBean bean) {
                stopProgressDialog();
                // A reply with no data keeps the previous data and views as they were.
                if (bean.getData() != null) {
                    data = bean.getData();
                    show();
                }
            }

            @Override
            public void requestError(String msg, int code) {
                stopProgressDialog();
            }
        });
    }

    private void show() {
        // Both strips are rebuilt from scratch on each show, so a reload after an edit does not
        // stack images.
        addPics(llPics, data.getImg());
        addPics(llDecPics, data.getDec_img());
        tvTitle.setText("" + data.getTitle());
        tvLabel.setText("" + data.getAttribute());
        // Example: a fare of 99 shows "¥99起".
        tvPrice.setText("¥" + data.getFare_ticket() + "起");
        // The group-size line is visible only when tg is "2"; its text is set either way.
        tvTuan.setVisibility("2".equals(data.getTg()) ? View.VISIBLE : View.GONE);
        tvTuan.setText("成团人数：" + data.getTg_zx_num() + "-" + data.getTg_zd_num() + "人");
        tvContent.setText("" + data.getDec());
        tvCost.setText("" + data.getCost());
        tvBuy.setText("" + data.getPurchase());
        StringBuilder trip = new StringBuilder();
        // An empty itinerary leaves the trip text empty.
        if (!TextUtils.isEmpty(data.getItinerary())) {
            // The itinerary string is parsed into one bean per day, each with its own list of
            // projects.
            List<ReleaseLinesTripBean> days = ReleaseLinesTripFragment.getListData2(data.getItinerary(), ReleaseLinesTripBean.class);
            for (int i = 0; i < days.size(); i++) {
                // Example: day A with project X "x" and day B with project Y "y" give "第1天 A", "
                // X：x", "第2天 B", "  Y：y" on four lines; trim then drops the final newline.
                trip.append("第").append(i + 1).append("天 ").append(days.get(i).getTitle()).append("\n");
                for (ReleaseLinesTripContentBean item : days.get(i).getReleaseLinesTripContentBean()) {
                    trip.append("  ").append(item.getProject_title()).append("：").append(item.getProject_info()).append("\n");
                }
            }
        }
        tvTrip.setText(trip.toString().trim());
    }

    private void addPics(LinearLayout layout, String urls) {
        // Cleared first so repeated calls replace the images rather than append to them.
        layout.removeAllViews();
        if (TextUtils.isEmpty(urls)) {
            return;
        }
        // Each comma-separated URL becomes one full-width image 200dp high, cropped to fill, with
        // R.mipmap.tata_shop shown while loading and on failure.
        for (String url : urls.split(",")) {
            ImageView iv = new ImageView(this);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            layout.addView(iv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(this, 200)));
            Picasso.with(this).load(url).placeholder(R.mipmap.tata_shop).error(R.mipmap.tata_shop).into(iv);
        }
    }
}
