/*
 * Connects LvPaiIndentContentActivity to its layout. The constructor looks up each view by id,
 * stores it in the matching activity field, and attaches click listeners that forward to the
 * activity's onClick. unbind reverses this by nulling the fields and detaching the listeners, and
 * it may be called only once per binding.
 */
package com.example.tata_shop.ui.lvpai;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tata_shop.R;
import com.example.tata_shop.view.CustomShapeImageView;

public class LvPaiIndentContentActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here is what marks the binding as already undone.
   */
  private LvPaiIndentContentActivity target;

  /**
   * The two clickable views are kept only so unbind can remove their listeners.
   */
  private View tvChatView;
  private View llBackView;

  public LvPaiIndentContentActivity_ViewBinding(LvPaiIndentContentActivity target) {
    // Uses the window's decor view as the search root, so a view anywhere in the activity's window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  public LvPaiIndentContentActivity_ViewBinding(LvPaiIndentContentActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or the view has another type, and the
    // quoted text names the field in that message.
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rlTop, "field 'rlTop'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.ciCover = Utils.findRequiredViewAsType(source, R.id.ciCover, "field 'ciCover'", CustomShapeImageView.class);
    target.tvPhotoName = Utils.findRequiredViewAsType(source, R.id.tvPhotoName, "field 'tvPhotoName'", TextView.class);
    target.tvPhotoNum = Utils.findRequiredViewAsType(source, R.id.tvPhotoNum, "field 'tvPhotoNum'", TextView.class);
    target.tvPhotoPriceTop = Utils.findRequiredViewAsType(source, R.id.tvPhotoPriceTop, "field 'tvPhotoPriceTop'", TextView.class);
    target.ciHead = Utils.findRequiredViewAsType(source, R.id.ciHead, "field 'ciHead'", CustomShapeImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvOrderContent = Utils.findRequiredViewAsType(source, R.id.tvOrderContent, "field 'tvOrderContent'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tvOrderNum, "field 'tvOrderNum'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tvOrderTime, "field 'tvOrderTime'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tvPayType, "field 'tvPayType'", TextView.class);
    target.tvPhotoPrice = Utils.findRequiredViewAsType(source, R.id.tvPhotoPrice, "field 'tvPhotoPrice'", TextView.class);
    target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tvDiscountPrice, "field 'tvDiscountPrice'", TextView.class);
    target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tvPayPrice, "field 'tvPayPrice'", TextView.class);
    target.tvDiscountPayPrice = Utils.findRequiredViewAsType(source, R.id.tvDiscountPayPrice, "field 'tvDiscountPayPrice'", TextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tvOrderPrice, "field 'tvOrderPrice'", TextView.class);
    // tvChat is both a field and a click target, so it is looked up once as a plain view, then
    // cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tvChat, "field 'tvChat' and method 'onClick'");
    target.tvChat = Utils.castView(view, R.id.tvChat, "field 'tvChat'", TextView.class);
    tvChatView = view;
    // The debouncing listener ignores further taps until the first one has been handled, then
    // calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_back has no field; only its listener is wired, and the view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LvPaiIndentContentActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so this binding no longer refers to the activity.
    this.target = null;

    target.rlTop = null;
    target.tvTitle = null;
    target.rlTitle = null;
    target.ciCover = null;
    target.tvPhotoName = null;
    target.tvPhotoNum = null;
    target.tvPhotoPriceTop = null;
    target.ciHead = null;
    target.tvName = null;
    target.tvOrderContent = null;
    target.tvOrderNum = null;
    target.tvOrderTime = null;
    target.tvPayType = null;
    target.tvPhotoPrice = null;
    target.tvDiscountPrice = null;
    target.tvPayPrice = null;
    target.tvDiscountPayPrice = null;
    target.tvOrderPrice = null;
    target.tvChat = null;

    // Detaching the listeners drops the anonymous classes, which hold the activity as their
    // captured target.
    tvChatView.setOnClickListener(null);
    tvChatView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
