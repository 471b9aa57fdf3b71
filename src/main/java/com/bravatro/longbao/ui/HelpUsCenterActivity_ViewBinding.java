/*
 * Connects HelpUsCenterActivity's ivBack and rvHelpUs fields and its onViewClicked handler to the
 * layout, and undoes this in unbind. Both views are required. Each one is found, cast into its
 * field, remembered in a private field and given a debounced click listener that forwards to
 * onViewClicked. unbind clears the fields and listeners and may run only once.
 */
package com.bravatro.longbao.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravatro.longbao.R;

public class HelpUsCenterActivity_ViewBinding implements Unbinder {
    private HelpUsCenterActivity target;

    private View view7f0901a1;

    private View view7f0902bf;

    @UiThread
    public HelpUsCenterActivity_ViewBinding(HelpUsCenterActivity target) {
        // Binds against the window's decor view, so the content view must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HelpUsCenterActivity_ViewBinding(final HelpUsCenterActivity target, View source) {
        this.target = target;

        View view;
        // The description string names both the field and the method, so a missing view's error
        // points at both.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view7f0901a1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rv_help_us, "field 'rvHelpUs' and method 'onViewClicked'");
        target.rvHelpUs = Utils.castView(view, R.id.rv_help_us, "field 'rvHelpUs'", RecyclerView.class);
        view7f0902bf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HelpUsCenterActivity target = this.target;
        // Nulling target first makes a second unbind fail fast with this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.rvHelpUs = null;

        // Detaching the listeners drops their reference to the activity.
        view7f0901a1.setOnClickListener(null);
        view7f0901a1 = null;
        view7f0902bf.setOnClickListener(null);
        view7f0902bf = null;
    }
}
