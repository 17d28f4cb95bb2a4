/*
 * Binds the cost editor's five text boxes and its group-size row to the inflated layout, and
 * clears them on `unbind`. `findRequiredViewAsType` fails with an exception when an id is missing
 * or has a different view type, so the layout must contain all six. The buy-notes binding extends
 * this class and calls its `unbind` last.
 */
package com.example.tata_shop.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.tata_shop.R;

public class ReleaseLinesCostFragment_ViewBinding implements Unbinder {
  private ReleaseLinesCostFragment target;

  public ReleaseLinesCostFragment_ViewBinding(ReleaseLinesCostFragment target, View source) {
    this.target = target;

    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.etPrice, "field 'etPrice'", EditText.class);
    target.etChildPrice = Utils.findRequiredViewAsType(source, R.id.etChildPrice, "field 'etChildPrice'", EditText.class);
    target.llTuan = Utils.findRequiredViewAsType(source, R.id.llTuan, "field 'llTuan'", LinearLayout.class);
    target.etMin = Utils.findRequiredViewAsType(source, R.id.etMin, "field 'etMin'", EditText.class);
    target.etMax = Utils.findRequiredViewAsType(source, R.id.etMax, "field 'etMax'", EditText.class);
  }

  @Override
  public void unbind() {
    ReleaseLinesCostFragment target = this.target;
    // Once `target` is null, any further `unbind`, including one reached through a subclass,
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.etPrice = null;
    target.etChildPrice = null;
    target.llTuan = null;
    target.etMin = null;
    target.etMax = null;
  }
}
