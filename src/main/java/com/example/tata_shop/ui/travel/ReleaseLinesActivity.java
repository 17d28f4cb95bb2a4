/*
 * Builds the screen for creating or editing a travel route product, spread over four tabbed
 * fragments, and then either saves the form as a local draft or publishes it to the server. Form
 * values reach the activity through the gsonBean holder and are read by save() and submit().
 * Publishing is a chain of callbacks. submit() validates the form, then upLoadPicToQiNiuFirst runs
 * once per top image and fills pictureMap1. When every top image is in, it starts upLoadPicToQiNiu
 * once per bottom image, which fills pictureMap. When every bottom image is in, one publish
 * request carries both joined image lists and the text fields. initView must run before initData,
 * because initData hands id and type to the fragments and uploadManager must exist before any
 * upload.
 */
package com.example.tata_shop.ui.travel;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.tata_shop.R;
import com.example.tata_shop.adapter.MyPagerAdapter;
import com.example.tata_shop.base.App;
import com.example.tata_shop.base.BaseActivity;
import com.example.tata_shop.base.MyEvent;
import com.example.tata_shop.bean.CommonSuccessBean;
import com.example.tata_shop.bean.ReleaseLinesTripBean;
import com.example.tata_shop.bean.TokenBean;
import com.example.tata_shop.fragment.ReleaseLinesBuyFragment;
import com.example.tata_shop.fragment.ReleaseLinesCostFragment;
import com.example.tata_shop.fragment.ReleaseLinesInfoFragment;
import com.example.tata_shop.fragment.ReleaseLinesTripFragment;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.example.tata_shop.utils.AppUtils;
import com.example.tata_shop.utils.DialogUtils;
import com.example.tata_shop.utils.PrefUtils;
import com.example.tata_shop.view.ColorFlipPagerTitleView;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.ToastUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.json.JSONObject;

/**
 * Implements the trip fragment's FragmentListterner, so that fragment can push its list of trip
 * beans here through process().
 */
public class ReleaseLinesActivity extends BaseActivity implements ReleaseLinesTripFragment.FragmentListterner {

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    /**
     * The tab titles, in the same order as the four fragments added in initData; the navigator
     * reads its count and labels from mDataList, which wraps this array.
     */
    private static final String[] CHANNELS = new String[]{"路线信息", "行程路线", "费用明细", "购买须知"};
    private List<String> mDataList = Arrays.asList(CHANNELS);
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * The latest non-null trip list handed over through process(); a null list never replaces it.
     */
    List<ReleaseLinesTripBean> releaseLinesTripBeanListPost;
    /**
     * The form values that save() and submit() read. Nothing in this class calls its setters, so
     * its values come from whoever holds a reference to this public field.
     */
    public ListBean gsonBean = new ListBean();

    /**
     * A non-empty id puts the screen in edit mode: initView picks the edit title and hides Save,
     * and the publish request sends it as "id". A missing extra leaves null here, which
     * TextUtils.isEmpty treats as empty.
     */
    private String id = "";
    /**
     * Passed only to the info fragment. The value "2" turns on the group-size checks in submit(),
     * and the value is sent as "tg" when publishing.
     */
    private String type = "";
    /**
     * A single upload manager, created in initView and shared by every top and bottom image
     * upload.
     */
    private UploadManager uploadManager;

    @Override
    protected int initContentView() {
        return R.layout.activity_release_lines;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        // Binding must happen before any @BindView field is touched; the ImmersionBar call right
        // after already uses rlTitle.
        ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(rlTitle).
                statusBarDarkFont(true).
                init();
        // Both extras are stored before the mode check, so initData can pass them to the fragments
        // later.
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        // Edit mode, where id is non-empty, shows the edit title and hides the draft Save button.
        // New mode shows the add title and keeps Save visible.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("id"))) {
            tvTitle.setText("修改产品");
            tvSave.setVisibility(View.GONE);
        } else {
            tvTitle.setText("新增产品");
            tvSave.setVisibility(View.VISIBLE);
        }
        // Creating the manager here means an upload callback never finds it unset, as long as
        // initView ran first.
        uploadManager = new UploadManager();
    }

    /**
     * Starts this screen with an id (empty or null for a new product) and a type. The intent is
     * built on App.context but started from the caller's context.
     */
    public static void forward(Context context, String id, String type) {
        Intent intent = new Intent(App.context, ReleaseLinesActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every fragment in the support fragment manager gets every result, so each fragment must
        // check requestCode itself to ignore results that are not its own.
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 结果回调
         */
        if (getSupportFragmentManager().getFragments() != null &&
                getSupportFragmentManager().getFragments().size() > 0) {
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragments) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void initData() {
        // The order here fixes the tab order and must match CHANNELS. Only the info fragment
        // receives type; all four receive id.
        mFragments.add(ReleaseLinesInfoFragment.newInstance(type, id));
        mFragments.add(ReleaseLinesTripFragment.newInstance("", id));
        mFragments.add(ReleaseLinesCostFragment.newInstance("", id));
        mFragments.add(ReleaseLinesBuyFragment.newInstance("", id));
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), mFragments, mDataList);
        mViewPager.setAdapter(adapter);
        // A limit of 4 is more than the three neighbours any page can have, so all four fragments
        // stay alive and keep their input while the user switches tabs.
        mViewPager.setOffscreenPageLimit(4);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 4 with the current CHANNELS; the null check only guards a list that is
                // never reassigned here.
                return mDataList == null ? 0 : mDataList.size();
            }

            /**
             * item头
             */
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title flips between grey and near-black as its page is selected, and
                // tapping it jumps the pager to that index.
                ColorFlipPagerTitleView colorFlipPagerTitleView = new ColorFlipPagerTitleView(context);
                colorFlipPagerTitleView.setText(mDataList.get(index));
                colorFlipPagerTitleView.setTextSize(15);
                colorFlipPagerTitleView.setTypeface(Typeface.DEFAULT_BOLD);
                colorFlipPagerTitleView.setNormalColor(Color.parseColor("#8A8989"));
                colorFlipPagerTitleView.setSelectedColor(Color.parseColor("#0B0A0A"));
                colorFlipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return colorFlipPagerTitleView;
            }

            /**
             * 指示器
             */
            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 20dp width set below, not at the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 6));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#ff6c91"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding keeps the indicator in step with swipes; the title click listeners cover the
        // other direction.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    @OnClick({R.id.ll_back, R.id.tvSave, R.id.tvSubmit})
    public void onClick(View view) {
        // Back closes the screen without saving. Save and Submit both go through a confirm dialog
        // first.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tvSave:
                chuli("1", "您是否保存路线？", "保存");
                break;
            case R.id.tvSubmit:
                chuli("2", "您是否发布路线？", "发布");
                break;
        }
    }

    /**
     * Shows a confirm dialog. The positive button runs save() for "1" or submit() for "2" and then
     * dismisses it. The parameter type shadows the activity field of the same name, so the field
     * is not read here.
     */
    private void chuli(final String type, String msg, String qd) {
        new DialogUtils.
                Builder(this, false, false, msg, qd, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if ("1".equals(type)) {
                    save();
                } else if ("2".equals(type)) {
                    submit();
                }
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
     * Handles one top image at index i. It first requests an upload token for key. Then it either
     * records the image's existing path (mime type "net") or uploads the file under that key and
     * records its URL in pictureMap1. The call that finds pictureMap1 as large as the top list
     * joins the values with commas and starts the bottom-image round.
     */
    private void upLoadPicToQiNiuFirst(String key, int i,
                                       String infoTitle, String infoLable, String infoContent, String costContent,
                                       final String buyContent, final String litpos, String default_area_name,
                                       final ArrayList<LocalMedia> infoSelectListTop,
                                       final ArrayList<LocalMedia> infoSelectListBottom, final String min_num, final String max_num) {
        // Every call for a top image shows the dialog again; it is closed by the first failure or,
        // later, by the publish step.
        showProgressDialog(false, "正在发布...");
        Map<String, String> map = new HashMap<>();
        // The same key is used for the file upload below, so the stored URL ends with it.
        map.put("key", key);
        RequestCallBack callBack = new RequestCallBack<TokenBean>() {
            @Override
            public void requestSuccess(TokenBean bean) {
                // A non-200 code or an empty token stops the dialog and toasts, with no upload
                // for this index.
                if (bean.getCode() == 200) {
                    String token = bean.getContent().getToken();
                    if (!TextUtils.isEmpty(token)) {
                        String _cropPath;
                        // Items marked "net" are not uploaded again; a local path is chosen and
                        // stored as the result for this index.
                        if (infoSelectListTop.get(i).getMimeType().equals("net")) {
                            if (TextUtils.isEmpty(infoSelectListTop.get(i).getCompressPath())) {
                                // On API levels above 28 (Android 10 and later) the sandbox copy
                                // is used when there is no compressed file; older levels use the
                                // real path.
                                if (Build.VERSION.SDK_INT > 28) {
                                    _cropPath = infoSelectListTop.get(i).getSandboxPath();
                                } else {
                                    _cropPath = infoSelectListTop.get(i).getRealPath();
                                }
                            } else {
                                //压缩
                                _cropPath = infoSelectListTop.get(i).getCompressPath();
                            }

                            // Keyed by index, so a repeated index overwrites its entry instead of
                            // growing the map.
                            pictureMap1.put(i, _cropPath);
                            // Completion test: only the call that brings the map up to the list
                            // size goes on. With 3 top images, the third result to arrive, in any
                            // order, starts the bottom round.
                            if (infoSelectListTop.size() == pictureMap1.size()) {
                                Set<Integer> keySet = pictureMap1.keySet();
                                Iterator<Integer> it = keySet.iterator();
                                String dec_img = "";
                                while (it.hasNext()) {
                                    Integer key = (Integer) it.next();
                                    dec_img = dec_img + pictureMap1.get(key) + ",";
                                }
                                StringBuilder dec_img_sb = new StringBuilder(dec_img);
                                // Removes the trailing comma. For results "a" and "b", dec_img is
                                // "a,b," and this yields "a,b". submit() rejects an empty top
                                // list, so the string is never empty here.
                                String dec_img_toString = dec_img_sb.substring(0, dec_img_sb.length() - 1);
                                // Starts one bottom upload per bottom image. Each one gets its own
                                // key built from the current time in milliseconds.
                                for (int i = 0; i < infoSelectListBottom.size(); i++) {
                                    long time = Calendar.getInstance().getTimeInMillis();
                                    try {
                                        // Sleeping 1ms between iterations moves the clock forward,
                                        // so consecutive "pic_<time>.jpg" keys differ. For
                                        // example, keys end in 1000 and then at least 1001.
                                        Thread.sleep(1);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    upLoadPicToQiNiu("pic_" + time + ".jpg", i, infoTitle,
                                            infoLable, infoContent, costContent, buyContent,
                                            litpos, default_area_name, dec_img_toString, infoSelectListBottom, min_num, max_num);
                                }
                            }
                        } else {
                            File file;
                            if (TextUtils.isEmpty(infoSelectListTop.get(i).getCompressPath())) {
                                if (Build.VERSION.SDK_INT > 28) {
                                    file = new File(infoSelectListTop.get(i).getSandboxPath());
                                } else {
                                    file = new File(infoSelectListTop.get(i).getRealPath());
                                }
                            } else {
                                //压缩
                                file = new File(infoSelectListTop.get(i).getCompressPath());
                            }
                            // The final null passes no UploadOptions, so the library's defaults
                            // apply; complete() reports the outcome.
                            uploadManager.put(file, key, token,
                                    new UpCompletionHandler() {
                                        @Override
                                        public void complete(String key, ResponseInfo info, JSONObject response) {
                                            if (info.isOK()) {
                                                // The public address is the fixed CDN base followed
                                                // by the upload key.
                                                pictureMap1.put(i, "http://cdn.travelshop.example/" + key);
                                                Log.e("qiniu", "Upload Success" + key);
                                                if (infoSelectListTop.size() == pictureMap1.size()) {
                                                    Set<Integer> keySet = pictureMap1.keySet();
                                                    Iterator<Integer> it = keySet.iterator();
                                                    String dec_img = "";
                                                    while (it.hasNext()) {
                                                        Integer mapKey = (Integer) it.next();
                                                        dec_img = dec_img + pictureMap1.get(mapKey) + ",";
                                                    }
                                                    StringBuilder dec_img_sb = new StringBuilder(dec_img);
                                                    String dec_img_toString = dec_img_sb.substring(0, dec_img_sb.length() - 1);
                                                    for (int i = 0; i < infoSelectListBottom.size(); i++) {
                                                        long time = Calendar.getInstance().getTimeInMillis();
                                                        try {
                                                            Thread.sleep(1);
                                                        } catch (InterruptedException e) {
                                                            e.printStackTrace();
                                                        }
                                                        upLoadPicToQiNiu("pic_" + time + ".jpg", i, infoTitle,
                                                                infoLable, infoContent, costContent, buyContent,
                                                                litpos, default_area_name, dec_img_toString, infoSelectListBottom, min_num, max_num);
                                                    }
                                                }
                                            } else {
                                                // A failed upload closes the dialog and shows a
                                                // toast. This index never lands in pictureMap1, so
                                                // the completion test above cannot pass for this
                                                // round.
                                                stopProgressDialog();
                                                String error = info.error;
                                                Log.e("qiniu", "Upload 失败" + key + "response" + response);
                                                showToastShort("上传失败,请重新尝试!");
                                            }
                                        }
                                    }, null
                            );
                        }
                    } else {
                        stopProgressDialog();
                        showToastShort("上传失败,请重新尝试2!");
                    }
                } else {
                    stopProgressDialog();
                    showToastShort("上传失败,请重新尝试2!");
                }
            }

            @Override
            public void requestError(String errorMsg, int errorType) {
                stopProgressDialog();
                Log.e("qiniu", "errorMsg 失败" + key + "   errorMsg   " + errorMsg);
                showToastShort("上传失败,请重新尝试2!");
            }
        };
        // The token request is asynchronous; all the work above runs later, inside its callbacks.
        MyHttpUtils.postHttpMessage("http://api.travelshop.example:99/api/Qiniu/tokennew", map, TokenBean.class, callBack);
    }

    /**
     * Handles one bottom image at index i, the same way as the top images, with results kept in
     * pictureMap. The call that completes pictureMap builds the publish form and sends it, with
     * dec_img (the joined top list) as "img" and the joined bottom list as "dec_img".
     */
    private void upLoadPicToQiNiu(String key, int i,
                                  String infoTitle, String infoLable, String infoContent, String costContent,
                                  final String buyContent, final String litpos, String default_area_name, final String dec_img, final ArrayList<LocalMedia> infoSelectListBottom,
                                  final String min_num, final String max_num) {
        Map<String, String> map = new HashMap<>();
        map.put("key", key);
        RequestCallBack callBack = new RequestCallBack<TokenBean>() {
            @Override
            public void requestSuccess(TokenBean bean) {
                if (bean.getCode() == 200) {
                    String token = bean.getContent().getToken();
                    if (!TextUtils.isEmpty(token)) {
                        String _cropPath;
                        if (infoSelectListBottom.get(i).getMimeType().equals("net")) {
                            if (TextUtils.isEmpty(infoSelectListBottom.get(i).getCompressPath())) {
                                if (Build.VERSION.SDK_INT > 28) {
                                    _cropPath = infoSelectListBottom.get(i).getSandboxPath();
                                } else {
                                    _cropPath = infoSelectListBottom.get(i).getRealPath();
                                }
                            } else {
                                //压缩
                                _cropPath = infoSelectListBottom.get(i).getCompressPath();
                            }
                            pictureMap.put(i, _cropPath);
                            // Same completion test as for the top images, but against the bottom
                            // list size.
                            if (infoSelectListBottom.size() == pictureMap.size()) {
                                Set<Integer> keySet = pictureMap.keySet();
                                Iterator<Integer> it = keySet.iterator();
                                String dec_img_bottom = "";
                                while (it.hasNext()) {
                                    Integer key = (Integer) it.next();
                                    dec_img_bottom = dec_img_bottom + pictureMap.get(key) + ",";
                                }
                                StringBuilder dec_img_sb_bottom = new StringBuilder(dec_img_bottom);
                                String dec_img_toString_bottom = dec_img_sb_bottom.substring(0, dec_img_sb_bottom.length() - 1);
                                // Without a network the form is not sent. The dialog closes and a
                                // toast asks the user to check the connection.
                                if (AppUtils.IsHaveInternet(ReleaseLinesActivity.this)) {
                                    Map<String, String> map = new HashMap<>();
                                    // "id" is sent only in edit mode, so a new product request has
                                    // no id key at all.
                                    if (!TextUtils.isEmpty(id))
                                        map.put("id", id + "");
                                    // The shop id comes from the stored "scenic_id" preference, or
                                    // an empty string when that is missing.
                                    map.put("shop_id", PrefUtils.getString(App.context, "scenic_id", "") + "");
                                    map.put("title", infoTitle + "");
                                    map.put("attribute", infoLable + "");
                                    map.put("dec", infoContent + "");
                                    // "img" carries the comma-joined top images built in
                                    // upLoadPicToQiNiuFirst.
                                    map.put("img", dec_img + "");
                                    map.put("cost", costContent + "");
                                    map.put("purchase", buyContent + "");
                                    // "itinerary" carries the trip list as JSON, serialized once
                                    // in submit().
                                    map.put("itinerary", litpos + "");
                                    map.put("dec_img", dec_img_toString_bottom + "");
                                    // Reads the activity field type, because this method has no
                                    // parameter of that name.
                                    map.put("tg", type + "");
                                    map.put("tg_zx_num", min_num + "");
                                    map.put("tg_zd_num", max_num + "");
                                    // The dialog closes here, before the publish request goes out;
                                    // both callbacks call stopProgressDialog again.
                                    stopProgressDialog();
                                    MyHttpUtils.postHttpMessage("http://api.travelshop.example:99/api/Itineraryiness/shop_add", map, CommonSuccessBean.class, new RequestCallBack<CommonSuccessBean>() {
                                        @Override
                                        public void requestSuccess(CommonSuccessBean bean) {
                                            stopProgressDialog();
                                            // On status 200 it posts the refresh event, clears the
                                            // saved draft and closes the screen. Any other status
                                            // leaves the screen open with the draft intact.
                                            if (200 == bean.getStatus()) {
                                                //成功提醒
                                                EventBus.getDefault().post(new MyEvent("刷新旅行数据"));
                                                clearDataTemp();
                                                finish();
                                            }
                                            // The server message is shown whatever the status, so
                                            // failures explain themselves.
                                            ToastUtils.showToast(ReleaseLinesActivity.this, bean.getMsg() + "");
                                        }

                                        @Override
                                        public void requestError(String errorMsg, int errorType) {
                                            stopProgressDialog();
                                            showToastShort("服务器内部错误");
                                        }
                                    });
                                } else {
                                    stopProgressDialog();
                                    ToastUtils.showToast(ReleaseLinesActivity.this, "请检查网络连接！！");
                                }
                            }
                        } else {
                            File file;
                            if (TextUtils.isEmpty(infoSelectListBottom.get(i).getCompressPath())) {
                                if (Build.VERSION.SDK_INT > 28) {
                                    file = new File(infoSelectListBottom.get(i).getSandboxPath());
                                } else {
                                    file = new File(infoSelectListBottom.get(i).getRealPath());
                                }
                            } else {
                                //压缩
                                file = new File(infoSelectListBottom.get(i).getCompressPath());
                            }
                            uploadManager.put(file, key, token,
                                    new UpCompletionHandler() {
                                        @Override
                                        public void complete(String key, ResponseInfo info, JSONObject response) {
                                            if (info.isOK()) {
                                                // Same URL rule as for the top images: the CDN base
                                                // plus the upload key.
                                                pictureMap.put(i, "http://cdn.travelshop.example/" + key);
                                                Log.e("qiniu", "Upload Success" + key);
                                                if (infoSelectListBottom.size() == pictureMap.size()) {
                                                    Set<Integer> keySet = pictureMap.keySet();
                                                    Iterator<Integer> it = keySet.iterator();
                                                    String dec_img_bottom = "";
                                                    while (it.hasNext()) {
                                                        Integer mapKey = (Integer) it.next();
                                                        dec_img_bottom = dec_img_bottom + pictureMap.get(mapKey) + ",";
                                                    }
                                                    StringBuilder dec_img_sb_bottom = new StringBuilder(dec_img_bottom);
                                                    String dec_img_toString_bottom = dec_img_sb_bottom.substring(0, dec_img_sb_bottom.length() - 1);
                                                    if (AppUtils.IsHaveInternet(ReleaseLinesActivity.this)) {
                                                        Map<String, String> map = new HashMap<>();
                                                        if (!TextUtils.isEmpty(id))
                                                            map.put("id", id + "");
                                                        map.put("shop_id", PrefUtils.getString(App.context, "scenic_id", "") + "");
                                                        map.put("title", infoTitle + "");
                                                        map.put("attribute", infoLable + "");
                                                        map.put("dec", infoContent + "");
                                                        map.put("img", dec_img + "");
                                                        map.put("cost", costContent + "");
                                                        map.put("purchase", buyContent + "");
                                                        map.put("itinerary", litpos + "");
                                                        map.put("dec_img", dec_img_toString_bottom + "");
                                                        map.put("tg", type + "");
                                                        map.put("tg_zx_num", min_num + "");
                                                        map.put("tg_zd_num", max_num + "");
                                                        stopProgressDialog();
                                                        MyHttpUtils.postHttpMessage("http://api.travelshop.example:99/api/Itineraryiness/shop_add", map, CommonSuccessBean.class, new RequestCallBack<CommonSuccessBean>() {
                                                            @Override
                                                            public void requestSuccess(CommonSuccessBean bean) {
                                                                stopProgressDialog();
                                                                // finish() does not end this method, so
                                                                // clearDataTemp and the refresh event still run
                                                                // after it, just as in the branch for "net" items.
                                                                if (200 == bean.getStatus()) {
                                                                    //成功提醒
                                                                    finish();
                                                                    clearDataTemp();
                                                                    EventBus.getDefault().post(new MyEvent("刷新旅行数据"));
                                                                }
                                                                ToastUtils.showToast(ReleaseLinesActivity.this, bean.getMsg() + "");
                                                            }

                                                            @Override
                                                            public void requestError(String errorMsg, int errorType) {
                                                                stopProgressDialog();
                                                                showToastShort("服务器内部错误");
                                                            }
                                                        });
                                                    } else {
                                                        stopProgressDialog();
                                                        ToastUtils.showToast(ReleaseLinesActivity.this, "请检查网络连接！！");
                                                    }
                                                }
                                            } else {
                                                stopProgressDialog();
                                                String error = info.error;
                                                Log.e("qiniu", "Upload 失败" + key + "response" + response);
                                                showToastShort("上传失败,请重新尝试!");
                                            }
                                        }
                                    }, null
                            );
                        }
                    } else {
                        stopProgressDialog();
                        showToastShort("上传失败,请重新尝试2!");
                    }
                } else {
                    stopProgressDialog();
                    showToastShort("上传失败,请重新尝试2!");
                }
            }

            @Override
            public void requestError(String errorMsg, int errorType) {
                stopProgressDialog();
                Log.e("qiniu", "errorMsg 失败" + key + "   errorMsg   " + errorMsg);
                showToastShort("上传失败,请重新尝试2!");
            }
        };
        // The result handling runs later, in the callback defined above.
        MyHttpUtils.postHttpMessage("http://api.travelshop.example:99/api/Qiniu/tokennew", map, TokenBean.class, callBack);
    }

    /**
     * Reads and validates the form, then starts the top-image round with one call per top image.
     * Each check that fails shows a toast and returns before any network work.
     */
    private void submit() {
        // The holder is read right after this post. Any subscriber that fills gsonBean must finish
        // before post returns, or its values are not seen here.
        EventBus.getDefault().post(new MyEvent("获取行程路线"));

        String buyContent = gsonBean.getBuyContent();
        String infoTitle = gsonBean.getInfoTitle();
        String costContent = gsonBean.getCostContent();
        String infoLable = gsonBean.getInfoLable();
        String infoContent = gsonBean.getInfoContent();
        String costMoney = gsonBean.getCostMoney();
        String tuan_min_num = gsonBean.getTuan_min_num();
        String tuan_max_num = gsonBean.getTuan_max_num();
        String costChildMoney = gsonBean.getCostChildMoney();
        ArrayList<LocalMedia> infoSelectListTop = gsonBean.getInfoSelectListTop();
        ArrayList<LocalMedia> infoSelectListBottom = gsonBean.getInfoSelectListBottom();
        List<ReleaseLinesTripBean> linesTripBeanList = gsonBean.getLinesTripBeanList();
        // A null trip list serializes to the text "null" rather than throwing.
        String listToString = "" + new Gson().toJson(linesTripBeanList);
        if (TextUtils.isEmpty(buyContent)) {
            ToastUtils.showToast(this, "请输入购买须知！");
            return;
        }
        if (TextUtils.isEmpty(costContent)) {
            ToastUtils.showToast(this, "请输入费用明细！");
            return;
        }
        // Group sizes are checked only when type is "2"; for other types they are sent as entered,
        // empty strings included.
        if ("2".equals(type)) {
            if (TextUtils.isEmpty(tuan_min_num)) {
                ToastUtils.showToast(this, "请输入最小成团人数！");
                return;
            }
            if (TextUtils.isEmpty(tuan_max_num)) {
                ToastUtils.showToast(this, "请输入拼团最多人数！");
                return;
            }
            // Non-numeric text makes parseInt throw here; the empty case is already filtered out
            // above.
            int minNum = Integer.parseInt(tuan_min_num);
            int maxNum = Integer.parseInt(tuan_max_num);
            if (minNum == 0) {
                ToastUtils.showToast(this, "人数需要大于0！");
                return;
            }
            if (maxNum == 0) {
                ToastUtils.showToast(this, "人数需要大于0！");
                return;
            }
            // Min 5 with max 3 is rejected, while min 3 with max 3 passes.
            if (minNum > maxNum) {
                ToastUtils.showToast(this, "最多人数需大于或者等于最小人数！");
                return;
            }
        }
        if (TextUtils.isEmpty(infoTitle)) {
            ToastUtils.showToast(this, "请输入详情标题！");
            return;
        }
        if (TextUtils.isEmpty(infoLable)) {
            ToastUtils.showToast(this, "请输入详情标签！");
            return;
        }
        if (TextUtils.isEmpty(infoContent)) {
            ToastUtils.showToast(this, "请输入详情内容！");
            return;
        }
        // Both image lists must be non-empty. Later, the completion tests and the trailing-comma
        // cut rely on at least one result per round.
        if (infoSelectListTop.size() == 0) {
            ToastUtils.showToast(this, "请选择上面的图片！");
            return;
        }
        if (infoSelectListBottom.size() == 0) {
            ToastUtils.showToast(this, "请选择下面的图片！");
            return;
        }

        // Shown before the loop. Each upLoadPicToQiNiuFirst call shows it again with a message.
        showProgressDialog(false);

        // A new round starts with no results from an earlier attempt.
        pictureMap.clear();
        pictureMap1.clear();

        // One token request and upload per top image. The 1ms sleep keeps each time-based key
        // distinct.
        for (int i = 0; i < infoSelectListTop.size(); i++) {
            long time = Calendar.getInstance().getTimeInMillis();
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // The trip JSON travels through the litpos parameter. The area name argument is a
            // fixed string.
            upLoadPicToQiNiuFirst("pic_" + time + ".jpg", i, infoTitle, infoLable, infoContent, costContent, buyContent, listToString, "哈尔滨市", infoSelectListTop, infoSelectListBottom, tuan_min_num, tuan_max_num);
        }
    }

    /**
     * Writes the current form to preferences as a draft, without checking any field, and toasts
     * success. clearDataTemp removes these same keys after a publish succeeds.
     */
    private void save() {
        // Same event as in submit(), so the holder is read under the same timing rule.
        EventBus.getDefault().post(new MyEvent("获取行程路线"));

        String buyContent = gsonBean.getBuyContent();
        String infoTitle = gsonBean.getInfoTitle();
        String costContent = gsonBean.getCostContent();
        String infoLable = gsonBean.getInfoLable();
        String infoContent = gsonBean.getInfoContent();
        String costMoney = gsonBean.getCostMoney();
        String costChildMoney = gsonBean.getCostChildMoney();
        String tuan_min_num = gsonBean.getTuan_min_num();
        String tuan_max_num = gsonBean.getTuan_max_num();
        ArrayList<LocalMedia> infoSelectListTop = gsonBean.getInfoSelectListTop();
        ArrayList<LocalMedia> infoSelectListBottom = gsonBean.getInfoSelectListBottom();
        List<ReleaseLinesTripBean> linesTripBeanList = gsonBean.getLinesTripBeanList();
        Log.e("lineTripJson", "" + new Gson().toJson(linesTripBeanList));
        //临时存放
        if (!TextUtils.isEmpty(buyContent)) {
            PrefUtils.putParameter("travel_buy_rule", buyContent);
        } else {
            PrefUtils.putParameter("travel_buy_rule", "");
        }
        // The money and group-size fields are written only when non-empty. A blank value leaves
        // the earlier draft value in place: a saved cost of "100" stays "100" after saving with
        // the field blank.
        if (!TextUtils.isEmpty(costMoney)) {
            PrefUtils.putParameter("travel_cost", costMoney);
        }
        if (!TextUtils.isEmpty(tuan_min_num)) {
            PrefUtils.putParameter("min_num", tuan_min_num);
        }
        if (!TextUtils.isEmpty(tuan_max_num)) {
            PrefUtils.putParameter("max_num", tuan_max_num);
        }
        if (!TextUtils.isEmpty(costChildMoney)) {
            PrefUtils.putParameter("travel_cost_child", costChildMoney);
        }
        if (!TextUtils.isEmpty(costContent)) {
            PrefUtils.putParameter("travel_cost_content", costContent);
        } else {
            PrefUtils.putParameter("travel_cost_content", "");
        }
        if (!TextUtils.isEmpty(infoTitle)) {
            PrefUtils.putParameter("travel_title", infoTitle);
        } else {
            PrefUtils.putParameter("travel_title", "");
        }
        if (!TextUtils.isEmpty(infoLable)) {
            PrefUtils.putParameter("travel_label", infoLable);
        } else {
            PrefUtils.putParameter("travel_label", "");
        }
        if (!TextUtils.isEmpty(infoContent)) {
            PrefUtils.putParameter("travel_content", infoContent);
        } else {
            PrefUtils.putParameter("travel_content", "");
        }
        // Lists are stored only when non-empty, so emptying a list does not erase a list saved
        // earlier.
        if (infoSelectListTop.size() > 0) {
            PrefUtils.putListData("travel_top_banner", infoSelectListTop);
        }
        if (infoSelectListBottom.size() > 0) {
            PrefUtils.putListData("travel_bottom_content", infoSelectListBottom);
        }
        // linesTripBeanList starts as null in ListBean, so it must be set before save() runs, or
        // size() fails.
        if (linesTripBeanList.size() > 0) {
            PrefUtils.putListData2("travel_line_list", linesTripBeanList);
        }
        // Reported on every path, since nothing above can fail without an exception.
        ToastUtils.showToast(this, "保存成功");
    }

    /**
     * Index-to-URL or path results for the bottom images. pictureMap1 holds the same for the top
     * images. Their sizes are compared with the list sizes to detect completion; submit() empties
     * both before each new round.
     */
    Map<Integer, String> pictureMap = new HashMap<>();
    Map<Integer, String> pictureMap1 = new HashMap<>();

    /**
     * Wipes the draft that save() writes. It is called only after a publish returns status 200.
     */
    private void clearDataTemp() {
        // The three list keys are overwritten with empty lists, while the scalar keys below are
        // removed outright.
        PrefUtils.putListData("travel_top_banner", new ArrayList<LocalMedia>());
        PrefUtils.putListData("travel_bottom_content", new ArrayList<LocalMedia>());
        PrefUtils.putListData("travel_line_list", new ArrayList<>());
        PrefUtils.remove(App.context, "travel_buy_rule");
        PrefUtils.remove(App.context, "travel_cost");
        PrefUtils.remove(App.context, "travel_cost_child");
        PrefUtils.remove(App.context, "travel_cost_content");
        PrefUtils.remove(App.context, "travel_title");
        PrefUtils.remove(App.context, "travel_content");
        PrefUtils.remove(App.context, "travel_label");
        PrefUtils.remove(App.context, "min_num");
        PrefUtils.remove(App.context, "max_num");
    }

    /**
     * Keeps the most recent non-null trip list from the trip fragment; a null argument is ignored.
     */
    @Override
    public void process(List<ReleaseLinesTripBean> linesTripBeanList) {
        if (linesTripBeanList != null) {
            this.releaseLinesTripBeanListPost = linesTripBeanList;
        }
    }

    /**
     * Inner holder for everything the form has entered. It is inner, not static, so each instance
     * belongs to this activity.
     */
    public class ListBean {

        /**
         * The string fields and both image lists start empty rather than null, so the isEmpty and
         * size() checks in save() and submit() work before any setter runs.
         */
        private String buyContent = "";
        private String costContent = "";
        private String costMoney = "";
        private String costChildMoney = "";
        private ArrayList<LocalMedia> infoSelectListTop = new ArrayList<>();
        private ArrayList<LocalMedia> infoSelectListBottom = new ArrayList<>();
        private String infoTitle = "";
        private String infoLable = "";
        private String infoContent = "";
        private String tuan_min_num = "";
        private String tuan_max_num = "";

        public String getTuan_min_num() {
            return tuan_min_num;
        }

        public void setTuan_min_num(String tuan_min_num) {
            this.tuan_min_num = tuan_min_num;
        }

        public String getTuan_max_num() {
            return tuan_max_num;
        }

        public void setTuan_max_num(String tuan_max_num) {
            this.tuan_max_num = tuan_max_num;
        }

        public ArrayList<LocalMedia> getInfoSelectListTop() {
            return infoSelectListTop;
        }

        public String getCostChildMoney() {
            return costChildMoney;
        }

        public void setCostChildMoney(String costChildMoney) {
            this.costChildMoney = costChildMoney;
        }

        public void setInfoSelectListTop(ArrayList<LocalMedia> infoSelectListTop) {
            this.infoSelectListTop = infoSelectListTop;
        }

        public ArrayList<LocalMedia> getInfoSelectListBottom() {
            return infoSelectListBottom;
        }

        public void setInfoSelectListBottom(ArrayList<LocalMedia> infoSelectListBottom) {
            this.infoSelectListBottom = infoSelectListBottom;
        }

        public String getInfoTitle() {
            return infoTitle;
        }

        public void setInfoTitle(String infoTitle) {
            this.infoTitle = infoTitle;
        }

        public String getInfoLable() {
            return infoLable;
        }

        public void setInfoLable(String infoLable) {
            this.infoLable = infoLable;
        }

        public String getInfoContent() {
            return infoContent;
        }

        public void setInfoContent(String infoContent) {
            this.infoContent = infoContent;
        }

        public String getCostContent() {
            return costContent;
        }

        public void setCostContent(String costContent) {
            this.costContent = costContent;
        }

        public String getCostMoney() {
            return costMoney;
        }

        public void setCostMoney(String costMoney) {
            this.costMoney = costMoney;
        }

        public String getBuyContent() {
            return buyContent;
        }

        public void setBuyContent(String buyContent) {
            this.buyContent = buyContent;
        }


        /**
         * Unlike the other fields, this list starts as null and has public access as well as
         * accessors.
         */
        public List<ReleaseLinesTripBean> linesTripBeanList;

        public List<ReleaseLinesTripBean> getLinesTripBeanList() {
            return linesTripBeanList;
        }

        public void setLinesTripBeanList(List<ReleaseLinesTripBean> linesTripBeanList) {
            this.linesTripBeanList = linesTripBeanList;
        }
    }

}
