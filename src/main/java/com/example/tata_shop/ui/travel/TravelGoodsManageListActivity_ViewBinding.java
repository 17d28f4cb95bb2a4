/*
 * Assigns the activity's view fields from views found under the given root, and forwards clicks on
 * tv_title, ivTop and ll_back to the activity's onClick. Each clickable view is kept in a field so
 * that unbind can later detach its listener. unbind also nulls the activity's fields and may run
 * only once.
 */
package com.example.tata_shop.ui.travel;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tata_shop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TravelGoodsManageListActivity_ViewBinding implements Unbinder {
  private TravelGoodsManageListActivity target;

  private View tvTitleView;

  private View ivTopView;

  private View llBackView;

  /**
   * Uses the window's decor view as the root, so the activity's content must already be set before
   * this runs.
   */
  public TravelGoodsManageListActivity_ViewBinding(TravelGoodsManageListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TravelGoodsManageListActivity_ViewBinding(final TravelGoodsManageListActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout. The description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onClick'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    tvTitleView = view;
    // The debouncing listener filters rapid repeat clicks before doClick passes the view on to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ivTop, "field 'ivTop' and method 'onClick'");
    target.ivTop = Utils.castView(view, R.id.ivTop, "field 'ivTop'", ImageView.class);
    ivTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_back has no field in the activity, only a click handler, so just the local reference is
    // kept for unbinding.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TravelGoodsManageListActivity target = this.target;
    // A second call throws, because target was already set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tv_save = null;
    target.rlTitle = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.ivTop = null;

    // Removing the listeners stops these views from holding a reference to the activity after
    // unbinding.
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    ivTopView.setOnClickListener(null);
    ivTopView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
