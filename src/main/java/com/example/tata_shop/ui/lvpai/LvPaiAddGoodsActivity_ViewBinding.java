/*
 * Connects LvPaiAddGoodsActivity's view fields and click handling to a view tree. The constructor
 * finds each required view by id and assigns it to the matching field of the activity. It also
 * attaches debouncing listeners that send clicks on the save, back and submit views to the
 * activity's onClick. The three View fields keep those clickable views so that unbind can later
 * detach their listeners. unbind clears the activity's fields and the listeners, and a second call
 * throws IllegalStateException.
 */
package com.example.tata_shop.ui.lvpai;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tata_shop.R;

public class LvPaiAddGoodsActivity_ViewBinding implements Unbinder {
  private LvPaiAddGoodsActivity target;

  private View tvSaveView;

  private View llBackView;

  private View tvSubmitView;

  @UiThread
  public LvPaiAddGoodsActivity_ViewBinding(LvPaiAddGoodsActivity target) {
    // Uses the window's decor view as the search root, so the lookups cover the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LvPaiAddGoodsActivity_ViewBinding(final LvPaiAddGoodsActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // tvSave is both a field and a click source. The untyped view is found once, cast for the
    // field, and kept in tvSaveView so its listener can be removed in unbind.
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    // The debouncing listener filters rapid repeated taps before they reach the activity's
    // onClick, which receives the clicked view and can tell the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerBanner = Utils.findRequiredViewAsType(source, R.id.recycler_banner, "field 'recyclerBanner'", RecyclerView.class);
    target.tvDeleteText = Utils.findRequiredViewAsType(source, R.id.tv_delete_text, "field 'tvDeleteText'", TextView.class);
    target.tvServicePrice = Utils.findRequiredViewAsType(source, R.id.tvServicePrice, "field 'tvServicePrice'", TextView.class);
    target.tvTripName = Utils.findRequiredViewAsType(source, R.id.tvTripName, "field 'tvTripName'", EditText.class);
    target.tvTripContent = Utils.findRequiredViewAsType(source, R.id.tvTripContent, "field 'tvTripContent'", EditText.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.etPrice, "field 'etPrice'", EditText.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // ll_back and tvSubmit have no field in the activity and are bound only for clicks, so this
    // class holds the only reference to them.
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
  @CallSuper
  public void unbind() {
    LvPaiAddGoodsActivity target = this.target;
    // The target is copied and its field nulled first, so a repeated unbind fails at once instead
    // of writing to an activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSave = null;
    target.recyclerBanner = null;
    target.tvDeleteText = null;
    target.tvServicePrice = null;
    target.tvTripName = null;
    target.tvTripContent = null;
    target.etPrice = null;
    target.rlTitle = null;

    // Listeners are removed through the views saved here, because the activity itself never held
    // ll_back or tvSubmit.
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
