/*
 * Edits a travel line's title, label, description and two image grids, cover and details, within
 * the line-publishing activity. `setInitView` binds the views, builds both grids through `grid`,
 * and subscribes to EventBus. It then restores text and image drafts from preferences when there
 * is no line id, or fetches the line and wraps its image URLs with `netList`. The add button in
 * each grid opens the gallery with the current pictures preselected, and the returned list
 * replaces the grid's contents through `show`. On the "获取行程路线" event the texts and both adapters'
 * lists are written into the activity's `gsonBean`.
 */
package com.example.tata_shop.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.tata_shop.R;
import com.example.tata_shop.adapter.XdGridImageAdapter;
import com.example.tata_shop.base.AppUrl;
import com.example.tata_shop.base.BaseFragment;
import com.example.tata_shop.base.MyEvent;
import com.example.tata_shop.bean.LvXingNewContentBean;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.example.tata_shop.ui.travel.ReleaseLinesActivity;
import com.example.tata_shop.utils.PrefUtils;
import com.example.tata_shop.view.GlideEngine;
import com.example.tata_shop.view.MeSandboxFileEngine;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 路线信息：标题、标签、详情内容，上面（封面）与下面（详情）的图片
 */
public class ReleaseLinesInfoFragment extends BaseFragment {
    @BindView(R.id.etTitle)
    EditText etTitle;
    @BindView(R.id.etLabel)
    EditText etLabel;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.recyclerTop)
    RecyclerView recyclerTop;
    @BindView(R.id.recyclerBottom)
    RecyclerView recyclerBottom;
    /**
     * From "param2"; empty selects the draft path, otherwise the server path.
     */
    private String lineId;
    /**
     * Created in `setInitView`, then read by the network callback and `onEvent`, so both rely on
     * the view having been built first.
     */
    private XdGridImageAdapter topAdapter, bottomAdapter;

    public static ReleaseLinesInfoFragment newInstance(String param1, String lineId) {
        ReleaseLinesInfoFragment fragment = new ReleaseLinesInfoFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", lineId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            lineId = getArguments().getString("param2");
        }
    }

    @Override
    protected View setInitView() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_release_lines_info, null);
        ButterKnife.bind(this, rootView);
        // The cover grid allows up to 8 pictures and the details grid up to 9.
        topAdapter = grid(recyclerTop, 8);
        bottomAdapter = grid(recyclerBottom, 9);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (TextUtils.isEmpty(lineId)) {
            etTitle.setText(PrefUtils.getParameter("travel_title"));
            etLabel.setText(PrefUtils.getParameter("travel_label"));
            etContent.setText(PrefUtils.getParameter("travel_content"));
            // Image drafts are stored as lists of `LocalMedia` under their own keys.
            show(topAdapter, PrefUtils.getListData("travel_top_banner", LocalMedia.class));
            show(bottomAdapter, PrefUtils.getListData("travel_bottom_content", LocalMedia.class));
        } else {
            getDataFromNet();
        }
        return rootView;
    }

    /**
     * Sets up a 4-column grid and an adapter capped at `max`; the same `max` limits the gallery
     * selection.
     */
    private XdGridImageAdapter grid(RecyclerView recyclerView, int max) {
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        XdGridImageAdapter adapter = new XdGridImageAdapter(getActivity(), new XdGridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                // The adapter is looked up from the view at click time because the local `adapter`
                // cannot be used inside its own initializer; it is set on the view before any
                // click can happen.
                XdGridImageAdapter self = (XdGridImageAdapter) recyclerView.getAdapter();
                PictureSelector.create(getActivity())
                        .openGallery(SelectMimeType.ofImage())
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .setMaxSelectNum(max)
                        .setSandboxFileEngine(new MeSandboxFileEngine())
                        .setSelectedData(self.getData())
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                show(self, result);
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
            }
        });
        adapter.setSelectMax(max);
        recyclerView.setAdapter(adapter);
        return adapter;
    }

    /**
     * Replaces the adapter's list and redraws the whole grid.
     */
    private void show(XdGridImageAdapter adapter, ArrayList<LocalMedia> list) {
        adapter.setList(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * 已有图片以网络地址包装成 LocalMedia，mimeType 为 "net"，发布时不再上传
     */
    private ArrayList<LocalMedia> netList(String urls) {
        ArrayList<LocalMedia> list = new ArrayList<>();
        if (!TextUtils.isEmpty(urls)) {
            for (String url : urls.split(",")) {
                LocalMedia media = new LocalMedia();
                media.setPath(url);
                media.setSandboxPath(url);
                media.setRealPath(url);
                media.setCompressPath(url);
                media.setMimeType("net");
                list.add(media);
            }
        }
        return list;
    }

    /**
     * Uses the same itinerary endpoint as the cost page. The title, label and description come
     * from `getTitle`, `getAttribute` and `getDec`, and the two grids from `getImg` and
     * `getDec_img`.
     */
    private void getDataFromNet() {
        Map<String, String> map = new HashMap<>();
        map.put("id", lineId);
        MyHttpUtils.postHttpMessage(AppUrl.Itinerary_info, map, LvXingNewContentBean.class, new RequestCallBack<LvXingNewContentBean>() {
            @Override
            public void requestSuccess(LvXingNewContentBean result) {
                LvXingNewContentBean.DataBean data = result.getData();
                if (data != null) {
                    etTitle.setText(data.getTitle());
                    etLabel.setText(data.getAttribute());
                    etContent.setText(data.getDec());
                    show(topAdapter, netList(data.getImg()));
                    show(bottomAdapter, netList(data.getDec_img()));
                }
            }

            @Override
            public void requestError(String errorMessage, int errorCode) {
            }
        });
    }

    public void onEvent(MyEvent event) {
        if (TextUtils.equals("获取行程路线", event.getMsg())) {
            ReleaseLinesActivity.ListBean bean = ((ReleaseLinesActivity) getActivity()).gsonBean;
            bean.setInfoTitle(ReleaseLinesCostFragment.text(etTitle));
            bean.setInfoLable(ReleaseLinesCostFragment.text(etLabel));
            bean.setInfoContent(ReleaseLinesCostFragment.text(etContent));
            // The adapters' lists are handed over as returned by `getData`, including any "net"
            // items loaded from the server.
            bean.setInfoSelectListTop(topAdapter.getData());
            bean.setInfoSelectListBottom(bottomAdapter.getData());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops later events from reaching a destroyed fragment whose views are
        // gone.
        EventBus.getDefault().unregister(this);
    }
}
