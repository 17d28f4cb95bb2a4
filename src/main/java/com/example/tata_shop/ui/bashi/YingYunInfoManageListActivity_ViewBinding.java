/*
 * Binds YingYunInfoManageListActivity's views and wires four of them (date, car number, car time
 * and back) to the activity's single onClick(View). That method must tell them apart by the view
 * passed in. Each clickable view is kept in its own field here, so unbind can remove its listener
 * after nulling the activity's fields.
 */
package com.example.tata_shop.ui.bashi;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tata_shop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class YingYunInfoManageListActivity_ViewBinding implements Unbinder {
  private YingYunInfoManageListActivity target;

  /**
   * Kept only so unbind can detach the listener; the back control has no matching activity field.
   */
  private View llBackView;

  private View tvCarNumView;

  private View tvCarTimeView;

  private View tvPiaoDateView;

  public YingYunInfoManageListActivity_ViewBinding(YingYunInfoManageListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YingYunInfoManageListActivity_ViewBinding(final YingYunInfoManageListActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The message names both the field and the method, since this id serves as both.
    view = Utils.findRequiredView(source, R.id.tvPiaoDate, "field 'tvPiaoDate' and method 'onClick'");
    // castView checks the type of the view already found, so the id is not looked up twice.
    target.tvPiaoDate = Utils.castView(view, R.id.tvPiaoDate, "field 'tvPiaoDate'", TextView.class);
    tvPiaoDateView = view;
    // All four listeners call the same method and pass the clicked view through unchanged.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCarNum, "field 'tvCarNum' and method 'onClick'");
    target.tvCarNum = Utils.castView(view, R.id.tvCarNum, "field 'tvCarNum'", TextView.class);
    tvCarNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCarTime, "field 'tvCarTime' and method 'onClick'");
    target.tvCarTime = Utils.castView(view, R.id.tvCarTime, "field 'tvCarTime'", TextView.class);
    tvCarTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Back is bound last, and only as a click source.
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
    YingYunInfoManageListActivity target = this.target;
    // Throws if unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rlTitle = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.tvPiaoDate = null;
    target.tvCarNum = null;
    target.tvCarTime = null;

    // Each stored view loses its listener, so no listener keeps a reference to the activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvCarNumView.setOnClickListener(null);
    tvCarNumView = null;
    tvCarTimeView.setOnClickListener(null);
    tvCarTimeView = null;
    tvPiaoDateView.setOnClickListener(null);
    tvPiaoDateView = null;
  }
}
