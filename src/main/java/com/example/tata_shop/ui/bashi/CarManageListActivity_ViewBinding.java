/*
 * Wires CarManageListActivity's views with ButterKnife. The constructor looks up each required
 * view under the given root, stores it in the activity's fields, and routes clicks on tv_title,
 * ll_back and tv_save to the activity's onClick through debounced listeners. unbind reverses this
 * by clearing the fields and listeners, and throws if it is called a second time.
 */
package com.example.tata_shop.ui.bashi;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tata_shop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CarManageListActivity_ViewBinding implements Unbinder {
    private CarManageListActivity target;

    private View view7f0801be;
    private View view7f0803fa;
    private View view7f0803ee;

    public CarManageListActivity_ViewBinding(CarManageListActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    public CarManageListActivity_ViewBinding(final CarManageListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, and the description string names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onClick'");
        target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Each clickable view is kept so unbind can detach its listener later.
        view7f0803fa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
        view7f0801be = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
        view7f0803ee = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CarManageListActivity target = this.target;
        // A null target means unbind already ran; target is cleared before anything else, so a
        // repeat call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.rlTitle = null;
        target.recyclerView = null;
        target.refreshLayout = null;

        // Removing the listeners drops their references to the activity held through target.
        view7f0803fa.setOnClickListener(null);
        view7f0803fa = null;
        view7f0801be.setOnClickListener(null);
        view7f0801be = null;
        view7f0803ee.setOnClickListener(null);
        view7f0803ee = null;
    }
}
