/*
 * Binds TravelIndentActivity's views from its layout and routes clicks on ll_back and ivTop to the
 * activity's onClick, matching the @BindView and @OnClick annotations there. The constructor fills
 * the fields. unbind clears them and the two click listeners, and may run only once.
 */
package com.example.tata_shop.ui.travel;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tata_shop.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TravelIndentActivity_ViewBinding implements Unbinder {
  private TravelIndentActivity target;

  private View llBackView;

  private View ivTopView;

  public TravelIndentActivity_ViewBinding(TravelIndentActivity target) {
    // Uses the window's decor view as the lookup root, so views anywhere in the activity's content
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  public TravelIndentActivity_ViewBinding(final TravelIndentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // The debouncing listener drops rapid repeat clicks before they reach the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rlTop, "field 'rlTop'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivTop, "field 'ivTop' and method 'onClick'");
    target.ivTop = Utils.castView(view, R.id.ivTop, "field 'ivTop'", ImageView.class);
    ivTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    TravelIndentActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.rlTop = null;
    target.tvTitle = null;
    target.ivTop = null;
    target.rlTitle = null;
    target.magicIndicator = null;
    target.mViewPager = null;

    // The clicked views are kept in fields only so their listeners can be removed here.
    llBackView.setOnClickListener(null);
    llBackView = null;
    ivTopView.setOnClickListener(null);
    ivTopView = null;
  }
}
