/*
 * Looks up each annotated view of SettingBanQiListActivity by id and stores it in the activity's
 * fields. The same step attaches listeners to the add and back views that forward to
 * target.onClick. DebouncingOnClickListener ignores rapid repeat taps, so a double tap cannot open
 * two forms. unbind reverses all of it, and it may run only once.
 */
package com.example.tata_shop.ui.travel;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tata_shop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SettingBanQiListActivity_ViewBinding implements Unbinder {
  private SettingBanQiListActivity target;

  /**
   * Kept so unbind can remove the listener from the add view.
   */
  private View view7f080408;

  /**
   * Kept so unbind can remove the listener from the back view.
   */
  private View view7f0801be;

  @UiThread
  public SettingBanQiListActivity_ViewBinding(SettingBanQiListActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingBanQiListActivity_ViewBinding(final SettingBanQiListActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextView.class);
    // findRequiredView throws if the id is missing, and its message names both the field and the
    // method bound to it.
    view = Utils.findRequiredView(source, R.id.tv_zhanghu, "field 'tv_zhanghu' and method 'onClick'");
    target.tv_zhanghu = Utils.castView(view, R.id.tv_zhanghu, "field 'tv_zhanghu'", TextView.class);
    view7f080408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The back view has no field, only the click binding.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    view7f0801be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingBanQiListActivity target = this.target;
    // A second unbind fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tv_save = null;
    target.tv_zhanghu = null;
    target.rlTitle = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Listeners are removed before the references are dropped, so the views no longer call the
    // activity.
    view7f080408.setOnClickListener(null);
    view7f080408 = null;
    view7f0801be.setOnClickListener(null);
    view7f0801be = null;
  }
}
