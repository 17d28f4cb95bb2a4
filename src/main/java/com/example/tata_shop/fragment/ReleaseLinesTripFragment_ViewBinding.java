/*
 * Wires the fragment's views. The constructor finds the recycler view and the add-day button and
 * routes button clicks to onClick through a debouncing listener. unbind clears those references.
 */
package com.example.tata_shop.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tata_shop.R;

public class ReleaseLinesTripFragment_ViewBinding implements Unbinder {
  private ReleaseLinesTripFragment target;

  private View btAddDays;

  public ReleaseLinesTripFragment_ViewBinding(final ReleaseLinesTripFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btAddDays, "method 'onClick'");
    btAddDays = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ReleaseLinesTripFragment target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    btAddDays.setOnClickListener(null);
    btAddDays = null;
  }
}
