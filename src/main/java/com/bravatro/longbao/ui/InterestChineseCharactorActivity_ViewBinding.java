/*
 * Wires InterestChineseCharactorActivity's WebView and first radio button fields to the layout. It
 * sends clicks on the back icon and all four category buttons to target.onViewClicked through
 * debounced listeners. Each clicked view is kept in a private field so that unbind can detach its
 * listener. unbind also nulls the activity fields, and it throws if called again.
 */
package com.bravatro.longbao.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravatro.longbao.R;

public class InterestChineseCharactorActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, and a null value here marks the binding as already released.
     */
    private InterestChineseCharactorActivity target;

    /**
     * Kept only so that unbind can remove the click listeners.
     */
    private View view7f0901e9;

    private View view7f0901a1;

    private View view7f09029e;

    private View view7f0900ec;

    private View view7f0902ce;

    @UiThread
    public InterestChineseCharactorActivity_ViewBinding(InterestChineseCharactorActivity target) {
        // Uses the window's decor view as the root, which requires the content view to be set
        // already.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InterestChineseCharactorActivity_ViewBinding(final InterestChineseCharactorActivity target,
            View source) {
        this.target = target;

        View view;
        target.hanzi_webView = Utils.findRequiredViewAsType(source, R.id.hanzi_webView, "field 'hanzi_webView'", WebView.class);
        // The same view serves as a field and as a click source. It is found once, cast for
        // jieyinguan_rb and then given its listener.
        view = Utils.findRequiredView(source, R.id.jieyinguan_rb, "field 'jieyinguan_rb' and method 'onViewClicked'");
        target.jieyinguan_rb = Utils.castView(view, R.id.jieyinguan_rb, "field 'jieyinguan_rb'", RadioButton.class);
        view7f0901e9 = view;
        // Debounced: a click arriving before the previous click's re-enable step runs on the main
        // thread is ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
              }
        });
        // The back icon and the remaining three category buttons are looked up for clicks only and
        // are not stored on the activity.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view7f0901a1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
              }
        });
        view = Utils.findRequiredView(source, R.id.quweihanzi_rb, "method 'onViewClicked'");
        view7f09029e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
              }
        });
        view = Utils.findRequiredView(source, R.id.cuobiezi_rb, "method 'onViewClicked'");
        view7f0900ec = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
              }
        });
        view = Utils.findRequiredView(source, R.id.sanjiaoxing_rb, "method 'onViewClicked'");
        view7f0902ce = view;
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
        InterestChineseCharactorActivity target = this.target;
        // target is cleared first, so a second unbind throws here before touching any field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.hanzi_webView = null;
        target.jieyinguan_rb = null;

        // Each listener is removed so that the views stop referencing the activity.
        view7f0901e9.setOnClickListener(null);
        view7f0901e9 = null;
        view7f0901a1.setOnClickListener(null);
        view7f0901a1 = null;
        view7f09029e.setOnClickListener(null);
        view7f09029e = null;
        view7f0900ec.setOnClickListener(null);
        view7f0900ec = null;
        view7f0902ce.setOnClickListener(null);
        view7f0902ce = null;
    }
}
