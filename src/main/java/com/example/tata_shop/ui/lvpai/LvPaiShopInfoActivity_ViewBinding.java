/*
 * Connects LvPaiShopInfoActivity's view fields to views looked up by id in a source view, and
 * sends clicks on six views to target.onClick. Each listener is a DebouncingOnClickListener, which
 * filters rapid repeated clicks before they reach onClick. The views that carry listeners are kept
 * in fields so unbind can remove their listeners. unbind clears every field and may run only once.
 */
package com.example.tata_shop.ui.lvpai;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tata_shop.R;
import com.example.tata_shop.view.CustomShapeImageView;
import com.example.tata_shop.view.LabelsView;

public class LvPaiShopInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private LvPaiShopInfoActivity target;

  /**
   * This field and the five after it each hold a view with a click listener. They are kept only so
   * unbind can detach those listeners.
   */
  private View view7f08018a;

  private View view7f08018b;

  private View view7f080358;

  private View view7f08035b;

  private View view7f0801be;

  private View view7f080370;

  public LvPaiShopInfoActivity_ViewBinding(LvPaiShopInfoActivity target) {
    // The window's decor view is used as the root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public LvPaiShopInfoActivity_ViewBinding(final LvPaiShopInfoActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type; the message names the field.
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvCommonTitle'", TextView.class);
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.ciHead = Utils.findRequiredViewAsType(source, R.id.ciHead, "field 'ciHead'", CustomShapeImageView.class);
    // One lookup serves both the field and the click listener, so both refer to the same view.
    view = Utils.findRequiredView(source, R.id.ivPicOne, "field 'ivPicOne' and method 'onClick'");
    target.ivPicOne = Utils.castView(view, R.id.ivPicOne, "field 'ivPicOne'", ImageView.class);
    view7f08018a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPicTwo, "field 'ivPicTwo' and method 'onClick'");
    target.ivPicTwo = Utils.castView(view, R.id.ivPicTwo, "field 'ivPicTwo'", ImageView.class);
    view7f08018b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChangeHead, "field 'tvChangeHead' and method 'onClick'");
    target.tvChangeHead = Utils.castView(view, R.id.tvChangeHead, "field 'tvChangeHead'", TextView.class);
    view7f080358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChooseCity, "field 'tvChooseCity' and method 'onClick'");
    target.tvChooseCity = Utils.castView(view, R.id.tvChooseCity, "field 'tvChooseCity'", TextView.class);
    view7f08035b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.etNickName, "field 'etNickName'", EditText.class);
    target.eCardNumber = Utils.findRequiredViewAsType(source, R.id.eCardNumber, "field 'eCardNumber'", TextView.class);
    target.labels = Utils.findRequiredViewAsType(source, R.id.labels, "field 'labels'", LabelsView.class);
    // ll_back and tvFaBu get click listeners but no fields on the target.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    view7f0801be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFaBu, "method 'onClick'");
    view7f080370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LvPaiShopInfoActivity target = this.target;
    // A second call throws instead of clearing fields on a released target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommonTitle = null;
    target.rl_title = null;
    target.ciHead = null;
    target.ivPicOne = null;
    target.ivPicTwo = null;
    target.tvChangeHead = null;
    target.tvChooseCity = null;
    target.recycler = null;
    target.etName = null;
    target.etPhone = null;
    target.etNickName = null;
    target.eCardNumber = null;
    target.labels = null;

    // Removing each listener drops its reference to the target, which the anonymous listener class
    // holds.
    view7f08018a.setOnClickListener(null);
    view7f08018a = null;
    view7f08018b.setOnClickListener(null);
    view7f08018b = null;
    view7f080358.setOnClickListener(null);
    view7f080358 = null;
    view7f08035b.setOnClickListener(null);
    view7f08035b = null;
    view7f0801be.setOnClickListener(null);
    view7f0801be = null;
    view7f080370.setOnClickListener(null);
    view7f080370 = null;
  }
}
