/*
 * Connects UpdateZhangHaoActivity's annotated fields to the views in its layout and routes taps on
 * the back, save and reset views to its onClick. The constructor looks up each required id under
 * the root view, casts it into the matching field and keeps the three clickable views. unbind
 * later uses those saved views to detach their listeners, and it nulls every bound field.
 */
package com.example.tata_shop.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tata_shop.R;

public class UpdateZhangHaoActivity_ViewBinding implements Unbinder {
  private UpdateZhangHaoActivity target;

  /**
   * Holds the back view only so unbind can remove its click listener; the next two fields do the
   * same for save and reset.
   */
  private View view7f0801c1;

  private View view7f0803ee;

  private View view7f0803c5;

  public UpdateZhangHaoActivity_ViewBinding(UpdateZhangHaoActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public UpdateZhangHaoActivity_ViewBinding(final UpdateZhangHaoActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error raised when the id is absent from the layout, so
    // a missing view fails at bind time rather than at first use.
    view = Utils.findRequiredView(source, R.id.ll_common_back, "field 'llCommonBack' and method 'onClick'");
    target.llCommonBack = Utils.castView(view, R.id.ll_common_back, "field 'llCommonBack'", LinearLayout.class);
    view7f0801c1 = view;
    // The debouncing listener drops a tap that follows another within the same main-thread pass,
    // so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", TextView.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", TextView.class);
    target.linearLayout2 = Utils.findRequiredViewAsType(source, R.id.linearLayout2, "field 'linearLayout2'", LinearLayout.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    view7f0803ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chushihua, "field 'tv_chushihua' and method 'onClick'");
    target.tv_chushihua = Utils.castView(view, R.id.tv_chushihua, "field 'tv_chushihua'", TextView.class);
    view7f0803c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    UpdateZhangHaoActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later unbind hits the check above.
    this.target = null;

    target.llCommonBack = null;
    target.tvTitle = null;
    target.etAccount = null;
    target.etPwd = null;
    target.linearLayout2 = null;
    target.spinner = null;
    target.linearLayout = null;
    target.tvDes = null;
    target.tvSave = null;
    target.tv_chushihua = null;
    target.rlTitle = null;

    // Detaching the listeners stops the views from reaching the activity through these callbacks
    // after unbind.
    view7f0801c1.setOnClickListener(null);
    view7f0801c1 = null;
    view7f0803ee.setOnClickListener(null);
    view7f0803ee = null;
    view7f0803c5.setOnClickListener(null);
    view7f0803c5 = null;
  }
}
