/*
 * Lets a user create or edit a listing with a title, a description, a price and up to eight
 * images, and then publish it. initView picks add or edit mode from the "id" extra and builds the
 * four-column image grid. initData loads the service fee text, then restores a local draft for a
 * new product or fetches the stored product for an edit. Images come from PictureSelector and can
 * be reordered, or dropped on a delete zone, through an ItemTouchHelper. Publishing asks for an
 * upload token per image, uploads local files or keeps existing network URLs, collects the results
 * by index in pictureMap, and posts the listing once the map holds one entry per image.
 */
package com.example.tata_shop.ui.lvpai;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.tata_shop.R;
import com.example.tata_shop.adapter.XdGridImageAdapter;
import com.example.tata_shop.base.App;
import com.example.tata_shop.base.BaseActivity;
import com.example.tata_shop.base.MyEvent;
import com.example.tata_shop.bean.CommonSuccessBean;
import com.example.tata_shop.bean.LvPaiGoodsContentBean;
import com.example.tata_shop.bean.SetServicePriceBean;
import com.example.tata_shop.bean.TokenBean;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.example.tata_shop.utils.AndroidBug5497Workaround;
import com.example.tata_shop.utils.AppUtils;
import com.example.tata_shop.utils.DialogUtils;
import com.example.tata_shop.utils.PrefUtils;
import com.example.tata_shop.utils.ScreenUtils;
import com.example.tata_shop.view.DragListener;
import com.example.tata_shop.view.FullyGridLayoutManager;
import com.example.tata_shop.view.GlideEngine;
import com.example.tata_shop.view.MeSandboxFileEngine;
import com.example.tata_shop.view.MyExternalPreviewEventListener;
import com.example.tata_shop.view.OnItemClickListener;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.utils.MediaUtils;
import com.luck.picture.lib.utils.ToastUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The bound views exist only after ButterKnife.bind in initView, and the adapter, drag state and
 * upload results are shared across the many callbacks below.
 */
public class LvPaiAddGoodsActivity extends BaseActivity {
    @BindView(R.id.recycler_banner)
    RecyclerView recyclerBanner;
    @BindView(R.id.tvTripName)
    EditText tvTripName;
    @BindView(R.id.etPrice)
    EditText etPrice;
    @BindView(R.id.tvTripContent)
    EditText tvTripContent;
    @BindView(R.id.tvServicePrice)
    TextView tvServicePrice;
    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_delete_text)
    TextView tvDeleteText;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Empty for a new product. It is replaced by the intent extra in initView, and every later
     * check uses TextUtils.isEmpty, which treats null and "" alike.
     */
    private String id = "";
    //此方法用于初始化，View布局是使用
    @Override
    protected void initView() {
        // Must run before any bound view is touched, since the ImmersionBar call and everything
        // after it use the bound fields.
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .titleBar(rlTitle)
                .statusBarDarkFont(true)
                .init();
        AndroidBug5497Workaround.assistActivity(this);
        //拿到传过来的ID，来判断是新增还是修改
        id = getIntent().getStringExtra("id");
        // Edit mode hides the draft "save" button, because initData restores a draft only when id
        // is empty.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("id"))) {
            tvTitle.setText("修改产品");
            tvSave.setVisibility(View.GONE);
        } else {
            tvTitle.setText("新增产品");
            tvSave.setVisibility(View.VISIBLE);
        }
        // Four columns with 8dp gaps converted to pixels, so the spacing matches across screen
        // densities.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recyclerBanner.setLayoutManager(manager);
        int spacing = ScreenUtils.dip2px(this, 8);
        GridSpacingItemDecoration recyclerSpacing = new GridSpacingItemDecoration(4, spacing, false);
        recyclerBanner.addItemDecoration(recyclerSpacing);
        // The adapter calls onAddPicClickListener when its add cell is tapped, so that field must
        // be set before this line runs, which field initialisation guarantees.
        mAdapter = new XdGridImageAdapter(this, onAddPicClickListener);
        recyclerBanner.setAdapter(mAdapter);
        //以下是限制图片选择的数量
        mAdapter.setSelectMax(8);
        //调用七牛的上传方法，避免每次上传都去调用方法
        uploadManager = new UploadManager();
    }

    /**
     * Builds the intent from App.context but starts it with the caller's context. A null or empty
     * id opens add mode.
     */
    public static void forward(Context context, String id) {
        Intent intent = new Intent(App.context, LvPaiAddGoodsActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * Restores the draft written by save(). analyticalSelectResults removes entries whose files
     * are gone from arrayList in place, so writing the list back keeps the stored draft pruned as
     * well.
     */
    private void getHuanCun() {
        ArrayList<LocalMedia> arrayList = PrefUtils.getListData("lvpai_banner", LocalMedia.class);
        if (arrayList != null) {
            if (arrayList.size() > 0) {
                analyticalSelectResults(arrayList, mAdapter, 8);
                //图片
                PrefUtils.putListData("lvpai_banner", arrayList);
            }
        }
        // Empty values, which save() writes for blank fields, leave the inputs untouched. The
        // caret is moved to the end of any restored text.
        String lvpai_title = PrefUtils.getParameter("lvpai_title");
        String lvpai_content = PrefUtils.getParameter("lvpai_content");
        String lvpai_price = PrefUtils.getParameter("lvpai_price");
        if (!TextUtils.isEmpty(lvpai_title)) {
            tvTripName.setText(lvpai_title);
            tvTripName.setSelection(lvpai_title.length());
        }
        if (!TextUtils.isEmpty(lvpai_price)) {
            etPrice.setText(lvpai_price);
            etPrice.setSelection(lvpai_price.length());
        }
        if (!TextUtils.isEmpty(lvpai_content)) {
            tvTripContent.setText(lvpai_content);
            tvTripContent.setSelection(lvpai_content.length());
        }
    }

    /**
     * 去掉本地已不存在的图片，补全宽高后刷新图片列表
     */
    private void analyticalSelectResults(ArrayList<LocalMedia> result, XdGridImageAdapter mAdapter, int maxSelector) {
        // Drops entries whose file no longer exists. On API levels above 28 the sandbox path is
        // checked, and below that the real path.
        Iterator<LocalMedia> iterator = result.iterator();
        while (iterator.hasNext()) {
            LocalMedia media = iterator.next();
            File file = Build.VERSION.SDK_INT > 28 ? new File(media.getSandboxPath()) : new File(media.getRealPath());
            if (!file.exists()) {
                iterator.remove();
            }
        }
        // Only entries with a zero width or height get their size measured, as an image or as a
        // video by MIME type. Any other type keeps its zero size.
        for (LocalMedia media : result) {
            if (media.getWidth() == 0 || media.getHeight() == 0) {
                if (PictureMimeType.isHasImage(media.getMimeType())) {
                    MediaExtraInfo imageExtraInfo = MediaUtils.getImageSize(App.context, media.getPath());
                    media.setWidth(imageExtraInfo.getWidth());
                    media.setHeight(imageExtraInfo.getHeight());
                } else if (PictureMimeType.isHasVideo(media.getMimeType())) {
                    MediaExtraInfo videoExtraInfo = MediaUtils.getVideoSize(App.context, media.getPath());
                    media.setWidth(videoExtraInfo.getWidth());
                    media.setHeight(videoExtraInfo.getHeight());
                }
            }
        }
        // Sets the limit again before refreshing, so the eqImg test below compares against
        // maxSelector.
        mAdapter.setSelectMax(maxSelector);
        // Adapter notifications must run on the main thread, and this method may be called from
        // elsewhere.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // When the result fills the limit, one more position than the old data size is
                // reported removed. For example, with 3 old items and 8 restored of 8, positions 0
                // to 3 are removed and 8 are inserted.
                boolean eqImg = result.size() == mAdapter.getSelectMax();
                int oldImageSize = mAdapter.getData().size();
                int refreshImageSize = eqImg ? oldImageSize + 1 : oldImageSize;
                mAdapter.notifyItemRangeRemoved(0, refreshImageSize);
                mAdapter.getData().clear();
                mAdapter.getData().addAll(result);
                mAdapter.notifyItemRangeInserted(0, result.size());
            }
        });
    }

    //用于监听
    @Override
    protected void initListener() {
        //监听图片点击
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            // Opens a full-screen preview at the tapped position over the adapter's current list.
            // The size guard skips empty data.
            @Override
            public void onItemClick(View view, int position) {
                if (mAdapter.getData().size() > 0) {
                    PictureSelector.create(LvPaiAddGoodsActivity.this)
                            .openPreview()
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .setSelectorUIStyle(selectorStyle)
                            .isPreviewFullScreenMode(true)
                            .setExternalPreviewEventListener(new MyExternalPreviewEventListener(null, mAdapter))
                            .startActivityPreview(position, true, mAdapter.getData());
                }
            }
        });
        //拖拽
        mAdapter.setItemLongClickListener((holder, x, y) -> {
            needScaleBig = true;
            needScaleSmall = true;
            if (mAdapter.getData().size() != 8) {
                mItemTouchHelper.startDrag(holder);
            } else {
                if (holder.getLayoutPosition() != mAdapter.getData().size() - 1) {
                    mItemTouchHelper.startDrag(holder);
                }
            }
        });
        // Switches the delete-zone label between its two text and icon states, and fades it in or
        // out when a drag starts or ends. Visibility changes at once, while the alpha animates
        // over 300 ms.
        mDragListener = new DragListener() {
            @Override
            public void deleteState(boolean isDelete) {
                if (isDelete) {
                    tvDeleteText.setText(getString(R.string.app_let_go_drag_delete));
                    tvDeleteText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_let_go_delete, 0, 0);
                } else {
                    tvDeleteText.setText(getString(R.string.app_drag_delete));
                    tvDeleteText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.picture_icon_delete, 0, 0);
                }
            }

            @Override
            public void dragState(boolean isStart) {
                int visibility = tvDeleteText.getVisibility();
                if (isStart) {
                    if (visibility == View.GONE) {
                        tvDeleteText.animate().alpha(1).setDuration(300).setInterpolator(new AccelerateInterpolator());
                        tvDeleteText.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (visibility == View.VISIBLE) {
                        tvDeleteText.animate().alpha(0).setDuration(300).setInterpolator(new AccelerateInterpolator());
                        tvDeleteText.setVisibility(View.GONE);
                    }
                }
            }
        };
        // Items can be dragged in all four directions and swiping is disabled. Every callback
        // ignores the TYPE_CAMERA cell.
        mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                int itemViewType = viewHolder.getItemViewType();
                // 类型1为添加图片的格子
                if (itemViewType != XdGridImageAdapter.TYPE_CAMERA) {
                    // Dims the item while it moves. clearView restores alpha 1.
                    viewHolder.itemView.setAlpha(0.7f);
                }
                int dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.UP | ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN;
                int swipeFlags = 0;
                return makeMovementFlags(dragFlags, swipeFlags);
            }

            // Left empty because swipeFlags is 0, so no swipe ever reaches it.
            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
                // Moves one item by swapping neighbours in turn. For example, from 1 to 4 the
                // pairs (1,2), (2,3) and (3,4) are swapped, so the item lands at 4 and items 2 to
                // 4 shift back to 1 to 3. A move onto the add cell changes nothing but still
                // returns true, and exceptions are only printed.
                try {
                    int fromPosition = source.getAdapterPosition();
                    int toPosition = target.getAdapterPosition();
                    int itemViewType = target.getItemViewType();
                    if (itemViewType != XdGridImageAdapter.TYPE_CAMERA) { //右换到左
                        if (fromPosition < toPosition) {
                            for (int i = fromPosition; i < toPosition; i++) {
                                Collections.swap(mAdapter.getData(), i, i + 1);
                            }
                        } else {
                            for (int i = fromPosition; i > toPosition; i--) {
                                Collections.swap(mAdapter.getData(), i, i - 1);
                            }
                        }
                        mAdapter.notifyItemMoved(fromPosition, toPosition);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }

            @Override
            public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState,
                                    boolean isCurrentlyActive) {
                if (viewHolder.getItemViewType() != XdGridImageAdapter.TYPE_CAMERA) {
                    if (mDragListener == null) return;
                    // 拖拽的是item否则为header、footer
                    if (needScaleBig) {
                        // 如果是刚开始拖拽需要放大
                        viewHolder.itemView.animate()
                                .scaleXBy(0.1f) // X轴放大的1.1倍
                                .scaleYBy(0.1f)
                                .setDuration(100);// 动画时间为100毫秒
                        needScaleBig = false;
                        needScaleSmall = false;
                    }
                    // Delete threshold. For example, with a recycler 600 px high, a label 100 px
                    // high and a label bottom of 900, bottom is 700 and any downward offset of 200
                    // or more counts as over the delete zone.
                    int bottom = recyclerView.getHeight() + tvDeleteText.getHeight();
                    if (dY >= tvDeleteText.getBottom() - bottom) {
                        mDragListener.deleteState(true);
                        // isUpward becomes true in getAnimationDuration, which ItemTouchHelper
                        // calls when the released item starts animating back. So the item is
                        // deleted only when the finger is lifted inside the zone.
                        if (isUpward) {
                            viewHolder.itemView.setVisibility(View.INVISIBLE);
                            // The adapter removes the item, the zone is reset, and super is
                            // skipped so the hidden view is not drawn back to its slot.
                            mAdapter.delete(viewHolder.getAdapterPosition());
                            resetState();
                            return;
                        }
                    } else {
                        if (View.INVISIBLE == viewHolder.itemView.getVisibility()) {
                            mDragListener.dragState(false);
                        }
                        // needScaleSmall is set again by getAnimationDuration, so the scale change
                        // here runs once the item is released outside the zone.
                        if (needScaleSmall) {
                            viewHolder.itemView.animate()
                                    .scaleXBy(1f)
                                    .scaleYBy(1f)
                                    .setDuration(100);// 动画时间为100毫秒
                        }

                        mDragListener.deleteState(false);
                    }
                    // Only movable items reach super, which applies the dX/dY translation. The add
                    // cell is never drawn moving.
                    super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                }
            }

            @Override
            public boolean isLongPressDragEnabled() {
                return true;
            }

            @Override
            public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
                // A null holder, which ItemTouchHelper passes when the drag ends, is treated like
                // the add cell, so super and dragState(true) are skipped.
                int itemViewType = viewHolder != null ? viewHolder.getItemViewType() : XdGridImageAdapter.TYPE_CAMERA;
                if (itemViewType != XdGridImageAdapter.TYPE_CAMERA) {
                    if (ItemTouchHelper.ACTION_STATE_DRAG == actionState && mDragListener != null) {
                        mDragListener.dragState(true);
                    }
                    super.onSelectedChanged(viewHolder, actionState);
                }
            }

            @Override
            public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                int itemViewType = viewHolder.getItemViewType();
                if (itemViewType != XdGridImageAdapter.TYPE_CAMERA) {
                    viewHolder.itemView.setAlpha(1F);
                    super.clearView(recyclerView, viewHolder);
                    mAdapter.notifyDataSetChanged();
                    resetState();
                }
            }

            @Override
            public long getAnimationDuration(@NonNull RecyclerView recyclerView, int animationType, float animateDx, float animateDy) {
                // Marks the release for onChildDraw: a delete check that passes from now on
                // removes the item, and the shrink branch may run.
                needScaleSmall = true;
                isUpward = true;
                return super.getAnimationDuration(recyclerView, animationType, animateDx, animateDy);
            }

        });
        mItemTouchHelper.attachToRecyclerView(recyclerBanner);

    }

    /**
     * Puts the label back in its idle state, hides it, and clears isUpward so the next drag cannot
     * delete on its first frame.
     */
    private void resetState() {
        if (mDragListener != null) {
            mDragListener.deleteState(false);
            mDragListener.dragState(false);
        }
        isUpward = false;
    }

    //图片选择器-监听
    private XdGridImageAdapter.onAddPicClickListener onAddPicClickListener = new XdGridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            PictureSelector.create(LvPaiAddGoodsActivity.this)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setSelectorUIStyle(selectorStyle)
                    .setMaxSelectNum(8)
                    .setMinSelectNum(1)
                    .setImageSpanCount(4)
                    .isPreviewImage(true)
                    .isPreviewVideo(true)
                    .isDisplayCamera(false)
                    .setSandboxFileEngine(new MeSandboxFileEngine())
                    .setSelectedData(mAdapter.getData())
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    };

    //图片选择器-回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                // 图片选择结果回调
                selectList = PictureSelector.obtainSelectorList(data);
                mAdapter.setList(selectList);
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    //网络请求
    @Override
    protected void initData() {
        setFuWuFei();
        if (TextUtils.isEmpty(id)) {
            getHuanCun();
        } else {
            getDataFromNet();
        }
    }

    /**
     * Shows the service-fee info text when the response code is 1. Failures and other codes leave
     * the view unchanged, and nothing is sent when offline.
     */
    private void setFuWuFei() {
        if (AppUtils.IsHaveInternet(this)) {
            Map<String, String> map = new HashMap<>();
            map.put("travel_id", "" + id);
            MyHttpUtils.postHttpMessage("http://api.example:99/api/Travelshop/bfb_info", map,
                    SetServicePriceBean.class,
                    new RequestCallBack<SetServicePriceBean>() {
                        @Override
                        public void requestSuccess(SetServicePriceBean bean) {
                            if (1 == bean.getCode()) {
                                String info = bean.getData().getInfo();
                                tvServicePrice.setText("" + info);
                            }
                        }

                        @Override
                        public void requestError(String errorMsg, int requestCode) {
                        }
                    });
        }
    }

    /**
     * 获取产品详情
     */
    private void getDataFromNet() {
        if (AppUtils.IsHaveInternet(this)) {
            Map<String, String> map = new HashMap<>();
            map.put("travel_id", "" + id);
            showProgressDialog(false);
            //获取数据
            MyHttpUtils.postHttpMessage("http://api.example:99/api/Travelshop/release_info", map,
                    LvPaiGoodsContentBean.class,
                    new RequestCallBack<LvPaiGoodsContentBean>() {
                        @Override
                        public void requestSuccess(LvPaiGoodsContentBean bean) {
                            stopProgressDialog();
                            if (1 == bean.getCode()) {
                                LvPaiGoodsContentBean.DataBean data = bean.getData();
                                tvTripName.setText("" + data.getTitle());
                                tvTripContent.setText("" + data.getDec());
                                etPrice.setText("" + data.getMember_ticket_price());
                                if (!TextUtils.isEmpty(data.getImg())) {
                                    List<String> picList = Arrays.asList(data.getImg().split(","));
                                    for (int i = 0; i < picList.size(); i++) {
                                        LocalMedia media = new LocalMedia();
                                        media.setPath(picList.get(i));
                                        media.setSandboxPath(picList.get(i));
                                        media.setRealPath(picList.get(i));
                                        media.setCompressPath(picList.get(i));
                                        media.setMimeType("net");
                                        selectList.add(media);
                                    }
                                    //给图片适配器赋值
                                    mAdapter.setList(selectList);
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        }

                        @Override
                        public void requestError(String errorMsg, int requestCode) {
                            stopProgressDialog();
                        }
                    });
        } else {
            // Offline in edit mode only shows this toast. The form stays empty and no progress
            // dialog is opened.
            ToastUtils.showToast(this, "请检查网络！");
        }
    }

    /**
     * Back closes without saving. Save and publish both go through a confirmation dialog first.
     */
    @OnClick({R.id.ll_back, R.id.tvSubmit, R.id.tvSave})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tvSave:
                chuli("1", "您是否保存产品？", "保存");
                break;
            case R.id.tvSubmit:
                chuli("2", "您是否发布产品？", "发布");
                break;
        }
    }

    /**
     * type "1" saves a local draft and "2" publishes. The dialog is dismissed after either action,
     * and "取消" only dismisses it.
     */
    private void chuli(String type, String title, String btn) {
        new DialogUtils.Builder(LvPaiAddGoodsActivity.this, false, false,
                title, btn,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if ("1".equals(type)) {
                            save();
                        } else if ("2".equals(type)) {
                            submit();
                        }
                        dialog.dismiss();
                    }
                },
                "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    //为了避免每次都new上传方法
    private UploadManager uploadManager;
    //图片选择的Style
    private PictureSelectorStyle selectorStyle = new PictureSelectorStyle();

    /**
     * Handles one image at index number. It fetches a token for key, then stores that image's
     * final URL in pictureMap. Whichever callback brings the map to one entry per image builds the
     * comma-joined img value and posts the listing. Any failure stops the progress dialog and
     * shows a toast, and the listing is then not posted.
     */
    private void upLoadPicToQiNiu(String key, int number, String title, String content, String price, ArrayList<LocalMedia> infoSelectListBottom) {
        Map<String, String> map = new HashMap<>();
        map.put("key", key);
        RequestCallBack<TokenBean> callBack = new RequestCallBack<TokenBean>() {
            @Override
            public void requestSuccess(TokenBean bean) {
                if (bean.getCode() == 200) {
                    String token = bean.getContent().getToken();
                    if (!TextUtils.isEmpty(token)) {
                        String type = infoSelectListBottom.get(number).getMimeType();
                        if (type.equals("net")) {//说明这张图片是网络图片，不需要上传。如果是网络图片需要提前保存一下，不然编辑的时候删除网络图片，则推送给后台的数据不是同一组
                            // Chooses which path is stored: the compress path when set, otherwise
                            // the sandbox path above API 28 or the real path below it. For "net"
                            // entries every path holds the URL.
                            if (TextUtils.isEmpty(infoSelectListBottom.get(number).getCompressPath())) {
                                if (Build.VERSION.SDK_INT > 28) {
                                    pictureMap.put(number, infoSelectListBottom.get(number).getSandboxPath());
                                } else {
                                    pictureMap.put(number, infoSelectListBottom.get(number).getRealPath());
                                }
                            } else {
                                pictureMap.put(number, infoSelectListBottom.get(number).getCompressPath());
                            }
                            if (infoSelectListBottom.size() == pictureMap.size()) {//说明所有图片已经处理结束
                                String imagePath = "";
                                for (Object key1 : pictureMap.keySet()) {
                                    imagePath = imagePath + pictureMap.get(key1) + ",";
                                }
                                // Each value is written followed by a comma, and the last comma is
                                // cut here. Two values x and y give "x,y".
                                imagePath = imagePath.substring(0, imagePath.length() - 1);
                                if (AppUtils.IsHaveInternet(LvPaiAddGoodsActivity.this)) {
                                    Map<String, String> map = new HashMap<>();
                                    //不为空的话，修改
                                    if (!TextUtils.isEmpty(id)) {
                                        map.put("id", "" + id);
                                    }
                                    // capture_id comes from the "scenic_id" preference, and an
                                    // empty string is sent when it is absent.
                                    map.put("capture_id", "" + PrefUtils.getString(App.context, "scenic_id", ""));
                                    map.put("title", "" + title);
                                    map.put("dec", "" + content);
                                    map.put("img", "" + imagePath);
                                    map.put("member_ticket_price", "" + price);
                                    stopProgressDialog();
                                    //添加新产品
                                    MyHttpUtils.postHttpMessage("http://api.example:99/api/Travelshop/shop_add",
                                            map, CommonSuccessBean.class, new RequestCallBack<CommonSuccessBean>() {
                                                @Override
                                                public void requestSuccess(CommonSuccessBean bean) {
                                                    stopProgressDialog();
                                                    // Only status 200 counts as success. It notifies
                                                    // listeners of the "刷新旅拍数据" event, clears the draft
                                                    // and closes the screen, while the server message is
                                                    // shown as a toast either way.
                                                    if (200 == bean.getStatus()) {
                                                        EventBus.getDefault().post(new MyEvent("刷新旅拍数据"));
                                                        clearDataTemp();
                                                        finish();
                                                    }
                                                    ToastUtils.showToast(LvPaiAddGoodsActivity.this, "" + bean.getMsg());
                                                }

                                                @Override
                                                public void requestError(String errorMsg, int requestCode) {
                                                    stopProgressDialog();
                                                }
                                            });
                                } else {
                                    ToastUtils.showToast(LvPaiAddGoodsActivity.this, "请检查网络连接！！");
                                }
                            }
                            // A network image is never uploaded: its URL is already in pictureMap.
                            return;
                        }
                        File file;
                        // The same path choice as for network images decides which local file is
                        // uploaded.
                        if (TextUtils.isEmpty(infoSelectListBottom.get(number).getCompressPath())) {
                            if (Build.VERSION.SDK_INT > 28) {
                                file = new File(infoSelectListBottom.get(number).getSandboxPath());
                            } else {
                                file = new File(infoSelectListBottom.get(number).getRealPath());
                            }
                        } else {
                            file = new File(infoSelectListBottom.get(number).getCompressPath());
                        }
                        //使用七牛云上传图片
                        uploadManager.put(file, key, token,
                                new UpCompletionHandler() {
                                    @Override
                                    public void complete(String key, ResponseInfo info, JSONObject response) {
                                        //info.error中包含了错误信息，可打印调试
                                        if (info.isOK()) {
                                            // The stored URL is the CDN prefix plus the key, for
                                            // example qiniu_path followed by
                                            // "pic_1700000000000.jpg".
                                            pictureMap.put(number, qiniu_path + key);
                                            Log.e("qiniu", "Upload Success" + key);
                                            if (infoSelectListBottom.size() == pictureMap.size()) {//说明所有图片已经处理结束
                                                String imagePath = "";
                                                for (Object key1 : pictureMap.keySet()) {
                                                    imagePath = imagePath + pictureMap.get(key1) + ",";
                                                }
                                                imagePath = imagePath.substring(0, imagePath.length() - 1);
                                                if (AppUtils.IsHaveInternet(LvPaiAddGoodsActivity.this)) {
                                                    Map<String, String> map = new HashMap<>();

                                                    //不为空的话，修改
                                                    if (!TextUtils.isEmpty(id)) {
                                                        map.put("id", "" + id);
                                                    }
                                                    map.put("capture_id", "" + PrefUtils.getString(App.context, "scenic_id", ""));
                                                    map.put("title", "" + title);
                                                    map.put("dec", "" + content);
                                                    map.put("img", "" + imagePath);
                                                    map.put("member_ticket_price", "" + price);
                                                    stopProgressDialog();
                                                    //添加新产品
                                                    MyHttpUtils.postHttpMessage("http://api.example:99/api/Travelshop/shop_add",
                                                            map, CommonSuccessBean.class, new RequestCallBack<CommonSuccessBean>() {
                                                                @Override
                                                                public void requestSuccess(CommonSuccessBean bean) {
                                                                    stopProgressDialog();
                                                                    // Same success handling as the network-image branch.
                                                                    // All three steps run inside this callback, so their
                                                                    // order here does not stop the toast below from
                                                                    // showing.
                                                                    if (200 == bean.getStatus()) {
                                                                        finish();
                                                                        clearDataTemp();
                                                                        EventBus.getDefault().post(new MyEvent("刷新旅拍数据"));
                                                                    }
                                                                    ToastUtils.showToast(LvPaiAddGoodsActivity.this, "" + bean.getMsg());
                                                                }

                                                                @Override
                                                                public void requestError(String errorMsg, int requestCode) {
                                                                    stopProgressDialog();
                                                                }
                                                            });
                                                } else {
                                                    ToastUtils.showToast(LvPaiAddGoodsActivity.this, "请检查网络连接！！");
                                                }
                                            }
                                        } else {
                                            // A failed upload leaves its index missing from
                                            // pictureMap, so the map never reaches full size and
                                            // the listing is not posted.
                                            stopProgressDialog();
                                            String error = info.error;
                                            Log.e("qiniu", "Upload 失败" + key + "response" + response);
                                            showToastShort("上传失败,请重新尝试!");
                                        }
                                    }
                                }, null);
                    } else {
                        stopProgressDialog();
                        showToastShort("上传失败,请重新尝试!");
                    }
                } else {
                    stopProgressDialog();
                    showToastShort("上传失败,请重新尝试!");
                }
            }

            @Override
            public void requestError(String s, int code) {
                stopProgressDialog();
                Log.e("qiniu", "errorMsg 失败" + key + "   errorMsg   " + s);
                showToastShort("上传失败,请重新尝试2!");
            }
        };
        //此网络请求是上传图片时使用
        MyHttpUtils.postHttpMessage("http://api.example:99/api/Qiniu/tokennew", map, TokenBean.class, callBack);
    }

    /**
     * Set in initListener and used by onChildDraw, onSelectedChanged and resetState. Each use
     * checks for null first.
     */
    private DragListener mDragListener;
    private ItemTouchHelper mItemTouchHelper;
    /**
     * True from the moment a dragged item is released until resetState. It lets onChildDraw delete
     * the item over the zone.
     */
    private boolean isUpward;
    /**
     * Both flags start true and are re-armed by every long press. needScaleBig is cleared on the
     * first drag frame.
     */
    private boolean needScaleBig = true;
    private boolean needScaleSmall = true;

    /**
     * Filled from the picker result or from the server details, and handed to the adapter through
     * setList.
     */
    private ArrayList<LocalMedia> selectList = new ArrayList<>();
    private XdGridImageAdapter mAdapter;
    //点击保存的时候上传成功的图片链接
    Map<Integer, String> pictureMap = new HashMap<>();

    /**
     * Checks title, description, price and images in that order. The first empty one shows a toast
     * and stops. Then one token-and-upload chain starts per image, and each chain finishes on its
     * own callback.
     */
    private void submit() {
        String tripName = tvTripName.getText().toString().trim();
        String tripContent = tvTripContent.getText().toString().trim();
        String tripPrice = etPrice.getText().toString().trim();
        ArrayList<LocalMedia> infoSelectListTop = mAdapter.getData();
        if (TextUtils.isEmpty(tripName)) {
            ToastUtils.showToast(this, "请输入标题！");
            return;
        }
        if (TextUtils.isEmpty(tripContent)) {
            ToastUtils.showToast(this, "请输入约拍明细与须知！");
            return;
        }
        if (TextUtils.isEmpty(tripPrice)) {
            ToastUtils.showToast(this, "请输入价格！");
            return;
        }
        if (infoSelectListTop.size() == 0) {
            ToastUtils.showToast(this, "请选择图片！");
            return;
        }

        showProgressDialog(false);
        pictureMap.clear();

        //每次取时间戳前让线程睡1毫秒，保证每张图片的key不同
        for (int i = 0; i < infoSelectListTop.size(); i++) {
            // Each time is read after the previous iteration's 1 ms sleep, so keys differ: eight
            // images block the calling thread for about 8 ms.
            long time = Calendar.getInstance().getTimeInMillis();
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Every call receives the same list object and field values. Only the key and the
            // index differ.
            upLoadPicToQiNiu("pic_" + time + ".jpg", i, tripName, tripContent, tripPrice, infoSelectListTop);
        }
    }

    //为了保证和七牛的上传路径一样
    private final String qiniu_path = "http://cdn.example/";

    /**
     * Stores the form as a draft without any checks. Blank fields are stored as "", which
     * getHuanCun skips. An empty image grid writes nothing, so images from an earlier draft stay
     * stored.
     */
    private void save() {
        String tripName = tvTripName.getText().toString().trim();
        String tripContent = tvTripContent.getText().toString().trim();
        String tripPrice = etPrice.getText().toString().trim();
        ArrayList<LocalMedia> infoSelectListTop = mAdapter.getData();
        // Logs the image list as JSON, the same list that putListData stores below.
        Log.e("lvpai_debug", "" + new Gson().toJson(infoSelectListTop));
        if (!TextUtils.isEmpty(tripName)) {
            PrefUtils.putParameter("lvpai_title", tripName);
        } else {
            PrefUtils.putParameter("lvpai_title", "");
        }
        if (!TextUtils.isEmpty(tripContent)) {
            PrefUtils.putParameter("lvpai_content", tripContent);
        } else {
            PrefUtils.putParameter("lvpai_content", "");
        }
        if (!TextUtils.isEmpty(tripPrice)) {
            PrefUtils.putParameter("lvpai_price", tripPrice);
        } else {
            PrefUtils.putParameter("lvpai_price", "");
        }
        if (infoSelectListTop.size() > 0) {
            PrefUtils.putListData("lvpai_banner", infoSelectListTop);
        }
        ToastUtils.showToast(this, "保存成功");
    }

    /**
     * 清空发布时保存的旅拍产品数据
     */
    private void clearDataTemp() {
        PrefUtils.putListData("lvpai_banner", new ArrayList<LocalMedia>());
        PrefUtils.remove(App.context, "lvpai_title");
        PrefUtils.remove(App.context, "lvpai_content");
        PrefUtils.remove(App.context, "lvpai_price");
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_add_goods_lvpai;
    }
}
