/*
 * Assigns RecommendListActivity's view fields from its layout and forwards clicks on the back area
 * and the title-bar link to the activity's onClick. The two clickable views are also stored here,
 * so unbind can detach their listeners after clearing the activity's fields. A second call to
 * unbind throws.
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

public class RecommendListActivity_ViewBinding implements Unbinder {
  private RecommendListActivity target;

  private View llBackView;

  private View tvZhanghuView;

  /**
   * Searches from the window's decor view, so the content view must be set before this runs.
   */
  public RecommendListActivity_ViewBinding(RecommendListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecommendListActivity_ViewBinding(final RecommendListActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing, and castView throws if the view is not a
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // The debouncing wrapper forwards the clicked view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_zhanghu, "field 'tvZhanghu' and method 'onClick'");
    target.tvZhanghu = Utils.castView(view, R.id.tv_zhanghu, "field 'tvZhanghu'", TextView.class);
    tvZhanghuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RecommendListActivity target = this.target;
    // The first unbind nulls target, so any repeat fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.tvZhanghu = null;
    target.rlTitle = null;
    target.refreshLayout = null;
    target.recyclerView = null;

    // Each stored view loses its listener and is then dropped, so it no longer references the
    // activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvZhanghuView.setOnClickListener(null);
    tvZhanghuView = null;
  }
}
