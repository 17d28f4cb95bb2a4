/*
 * Looks up the eighteen views of the travel main screen and stores them in TravelMainActivity's
 * fields, among them the RecyclerView with its SmartRefreshLayout, the title bar, and the order
 * and money text views. No click handlers are attached here, so the activity has to set any
 * listeners itself, and unbind only needs to null the fields. Build the binding after the content
 * view is set, and call unbind once.
 */
package com.example.tata_shop.ui.travel;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.tata_shop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TravelMainActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs. A null value marks the binding as already cleared.
   */
  private TravelMainActivity target;

  public TravelMainActivity_ViewBinding(TravelMainActivity target) {
    // The decor view covers the whole window, so lookups find views anywhere in the activity's
    // layout, provided it has already been inflated.
    this(target, target.getWindow().getDecorView());
  }

  public TravelMainActivity_ViewBinding(final TravelMainActivity target, View source) {
    this.target = target;

    // Every lookup is required. A missing id, or a view of another type, raises an error naming
    // the field, so the layout must contain all eighteen ids with these view types.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.iv_login_back = Utils.findRequiredViewAsType(source, R.id.iv_login_back, "field 'iv_login_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tvBottom, "field 'tvBottom'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tvTotalMoney, "field 'tvTotalMoney'", TextView.class);
    target.tvMondayOrder = Utils.findRequiredViewAsType(source, R.id.tvMondayOrder, "field 'tvMondayOrder'", TextView.class);
    target.tvTodayOrder = Utils.findRequiredViewAsType(source, R.id.tvTodayOrder, "field 'tvTodayOrder'", TextView.class);
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tvTotalNum, "field 'tvTotalNum'", TextView.class);
    target.tvTodayNum = Utils.findRequiredViewAsType(source, R.id.tvTodayNum, "field 'tvTodayNum'", TextView.class);
    target.tvMondayYD = Utils.findRequiredViewAsType(source, R.id.tvMondayYD, "field 'tvMondayYD'", TextView.class);
    target.tvTodayYD = Utils.findRequiredViewAsType(source, R.id.tvTodayYD, "field 'tvTodayYD'", TextView.class);
    target.llFirstTop = Utils.findRequiredViewAsType(source, R.id.llFirstTop, "field 'llFirstTop'", LinearLayout.class);
    target.llSecondTop = Utils.findRequiredViewAsType(source, R.id.llSecondTop, "field 'llSecondTop'", LinearLayout.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tvOne, "field 'tvOne'", TextView.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tvTwo, "field 'tvTwo'", TextView.class);
  }

  @Override
  public void unbind() {
    TravelMainActivity target = this.target;
    // Reached on a second call, because the first call cleared this.target before nulling the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the activity object lives on. Any code
    // that reads them after this sees null.
    target.rlTitle = null;
    target.iv_login_back = null;
    target.tv_title = null;
    target.llTop = null;
    target.recyclerView = null;
    target.tvBottom = null;
    target.refreshLayout = null;
    target.tvTotalMoney = null;
    target.tvMondayOrder = null;
    target.tvTodayOrder = null;
    target.tvTotalNum = null;
    target.tvTodayNum = null;
    target.tvMondayYD = null;
    target.tvTodayYD = null;
    target.llFirstTop = null;
    target.llSecondTop = null;
    target.tvOne = null;
    target.tvTwo = null;
  }
}
