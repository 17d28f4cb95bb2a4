/*
 * Shows a scanning fragment and lets the user pick files whose first path is handed to the bound
 * scan view's toParse. forward starts the screen with a type string. initData passes that string
 * in a bundle to a new ZxingFragment and swaps it into the parent container. Tapping the hint text
 * opens a media picker, and onActivityResult routes its result back through request code 1.
 */
package com.example.tata_shop.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.tata_shop.R;
import com.example.tata_shop.view.CusScanView;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.util.List;

public class ScanActivity extends BaseActivity {

    @BindView(R.id.ll_common_back)
    LinearLayout llCommonBack;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.scanview)
    CusScanView zxingview;
    @BindView(R.id.tv_wenxintishi)
    TextView tvWenxintishi;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;

    /**
     * 跳转
     */
    public static void forward(Context context, String type) {
        // initData reads the type extra back. If the extra is missing, the resulting null is
        // passed through unchanged into the fragment's bundle.
        Intent intent = new Intent(context, ScanActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        // Binding must run before any bound field is touched, because the generated binding fails
        // when a required view is missing from the layout.
        ButterKnife.bind(this);
        tvWenxintishi.setText("");
        tvCommonTitle.setText("扫一扫");
    }

    @Override
    protected void initData() {
        String type = getIntent().getStringExtra("type");
        ZxingFragment zxingFragment = new ZxingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        zxingFragment.setArguments(bundle);
        // replace is used rather than add, so running this again still leaves a single fragment in
        // the parent container. commit is asynchronous, so the fragment is not yet attached when
        // this method returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.parent, zxingFragment).commit();
    }

    @Override
    protected void initListener() {

    }


    @OnClick({R.id.ll_common_back, R.id.tv_wenxintishi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_common_back:
                finish();
                break;
            case R.id.tv_wenxintishi:
                // Up to nine items of any MIME type can be chosen, but only the first returned
                // path is used. Request code 1 is what onActivityResult matches on.
                Matisse.from(this)
                        .choose(MimeType.ofAll())
                        .countable(true)
                        .maxSelectable(9)
                        .gridExpectedSize(300)
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .thumbnailScale(0.85f)
                        .imageEngine(new GlideEngine())
                        .showPreview(false)
                        .forResult(1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Parsing happens only when a result intent is present and the request code is 1. An empty
        // selection is skipped by the size check below.
        if (data != null) {
            switch (requestCode) {
                case 1:
                    List<String> mSelected = Matisse.obtainPathResult(data);
                    if (mSelected.size() > 0) {
                        String url = mSelected.get(0);
                        zxingview.toParse(url);
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int initContentView() {
        // The layout must contain every id that ScanActivity_ViewBinding looks up, plus the parent
        // container used in initData.
        return R.layout.activity_scan_new;
    }
}
