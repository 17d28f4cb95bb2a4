/*
 * Shows a shop's description text. The view is only inflated and bound in `setInitView`; the
 * request is sent in `onResume`. As a result the description is fetched again and overwritten each
 * time the fragment resumes. A response counts only when its code is 1 and it carries data.
 */
package com.example.tata_shop.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.tata_shop.R;
import com.example.tata_shop.base.AppUrl;
import com.example.tata_shop.base.BaseFragment;
import com.example.tata_shop.bean.TouristShopInfoBean;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;

import java.util.HashMap;
import java.util.Map;

/**
 * Ta的信息：旅行社简介
 */
public class TouristShopInfoTaInfoFragment extends BaseFragment {
    @BindView(R.id.tvContent)
    TextView tvContent;
    /**
     * Read from the "param2" argument in `onCreate`; sent as the request's "id".
     */
    private String shopId;

    public static TouristShopInfoTaInfoFragment newInstance(String param1, String shopId) {
        TouristShopInfoTaInfoFragment fragment = new TouristShopInfoTaInfoFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", shopId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            shopId = getArguments().getString("param2");
        }
    }

    @Override
    protected View setInitView() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_ta_info, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        Map<String, String> params = new HashMap<>();
        // Concatenation sends the literal text "null" if no shop id was passed.
        params.put("id", "" + shopId);
        MyHttpUtils.postHttpMessage(AppUrl.lx_shop_info, params, TouristShopInfoBean.class, new RequestCallBack<TouristShopInfoBean>() {
            @Override
            public void requestSuccess(TouristShopInfoBean bean) {
                // This endpoint signals success with code 1, unlike the product list, which checks
                // status 200.
                if (1 == bean.getCode() && bean.getData() != null) {
                    // A null description is shown as the text "null" because of the string
                    // concatenation.
                    tvContent.setText("" + bean.getData().getDec());
                }
            }

            @Override
            public void requestError(String msg, int code) {
            }
        });
    }
}
