/*
 * Binds AddAndEditCarActivity's title, input fields and type label to its fields, and sends taps
 * on the type label, back button and publish button to the activity's onClick through debouncing
 * listeners. Back and publish are looked up only to get listeners and are not stored on the
 * activity. unbind nulls the five activity fields, then detaches the three listeners through the
 * views kept here, and throws on a second call.
 */
package com.example.tata_shop.ui.bashi;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tata_shop.R;

public class AddAndEditCarActivity_ViewBinding implements Unbinder {
  private AddAndEditCarActivity target;

  /**
   * The three views kept in this object exist only so unbind can remove their listeners.
   */
  private View llBackView;

  private View tvCarTypeView;

  private View tvFaBuView;

  public AddAndEditCarActivity_ViewBinding(AddAndEditCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup throws IllegalStateException if its id is missing under source, so the layout
   * must contain all seven ids used here.
   */
  public AddAndEditCarActivity_ViewBinding(final AddAndEditCarActivity target, View source) {
    this.target = target;

    View view;
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etCarNum = Utils.findRequiredViewAsType(source, R.id.etCarNum, "field 'etCarNum'", EditText.class);
    target.etSeatNum = Utils.findRequiredViewAsType(source, R.id.etSeatNum, "field 'etSeatNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvCarType, "field 'tvCarType' and method 'onClick'");
    target.tvCarType = Utils.castView(view, R.id.tvCarType, "field 'tvCarType'", TextView.class);
    tvCarTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The description names only the method because back has no matching field on the activity.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFaBu, "method 'onClick'");
    tvFaBuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddAndEditCarActivity target = this.target;
    // A null target means unbind already ran; this check comes before any field or view is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitle = null;
    target.tvTitle = null;
    target.etCarNum = null;
    target.etSeatNum = null;
    target.tvCarType = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
    tvCarTypeView.setOnClickListener(null);
    tvCarTypeView = null;
    tvFaBuView.setOnClickListener(null);
    tvFaBuView = null;
  }
}
