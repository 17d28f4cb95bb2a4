/*
 * Loads the page given in the intent's url extra into a WebView with JavaScript turned on, and
 * sets the title from the type extra. Only the two known type values set a title; any other value
 * leaves the layout's own title text. The url extra is joined to "", so a missing extra becomes
 * the string "null" and not a null argument.
 */
package com.example.tata_shop.ui;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.tata_shop.R;
import com.example.tata_shop.base.BaseActivity;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 用户协议、隐私政策网页
 */
public class CommonWebActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected int initContentView() {
        return R.layout.activity_common_web;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(rlTitle).statusBarDarkFont(false).init();
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes link navigation load inside this WebView and not be handed
        // to another app.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        String type = getIntent().getStringExtra("type");
        // The type values are compared as they stand, and a null type matches neither branch.
        if ("yonghuxieyi".equals(type)) {
            tvTitle.setText("用户协议");
        } else if ("yinsizhengce".equals(type)) {
            tvTitle.setText("隐私政策");
        }
        webView.loadUrl("" + getIntent().getStringExtra("url"));
    }

    @Override
    protected void initListener() {
    }

    @OnClick({R.id.ll_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }
}
