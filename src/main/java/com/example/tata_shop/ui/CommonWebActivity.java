package com.example.tata_shop.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.tata_shop.R;
import com.example.tata_shop.base.BaseActivity;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 用户协议、隐私政策网页
 */
public class CommonWebActivity extends BaseActivity {
    private WebView webView;

    @Override
    protected int initContentView() {
        return R.layout.activity_common_web;
    }

    @Override
    protected void initView() {
        RelativeLayout rlTitle = findViewById(R.id.rl_title);
        ImmersionBar.with(this).titleBar(rlTitle).statusBarDarkFont(false).init();
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        TextView tvTitle = findViewById(R.id.tv_title);
        String type = getIntent().getStringExtra("type");
        if ("yonghuxieyi".equals(type)) {
            tvTitle.setText("用户协议");
        } else if ("yinsizhengce".equals(type)) {
            tvTitle.setText("隐私政策");
        }
        webView.loadUrl("" + getIntent().getStringExtra("url"));
    }

    @Override
    protected void initListener() {
        findViewById(R.id.ll_back).setOnClickListener(v -> finish());
    }
}
