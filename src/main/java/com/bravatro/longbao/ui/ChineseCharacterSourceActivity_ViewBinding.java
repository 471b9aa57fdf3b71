/*
 * Wires ChineseCharacterSourceActivity to its layout. The constructor looks up each annotated view
 * id in the source view and casts it into the activity's field. The seven clickable views also get
 * a debouncing listener that forwards to onViewClicked. References to those clickable views are
 * kept here so that unbind can later detach their listeners and clear every activity field.
 * Binding must run on the UI thread after the layout is set, and unbind may run only once.
 */
package com.bravatro.longbao.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravatro.longbao.R;

public class ChineseCharacterSourceActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind nulls it, which is how a second unbind is detected.
   */
  private ChineseCharacterSourceActivity target;

  /**
   * Clickable views are retained only so that unbind can remove their listeners.
   */
  private View shengmuRbView;
  private View yunmuRbView;
  private View ivBackView;
  private View chongboBtnView;
  private View tingfayinBtnView;
  private View duyidu1LyView;
  private View duyidu2LyView;

  @UiThread
  public ChineseCharacterSourceActivity_ViewBinding(ChineseCharacterSourceActivity target) {
    // Uses the window's decor view as the search root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChineseCharacterSourceActivity_ViewBinding(final ChineseCharacterSourceActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // description string names the field in that error.
    target.alpKeyboradRecyclerView = Utils.findRequiredViewAsType(source, R.id.alpKeyboradRecyclerView, "field 'alpKeyboradRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.shengmu_rb, "field 'shengmuRb' and method 'onViewClicked'");
    target.shengmuRb = Utils.castView(view, R.id.shengmu_rb, "field 'shengmuRb'", RadioButton.class);
    shengmuRbView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap invokes
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yunmu_rb, "field 'yunmuRb' and method 'onViewClicked'");
    target.yunmuRb = Utils.castView(view, R.id.yunmu_rb, "field 'yunmuRb'", RadioButton.class);
    yunmuRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fayinImageView = Utils.findRequiredViewAsType(source, R.id.fayin_imageView, "field 'fayinImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.chongbo_btn, "field 'chongboBtn' and method 'onViewClicked'");
    target.chongboBtn = Utils.castView(view, R.id.chongbo_btn, "field 'chongboBtn'", TextView.class);
    chongboBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.jianjieImageView = Utils.findRequiredViewAsType(source, R.id.jianjie_imageView, "field 'jianjieImageView'", ImageView.class);
    target.fayinyaoling_txt = Utils.findRequiredViewAsType(source, R.id.fayinyaoling_txt, "field 'fayinyaoling_txt'", TextView.class);
    target.pinyipin_txt = Utils.findRequiredViewAsType(source, R.id.pinyipin_txt, "field 'pinyipin_txt'", TextView.class);
    target.duyidu1_txt = Utils.findRequiredViewAsType(source, R.id.duyidu1_txt, "field 'duyidu1_txt'", TextView.class);
    target.duyidu2_txt = Utils.findRequiredViewAsType(source, R.id.duyidu2_txt, "field 'duyidu2_txt'", TextView.class);
    // This view and the two layouts below have no activity field; they are looked up only to
    // receive the click listener.
    view = Utils.findRequiredView(source, R.id.tingfayin_btn, "method 'onViewClicked'");
    tingfayinBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.duyidu1_ly, "method 'onViewClicked'");
    duyidu1LyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.duyidu2_ly, "method 'onViewClicked'");
    duyidu2LyView = view;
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
    ChineseCharacterSourceActivity target = this.target;
    // A second call fails fast instead of touching references that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be collected while the activity object lives on; any code
    // that touches them afterward gets null.
    target.alpKeyboradRecyclerView = null;
    target.shengmuRb = null;
    target.yunmuRb = null;
    target.ivBack = null;
    target.fayinImageView = null;
    target.chongboBtn = null;
    target.jianjieImageView = null;
    target.fayinyaoling_txt = null;
    target.pinyipin_txt = null;
    target.duyidu1_txt = null;
    target.duyidu2_txt = null;

    // Listeners are detached before the references are dropped, so the views no longer call back
    // into the activity.
    shengmuRbView.setOnClickListener(null);
    shengmuRbView = null;
    yunmuRbView.setOnClickListener(null);
    yunmuRbView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    chongboBtnView.setOnClickListener(null);
    chongboBtnView = null;
    tingfayinBtnView.setOnClickListener(null);
    tingfayinBtnView = null;
    duyidu1LyView.setOnClickListener(null);
    duyidu1LyView = null;
    duyidu2LyView.setOnClickListener(null);
    duyidu2LyView = null;
  }
}
