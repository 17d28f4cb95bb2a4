/*
 * Binds ChangePSWActivity's title views, its three password inputs and its submit view to their
 * layout ids, and sends clicks on the back and submit views to the activity's onClick. Views are
 * looked up in the activity's decor view unless a source view is given. unbind sets every bound
 * field to null, removes the two click listeners it set, and throws if called a second time.
 */
package com.example.tata_shop.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tata_shop.R;

public class ChangePSWActivity_ViewBinding implements Unbinder {
  private ChangePSWActivity target;

  private View llBackView;

  /**
   * Held only so that unbind can detach the submit listener.
   */
  private View tvSubmitView;

  public ChangePSWActivity_ViewBinding(ChangePSWActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangePSWActivity_ViewBinding(final ChangePSWActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // findRequiredViewAsType looks up and casts in one step. It fails if the id is missing or the
    // view is not an EditText.
    target.etOldPsw = Utils.findRequiredViewAsType(source, R.id.etOldPsw, "field 'etOldPsw'", EditText.class);
    target.etNewPsw = Utils.findRequiredViewAsType(source, R.id.etNewPsw, "field 'etNewPsw'", EditText.class);
    target.etAgainPsw = Utils.findRequiredViewAsType(source, R.id.etAgainPsw, "field 'etAgainPsw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    // Submit uses the same debouncing listener as the back view before passing the click on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePSWActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.rlTitle = null;
    target.etOldPsw = null;
    target.etNewPsw = null;
    target.etAgainPsw = null;
    target.tvSubmit = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
