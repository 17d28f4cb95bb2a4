/*
 * Connects LvPaiYanDanRecordActivity to its layout: the constructor finds each required view by
 * id, casts it, stores it in the activity's field and, for six views, adds a debounced click
 * listener that forwards to the activity's onClick. The clickable views are also kept here so
 * unbind can remove their listeners later. unbind clears every field and listener and may run only
 * once, because target is set to null on the first call.
 */
package com.example.tata_shop.ui.lvpai;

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

public class LvPaiYanDanRecordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which turns a second unbind call into an exception.
   */
  private LvPaiYanDanRecordActivity target;

  /**
   * Each clickable view is kept so unbind can detach its listener without another lookup.
   */
  private View llBackClickView;

  private View tvTitleClickView;

  private View tvAllClickView;

  private View tvStartClickView;

  private View tvEndClickView;

  private View btnShaixuanClickView;

  public LvPaiYanDanRecordActivity_ViewBinding(LvPaiYanDanRecordActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public LvPaiYanDanRecordActivity_ViewBinding(final LvPaiYanDanRecordActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type fails here with an exception that names the field,
    // instead of leaving a null field.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.ivLoginBack = Utils.findRequiredViewAsType(source, R.id.iv_login_back, "field 'ivLoginBack'", ImageView.class);
    target.tvLoginBack = Utils.findRequiredViewAsType(source, R.id.tv_login_back, "field 'tvLoginBack'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackClickView = view;
    // The debouncing listener drops a rapid repeat click before forwarding, so one quick double
    // tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The title view is found once and used for both the field and its click listener.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onClick'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    tvTitleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvZhanghu = Utils.findRequiredViewAsType(source, R.id.tv_zhanghu, "field 'tvZhanghu'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.ivTop, "field 'ivTop'", ImageView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rlTop, "field 'rlTop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onClick'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    tvAllClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'tvStart' and method 'onClick'");
    target.tvStart = Utils.castView(view, R.id.tv_start, "field 'tvStart'", TextView.class);
    tvStartClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end, "field 'tvEnd' and method 'onClick'");
    target.tvEnd = Utils.castView(view, R.id.tv_end, "field 'tvEnd'", TextView.class);
    tvEndClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_shaixuan, "field 'btnShaixuan' and method 'onClick'");
    target.btnShaixuan = Utils.castView(view, R.id.btn_shaixuan, "field 'btnShaixuan'", TextView.class);
    btnShaixuanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The list and refresh layout have no listeners here; the activity attaches those itself in
    // initListener and initData.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    LvPaiYanDanRecordActivity target = this.target;
    // Reading target into a local first lets this method clear the field and still null out the
    // activity's views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.rlTitle = null;
    target.ivLoginBack = null;
    target.tvLoginBack = null;
    target.llBack = null;
    target.tvTitle = null;
    target.tvZhanghu = null;
    target.tvRight = null;
    target.ivTop = null;
    target.rlTop = null;
    target.tvAll = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.btnShaixuan = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Removing the listeners breaks the link from each view back to the activity through the
    // anonymous listener, and the view references are then dropped.
    llBackClickView.setOnClickListener(null);
    llBackClickView = null;
    tvTitleClickView.setOnClickListener(null);
    tvTitleClickView = null;
    tvAllClickView.setOnClickListener(null);
    tvAllClickView = null;
    tvStartClickView.setOnClickListener(null);
    tvStartClickView = null;
    tvEndClickView.setOnClickListener(null);
    tvEndClickView = null;
    btnShaixuanClickView.setOnClickListener(null);
    btnShaixuanClickView = null;
  }
}
