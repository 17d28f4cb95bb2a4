/*
 * Binds the travel content screen's views to fields of LvXingContentActivity and sends clicks on
 * llBack, tvBanQi and tvEdit to its single onClick(View), which must tell them apart by the view
 * it receives. The constructor looks up every view once. It keeps the three clickable views so
 * unbind can later detach their listeners, and unbind also nulls all fifteen fields. Create the
 * binding only after the activity's layout is set, because every lookup is required, and call
 * unbind only once.
 */
package com.example.tata_shop.ui.travel;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tata_shop.R;

public class LvXingContentActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses a null value to detect a second call.
   */
  private LvXingContentActivity target;

  private View llBackView;

  private View tvBanQiView;

  private View tvEditView;

  public LvXingContentActivity_ViewBinding(LvXingContentActivity target) {
    // Searches the whole window through its decor view, so the content view must already be set or
    // the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public LvXingContentActivity_ViewBinding(final LvXingContentActivity target, View source) {
    this.target = target;

    View view;
    // This is a required lookup. A missing id raises an error whose message includes the quoted
    // description, and castView does the same when the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // The debouncing listener drops further clicks until a re-enable posted to the main thread has
    // run, so a rapid double tap usually reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The shared tv_title id fills tvCommonTitle here, while the screen's own tvTitle id below
    // fills tvTitle.
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvCommonTitle'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.llPics = Utils.findRequiredViewAsType(source, R.id.llPics, "field 'llPics'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tvLabel, "field 'tvLabel'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvTuan = Utils.findRequiredViewAsType(source, R.id.tvTuan, "field 'tvTuan'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.llDecPics = Utils.findRequiredViewAsType(source, R.id.llDecPics, "field 'llDecPics'", LinearLayout.class);
    target.tvTrip = Utils.findRequiredViewAsType(source, R.id.tvTrip, "field 'tvTrip'", TextView.class);
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tvCost, "field 'tvCost'", TextView.class);
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tvBuy, "field 'tvBuy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvBanQi, "field 'tvBanQi' and method 'onClick'");
    target.tvBanQi = Utils.castView(view, R.id.tvBanQi, "field 'tvBanQi'", TextView.class);
    tvBanQiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEdit, "field 'tvEdit' and method 'onClick'");
    target.tvEdit = Utils.castView(view, R.id.tvEdit, "field 'tvEdit'", TextView.class);
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LvXingContentActivity target = this.target;
    // this.target is cleared just after this check, so a second unbind always throws here instead
    // of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvCommonTitle = null;
    target.rlTitle = null;
    target.llPics = null;
    target.tvTitle = null;
    target.tvLabel = null;
    target.tvPrice = null;
    target.tvTuan = null;
    target.tvContent = null;
    target.llDecPics = null;
    target.tvTrip = null;
    target.tvCost = null;
    target.tvBuy = null;
    target.tvBanQi = null;
    target.tvEdit = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the activity reachable.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvBanQiView.setOnClickListener(null);
    tvBanQiView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
  }
}
