/*
 * Connects the product list fragment's refresh container and recycler view to the inflated layout
 * by id, and releases them on `unbind`. A missing id or wrong view type makes the constructor
 * fail, and calling `unbind` a second time throws, because the binding keeps its target only until
 * the first release.
 */
package com.example.tata_shop.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.tata_shop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TouristGuideInfoFreedomDingzhiFragment_ViewBinding implements Unbinder {
  private TouristGuideInfoFreedomDingzhiFragment target;

  public TouristGuideInfoFreedomDingzhiFragment_ViewBinding(TouristGuideInfoFreedomDingzhiFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TouristGuideInfoFreedomDingzhiFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
