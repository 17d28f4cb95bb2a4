/*
 * Connects POIDressActivity's bound view fields to views found by id, either in the activity's
 * decor view or in a given root, and routes clicks on the back row to the activity's onClick. The
 * required-lookup helpers throw when an id is missing, and the description strings name the
 * affected field in that error. unbind nulls every field and removes the click listener; a second
 * call throws.
 */
package com.example.tata_shop.ui.bashi;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tata_shop.R;

public class POIDressActivity_ViewBinding implements Unbinder {
  private POIDressActivity target;

  private View llBackView;

  public POIDressActivity_ViewBinding(POIDressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public POIDressActivity_ViewBinding(final POIDressActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llCommonBack' and method 'onClick'");
    target.llCommonBack = Utils.castView(view, R.id.ll_back, "field 'llCommonBack'", LinearLayout.class);
    llBackView = view;
    // A debouncing listener, so a quick burst of taps on the back row calls onClick once instead
    // of finishing repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv_zhanghu = Utils.findRequiredViewAsType(source, R.id.tv_zhanghu, "field 'tv_zhanghu'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.keyword = Utils.findRequiredViewAsType(source, R.id.keyword, "field 'keyword'", EditText.class);
    target.lvPoi = Utils.findRequiredViewAsType(source, R.id.lv_poi, "field 'lvPoi'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    POIDressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind hit the check above and fail at once.
    this.target = null;

    target.llCommonBack = null;
    target.tvTitle = null;
    target.tv_zhanghu = null;
    target.rlTitle = null;
    target.keyword = null;
    target.lvPoi = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
