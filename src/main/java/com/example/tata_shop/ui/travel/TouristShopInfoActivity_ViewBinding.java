/*
 * Connects TouristShopInfoActivity's view fields and its onClick method to views looked up in a
 * source view; the one-argument constructor uses the activity window's decor view. Each required
 * lookup fails with a message naming the field if the id is missing or the view has the wrong
 * type. The two clickable views are kept so that unbind can remove their listeners. unbind nulls
 * the target and its ten fields, and a second call throws IllegalStateException.
 */
package com.example.tata_shop.ui.travel;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tata_shop.R;
import com.example.tata_shop.view.CustomShapeImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TouristShopInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; null marks the bindings as cleared.
   */
  private TouristShopInfoActivity target;

  /**
   * Holds the ll_common_back view so unbind can detach its click listener.
   */
  private View view7f0801c1;

  /**
   * Holds the tv_right_btn view for the same reason.
   */
  private View view7f0803ec;

  public TouristShopInfoActivity_ViewBinding(TouristShopInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TouristShopInfoActivity_ViewBinding(final TouristShopInfoActivity target, View source) {
    this.target = target;

    View view;
    target.ivCommonBack = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'ivCommonBack'", ImageView.class);
    // The description names both the field and the method so a lookup failure shows what needed
    // the view.
    view = Utils.findRequiredView(source, R.id.ll_common_back, "field 'llCommonBack' and method 'onClick'");
    target.llCommonBack = Utils.castView(view, R.id.ll_common_back, "field 'llCommonBack'", LinearLayout.class);
    view7f0801c1 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding them to the
    // activity's shared onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_btn, "field 'tvRightBtn' and method 'onClick'");
    target.tvRightBtn = Utils.castView(view, R.id.tv_right_btn, "field 'tvRightBtn'", TextView.class);
    view7f0803ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.civHead1 = Utils.findRequiredViewAsType(source, R.id.civ_head1, "field 'civHead1'", CustomShapeImageView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    TouristShopInfoActivity target = this.target;
    // Guards against a second unbind after the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCommonBack = null;
    target.llCommonBack = null;
    target.tvTitle = null;
    target.tvRightBtn = null;
    target.rlTitle = null;
    target.civHead1 = null;
    target.nickname = null;
    target.mRecyclerView = null;
    target.magicIndicator = null;
    target.mViewPager = null;

    // Removing the listeners drops the views' references to the activity's handler.
    view7f0801c1.setOnClickListener(null);
    view7f0801c1 = null;
    view7f0803ec.setOnClickListener(null);
    view7f0803ec = null;
  }
}
