/*
 * Binds LoginActivity's view fields to views found in a given root and sends clicks on the login
 * button, the type selector and both agreement links to onViewClicked through debouncing
 * listeners. The one-argument constructor uses the activity's decor view as that root. unbind
 * clears the fields and listeners and may run only once.
 */
package com.example.tata_shop.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tata_shop.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Kept until unbind; null afterwards marks the bindings as cleared.
     */
    private LoginActivity target;

    /**
     * These four fields keep the clickable views so unbind can detach their listeners.
     */
    private View view2131230850;

    private View view2131231646;

    private View view2131231699;

    private View view2131231749;

    public LoginActivity_ViewBinding(LoginActivity target) {
        // Passes the window's decor view as the root, so each id is looked up across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the view is missing or has the wrong type, and the
        // error message names the field.
        target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", EditText.class);
        target.etPSW = Utils.findRequiredViewAsType(source, R.id.etPSW, "field 'etPSW'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btLogin, "field 'btLogin' and method 'onViewClicked'");
        target.btLogin = Utils.castView(view, R.id.btLogin, "field 'btLogin'", Button.class);
        view2131230850 = view;
        // DebouncingOnClickListener ignores clicks that arrive right after one it has just
        // handled, so a fast double tap on login sends a single request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
        target.cb_jizhu = Utils.findRequiredViewAsType(source, R.id.cb_jizhu, "field 'cb_jizhu'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.tvShopType, "field 'tvShopType' and method 'onViewClicked'");
        target.tvShopType = Utils.castView(view, R.id.tvShopType, "field 'tvShopType'", TextView.class);
        view2131231646 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The two agreement links have no field in LoginActivity, so their views are kept only
        // here, for unbinding.
        view = Utils.findRequiredView(source, R.id.tv_fuwuxieyi, "method 'onViewClicked'");
        view2131231699 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_yinsi, "method 'onViewClicked'");
        view2131231749 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind throws here instead of failing later on the nulled view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etAccount = null;
        target.etPSW = null;
        target.btLogin = null;
        target.cb = null;
        target.cb_jizhu = null;
        target.tvShopType = null;

        // Removing the listeners stops the views from calling back into the unbound activity.
        view2131230850.setOnClickListener(null);
        view2131230850 = null;
        view2131231646.setOnClickListener(null);
        view2131231646 = null;
        view2131231699.setOnClickListener(null);
        view2131231699 = null;
        view2131231749.setOnClickListener(null);
        view2131231749 = null;
    }
}
