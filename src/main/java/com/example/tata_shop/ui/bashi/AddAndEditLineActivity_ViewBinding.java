/*
 * Binds AddAndEditLineActivity's fourteen view fields and sends taps from ten views to its single
 * onClick, which must tell them apart by view id. Seven views are only stored, seven are stored
 * and made clickable, and three (ll_back, ivAddZD, tvFaBu) only get a listener. unbind first nulls
 * the activity fields and then detaches each listener through the view kept here. A second unbind
 * call throws because target is already null.
 */
package com.example.tata_shop.ui.bashi;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tata_shop.R;

public class AddAndEditLineActivity_ViewBinding implements Unbinder {
  private AddAndEditLineActivity target;

  /**
   * Each of the ten kept views backs one listener. They are held here because three have no field
   * on the activity, and the rest are nulled there before unbind detaches their listeners.
   */
  private View llBackView;

  private View rbYYView;

  private View rbPauseView;

  private View tvTypeView;

  private View tvStartAddressView;

  private View tvEndAddressView;

  private View tvFCTimeView;

  private View ivAddZDView;

  private View tvZhanghuView;

  private View tvFaBuView;

  /**
   * Searches the whole decor view, so binding must happen after the content view is set.
   */
  public AddAndEditLineActivity_ViewBinding(AddAndEditLineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddAndEditLineActivity_ViewBinding(final AddAndEditLineActivity target, View source) {
    this.target = target;

    View view;
    // The id tv_title is stored in a field named tvCommonTitle, so here the field name does not
    // follow the id.
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvCommonTitle'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // Both radio buttons get listeners too, so tapping either one calls the same onClick as the
    // text buttons.
    view = Utils.findRequiredView(source, R.id.rbYY, "field 'rbYY' and method 'onClick'");
    target.rbYY = Utils.castView(view, R.id.rbYY, "field 'rbYY'", RadioButton.class);
    rbYYView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbPause, "field 'rbPause' and method 'onClick'");
    target.rbPause = Utils.castView(view, R.id.rbPause, "field 'rbPause'", RadioButton.class);
    rbPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvType, "field 'tvType' and method 'onClick'");
    target.tvType = Utils.castView(view, R.id.tvType, "field 'tvType'", TextView.class);
    tvTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four price views are looked up and stored only; no tap on them is routed anywhere by
    // this class.
    target.etCRPrice = Utils.findRequiredViewAsType(source, R.id.etCRPrice, "field 'etCRPrice'", EditText.class);
    target.etETPrice = Utils.findRequiredViewAsType(source, R.id.etETPrice, "field 'etETPrice'", EditText.class);
    target.tvCRPrice = Utils.findRequiredViewAsType(source, R.id.tvCRPrice, "field 'tvCRPrice'", TextView.class);
    target.tvETPrice = Utils.findRequiredViewAsType(source, R.id.tvETPrice, "field 'tvETPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvFCTime, "field 'tvFCTime' and method 'onClick'");
    target.tvFCTime = Utils.castView(view, R.id.tvFCTime, "field 'tvFCTime'", TextView.class);
    tvFCTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvStartAddress, "field 'tvStartAddress' and method 'onClick'");
    target.tvStartAddress = Utils.castView(view, R.id.tvStartAddress, "field 'tvStartAddress'", TextView.class);
    tvStartAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEndAddress, "field 'tvEndAddress' and method 'onClick'");
    target.tvEndAddress = Utils.castView(view, R.id.tvEndAddress, "field 'tvEndAddress'", TextView.class);
    tvEndAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // recycler is stored without a listener, so row taps are not handled through this class.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // The id and the activity field both keep the underscore in tv_zhanghu, while the view kept
    // here is named tvZhanghuView.
    view = Utils.findRequiredView(source, R.id.tv_zhanghu, "field 'tv_zhanghu' and method 'onClick'");
    target.tv_zhanghu = Utils.castView(view, R.id.tv_zhanghu, "field 'tv_zhanghu'", TextView.class);
    tvZhanghuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Back, ivAddZD and tvFaBu have no field on the activity, so their descriptions name only the
    // method.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAddZD, "method 'onClick'");
    ivAddZDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFaBu, "method 'onClick'");
    tvFaBuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddAndEditLineActivity target = this.target;
    // A null target means unbind already ran; this check comes before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommonTitle = null;
    target.rlTitle = null;
    target.rbYY = null;
    target.rbPause = null;
    target.tvType = null;
    target.etCRPrice = null;
    target.etETPrice = null;
    target.tvCRPrice = null;
    target.tvETPrice = null;
    target.tvFCTime = null;
    target.tvStartAddress = null;
    target.tvEndAddress = null;
    target.recycler = null;
    target.tv_zhanghu = null;

    // Dropping each listener also releases that anonymous listener's reference to target, and
    // nulling the kept view releases the view itself.
    llBackView.setOnClickListener(null);
    llBackView = null;
    rbYYView.setOnClickListener(null);
    rbYYView = null;
    rbPauseView.setOnClickListener(null);
    rbPauseView = null;
    tvTypeView.setOnClickListener(null);
    tvTypeView = null;
    tvStartAddressView.setOnClickListener(null);
    tvStartAddressView = null;
    tvEndAddressView.setOnClickListener(null);
    tvEndAddressView = null;
    tvFCTimeView.setOnClickListener(null);
    tvFCTimeView = null;
    ivAddZDView.setOnClickListener(null);
    ivAddZDView = null;
    tvZhanghuView.setOnClickListener(null);
    tvZhanghuView = null;
    tvFaBuView.setOnClickListener(null);
    tvFaBuView = null;
  }
}
