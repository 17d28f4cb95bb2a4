/*
 * Fills nineteen view fields of LvPaiMainActivity from its layout and clears them again in unbind.
 * Unlike the other bindings here it attaches no click listeners, so it keeps no view references of
 * its own. Construction must happen after the content view is set, and unbind may run only once.
 */
package com.example.tata_shop.ui.lvpai;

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

public class LvPaiMainActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which treats null as already unbound.
   */
  private LvPaiMainActivity target;

  public LvPaiMainActivity_ViewBinding(LvPaiMainActivity target) {
    // Resolves ids against the window's decor view, so the activity's layout must be in place
    // first.
    this(target, target.getWindow().getDecorView());
  }

  public LvPaiMainActivity_ViewBinding(final LvPaiMainActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in its message, if the id is absent or the view is not
    // the expected type; one missing view fails the whole binding.
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tvTotalMoney, "field 'tvTotalMoney'", TextView.class);
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tvTotalNum, "field 'tvTotalNum'", TextView.class);
    target.tvMondayOrder = Utils.findRequiredViewAsType(source, R.id.tvMondayOrder, "field 'tvMondayOrder'", TextView.class);
    target.tvTodayOrder = Utils.findRequiredViewAsType(source, R.id.tvTodayOrder, "field 'tvTodayOrder'", TextView.class);
    target.tvMondayYD = Utils.findRequiredViewAsType(source, R.id.tvMondayYD, "field 'tvMondayYD'", TextView.class);
    target.tvTodayYD = Utils.findRequiredViewAsType(source, R.id.tvTodayYD, "field 'tvTodayYD'", TextView.class);
    target.tvTodayNum = Utils.findRequiredViewAsType(source, R.id.tvTodayNum, "field 'tvTodayNum'", TextView.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tvBottom, "field 'tvBottom'", TextView.class);
    // The list and its refresh container are only looked up here; nothing in this class configures
    // them.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Field names here must match the activity's fields exactly as written, underscores included,
    // as with tv_title below.
    target.iv_login_back = Utils.findRequiredViewAsType(source, R.id.iv_login_back, "field 'iv_login_back'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tvOne, "field 'tvOne'", TextView.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tvTwo, "field 'tvTwo'", TextView.class);
    target.tvThree = Utils.findRequiredViewAsType(source, R.id.tvThree, "field 'tvThree'", TextView.class);
    // The three containers are cast to LinearLayout, so changing their type in the layout makes
    // binding fail.
    target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", LinearLayout.class);
    target.llFirstTop = Utils.findRequiredViewAsType(source, R.id.llFirstTop, "field 'llFirstTop'", LinearLayout.class);
    target.llSecondTop = Utils.findRequiredViewAsType(source, R.id.llSecondTop, "field 'llSecondTop'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LvPaiMainActivity target = this.target;
    // Calling unbind a second time throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared below, so the activity holds no bound view
    // after unbind.
    target.tvTotalMoney = null;
    target.tvTotalNum = null;
    target.tvMondayOrder = null;
    target.tvTodayOrder = null;
    target.tvMondayYD = null;
    target.tvTodayYD = null;
    target.tvTodayNum = null;
    target.tvBottom = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.iv_login_back = null;
    target.rlTitle = null;
    target.tv_title = null;
    target.tvOne = null;
    target.tvTwo = null;
    target.tvThree = null;
    target.llTop = null;
    target.llFirstTop = null;
    target.llSecondTop = null;
  }
}
