/*
 * Connects the activity's annotated view fields and its shared onClick handler to the views of its
 * layout, and undoes that on unbind. The constructor looks up each required id, checks its type,
 * stores it in the activity, and for the three clickable views attaches a debouncing listener that
 * forwards to onClick. It keeps its own references to those three views so unbind can detach their
 * listeners after clearing the activity's fields. unbind can run only once.
 */
package com.example.tata_shop.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tata_shop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RecommendManageActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private RecommendManageActivity target;

  /**
   * Held so that unbind can remove the click listeners even after the activity's fields have been
   * cleared.
   */
  private View llBackViewRef;
  private View tvAddViewRef;
  private View tvRightViewRef;

  @UiThread
  public RecommendManageActivity_ViewBinding(RecommendManageActivity target) {
    // Binds against the window's decor view, so every id is searched in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendManageActivity_ViewBinding(final RecommendManageActivity target, View source) {
    this.target = target;

    target.ivLoginBack = Utils.findRequiredViewAsType(source, R.id.iv_login_back, "field 'ivLoginBack'", ImageView.class);
    target.tvLoginBack = Utils.findRequiredViewAsType(source, R.id.tv_login_back, "field 'tvLoginBack'", TextView.class);
    View view;
    // The description string names both the field and the method, so a failed lookup can report
    // what needed this view.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackViewRef = view;
    // The debouncing listener passes clicks to the activity's onClick, which then chooses the
    // action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvZhanghu = Utils.findRequiredViewAsType(source, R.id.tv_zhanghu, "field 'tvZhanghu'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onClick'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendManageActivity target = this.target;
    // A second call finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLoginBack = null;
    target.tvLoginBack = null;
    target.llBack = null;
    target.tvTitle = null;
    target.tvZhanghu = null;
    target.recyclerView = null;
    target.tvAdd = null;
    target.tvRight = null;
    target.refreshLayout = null;
    target.rlTitle = null;

    // Each listener is detached before its reference is dropped.
    llBackViewRef.setOnClickListener(null);
    llBackViewRef = null;
    tvAddViewRef.setOnClickListener(null);
    tvAddViewRef = null;
    tvRightViewRef.setOnClickListener(null);
    tvRightViewRef = null;
  }
}
