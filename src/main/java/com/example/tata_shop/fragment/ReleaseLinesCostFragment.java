/*
 * Edits a travel line's cost text, adult and child prices, and minimum and maximum group size
 * inside the line-publishing activity. `setInitView` inflates and binds the layout, runs the
 * `initView` hook, and subscribes to EventBus. It then either restores a local draft (no line id)
 * or requests the line's info and passes the returned data to `fill`. When the activity posts the
 * event "获取行程路线", `put` copies the trimmed field texts into the activity's `gsonBean`. Subclasses
 * reuse this flow by overriding the four protected hooks, and the subscription is removed in
 * `onDestroy`.
 */
package com.example.tata_shop.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.tata_shop.R;
import com.example.tata_shop.base.AppUrl;
import com.example.tata_shop.base.BaseFragment;
import com.example.tata_shop.base.MyEvent;
import com.example.tata_shop.bean.LvXingNewContentBean;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.example.tata_shop.ui.travel.ReleaseLinesActivity;
import com.example.tata_shop.utils.PrefUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 费用明细：费用说明、成人与儿童价格，拼团产品（type 2）另填成团人数
 */
public class ReleaseLinesCostFragment extends BaseFragment {
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.etPrice)
    EditText etPrice;
    @BindView(R.id.etChildPrice)
    EditText etChildPrice;
    @BindView(R.id.llTuan)
    LinearLayout llTuan;
    @BindView(R.id.etMin)
    EditText etMin;
    @BindView(R.id.etMax)
    EditText etMax;
    /**
     * Line id from the "param2" argument; null or empty means a new line, so drafts are restored
     * instead of fetched.
     */
    private String lineId;

    public static ReleaseLinesCostFragment newInstance(String param1, String lineId) {
        ReleaseLinesCostFragment fragment = new ReleaseLinesCostFragment();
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
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_release_lines_cost, null);
        // Binding must come before `initView` and the loaders, because all of them write to bound
        // views.
        ButterKnife.bind(this, rootView);
        initView();
        // The check keeps this instance from being registered twice if the view is rebuilt while
        // the fragment is still alive.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // `TextUtils.isEmpty` treats both a missing argument and "" as a new line.
        if (TextUtils.isEmpty(lineId)) {
            restore();
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("id", lineId);
            // The request is asynchronous and the callback runs on the main thread, so the fields
            // are filled some time after the view has been returned.
            MyHttpUtils.postHttpMessage(AppUrl.Itinerary_info, map, LvXingNewContentBean.class, new RequestCallBack<LvXingNewContentBean>() {
                @Override
                public void requestSuccess(LvXingNewContentBean result) {
                    if (result.getData() != null) {
                        fill(result.getData());
                    }
                }

                @Override
                public void requestError(String errorMessage, int errorCode) {
                }
            });
        }
        return rootView;
    }

    protected void initView() {
        // Comparing against the literal "2" also handles a missing extra; any other or absent type
        // hides the group-size row.
        if (!"2".equals(getActivity().getIntent().getStringExtra("type"))) {
            llTuan.setVisibility(View.GONE);
        }
    }

    /**
     * 新增时恢复本地草稿
     */
    protected void restore() {
        etContent.setText(PrefUtils.getParameter("travel_cost_content"));
        etPrice.setText(PrefUtils.getParameter("travel_cost"));
        etChildPrice.setText(PrefUtils.getParameter("travel_cost_child"));
        etMin.setText(PrefUtils.getParameter("min_num"));
        etMax.setText(PrefUtils.getParameter("max_num"));
    }

    protected void fill(LvXingNewContentBean.DataBean data) {
        // Only the cost text and the two group counts come from the server; the two price boxes
        // keep whatever they held.
        etContent.setText(data.getCost());
        etMin.setText(data.getTg_zx_num());
        etMax.setText(data.getTg_zd_num());
    }

    protected void put(ReleaseLinesActivity.ListBean bean) {
        // Blank boxes are written as empty strings, not null, because `text` always returns a
        // string.
        bean.setCostContent(text(etContent));
        bean.setCostMoney(text(etPrice));
        bean.setCostChildMoney(text(etChildPrice));
        bean.setTuan_min_num(text(etMin));
        bean.setTuan_max_num(text(etMax));
    }

    /**
     * Trims surrounding whitespace, for example "  120 " becomes "120"; shared with the info
     * fragment.
     */
    static String text(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * EventBus 2 delivers to methods named `onEvent`. The cast requires the host to be
     * `ReleaseLinesActivity`, and its `gsonBean` is filled in place.
     */
    public void onEvent(MyEvent event) {
        if (TextUtils.equals("获取行程路线", event.getMsg())) {
            put(((ReleaseLinesActivity) getActivity()).gsonBean);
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
