/*
 * Extends the cost fragment's binding so that the six inherited views are bound first by `super`,
 * then the subclass's price row.
 */
package com.example.tata_shop.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.example.tata_shop.R;

public class ReleaseLinesBuyFragment_ViewBinding extends ReleaseLinesCostFragment_ViewBinding {
  private ReleaseLinesBuyFragment target;

  public ReleaseLinesBuyFragment_ViewBinding(ReleaseLinesBuyFragment target, View source) {
    super(target, source);

    this.target = target;

    target.llPrice = Utils.findRequiredViewAsType(source, R.id.llPrice, "field 'llPrice'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ReleaseLinesBuyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llPrice = null;

    // The subclass field is cleared before `super.unbind()`; a repeated call throws at the null
    // check before reaching the parent.
    super.unbind();
  }
}
