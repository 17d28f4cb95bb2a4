/*
 * Connects the annotated view fields of SettingActivity to the views in its layout and sends
 * clicks on the back row and the exit button to the activity's onClick. The constructor resolves
 * each required view by id and type. The two clickable views are also kept in their own fields, so
 * unbind can detach their listeners after it nulls every bound field. unbind works once and throws
 * if it is called again.
 */
package com.example.tata_shop.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tata_shop.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; the null check there rejects a repeated call.
   */
  private SettingActivity target;

  /**
   * Back-row view, kept so unbind can remove its click listener.
   */
  private View view7f0801be;

  /**
   * Exit-button view, kept so unbind can remove its click listener.
   */
  private View view7f080081;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the decor view so lookups cover the full activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.ivLoginBack = Utils.findRequiredViewAsType(source, R.id.iv_login_back, "field 'ivLoginBack'", ImageView.class);
    // Resolved as a plain View first because it is used both for the field cast and for attaching
    // the click listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view7f0801be = view;
    // DebouncingOnClickListener ignores a click that follows right after another, so a double tap
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tvAccount, "field 'tvAccount'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.switch_button = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switch_button'", Switch.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btExit, "field 'btExit' and method 'onClick'");
    target.btExit = Utils.castView(view, R.id.btExit, "field 'btExit'", Button.class);
    view7f080081 = view;
    // Both listeners forward to the same onClick, which tells back from exit by the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second call fails at once instead of working on views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLoginBack = null;
    target.llBack = null;
    target.tvTitle = null;
    target.tvAccount = null;
    target.tvVersion = null;
    target.recyclerView = null;
    target.switch_button = null;
    target.rlTitle = null;
    target.btExit = null;

    // The saved view references are used here because the target's matching fields were nulled
    // just above.
    view7f0801be.setOnClickListener(null);
    view7f0801be = null;
    view7f080081.setOnClickListener(null);
    view7f080081 = null;
  }
}
