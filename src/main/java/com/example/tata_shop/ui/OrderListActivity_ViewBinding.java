/*
 * Attaches OrderListActivity's annotated view fields to views found under a root view. The ll_back
 * and tv_zhanghu clicks are routed to the activity's onClick through debounced listeners. unbind
 * reverses all of it and may be called only once.
 */
package com.example.tata_shop.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tata_shop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 已订列表
 */
public class OrderListActivity_ViewBinding implements Unbinder {
  private OrderListActivity target;

  private View llBackView;

  private View tvZhanghuView;

  public OrderListActivity_ViewBinding(OrderListActivity target) {
    // Searches the whole window, so every view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public OrderListActivity_ViewBinding(final OrderListActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout; the description names the field and method in
    // the error.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    // Kept so that unbind can remove the listener from the same view.
    llBackView = view;
    // Ignores clicks that follow in quick succession, so a single tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_zhanghu, "field 'tv_zhanghu' and method 'onClick'");
    target.tv_zhanghu = Utils.castView(view, R.id.tv_zhanghu, "field 'tv_zhanghu'", TextView.class);
    tvZhanghuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    OrderListActivity target = this.target;
    // A second unbind fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.tv_zhanghu = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.rlTitle = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvZhanghuView.setOnClickListener(null);
    tvZhanghuView = null;
  }
}
