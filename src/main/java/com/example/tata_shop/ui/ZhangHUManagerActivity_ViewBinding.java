/*
 * Binds ZhangHUManagerActivity's back button, title views and list to its fields, and sends back
 * taps through a debouncing listener to onClick. unbind clears those fields, detaches the listener
 * through the view kept here, and throws if called a second time.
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

public class ZhangHUManagerActivity_ViewBinding implements Unbinder {
  private ZhangHUManagerActivity target;

  private View llBackView;

  public ZhangHUManagerActivity_ViewBinding(ZhangHUManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZhangHUManagerActivity_ViewBinding(final ZhangHUManagerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    // Kept so unbind can still remove the listener after the activity's llBack field has been
    // nulled.
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // If recyclerView is missing from the layout, this lookup throws IllegalStateException before
    // initView can use the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ZhangHUManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.rlTitle = null;
    target.recyclerView = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
