/*
 * Connects BSYanDanRecordActivity's view fields to views found under a root view and sends clicks
 * on six of them to the activity's onClick. Each clickable view is also kept in its own field, so
 * that unbind can remove its listener. unbind clears the activity's fields and those listeners,
 * and it can run only once per binding.
 */
package com.example.tata_shop.ui.bashi;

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

public class BSYanDanRecordActivity_ViewBinding implements Unbinder {
  private BSYanDanRecordActivity target;

  /**
   * Each of these private fields keeps one clickable view, only so that unbind can detach its
   * listener.
   */
  private View view7f0801be;

  private View view7f0803fa;

  private View view7f0803c2;

  private View view7f0803f5;

  private View view7f0803d1;

  private View view7f08008e;

  @UiThread
  public BSYanDanRecordActivity_ViewBinding(BSYanDanRecordActivity target) {
    // The root is the window's decor view, so the activity's layout must already be set, or the
    // required lookups will fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BSYanDanRecordActivity_ViewBinding(final BSYanDanRecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
    // quoted text names the field in that error.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.ivLoginBack = Utils.findRequiredViewAsType(source, R.id.iv_login_back, "field 'ivLoginBack'", ImageView.class);
    target.tvLoginBack = Utils.findRequiredViewAsType(source, R.id.tv_login_back, "field 'tvLoginBack'", TextView.class);
    // Clickable views are found and cast in two steps, because the same view object is also stored
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view7f0801be = view;
    // The debouncing listener suppresses rapid repeat clicks, then forwards the view to
    // target.onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onClick'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view7f0803fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvZhanghu = Utils.findRequiredViewAsType(source, R.id.tv_zhanghu, "field 'tvZhanghu'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.ivTop, "field 'ivTop'", ImageView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rlTop, "field 'rlTop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onClick'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    view7f0803c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'tvStart' and method 'onClick'");
    target.tvStart = Utils.castView(view, R.id.tv_start, "field 'tvStart'", TextView.class);
    view7f0803f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end, "field 'tvEnd' and method 'onClick'");
    target.tvEnd = Utils.castView(view, R.id.tv_end, "field 'tvEnd'", TextView.class);
    view7f0803d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_shaixuan, "field 'btnShaixuan' and method 'onClick'");
    target.btnShaixuan = Utils.castView(view, R.id.btn_shaixuan, "field 'btnShaixuan'", TextView.class);
    view7f08008e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The list and refresh layout have no click handler, so only the activity's fields hold them.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BSYanDanRecordActivity target = this.target;
    // A second unbind call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the views held by the activity.
    target.rlTitle = null;
    target.ivLoginBack = null;
    target.tvLoginBack = null;
    target.llBack = null;
    target.tvTitle = null;
    target.tvZhanghu = null;
    target.tvRight = null;
    target.ivTop = null;
    target.rlTop = null;
    target.tvAll = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.btnShaixuan = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // The listeners capture target, so each one is removed before its view reference is dropped.
    view7f0801be.setOnClickListener(null);
    view7f0801be = null;
    view7f0803fa.setOnClickListener(null);
    view7f0803fa = null;
    view7f0803c2.setOnClickListener(null);
    view7f0803c2 = null;
    view7f0803f5.setOnClickListener(null);
    view7f0803f5 = null;
    view7f0803d1.setOnClickListener(null);
    view7f0803d1 = null;
    view7f08008e.setOnClickListener(null);
    view7f08008e = null;
  }
}
