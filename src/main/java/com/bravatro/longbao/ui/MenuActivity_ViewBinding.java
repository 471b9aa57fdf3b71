/*
 * Attaches a click listener to each of the six menu views in MenuActivity's layout, and every
 * listener forwards the clicked view to onViewClicked. MenuActivity has no bound fields, so this
 * class keeps its own reference to each view only so that unbind can detach the listeners. The
 * binding is one-shot: unbind clears the activity reference, and a second call throws.
 */
package com.bravatro.longbao.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravatro.longbao.R;

public class MenuActivity_ViewBinding implements Unbinder {
  private MenuActivity target;

  /**
   * Held only for unbind; the activity itself stores none of these views.
   */
  private View hanziziyuanView;

  private View hanziqiyuanView;

  private View zaozifangfaView;

  private View hanziyanbianView;

  private View quweihanziView;

  private View hanzichangshiView;

  @UiThread
  public MenuActivity_ViewBinding(MenuActivity target) {
    // Searches the whole window's decor view, which needs the menu layout to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MenuActivity_ViewBinding(final MenuActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails with the quoted description if the layout lacks this id. The order of these
    // six lookups does not change behavior.
    view = Utils.findRequiredView(source, R.id.hanziziyuan, "method 'onViewClicked'");
    hanziziyuanView = view;
    // The debouncing listener drops clicks that arrive while another click is still being handled,
    // so a fast double tap opens the target screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hanziqiyuan, "method 'onViewClicked'");
    hanziqiyuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zaozifangfa, "method 'onViewClicked'");
    zaozifangfaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hanziyanbian, "method 'onViewClicked'");
    hanziyanbianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.quweihanzi, "method 'onViewClicked'");
    quweihanziView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hanzichangshi, "method 'onViewClicked'");
    hanzichangshiView = view;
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
    // There are no activity fields to clear, so only the reference and the listeners are reset; a
    // second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Setting a null listener releases each anonymous listener, which captures the activity.
    hanziziyuanView.setOnClickListener(null);
    hanziziyuanView = null;
    hanziqiyuanView.setOnClickListener(null);
    hanziqiyuanView = null;
    zaozifangfaView.setOnClickListener(null);
    zaozifangfaView = null;
    hanziyanbianView.setOnClickListener(null);
    hanziyanbianView = null;
    quweihanziView.setOnClickListener(null);
    quweihanziView = null;
    hanzichangshiView.setOnClickListener(null);
    hanzichangshiView = null;
  }
}
