/*
 * Assigns fifteen view fields of VIPOrderRecordActivity from its layout and wires six of them so
 * their clicks go to the activity's single onClick. Those six views are also held in the private
 * view fields, so unbind can remove their listeners; the other nine are only looked up. Each
 * clickable view is cast into its activity field before its listener is set. unbind clears the
 * activity's fields first and then detaches the listeners.
 */
package com.example.tata_shop.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tata_shop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class VIPOrderRecordActivity_ViewBinding implements Unbinder {
  private VIPOrderRecordActivity target;

  /**
   * Holds the back area's view for unbind. The view fields below hold, in order, the title, all,
   * start, end and filter views.
   */
  private View view7f0801be;

  private View view7f0803fa;

  private View view7f0803c2;

  private View view7f0803f5;

  private View view7f0803d1;

  private View view7f08008e;

  /**
   * Uses the decor view as the search root, so the layout must already be set.
   */
  public VIPOrderRecordActivity_ViewBinding(VIPOrderRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VIPOrderRecordActivity_ViewBinding(final VIPOrderRecordActivity target, View source) {
    this.target = target;

    View view;
    // Plain lookups like this one only assign the field and attach no listener.
    target.ivLoginBack = Utils.findRequiredViewAsType(source, R.id.iv_login_back, "field 'ivLoginBack'", ImageView.class);
    target.tvLoginBack = Utils.findRequiredViewAsType(source, R.id.tv_login_back, "field 'tvLoginBack'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view7f0801be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title text is also clickable and reaches the same onClick as the buttons.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onClick'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view7f0803fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.ivTop, "field 'ivTop'", ImageView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rlTop, "field 'rlTop'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The all, start, end and filter controls below share onClick, which tells them apart by view
    // id.
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onClick'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    view7f0803c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'tvStart' and method 'onClick'");
    target.tvStart = Utils.castView(view, R.id.tv_start, "field 'tvStart'", TextView.class);
    view7f0803f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end, "field 'tvEnd' and method 'onClick'");
    target.tvEnd = Utils.castView(view, R.id.tv_end, "field 'tvEnd'", TextView.class);
    view7f0803d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_shaixuan, "field 'btnShaixuan' and method 'onClick'");
    target.btnShaixuan = Utils.castView(view, R.id.btn_shaixuan, "field 'btnShaixuan'", TextView.class);
    view7f08008e = view;
    // Like the other listeners, this one captures the final target and forwards the clicked view
    // unchanged.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Looked up last and not clickable, so no view is stored for it.
    target.tvZhanghu = Utils.findRequiredViewAsType(source, R.id.tv_zhanghu, "field 'tvZhanghu'", TextView.class);
  }

  @Override
  public void unbind() {
    VIPOrderRecordActivity target = this.target;
    // Throws on a repeated unbind, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLoginBack = null;
    target.tvLoginBack = null;
    target.llBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rlTitle = null;
    target.ivTop = null;
    target.rlTop = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.tvAll = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.btnShaixuan = null;
    target.tvZhanghu = null;

    // Each stored view loses its listener and is then dropped, so none of these views can reach
    // the activity afterwards.
    view7f0801be.setOnClickListener(null);
    view7f0801be = null;
    view7f0803fa.setOnClickListener(null);
    view7f0803fa = null;
    view7f0803c2.setOnClickListener(null);
    view7f0803c2 = null;
    view7f0803f5.setOnClickListener(null);
    view7f0803f5 = null;
    view7f0803d1.setOnClickListener(null);
    view7f0803d1 = null;
    view7f08008e.setOnClickListener(null);
    view7f08008e = null;
  }
}
