/*
 * Base for activities: onCreate inflates the layout id from initContentView, sets it as the
 * content and keeps it in view, then calls initView, initData and initListener in that order, so
 * subclasses find their views before loading data and attaching listeners. It also owns one
 * reusable progress dialog and a short-toast helper.
 */
package com.example.tata_shop.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {
    protected View view;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no parent given, layout_ attributes on the XML root are not applied.
        view = LayoutInflater.from(this).inflate(initContentView(), null);
        setContentView(view);
        initView();
        initData();
        initListener();
    }

    protected abstract int initContentView();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    public void showProgressDialog(boolean cancelable) {
        showProgressDialog(cancelable, "加载中...");
    }

    public void showProgressDialog(boolean cancelable, String message) {
        // Created once and then reused; later calls only update cancelability and message.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setCancelable(cancelable);
        progressDialog.setMessage(message);
        // Not shown again if already visible, nor once the activity is finishing.
        if (!progressDialog.isShowing() && !isFinishing()) {
            progressDialog.show();
        }
    }

    public void stopProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showToastShort(String msg) {
        // Uses the application context, so the toast holds no reference to this activity.
        Toast.makeText(App.context, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog before the activity is destroyed, so its window does not outlive
        // it.
        stopProgressDialog();
        super.onDestroy();
    }
}
