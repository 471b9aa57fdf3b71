/*
 * Binds the word-detail screen's views to fields of the activity with ButterKnife and routes
 * clicks on the ziyuan_rb radio button, the back arrow and shili_rb to the activity's onClick. The
 * constructor fills the fields and attaches listeners. unbind later nulls those fields and
 * detaches the listeners, and it may run only once.
 */
package com.bravatro.longbao.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravatro.longbao.R;

/**
 * Holds the activity until unbind clears it. A null target marks the bindings as already released.
 */
public class BascWordsDetailActivity_ViewBinding implements Unbinder {
  private BascWordsDetailActivity target;

  /**
   * The click-bound views are kept here only so that unbind can remove their listeners.
   */
  private View ziyuanRbView;

  private View ivBackView;

  private View shiliRbView;

  @UiThread
  public BascWordsDetailActivity_ViewBinding(BascWordsDetailActivity target) {
    // The decor view is used as the search root, so the activity's layout must already be set when
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BascWordsDetailActivity_ViewBinding(final BascWordsDetailActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType throws if the id is missing from the layout or the view has
    // another type. The quoted text names the field in that error.
    target.bascHeadImgView = Utils.findRequiredViewAsType(source, R.id.basc_headImgView, "field 'bascHeadImgView'", ImageView.class);
    target.fayin_imageView = Utils.findRequiredViewAsType(source, R.id.fayin_imageView, "field 'fayin_imageView'", ImageView.class);
    target.ziyuan_imageView = Utils.findRequiredViewAsType(source, R.id.ziyuan_imageView, "field 'ziyuan_imageView'", ImageView.class);
    target.shili_webView = Utils.findRequiredViewAsType(source, R.id.shili_webView, "field 'shili_webView'", WebView.class);
    target.shili_sv = Utils.findRequiredViewAsType(source, R.id.shili_sv, "field 'shili_sv'", ScrollView.class);
    target.ziyuan_text = Utils.findRequiredViewAsType(source, R.id.ziyuan_text, "field 'ziyuan_text'", TextView.class);
    View view;
    // ziyuan_rb is looked up once and serves as both a field and a click source. castView then
    // checks that it is a RadioButton.
    view = Utils.findRequiredView(source, R.id.ziyuan_rb, "field 'ziyuan_rb' and method 'onClick'");
    target.ziyuan_rb = Utils.castView(view, R.id.ziyuan_rb, "field 'ziyuan_rb'", RadioButton.class);
    ziyuanRbView = view;
    // The debouncing listener ignores a click that arrives before the previous debounced click has
    // been re-enabled on the main thread. Quick double taps therefore reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ziyuan_ly = Utils.findRequiredViewAsType(source, R.id.ziyuan_ly, "field 'ziyuan_ly'", ScrollView.class);
    // The back arrow gets a listener but no field, because the activity declares none for it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shili_rb, "method 'onClick'");
    shiliRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BascWordsDetailActivity target = this.target;
    // A second call to unbind fails here instead of throwing a NullPointerException further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The view fields are nulled so the activity no longer holds onto views after unbind.
    target.bascHeadImgView = null;
    target.fayin_imageView = null;
    target.ziyuan_imageView = null;
    target.shili_webView = null;
    target.shili_sv = null;
    target.ziyuan_text = null;
    target.ziyuan_rb = null;
    target.ziyuan_ly = null;

    // The listeners are removed because each anonymous listener captures the activity.
    ziyuanRbView.setOnClickListener(null);
    ziyuanRbView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    shiliRbView.setOnClickListener(null);
    shiliRbView = null;
  }
}
