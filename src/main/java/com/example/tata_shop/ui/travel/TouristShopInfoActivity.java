/*
 * Shows a shop's detail page. On every resume it posts the stored scenic_id to a shop-info
 * endpoint. On a response code of 1 it fills the avatar, the title and a horizontal photo strip
 * built from a comma-separated image string. Below that, a ViewPager holds two fragments built
 * from the same scenic_id, and a MagicIndicator tab bar is bound to it. The network callback
 * writes the same URL list into both photoListAdapter and imgList, so tapping a photo previews
 * that list starting at the tapped index.
 */
package com.example.tata_shop.ui.travel;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.tata_shop.R;
import com.example.tata_shop.adapter.MyPagerAdapter;
import com.example.tata_shop.base.App;
import com.example.tata_shop.base.BaseActivity;
import com.example.tata_shop.bean.TouristShopInfoBean;
import com.example.tata_shop.fragment.TouristGuideInfoFreedomDingzhiFragment;
import com.example.tata_shop.fragment.TouristShopInfoTaInfoFragment;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.example.tata_shop.utils.AppUtils;
import com.example.tata_shop.utils.PrefUtils;
import com.example.tata_shop.view.ColorFlipPagerTitleView;
import com.example.tata_shop.view.CustomShapeImageView;
import com.gyf.immersionbar.ImmersionBar;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 功能：景区商家详情
 */
public class TouristShopInfoActivity extends BaseActivity {
    @BindView(R.id.iv_common_back)
    ImageView ivCommonBack;
    @BindView(R.id.ll_common_back)
    LinearLayout llCommonBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right_btn)
    TextView tvRightBtn;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.civ_head1)
    CustomShapeImageView civHead1;
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.m_recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Created in initPhotoList; it must exist before requestSuccess calls setNewData on it.
     */
    private PhotoListAdapter photoListAdapter;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    /**
     * Tab titles, paired by index with mFragments: 0 is the info fragment, 1 the route fragment;
     * mDataList is a fixed-size list view over this array.
     */
    private static final String[] CHANNELS = new String[]{"Ta的信息", "精品路线"};
    private List<String> mDataList = Arrays.asList(CHANNELS);
    /**
     * Filled once in initTabAndViewpage; calling that method again would append duplicate pages.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private TouristShopInfoBean.DataBean data;
    /**
     * Mirrors the adapter's URLs in the same order, cleared and refilled on every successful
     * response, so a tapped position maps to the same image in the preview.
     */
    private ArrayList<String> imgList = new ArrayList<>();

    @Override
    protected int initContentView() {
        return R.layout.activity_tourist_shop_info;
    }

    @Override
    protected void initView() {
        // Assigns the @BindView fields and wires the @OnClick handler, so it must run before any
        // view field is used.
        ButterKnife.bind(this);
        // Pads the title bar below the status bar and switches status-bar text to dark.
        ImmersionBar.with(this).titleBar(rlTitle).statusBarDarkFont(true).init();
        tvTitle.setText("商家信息");
        tvRightBtn.setText("修改");
    }

    /**
     * The intent carries no extras because the shop id is read from PrefUtils; it is built with
     * App.context but started from the caller's context.
     */
    public static void forward(Context context) {

        Intent intent = new Intent(App.context, TouristShopInfoActivity.class);

        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        initTabAndViewpage();

        initPhotoList();

    }

    @Override
    protected void onResume() {
        // Refetching on each resume means that returning from EditShopInfoActivity shows the saved
        // changes.
        super.onResume();
        //请求网络
        getDataFromNet();
    }

    private void initPhotoList() {
        photoListAdapter = new PhotoListAdapter(R.layout.item_photo_list);


        // Horizontal, non-reversed strip.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mRecyclerView.setAdapter(photoListAdapter);

        photoListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Preview index equals the adapter position because imgList and the adapter hold
                // the same strings in the same order.
                ImagePreview
                        .getInstance()
                        .setContext(TouristShopInfoActivity.this)
                        // 单击的位置
                        .setIndex(position)
                        .setImageList(imgList)
                        // 开始预览
                        .start();

            }


        });
    }

    /**
     * 请求网络
     */
    private void getDataFromNet() {
        // Without a connection it returns before showing the dialog, leaving whatever was shown
        // before.
        if (!AppUtils.IsHaveInternet(this)) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        // Concatenating with "" turns the stored value into a String; a null value becomes the
        // text "null".
        params.put("id", PrefUtils.getParameter("scenic_id") + "");

        showProgressDialog(false);
        MyHttpUtils.postHttpMessage("http://api.shop-service.example:99/api/Itinerary/shop_info", params,
                TouristShopInfoBean.class, new RequestCallBack<TouristShopInfoBean>() {
                    @Override
                    public void requestSuccess(TouristShopInfoBean bean) {
                        // Only code 1 updates the page; any other code just closes the dialog
                        // below and keeps the previous content.
                        if (1 == bean.getCode()) {

                            data = bean.getData();

                            // An empty image URL skips loading, so the avatar keeps its current
                            // image.
                            if (!TextUtils.isEmpty(data.getImg())) {
                                Picasso.with(TouristShopInfoActivity.this)
                                        .load(data.getImg())
                                        .error(R.mipmap.tata_shop)
                                        .placeholder(R.mipmap.tata_shop)
                                        .into(civHead1)
                                ;
                            }

                            if (!TextUtils.isEmpty(data.getImg_all())) {
                                String imgs = data.getImg_all();

                                // For example, "a.jpg,b.jpg" yields two items; split drops
                                // trailing empties, so "a.jpg," yields one, but a leading comma
                                // keeps an empty first entry.
                                List<String> strings = Arrays.asList(imgs.split(","));
                                photoListAdapter.setNewData(strings);

                                imgList.clear();
                                imgList.addAll(strings);

                            } else {
                                // Clearing both lists stops photos from an earlier response from
                                // lingering when the shop now has none.
                                photoListAdapter.setNewData(new ArrayList<String>());
                                imgList.clear();
                            }
                            nickname.setText("" + data.getTitle());


                        }
                        // Runs whether or not the code was 1, so the dialog closes on every
                        // successful reply.
                        stopProgressDialog();


                    }

                    @Override
                    public void requestError(String errorMsg, int errorType) {
                        // A failed request only closes the dialog; the page keeps its previous
                        // content.
                        stopProgressDialog();
                    }
                });
    }


    @Override
    protected void initListener() {

    }

    private void initTabAndViewpage() {


        // Both fragments receive scenic_id as read at creation time; later resumes do not pass
        // them a new value.
        mFragments.add(TouristShopInfoTaInfoFragment.newInstance("param1", PrefUtils.getParameter("scenic_id") + ""));

        mFragments.add(TouristGuideInfoFreedomDingzhiFragment.newInstance("param1", PrefUtils.getParameter("scenic_id") + ""));

        // Pages and titles pair by index, so mFragments and mDataList must stay the same length
        // and order.
        MyPagerAdapter pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), mFragments, mDataList);
        mViewPager.setAdapter(pagerAdapter);
        // With only two pages this keeps both fragments alive while switching tabs.
        mViewPager.setOffscreenPageLimit(3);


        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Two tabs, one per title.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The view switches between the normal grey and the selected pink as the selected
                // tab changes.
                SimplePagerTitleView colorTransitionPagerTitleView = new ColorFlipPagerTitleView(context);
                colorTransitionPagerTitleView.setText(mDataList.get(index));
                colorTransitionPagerTitleView.setTextSize(15);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#333333"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#ff6c91"));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tab clicks drive the pager; the captured final index picks the page.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY fixes the line at the 10dp width set below instead of following the
                // title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 6));
                indicator.setLineWidth(UIUtil.dip2px(context, 10));
                // A 3dp radius is half the 6dp height, which gives the line fully rounded ends.
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                // The start edge accelerates and the end edge decelerates, so the line stretches
                // during a swipe.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#ff6c91"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);


        //绑定
        ViewPagerHelper.bind(magicIndicator, mViewPager);


    }

    @OnClick({R.id.ll_common_back, R.id.tv_right_btn})
    public void onClick(View view) {
        // Both ids arrive through the debounced listeners set in
        // TouristShopInfoActivity_ViewBinding.
        switch (view.getId()) {
            case R.id.ll_common_back:

                this.finish();

                break;
            case R.id.tv_right_btn://修改

                // This activity is not finished, so returning here triggers onResume and a fresh
                // request.
                EditShopInfoActivity.forward(this);

                break;
        }
    }


    /**
     * 图片adapter
     */
    class PhotoListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


        /**
         * Each item is inflated from item_photo_list.
         */
        public PhotoListAdapter(int layoutResId) {
            super(layoutResId);
        }

        /**
         * Loads each URL string with Picasso, showing tata_shop while it loads and if loading
         * fails.
         */
        @Override
        protected void convert(BaseViewHolder helper, String item) {

            // The item layout must hold a CustomShapeImageView with id imageview, or this cast
            // fails.
            CustomShapeImageView imageView = (CustomShapeImageView) helper.getView(R.id.imageview);
            Picasso.with(TouristShopInfoActivity.this)
                    .load(item)
                    .error(R.mipmap.tata_shop)
                    .placeholder(R.mipmap.tata_shop)
                    .into(imageView)
            ;

        }


    }
}
