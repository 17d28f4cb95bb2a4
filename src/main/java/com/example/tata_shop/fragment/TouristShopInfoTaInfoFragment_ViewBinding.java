/*
 * Binds the shop description's single text view by id and clears it on `unbind`. The constructor
 * fails if the layout lacks a text view with that id. A second `unbind` throws
 * `IllegalStateException`.
 */
package com.example.tata_shop.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.tata_shop.R;

public class TouristShopInfoTaInfoFragment_ViewBinding implements Unbinder {
  private TouristShopInfoTaInfoFragment target;

  public TouristShopInfoTaInfoFragment_ViewBinding(TouristShopInfoTaInfoFragment target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    TouristShopInfoTaInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
  }
}
