/*
 * Edits a multi-day trip itinerary as an outer list of days, where each day has a title and an
 * inner list of items, and each item has a type, a description and a picture. Data comes from one
 * of two places. When the second argument holds an id, it is fetched from the server. When it is
 * empty, the list starts with one blank day, which a locally saved list replaces if one exists.
 * Every edit writes straight into the bean objects and then passes the day list to the host
 * through FragmentListterner, which onAttach requires the host to implement. Picking a picture
 * runs through a permission check, the cropping picker, a token request and an upload that sets
 * the item's image URL.
 */
package com.example.tata_shop.fragment;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.tata_shop.R;
import com.example.tata_shop.base.App;
import com.example.tata_shop.base.BaseFragment;
import com.example.tata_shop.base.MyEvent;
import com.example.tata_shop.bean.LvXingNewContentBean;
import com.example.tata_shop.bean.ReleaseLinesTripBean;
import com.example.tata_shop.bean.ReleaseLinesTripContentBean;
import com.example.tata_shop.bean.TokenBean;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.example.tata_shop.ui.travel.ReleaseLinesActivity;
import com.example.tata_shop.utils.AndroidBug5497Workaround;
import com.example.tata_shop.utils.PhotoUtils;
import com.example.tata_shop.utils.PrefUtils;
import com.example.tata_shop.view.CustomShapeImageView;
import com.example.tata_shop.view.GlideEngine;
import com.example.tata_shop.view.ImageCropEngine;
import com.example.tata_shop.view.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.utils.ToastUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

@SuppressWarnings(value = "all")
public class ReleaseLinesTripFragment extends BaseFragment {
    /**
     * Filled by the generated binding class when setInitView calls ButterKnife.bind, so it is null
     * before that call.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * mParam2 holds the itinerary id read by initData; null or empty selects the new-itinerary
     * path.
     */
    private String mParam1;
    private String mParam2;
    /**
     * Set in onAttach and cleared in onDetach; most edit handlers call it without a null check, so
     * they rely on the fragment being attached.
     */
    private FragmentListterner listterner;

    private ReleaseLinesTripAdapter releaseLinesTripAdapter;

    /**
     * The strings go into the arguments Bundle so they survive fragment recreation; onCreate reads
     * them back by the same keys.
     */
    public static ReleaseLinesTripFragment newInstance(String param1, String param2) {
        ReleaseLinesTripFragment fragment = new ReleaseLinesTripFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    public interface FragmentListterner {
        void process(List<ReleaseLinesTripBean> releaseLinesTripBeans);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws for a host that does not implement the callback, so the fragment cannot be
        // attached anywhere else.
        if (context instanceof FragmentListterner) {
            listterner = (FragmentListterner) context;
        } else {
            throw new IllegalArgumentException("activity must implements FragmentListterner");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listterner = null;
    }

    private Bitmap bitmap;
    private Uri cropImageUri;
    // 裁切后图片的File
    private File fileCropUri = new File(Environment.getExternalStorageDirectory().getPath() + "/crop_photo.jpg");

    /**
     * Created in setInitView, which must run before any upload is attempted.
     */
    private UploadManager uploadManager;

    /**
     * Sends the object key to the token endpoint, and on code 200 uploads the cropped file under
     * that key. A successful upload stores the resulting image URL in the given item bean. Every
     * failure only shows a toast, with no retry.
     */
    private void getTokenFromService(String name, ReleaseLinesTripContentBean releaseLinesTripContentBean, int clickcontentpostion, String string, String string1) {
        Map<String, String> map = new HashMap<>();
        map.put("key",name);
        // Copied to a final local so the callbacks below can capture it.
        final String key = name;
        MyHttpUtils.postHttpMessage("http://api.shop.example:99/api/Qiniu/tokennew", map, TokenBean.class, new RequestCallBack<TokenBean>() {
            @Override
            public void requestSuccess(TokenBean result) {
                if (200 == result.getCode()) {

                    uploadManager.put(fileCropUri, key, result.getContent().getToken() + "", new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject res) {
                            if (info.isOK()) {
                                // The URL is the fixed CDN prefix plus the key, so a key of
                                // "lines_pic_123.jpg" gives prefix + "lines_pic_123.jpg".
                                releaseLinesTripContentBean.setImg("http://cdn.shop.example/"+key);
                                // The whole day list is sent so the host sees the item's new
                                // image.
                                if (listterner != null) {
                                    listterner.process(linesTripBeanList);
                                }
                            } else {
                                Toast.makeText(App.context, "上传失败,请重新尝试!", Toast.LENGTH_SHORT).show();
                            }

                        }
                    }, null);
                } else {
                    Toast.makeText(App.context, "上传失败,请重新尝试!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void requestError(String errorMessage, int errorCode) {
                Toast.makeText(App.context, "服务器内部错误", Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    protected View setInitView() {
        // Inflated without a parent; binding right after wires recyclerView and the add-day click,
        // both of which the code below needs.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_release_lines_trip, null);
        ButterKnife.bind(this, rootView);

        // The check avoids a second registration when the view is built again; unregistering
        // happens in onDestroy, not when the view is destroyed.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        uploadManager = new UploadManager();

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The adapter must exist before initData, which calls setNewData on it.
        releaseLinesTripAdapter = new ReleaseLinesTripAdapter(R.layout.item_release_line_trip_layout);
        recyclerView.setAdapter(releaseLinesTripAdapter);

        Button gg = rootView.findViewById(R.id.gg);
        gg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                releaseLinesTripAdapter.getData();
            }
        });



        AndroidBug5497Workaround.assistActivity(getActivity());

        initView();
        initData();
        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The EventBus of this package dispatches to onEvent methods by name and parameter type. On
     * the matching message, the adapter's current days are copied into the host's bean. The cast
     * means the fragment must be inside ReleaseLinesActivity when that event arrives.
     */
    public void onEvent(MyEvent event) {
        if (TextUtils.equals("获取行程路线", event.getMsg())) {
            ((ReleaseLinesActivity) getActivity()).gsonBean.setLinesTripBeanList(releaseLinesTripAdapter.getData());
        }
    }

    /**
     * The list sent to the host on most edits; initData replaces it with the server list or the
     * saved list.
     */
    private List<ReleaseLinesTripBean> linesTripBeanList = new ArrayList<>();

    /**
     * Used only to build the single blank day of a new itinerary.
     */
    private List<ReleaseLinesTripContentBean> linesTripContentBeans = new ArrayList<>();

    private void initData() {
        //mParam2 不为空时按 id 加载已有行程
        if (!TextUtils.isEmpty(mParam2)) {
            Map<String, String> map = new HashMap<>();
            map.put("id", "" + mParam2);
            // On success, the itinerary field is parsed as a JSON array of days and shown. An
            // error is ignored, leaving the list empty.
            MyHttpUtils.postHttpMessage("http://api.shop.example:99/api/Itinerary/info", map, LvXingNewContentBean.class, new RequestCallBack<LvXingNewContentBean>() {
                @Override
                public void requestSuccess(LvXingNewContentBean result) {
                    List<ReleaseLinesTripBean> listData2 = getListData2(result.getData().getItinerary(), ReleaseLinesTripBean.class);
                    linesTripBeanList=listData2;
                    releaseLinesTripAdapter.setNewData(listData2);
                }

                @Override
                public void requestError(String errorMessage, int errorCode) {

                }
            });
        } else {
            //初始化一天行程
            linesTripContentBeans.add(new ReleaseLinesTripContentBean("", "", ""));
            // A new itinerary starts as one day holding one blank item.
            linesTripBeanList.add(new ReleaseLinesTripBean("", linesTripContentBeans));
            releaseLinesTripAdapter.setNewData(linesTripBeanList);
            // A non-empty list saved under "travel_line_list" replaces the blank day; an empty
            // result keeps it.
            List<ReleaseLinesTripBean> localLocalData2 = PrefUtils.getListData2("travel_line_list", ReleaseLinesTripBean.class);
            if (localLocalData2.size() > 0) {
                linesTripBeanList=localLocalData2;
                releaseLinesTripAdapter.setNewData(localLocalData2);
            }
        }
    }

    /**
     * Parses a JSON array string into one object of clazz per element; for example, "[{},{}]"
     * gives two objects. An empty string gives an empty list. A null argument throws at equals,
     * and text that is not a JSON array throws in getAsJsonArray.
     */
    public static <T> List<T> getListData2(String fromtData, Class<T> clazz) {
        List<T> dataList = new ArrayList<>();
        if (fromtData.equals("")) {
            return dataList;
        } else {
            if (fromtData.length() > 0) {
                Gson gson = new Gson();
                JsonArray array = new JsonParser().parse(fromtData).getAsJsonArray();
                for (final JsonElement elem : array) {
                    dataList.add(gson.fromJson(elem, clazz));
                }
            }
        }
        return dataList;
    }

    @OnClick(R.id.btAddDays)
    public void onClick() {
        // Appends a day with an empty item list; its binding in convert then adds one blank item.
        // The host receives the adapter's own data here.
        releaseLinesTripAdapter.addData(new ReleaseLinesTripBean("", new ArrayList<ReleaseLinesTripContentBean>()));
        listterner.process(releaseLinesTripAdapter.getData());
    }


    /**
     * Binds one day: title field, day label, add and delete buttons, and a nested list of items.
     */
    private class ReleaseLinesTripAdapter extends BaseQuickAdapter<ReleaseLinesTripBean, BaseViewHolder> {


        public ReleaseLinesTripAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final ReleaseLinesTripBean item) {
            // A fresh inner adapter is built on every bind, so rebinding a row rebuilds its nested
            // list from the bean.
            final ReleaseLinesTripContentAdapter releaseLinesTripContentAdapter = new ReleaseLinesTripContentAdapter(R.layout.item_release_line_trip_content_layout);

            ImageView ivDelete = helper.getView(R.id.ivDelete);
            TextView tvAddMore = helper.getView(R.id.tvAddMore);
            final EditText tvTripName = helper.getView(R.id.tvTripName);

            // Recycled rows keep the watcher from their last bind in the tag. It is removed before
            // setText, or the new text would be written into the previously bound day's bean.
            if (tvTripName.getTag() != null) {
                tvTripName.removeTextChangedListener((TextWatcher) tvTripName.getTag());
            }
            tvTripName.setText(item.getTitle());

            RecyclerView contentRecyclerView = helper.getView(R.id.recycler_view);
            contentRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            contentRecyclerView.setAdapter(releaseLinesTripContentAdapter);

            releaseLinesTripContentAdapter.setNewData(item.getReleaseLinesTripContentBean());
            // A day with no items is shown with one blank item.
            if (item.getReleaseLinesTripContentBean().size()==0){
                releaseLinesTripContentAdapter.addData(new ReleaseLinesTripContentBean("", "", ""));
            }
            // The adapter's list is written back into the bean so that later adds and removals in
            // the nested list show up in the bean.
            item.setReleaseLinesTripContentBean(releaseLinesTripContentAdapter.getData());

            // The label follows the row position, so position 0 reads as day 1.
            helper.setText(R.id.tvDays, "第" + (helper.getLayoutPosition() + 1) + "天");

            TextWatcher titleWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Every title change is written into the bean and reported to the host.
                    item.setTitle(tvTripName.getText().toString());
                    listterner.process(linesTripBeanList);

                }
            };
            tvTripName.addTextChangedListener(titleWatcher);
            // Stored in the tag so the next bind of this row can remove it.
            tvTripName.setTag(titleWatcher);

            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // At least one day is always kept; deleting the last one only shows a toast.
                    if (releaseLinesTripAdapter.getData().size() == 1) {
                        com.luck.picture.lib.utils.ToastUtils.showToast(mContext, "至少添加一天的行程！");
                    } else {
                        releaseLinesTripAdapter.remove(helper.getLayoutPosition());
                        listterner.process(linesTripBeanList);
                    }
                }
            });

            tvAddMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Appends a blank item to this day only.
                    releaseLinesTripContentAdapter.addData(new ReleaseLinesTripContentBean("", "", ""));
                    listterner.process(linesTripBeanList);
                }
            });

            // Receives ivClose clicks registered by the inner adapter's addOnClickListener, and
            // keeps at least one item per day.
            releaseLinesTripContentAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.ivClose:
                            if (releaseLinesTripContentAdapter.getData().size() == 1) {
                                com.luck.picture.lib.utils.ToastUtils.showToast(mContext, "至少添加一个项目！");
                            } else {
                                releaseLinesTripContentAdapter.remove(position);
                                listterner.process(linesTripBeanList);
                            }
                            break;
                    }
                }
            });

        }


    }

    /**
     * Binds one item: a picture, a type chosen from a fixed list, and free-text content.
     */
    private class ReleaseLinesTripContentAdapter extends BaseQuickAdapter<ReleaseLinesTripContentBean, BaseViewHolder> {


        public ReleaseLinesTripContentAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final ReleaseLinesTripContentBean item) {
            final CustomShapeImageView ciPic = helper.getView(R.id.ciPic);
            ImageView ivClose = helper.getView(R.id.ivClose);
            final TextView etTitle = helper.getView(R.id.etTitle);
            etTitle.setText(item.getProject_title());
            final EditText etContent = helper.getView(R.id.etContent);
            // Same watcher-in-tag pattern as the day title, so recycled rows do not write into the
            // wrong item.
            if (etContent.getTag() != null) {
                etContent.removeTextChangedListener((TextWatcher) etContent.getTag());
            }
            etContent.setText(item.getProject_info());

            // A set image URL is loaded with the logo as placeholder and error image; an empty one
            // shows the logo directly.
            if (!TextUtils.isEmpty(item.getImg())) {
                Picasso.with(mContext).load(item.getImg()).error(R.mipmap.logo).placeholder(R.mipmap.logo).into(ciPic);
            } else {
                ciPic.setImageResource(R.mipmap.logo);
            }

            etTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The picker shows these eight types, and the chosen index options1 selects
                    // one. The chosen type becomes the item title and is reported to the host.
                    final List<String> listType = new ArrayList<>();
                    listType.add("景点/场馆");
                    listType.add("交通");
                    listType.add("酒店住宿");
                    listType.add("娱乐表演");
                    listType.add("早餐");
                    listType.add("午餐");
                    listType.add("晚餐");
                    listType.add("宵夜");

                    OptionsPickerView pvOptions = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            String s = listType.get(options1);
                            etTitle.setText(s);
                            item.setProject_title(s);
                            listterner.process(linesTripBeanList);
                        }
                    })
                            .setTitleText("选择项目类型")
                            .setDividerColor(getResources().getColor(R.color.gray))
                            .setCancelColor(getResources().getColor(R.color._888888))
                            .setSubmitColor(getResources().getColor(R.color.red))
                            .setTextColorCenter(getResources().getColor(R.color.red))
                            .setContentTextSize(20)
                            .build();
                    pvOptions.setPicker(listType);
                    pvOptions.setSelectOptions();
                    pvOptions.show();
                }
            });

            ciPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than at bind time and is passed
                    // along with the current title and content.
                    int clickcontentpostion = helper.getLayoutPosition();
                    autoObtainStoragePermission(ciPic, item, clickcontentpostion,etTitle.getText().toString(),etContent.getText().toString());
                }
            });

            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    remove(helper.getPosition());
                }
            });
            TextWatcher contentWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Content is copied into the bean in onTextChanged, so the host is told of
                    // every keystroke.
                    item.setProject_info(etContent.getText().toString()+"");
                    listterner.process(linesTripBeanList);

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            etContent.addTextChangedListener(contentWatcher);
            etContent.setTag(contentWatcher);

            // Routes ivClose clicks to the child-click listener set by the outer adapter.
            helper.addOnClickListener(R.id.ivClose);
        }
    }

    private static final int STORAGE_PERMISSIONS_REQUEST_CODE = 4;

    /**
     * Without read-storage permission, this only requests it and returns, so the user must tap
     * again once it is granted. With permission, it opens the gallery picker for exactly one image
     * with camera and cropping enabled.
     */
    private void autoObtainStoragePermission(final CustomShapeImageView customShapeImageView,
                                             final ReleaseLinesTripContentBean releaseLinesTripContentBean,
                                             final int clickcontentpostion,
                                             final String string,
                                             final String string1) {

        //判断当前Activity是否已经获得了该权限
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            //申请权限
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    STORAGE_PERMISSIONS_REQUEST_CODE);

        } else {
            PictureSelector.create(getActivity())
                    .openGallery(SelectMimeType.ofImage())
                    .setMaxSelectNum(1)//选择照片,最大1张
                    .setImageEngine(GlideEngine.createGlideEngine()) //选择GLide加载器
                    .setMinSelectNum(1)//选择照片最小一张
                    .isDisplayCamera(true)
                    .setCropEngine(new ImageCropEngine())
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            // 取裁剪后的图片路径
                            String cutPath = result.get(0).getCutPath();
                            // The cropped file becomes the one the upload sends.
                            fileCropUri = new File(cutPath);
                            cropImageUri = Uri.fromFile(fileCropUri);
                            bitmap = PhotoUtils.getBitmapFromUri(cropImageUri, getActivity());
                            // The object key is made unique by the current time in milliseconds,
                            // for example "lines_pic_123.jpg".
                            String s1 = "lines_pic_" + Calendar.getInstance().getTimeInMillis() + ".jpg";
                            // The preview and upload happen only if the cropped file decoded into
                            // a bitmap.
                            if (bitmap != null) {
                                customShapeImageView.setImageBitmap(bitmap);
                                getTokenFromService(s1, releaseLinesTripContentBean, clickcontentpostion, string, string1);
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        }
    }

    private void initView() {


    }
}
