/*
 * Binds the views of ChineseCharactersOriginActivity into its fields and routes clicks from the
 * three radio buttons and the back image to the activity's onViewClicked. The constructor looks up
 * each id under the given root and either stores the view on the activity or keeps it in a private
 * field, then attaches a debouncing click listener. unbind() reverses both steps and may run only
 * once.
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

public class ChineseCharactersOriginActivity_ViewBinding implements Unbinder {
  /**
   * Uses the window's decor view as the lookup root, so every id below must already be in the
   * activity's content view when this runs.
   */
  @UiThread
  public ChineseCharactersOriginActivity_ViewBinding(ChineseCharactersOriginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChineseCharactersOriginActivity_ViewBinding(final ChineseCharactersOriginActivity target,
                                                     View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description when the id is absent,
    // so a layout missing any bound view fails here rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.jsjs_rb, "field 'jsjsRb' and method 'onViewClicked'");
    target.jsjsRb = Utils.castView(view, R.id.jsjs_rb, "field 'jsjsRb'", RadioButton.class);
    jsjsRbView = view;
    // ButterKnife's debouncing listener drops rapid repeated clicks. It passes the clicked view on
    // so the activity can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked)
            {
              target.onViewClicked(clicked);
            }
    });

    view = Utils.findRequiredView(source, R.id.cjzz_rb, "field 'cjzzRb' and method 'onViewClicked'");
    target.cjzzRb = Utils.castView(view, R.id.cjzz_rb, "field 'cjzzRb'", RadioButton.class);
    cjzzRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked)
            {
              target.onViewClicked(clicked);
            }
    });

    view = Utils.findRequiredView(source, R.id.fxbg_rb, "field 'fxbgRb' and method 'onViewClicked'");
    target.fxbgRb = Utils.castView(view, R.id.fxbg_rb, "field 'fxbgRb'", RadioButton.class);
    fxbgRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked)
            {
              target.onViewClicked(clicked);
            }
    });

    // The WebView is only stored in a field and gets no listener.
    target.hanzi_webView = Utils.findRequiredViewAsType(source, R.id.hanzi_webView, "field 'hanzi_webView'", WebView.class);

    // View with ID 'iv_back' for method 'onViewClicked'
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked)
            {
              target.onViewClicked(clicked);
            }
    });

  }

  @Override
  @CallSuper
  public void unbind()
  {
    // Copying target and then clearing it makes a second unbind() call throw instead of clearing
    // everything twice.
    ChineseCharactersOriginActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.jsjsRb = null;
    target.cjzzRb = null;
    target.fxbgRb = null;
    target.hanzi_webView = null;

    // Each anonymous listener captures the activity, so removing them stops the views from keeping
    // it reachable after unbinding.
    jsjsRbView.setOnClickListener(null);
    jsjsRbView = null;
    cjzzRbView.setOnClickListener(null);
    cjzzRbView = null;
    fxbgRbView.setOnClickListener(null);
    fxbgRbView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }

  private ChineseCharactersOriginActivity target;

  /**
   * Kept only so unbind() can detach the click listeners; the activity's own fields for these
   * views are cleared separately.
   */
  private View cjzzRbView;

  private View jsjsRbView;

  private View fxbgRbView;

  private View ivBackView;
}
