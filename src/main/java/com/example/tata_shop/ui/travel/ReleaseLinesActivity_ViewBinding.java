/*
 * Binds the release-lines screen's title bar, tvSave, indicator and pager to fields of
 * ReleaseLinesActivity and sends clicks from tvSave, the back bar and tvSubmit to its
 * onClick(View). Only tvSave is both a field and a click target. The back bar and tvSubmit are
 * looked up just to attach a listener, so the activity holds no reference to them. unbind nulls
 * the five fields and detaches the three listeners.
 */
package com.example.tata_shop.ui.travel;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tata_shop.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

public class ReleaseLinesActivity_ViewBinding implements Unbinder {
  private ReleaseLinesActivity target;

  private View llBackView;

  private View tvSaveView;

  private View tvSubmitView;

  public ReleaseLinesActivity_ViewBinding(ReleaseLinesActivity target) {
    // Uses the window's decor view as the search root, so it must run after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  public ReleaseLinesActivity_ViewBinding(final ReleaseLinesActivity target, View source) {
    this.target = target;

    View view;
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    // The description names only the method because this view is not stored in the activity.
    // Keeping it in llBackView is what lets unbind detach its listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'onClick'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReleaseLinesActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitle = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.magicIndicator = null;
    target.mViewPager = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
