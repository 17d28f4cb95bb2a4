/*
 * Wires LineManageListActivity's views with ButterKnife. The constructor finds each required view
 * under the given root and stores it in the activity's fields. It forwards clicks on tv_title,
 * tv_save, tv_zhanghu and ll_back to the activity's onClick through debounced listeners. unbind
 * clears the fields, detaches the four listeners, and throws if called after the bindings are
 * already cleared. It has to run before the activity touches any bound field, which initView
 * ensures by calling ButterKnife.bind first.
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

public class LineManageListActivity_ViewBinding implements Unbinder {
    private LineManageListActivity target;

    private View view7f0801be;
    private View view7f0803fa;
    private View view7f0803ee;
    private View view7f080408;

    public LineManageListActivity_ViewBinding(LineManageListActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public LineManageListActivity_ViewBinding(final LineManageListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, naming the field and method in the message.
        view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onClick'");
        target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view7f0803fa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tv_save and tv_zhanghu are both kept as fields, because initView relabels them, and both
        // forward their clicks to onClick.
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onClick'");
        target.tv_save = Utils.castView(view, R.id.tv_save, "field 'tv_save'", TextView.class);
        view7f0803ee = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_zhanghu, "field 'tv_zhanghu' and method 'onClick'");
        target.tv_zhanghu = Utils.castView(view, R.id.tv_zhanghu, "field 'tv_zhanghu'", TextView.class);
        view7f080408 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These three views are only stored; they get no click listener.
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
    }

    @Override
    public void unbind() {
        LineManageListActivity target = this.target;
        // A null target means unbind already ran; clearing it first makes a repeat call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tv_save = null;
        target.tv_zhanghu = null;
        target.rlTitle = null;
        target.recyclerView = null;
        target.refreshLayout = null;

        // Each of the four clickable views loses its listener, and then its reference, so none
        // keeps the activity reachable.
        view7f0803fa.setOnClickListener(null);
        view7f0803fa = null;
        view7f0803ee.setOnClickListener(null);
        view7f0803ee = null;
        view7f080408.setOnClickListener(null);
        view7f080408 = null;
        view7f0801be.setOnClickListener(null);
        view7f0801be = null;
    }
}
