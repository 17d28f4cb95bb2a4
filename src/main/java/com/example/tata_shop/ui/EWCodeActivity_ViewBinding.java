/*
 * Connects EWCodeActivity's annotated fields to its layout and unhooks them again. The constructor
 * finds each view by id under the given root and casts it into the matching field. For the back,
 * save and right-hand title views it also installs a click listener that forwards to the
 * activity's onClick. unbind clears the fields and those listeners, and may run only once.
 */
package com.example.tata_shop.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tata_shop.R;

public class EWCodeActivity_ViewBinding implements Unbinder {
  private EWCodeActivity target;

  private View llBackView;
  private View btSaveView;
  private View tvRightView;

  @UiThread
  public EWCodeActivity_ViewBinding(EWCodeActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EWCodeActivity_ViewBinding(final EWCodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the quoted text names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // Drops a click that follows another too closely, then passes the view to onClick, whose
    // switch picks the action by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNoNum = Utils.findRequiredViewAsType(source, R.id.tvNoNum, "field 'tvNoNum'", TextView.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.ivCode, "field 'ivCode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btSave, "field 'btSave' and method 'onClick'");
    target.btSave = Utils.castView(view, R.id.btSave, "field 'btSave'", Button.class);
    btSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvZhanghu' and method 'onClick'");
    target.tvZhanghu = Utils.castView(view, R.id.tv_right, "field 'tvZhanghu'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EWCodeActivity target = this.target;
    // A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.tvNoNum = null;
    target.ivCode = null;
    target.btSave = null;
    target.tvZhanghu = null;
    target.rlTitle = null;

    // Listeners are removed so the stored views no longer reference the activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
    btSaveView.setOnClickListener(null);
    btSaveView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
