/*
 * Loads, edits and saves a travel-photo shop's profile. initData first fetches the full style
 * label list, then getDataFromNet fetches the shop's saved info, fills the fields and marks the
 * shop's styles in the label view. Tapping the avatar opens a one-image picker with a crop step;
 * onActivityResult shows the cropped file, gets an upload token for a timestamped key, uploads
 * through Qiniu's UploadManager and stores the resulting CDN URL in keyPic. The city picker loads
 * provinces, then cities, into a BottomSelectorDialog whose callbacks set th_shengshiqu. fabuPost
 * checks the fields in a fixed order and posts the profile.
 */
package com.example.tata_shop.ui.lvpai;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.tata_shop.R;
import com.example.tata_shop.base.App;
import com.example.tata_shop.base.BaseActivity;
import com.example.tata_shop.base.BaseText;
import com.example.tata_shop.bean.City;
import com.example.tata_shop.bean.CommonSuccessBean;
import com.example.tata_shop.bean.County;
import com.example.tata_shop.bean.LvPaiShopInfoBean;
import com.example.tata_shop.bean.LvPaiTypeLableBean;
import com.example.tata_shop.bean.Province;
import com.example.tata_shop.bean.ShengBean;
import com.example.tata_shop.bean.ShiBean;
import com.example.tata_shop.bean.Street;
import com.example.tata_shop.bean.TokenBean;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.example.tata_shop.utils.AppUtils;
import com.example.tata_shop.utils.ImageLoaderUtils;
import com.example.tata_shop.utils.PhotoUtils;
import com.example.tata_shop.utils.PrefUtils;
import com.example.tata_shop.utils.ScreenUtils;
import com.example.tata_shop.view.BottomSelectorDialog;
import com.example.tata_shop.view.CustomShapeImageView;
import com.example.tata_shop.view.FullyGridLayoutManager;
import com.example.tata_shop.view.GlideEngine;
import com.example.tata_shop.view.LabelsView;
import com.example.tata_shop.view.OnAddressSelectedListener;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.engine.CropEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.TitleBarStyle;
import com.luck.picture.lib.utils.DateUtils;
import com.luck.picture.lib.utils.StyleUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.squareup.picasso.Picasso;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropImageEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

/**
 * 旅拍商家信息
 */
public class LvPaiShopInfoActivity extends BaseActivity implements OnAddressSelectedListener {

    /**
     * Request code passed to requestPermissions when read-storage access is missing; the gallery
     * opens only when access was already granted, so the user taps again after granting.
     */
    private static final int STORAGE_PERMISSIONS_REQUEST_CODE = 4;

    @BindView(R.id.tv_title)
    TextView tvCommonTitle;
    @BindView(R.id.ivPicOne)
    ImageView ivPicOne;
    @BindView(R.id.ivPicTwo)
    ImageView ivPicTwo;
    @BindView(R.id.ciHead)
    CustomShapeImageView ciHead;
    @BindView(R.id.tvChangeHead)
    TextView tvChangeHead;
    @BindView(R.id.etNickName)
    EditText etNickName;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.labels)
    LabelsView labels;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tvChooseCity)
    TextView tvChooseCity;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    /**
     * Filled from the server's name field; fabuPost never reads it.
     */
    @BindView(R.id.etName)
    TextView etName;
    /**
     * Filled from the server's ID number; fabuPost requires it to be non-empty.
     */
    @BindView(R.id.eCardNumber)
    TextView eCardNumber;

    /**
     * Two-column grid adapter that loads each String item as an image URL with Picasso.
     */
    private ImageListAdapter imageListAdapter;
    /**
     * Created in initView and used only by the avatar upload in onActivityResult.
     */
    private UploadManager uploadManager;
    /**
     * Replaced by a new dialog each time the province request succeeds; the address callbacks use
     * it, so they depend on showPopupWindowCity having succeeded first.
     */
    private BottomSelectorDialog dialog;
    /**
     * Object key for the current avatar upload, generated per pick and shared by the token request
     * and the upload.
     */
    private String key;
    private Bitmap bitmap;
    private Uri cropImageUri;
    /**
     * Default file; onActivityResult replaces it with the cropped image so the upload sends the
     * cropped file.
     */
    private File fileCropUri = new File(Environment.getExternalStorageDirectory().getPath() + "/crop_photo.jpg");
    /**
     * Area name, seeded from the server or set by the city picker; fabuPost requires it and sends
     * it as area_name.
     */
    private String th_shengshiqu;
    /**
     * Full avatar URL, either the server's existing image or the CDN URL after an upload; it stays
     * empty until one of those sets it, and fabuPost rejects empty.
     */
    private String keyPic = "";
    /**
     * Default-constructed style whose colours buildOptions reads for the crop screen.
     */
    private PictureSelectorStyle selectorStyle = new PictureSelectorStyle();

    public LvPaiShopInfoActivity() {
    }

    public static void forward(Context context) {
        context.startActivity(new Intent(context, LvPaiShopInfoActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_lvpai_shop_info;
    }

    @Override
    protected void initView() {
        // Binding must come first, because every view field used below is null until ButterKnife
        // fills it.
        ButterKnife.bind(this);
        // Pads the title bar below the status bar and keeps light status-bar text.
        ImmersionBar.with(this).titleBar(rl_title).statusBarDarkFont(false).init();
        uploadManager = new UploadManager();

        imageListAdapter = new ImageListAdapter(R.layout.item_image_88_layout);
        tvCommonTitle.setText("商家信息");

        // The label view accepts at most five selected styles.
        labels.setMaxSelect(5);

        // Two columns with 8dp spacing converted to pixels; the false argument leaves the outer
        // edges without spacing.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(manager);
        recycler.addItemDecoration(new GridSpacingItemDecoration(2, ScreenUtils.dip2px(this, 8), false));
        recycler.setAdapter(imageListAdapter);
    }

    @Override
    protected void initListener() {
        List<String> list = new ArrayList<>();
    }

    @Override
    protected void initData() {
        // Only the label list is requested here; getDataFromNet runs from its success callback
        // because it needs every style name to find the shop's selected indices.
        getDataFromNetLable();
    }


    /**
     * Last loaded shop info; it stays null until the shop request succeeds.
     */
    LvPaiShopInfoBean.DataBean data1;

    /**
     * Takes the full style list from getDataFromNetLable, fetches the shop's info and fills the
     * views.
     */
    private void getDataFromNet(List<LvPaiTypeLableBean.DataBean> data) {
        if (AppUtils.IsHaveInternet(this)) {
            Map<String, String> map = new HashMap<>();
            // The shop is identified by the "scenic_id" preference, the same value fabuPost sends
            // as id.
            map.put("capture_id", "" + PrefUtils.getString(App.context, "scenic_id", ""));
            showProgressDialog(false);
            MyHttpUtils.postHttpMessage("http://api.shopserver.example:99/api/Travelshop/shop_info", map, LvPaiShopInfoBean.class, new RequestCallBack<LvPaiShopInfoBean>() {
                @Override
                public void requestSuccess(LvPaiShopInfoBean bean) {
                    // This endpoint reports success as code 1, while the upload, city and save
                    // requests check 200.
                    if (1 == bean.getCode()) {
                        data1 = bean.getData();
                        // Each field is set only when the server value is non-empty, so empty
                        // fields keep whatever the layout shows.
                        if (!TextUtils.isEmpty(data1.getNick_name())) {
                            etNickName.setText("" + data1.getNick_name());
                        }
                        if (!TextUtils.isEmpty(data1.getName())) {
                            etName.setText("" + data1.getName());
                        }
                        if (!TextUtils.isEmpty(data1.getUser_phone())) {
                            etPhone.setText("" + data1.getUser_phone());
                        }
                        if (!TextUtils.isEmpty(data1.getId_card_no())) {
                            eCardNumber.setText("" + data1.getId_card_no());
                        }
                        if (!TextUtils.isEmpty(data1.getArea_name())) {
                            tvChooseCity.setText("" + data1.getArea_name());
                            // Seeding th_shengshiqu lets the user save without picking a city
                            // again.
                            th_shengshiqu = data1.getArea_name();
                        }
                        if (!TextUtils.isEmpty(data1.getId_card_zm())) {
                            Picasso.with(LvPaiShopInfoActivity.this).load(data1.getId_card_zm()).into(ivPicOne);
                        }
                        if (!TextUtils.isEmpty(data1.getId_card_fm())) {
                            Picasso.with(LvPaiShopInfoActivity.this).load(data1.getId_card_fm()).into(ivPicTwo);
                        }
                        if (!TextUtils.isEmpty(data1.getImg())) {
                            Picasso.with(LvPaiShopInfoActivity.this).load(data1.getImg()).into(ciHead);
                            // Seeding keyPic with the existing avatar URL lets a save pass the
                            // avatar check without a new upload.
                            keyPic = data1.getImg();
                        }

                        // Names keep the server's order, so a label's index is its position in
                        // this list.
                        List<String> list = new ArrayList<>();
                        for (LvPaiTypeLableBean.DataBean dataBean : data) {
                            list.add(dataBean.getStyle_name());
                        }

                        // 已选风格在全部标签中的下标
                        List<Integer> selectIndexs = new ArrayList<>();
                        List<String> dataBeans = data1.getStyle();
                        // Example: all styles [A, B, C] and shop styles [C, X] give
                        // list.indexOf(C) = 2, while X is skipped because it is not in the list,
                        // so selectIndexs is [2].
                        for (int i = 0; i < dataBeans.size(); i++) {
                            if (list.contains(dataBeans.get(i))) {
                                selectIndexs.add(list.indexOf(dataBeans.get(i)));
                            }
                        }
                        // Labels are set before selections so the indices refer to this label
                        // list.
                        labels.setLabels(list);
                        labels.setSelects(selectIndexs);
                    }
                    // Runs after both the code-1 and the other-code branches.
                    stopProgressDialog();
                }

                @Override
                public void requestError(String errorMsg, int code) {
                    stopProgressDialog();
                }
            });
        } else {
            Toast.makeText(App.context, BaseText.check_net, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 标签
     */
    private void getDataFromNetLable() {
        // Fetches the style label list and, on code 1, chains into getDataFromNet; any other code
        // leaves the shop info unloaded.
        if (AppUtils.IsHaveInternet(this)) {
            HashMap<String, String> map = new HashMap<>();
            showProgressDialog(false);
            MyHttpUtils.postHttpMessage("http://api.shopserver.example:99/api/Travel/travel_style", map, LvPaiTypeLableBean.class, new RequestCallBack<LvPaiTypeLableBean>() {
                @Override
                public void requestSuccess(LvPaiTypeLableBean bean) {
                    if (1 == bean.getCode()) {
                        List<LvPaiTypeLableBean.DataBean> data = bean.getData();
                        getDataFromNet(data);
                    }
                    stopProgressDialog();
                }

                @Override
                public void requestError(String errorMsg, int code) {
                    stopProgressDialog();
                }
            });
        } else {
            Toast.makeText(App.context, BaseText.check_net, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Routes the back, avatar, city, save and ID image taps to their handlers.
     */
    @OnClick({R.id.ll_back, R.id.tvChangeHead, R.id.tvChooseCity, R.id.tvFaBu, R.id.ivPicOne, R.id.ivPicTwo})
    public void onClick(View view) {
        List<String> list = new ArrayList<>();
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tvChangeHead:
                // The same literal request code is matched in onActivityResult.
                int REQUEST_CHOOSE = 1314;
                autoObtainStoragePermission(REQUEST_CHOOSE);
                break;
            case R.id.tvChooseCity:
                showPopupWindowCity();
                break;
            case R.id.tvFaBu:
                fabuPost();
                break;
            case R.id.ivPicOne:
                // shop info may not have loaded
                if (data1 == null) break;
                List<String> imageList = new ArrayList<>();
                imageList.add(data1.getId_card_zm());
                // The preview shows a single image at index 0.
                ImagePreview
                        .getInstance()
                        .setContext(this)
                        .setIndex(0)
                        .setImageList(imageList)
                        .start();
                break;
            case R.id.ivPicTwo:
                // Same null guard as the front image; the reused list is built fresh on every
                // click.
                if (data1 == null) break;
                list.add(data1.getId_card_fm());
                ImagePreview
                        .getInstance()
                        .setContext(this)
                        .setIndex(0)
                        .setImageList(list)
                        .start();
                break;
        }
    }

    /**
     * Validates in order nickname, phone, ID number, area, avatar and styles; the first empty one
     * shows its toast and nothing is posted.
     */
    private void fabuPost() {
        String nickName = etNickName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String cardNumber = eCardNumber.getText().toString().trim();

        List<String> selectLabelDatas = labels.getSelectLabelDatas();
        if (TextUtils.isEmpty(nickName)) {
            Toast.makeText(App.context, "请输入展示名称！", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(phone)) {
            Toast.makeText(App.context, "请输入联系方式！", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(cardNumber)) {
            Toast.makeText(App.context, "请输入证件号！", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(th_shengshiqu)) {
            Toast.makeText(App.context, "请选择服务城市！", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(keyPic)) {
            Toast.makeText(App.context, "请设置头像！", Toast.LENGTH_SHORT).show();
        } else if (selectLabelDatas.size() == 0) {
            Toast.makeText(App.context, "至少选择一个风格！", Toast.LENGTH_SHORT).show();
        } else {
            // Joins the selected style names with AppUtils.parseListToStr into the single "style"
            // value.
            String fengge = AppUtils.parseListToStr(selectLabelDatas);
            Log.e("selectLabelDatas", "" + fengge);
            Map<String, String> map = new HashMap<>();
            map.put("id", "" + PrefUtils.getString(App.context, "scenic_id", ""));
            map.put("nick_name", nickName);
            map.put("user_phone", phone);
            map.put("area_name", th_shengshiqu);
            map.put("style", fengge);
            map.put("img", keyPic);
            MyHttpUtils.postHttpMessage("http://api.shopserver.example:99/api/Travelshop/shop_up", map, CommonSuccessBean.class, new RequestCallBack<CommonSuccessBean>() {
                @Override
                public void requestSuccess(CommonSuccessBean bean) {
                    stopProgressDialog();
                    // Status 200 closes the screen; the server message is shown as a toast in
                    // either case.
                    if (200 == bean.getStatus()) {
                        finish();
                    }
                    showToastShort(bean.getMsg());
                }

                @Override
                public void requestError(String errorMsg, int code) {
                    stopProgressDialog();
                }
            });
        }
    }

    /**
     * Handles only the avatar pick: request code 1314 with a non-null Intent; resultCode is not
     * checked, so a cancel that returns no data is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && requestCode == 1314) {
            // The picker allows exactly one image, so the first entry is the only one.
            List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
            // getCutPath is the crop output, so the bitmap and the upload both use the cropped
            // image.
            fileCropUri = new File(selectList.get(0).getCutPath());
            cropImageUri = Uri.fromFile(fileCropUri);
            bitmap = PhotoUtils.getBitmapFromUri(cropImageUri, this);
            // Example: a time of 1000 ms gives the key tata_lvxing_cover_1000.jpg; the time makes
            // each pick's key different.
            key = "tata_lvxing_cover_" + Calendar.getInstance().getTimeInMillis() + ".jpg";
            // A null decode leaves the old avatar shown, but the upload below still proceeds.
            if (bitmap != null) {
                ciHead.setImageBitmap(bitmap);
            }

            Map<String, String> tokenMap = new HashMap<>();
            tokenMap.put("key", key);
            // Asks the server for an upload token scoped to this key; success here is code 200.
            MyHttpUtils.postHttpMessage("http://api.shopserver.example:99/api/Qiniu/tokennew", tokenMap, TokenBean.class, new RequestCallBack<TokenBean>() {
                @Override
                public void requestSuccess(@NotNull TokenBean bean) {
                    if (bean.getCode() == 200) {
                        String token = bean.getContent().getToken();
                        if (!TextUtils.isEmpty(token)) {
                            // Uploads the cropped file under the same key; keyPic changes only
                            // when the upload reports OK.
                            uploadManager.put(fileCropUri, key, token, new UpCompletionHandler() {
                                @Override
                                public void complete(String key, ResponseInfo info, JSONObject response) {
                                    if (info.isOK()) {
                                        Log.e("qiniu", "Upload Success" + key);
                                        // keyPic becomes the CDN base plus the key, replacing any
                                        // earlier avatar URL, and is what fabuPost sends as img.
                                        keyPic = "http://cdn.shopserver.example/" + key;
                                    } else {
                                        stopProgressDialog();
                                        showToastShort("上传失败,请重新尝试!");
                                    }
                                }
                            }, null);
                        } else {
                            // An empty token and a non-200 code show the same failure toast, and
                            // no upload is tried.
                            showToastShort("上传失败,请重新尝试!");
                        }
                    } else {
                        showToastShort("上传失败,请重新尝试!");
                    }
                }

                @Override
                public void requestError(String errorMsg, int code) {
                    stopProgressDialog();
                    Log.e("qiniu", "errorMsg 失败" + key + "   errorMsg   " + errorMsg);
                    showToastShort("上传失败,请重新尝试2!");
                }
            });
        }
    }

    /**
     * 自动获取相册权限
     */
    private void autoObtainStoragePermission(final int REQUEST_CHOOSE) {
        // When access is missing it only requests the permission and returns; otherwise it opens a
        // gallery that needs exactly one image, shows a camera tile, loads thumbnails with Glide
        // and crops with ImageCropEngine.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSIONS_REQUEST_CODE);
        } else {
            PictureSelector.create(this)
                    .openGallery(SelectMimeType.ofImage())
                    .setMaxSelectNum(1)
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setMinSelectNum(1)
                    .isDisplayCamera(true)
                    .setCropEngine(new ImageCropEngine())
                    .forResult(REQUEST_CHOOSE);
        }
    }

    /**
     * 裁剪引擎
     */
    public class ImageCropEngine implements CropEngine {

        @Override
        public void onStartCrop(Fragment fragment, LocalMedia currentLocalMedia, ArrayList<LocalMedia> dataSource, int requestCode) {
            String currentCropPath = currentLocalMedia.getAvailablePath();
            Uri inputUri;
            if (PictureMimeType.isContent(currentCropPath) || PictureMimeType.isHasHttp(currentCropPath)) {
                inputUri = Uri.parse(currentCropPath);
            } else {
                inputUri = Uri.fromFile(new File(currentCropPath));
            }
            String fileName = DateUtils.getCreateFileName("CROP_") + ".jpg";
            Uri destinationUri = Uri.fromFile(new File(getSandboxPath(), fileName));
            UCrop.Options options = buildOptions();
            ArrayList<String> dataCropSource = new ArrayList<>();
            for (int i = 0; i < dataSource.size(); i++) {
                dataCropSource.add(dataSource.get(i).getAvailablePath());
            }
            UCrop uCrop = UCrop.of(inputUri, destinationUri, dataCropSource);
            uCrop.withOptions(options);
            // Image loader UCrop uses for previews and for decoding the image it crops.
            uCrop.setImageEngine(new UCropImageEngine() {
                @Override
                public void loadImage(Context context, String url, ImageView imageView) {

                    // Returns early without loading when ImageLoaderUtils rejects the context.
                    if (!ImageLoaderUtils.assertValidRequest(context)) {
                        return;
                    }
                    // Thumbnails are decoded at 180 by 180 pixels.
                    Glide.with(context)
                            .load(url)
                            .override(180, 180)
                            .into(imageView);
                }

                @Override
                public void loadImage(Context context, Uri url, int maxWidth, int maxHeight, OnCallbackListener<Bitmap> call) {
                    if (!ImageLoaderUtils.assertValidRequest(context)) {
                        return;
                    }
                    // Decodes at most maxWidth by maxHeight and hands the bitmap to UCrop's
                    // callback.
                    Glide.with(context).asBitmap().override(maxWidth, maxHeight).load(url).into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            if (call != null) {
                                call.onCall(resource);
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            if (call != null) {
                                // A null bitmap tells UCrop the load failed.
                                call.onCall(null);
                            }
                        }
                    });
                }
            });
            uCrop.start(fragment.getActivity(), fragment, requestCode);
        }
    }

    /**
     * 配置Ucrop，根据PictureSelectorStyle动态设置样式
     */
    private UCrop.Options buildOptions() {
        // Fixed 4:7 crop frame with grid, no free-form resize and hidden bottom controls; GIF and
        // WEBP skip cropping, output goes to the sandbox folder, and zoom is capped at 100 times.
        UCrop.Options options = new UCrop.Options();
        options.setHideBottomControls(true);
        options.setFreeStyleCropEnabled(false);
        options.setShowCropFrame(true);
        options.setShowCropGrid(true);
        options.setCircleDimmedLayer(false);

        //设置图片剪切范围
        options.withAspectRatio(4, 7);
        options.setCropOutputPathDir(getSandboxPath());
        options.isCropDragSmoothToCenter(false);
        options.isUseCustomLoaderBitmap(false);
        options.setSkipCropMimeType(PictureMimeType.ofGIF(), PictureMimeType.ofWEBP());
        options.isForbidCropGifWebp(true);
        options.isForbidSkipMultipleCrop(false);
        options.setMaxScaleMultiplier(100);
        if (selectorStyle != null && selectorStyle.getSelectMainStyle().getStatusBarColor() != 0) {
            SelectMainStyle mainStyle = selectorStyle.getSelectMainStyle();
            boolean isDarkStatusBarBlack = mainStyle.isDarkStatusBarBlack();
            int statusBarColor = mainStyle.getStatusBarColor();
            options.isDarkStatusBarBlack(isDarkStatusBarBlack);
            if (StyleUtils.checkStyleValidity(statusBarColor)) {
                options.setStatusBarColor(statusBarColor);
                options.setToolbarColor(statusBarColor);
            } else {
                options.setStatusBarColor(ContextCompat.getColor(getContext(), R.color.ps_color_grey));
                options.setToolbarColor(ContextCompat.getColor(getContext(), R.color.ps_color_grey));
            }
            TitleBarStyle titleBarStyle = selectorStyle.getTitleBarStyle();
            if (StyleUtils.checkStyleValidity(titleBarStyle.getTitleTextColor())) {
                options.setToolbarWidgetColor(titleBarStyle.getTitleTextColor());
            } else {
                options.setToolbarWidgetColor(ContextCompat.getColor(getContext(), R.color.ps_color_white));
            }
        } else {
            options.setStatusBarColor(ContextCompat.getColor(getContext(), R.color.ps_color_grey));
            options.setToolbarColor(ContextCompat.getColor(getContext(), R.color.ps_color_grey));
            options.setToolbarWidgetColor(ContextCompat.getColor(getContext(), R.color.ps_color_white));
        }
        return options;
    }

    /**
     * Returns the app's external files folder plus Sandbox, creating it on first use, and ends
     * with a separator so a file name can be appended directly.
     */
    private String getSandboxPath() {
        File externalFilesDir = getExternalFilesDir("");
        File customFile = new File(externalFilesDir.getAbsolutePath(), "Sandbox");
        if (!customFile.exists()) {
            customFile.mkdirs();
        }
        return customFile.getAbsolutePath() + File.separator;
    }

    @Override
    public void onAddressSelected(Province province, City city, County county, Street street) {
        // Only the city name is kept; province, county and street are ignored, and a null city
        // gives an empty string that fabuPost then rejects.
        th_shengshiqu = null == city ? "" : city.name;
        dialog.dismiss();
        tvChooseCity.setText(th_shengshiqu);
    }

    @Override
    public void onProvinceSelected(Province province) {
        // This City object only carries the province id into the request map.
        City mCity = new City();
        mCity.province_id = province.id;
        Map<String, String> map = new HashMap<>();
        map.put("CODE_PROV", mCity.province_id);
        MyHttpUtils.postHttpMessage("http://api.shopserver.example:99/api/Scenic/selectCityByProv", map, ShiBean.class, new RequestCallBack<ShiBean>() {
            @Override
            public void requestSuccess(ShiBean bean) {
                // Builds City entries from the code and name fields; setCities is called inside
                // the loop with the growing list, so the last call passes the complete list.
                if (200 == bean.getCode()) {
                    List<ShiBean.ContentBean> content = bean.getContent();
                    List<City> mCities = new ArrayList<>();
                    for (int i = 0; i < content.size(); i++) {
                        City mCity = new City();
                        mCity.id = content.get(i).getCODE_CITY();
                        mCity.name = content.get(i).getNAME_CITY();
                        mCities.add(mCity);
                        dialog.getSelector().setCities(mCities);
                    }
                }
            }

            @Override
            public void requestError(String errorMsg, int code) {

            }
        });
    }

    @Override
    public void onCitySelected(City city) {
        // No county list is fetched; the selector receives null at this level.
        dialog.getSelector().setCountries(null);
    }

    @Override
    public void onCountySelected(County county) {
        // Likewise no street list is fetched; the selector receives null.
        dialog.getSelector().setStreets(null);
    }

    /**
     * Fetches the province list; only a 200 response builds a new dialog, registers this activity
     * as its listener, fills it and shows it. The request carries a single empty parameter, and a
     * failure shows nothing.
     */
    private void showPopupWindowCity() {
        Map<String, String> map = new HashMap<>();
        map.put("fff", "");
        MyHttpUtils.postHttpMessage("http://api.shopserver.example:99/api/Scenic/selectProv", map, ShengBean.class, new RequestCallBack<ShengBean>() {
            @Override
            public void requestSuccess(ShengBean bean) {
                if (200 == bean.getCode()) {
                    dialog = new BottomSelectorDialog(LvPaiShopInfoActivity.this);
                    dialog.setOnAddressSelectedListener(LvPaiShopInfoActivity.this);
                    List<ShengBean.ContentBean> content = bean.getContent();
                    List<Province> mProvinces = new ArrayList<>();
                    for (int i = 0; i < content.size(); i++) {
                        Province mProvince = new Province();
                        mProvince.id = content.get(i).getCODE_PROV();
                        mProvince.name = content.get(i).getNAME_PROV();
                        mProvinces.add(mProvince);
                        dialog.getSelector().setProvinces(mProvinces);
                    }
                    dialog.show();
                }
            }

            @Override
            public void requestError(String errorMsg, int code) {

            }
        });
    }


    /**
     * Returns the activity itself; buildOptions uses it to resolve colour resources.
     */
    public Context getContext() {
        return this;
    }

    private class ImageListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


        public ImageListAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(@NotNull BaseViewHolder helper, String bean) {
            ImageView ivPic = helper.getView(R.id.ivPic);
            // Uses the app's tata_shop image as both the placeholder and the error image.
            Picasso.with(LvPaiShopInfoActivity.this).load(bean).error(R.mipmap.tata_shop).placeholder(R.mipmap.tata_shop).into(ivPic);
        }
    }

}
