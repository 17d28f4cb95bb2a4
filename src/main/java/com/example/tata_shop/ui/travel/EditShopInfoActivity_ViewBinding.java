/*
 * Binds the edit screen's six view fields and sends clicks on the back area and the save button to
 * EditShopInfoActivity.onClick, which tells them apart by id. unbind clears the fields and
 * detaches both listeners, and may run only once.
 */
package com.example.tata_shop.ui.travel;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tata_shop.R;

public class EditShopInfoActivity_ViewBinding implements Unbinder {
  private EditShopInfoActivity target;

  /**
   * Both clickable views are kept so unbind can remove their listeners.
   */
  private View llBackView;

  private View tvSaveView;

  public EditShopInfoActivity_ViewBinding(EditShopInfoActivity target) {
    // Resolves ids under the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public EditShopInfoActivity_ViewBinding(final EditShopInfoActivity target, View source) {
    this.target = target;

    View view;
    // The back view is both a field and a click source, so it is looked up once and then cast to
    // LinearLayout.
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
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etDec = Utils.findRequiredViewAsType(source, R.id.etDec, "field 'etDec'", EditText.class);
    // Same pattern for save: one lookup serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    // Debouncing drops a quick second tap, so a double tap does not post the save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditShopInfoActivity target = this.target;
    // A null target means unbind already ran; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.rlTitle = null;
    target.etName = null;
    target.etDec = null;
    target.tvSave = null;

    // Listeners are removed as well as fields, so the views no longer refer back to the activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
