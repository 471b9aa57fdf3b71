/*
 * Connects EvolutionChineseCharactersActivity's annotated fields and click handler to its layout,
 * and later disconnects them. The constructor finds the WebView and the first radio button and
 * assigns them to the activity. It also gives the back icon and all five style buttons a debounced
 * click listener that forwards to target.onViewClicked. Each clicked view is kept in a private
 * field so that unbind can remove its listener, and unbind may run only once per binding.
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

public class EvolutionChineseCharactersActivity_ViewBinding implements Unbinder {
    /**
     * The activity receiving views and clicks. unbind sets it to null, which is how a second
     * unbind is detected.
     */
    private EvolutionChineseCharactersActivity target;

    /**
     * Views with click listeners are held only so that unbind can detach those listeners.
     */
    private View view7f0901e5;

    private View view7f0901a1;

    private View view7f0901ea;

    private View view7f090441;

    private View view7f09020a;

    private View view7f0901ef;

    @UiThread
    public EvolutionChineseCharactersActivity_ViewBinding(EvolutionChineseCharactersActivity target) {
        // The window's decor view is the lookup root, so the activity's content view must already
        // be set. Otherwise the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EvolutionChineseCharactersActivity_ViewBinding(final EvolutionChineseCharactersActivity target, View source) {
        this.target = target;

        View view;
        target.hanzi_webView = Utils.findRequiredViewAsType(source, R.id.hanzi_webView, "field 'hanzi_webView'", WebView.class);
        // jiaguwen_rb is both a field and a click source. It is looked up once, cast for the field
        // and reused for the listener. The description string is what a missing or wrongly typed
        // view reports.
        view = Utils.findRequiredView(source, R.id.jiaguwen_rb, "field 'jiaguwen_rb' and method 'onViewClicked'");
        target.jiaguwen_rb = Utils.castView(view, R.id.jiaguwen_rb, "field 'jiaguwen_rb'", RadioButton.class);
        view7f0901e5 = view;
        // The debouncing listener drops clicks that arrive before its re-enable step has run on
        // the main thread. A burst of taps therefore reloads the WebView only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back icon and the other four style buttons need only a listener, so they are neither
        // cast nor stored on the activity.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view7f0901a1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.jinwen_rb, "method 'onViewClicked'");
        view7f0901ea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.zhuanshu_rb, "method 'onViewClicked'");
        view7f090441 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lishu_rb, "method 'onViewClicked'");
        view7f09020a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.kaishu_rb, "method 'onViewClicked'");
        view7f0901ef = view;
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
        EvolutionChineseCharactersActivity target = this.target;
        // Clearing target before anything else makes a repeated unbind throw instead of running on
        // fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.hanzi_webView = null;
        target.jiaguwen_rb = null;

        // Removing each listener drops the view's reference to the activity held by the anonymous
        // listener.
        view7f0901e5.setOnClickListener(null);
        view7f0901e5 = null;
        view7f0901a1.setOnClickListener(null);
        view7f0901a1 = null;
        view7f0901ea.setOnClickListener(null);
        view7f0901ea = null;
        view7f090441.setOnClickListener(null);
        view7f090441 = null;
        view7f09020a.setOnClickListener(null);
        view7f09020a = null;
        view7f0901ef.setOnClickListener(null);
        view7f0901ef = null;
    }
}
