/*
 * Connects EnlightenYongSecondActivity to its layout. The constructor looks up each required view
 * by id, casts it and stores it in the activity's fields, then wires the img_ll view to dian.
 * unbind undoes both.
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

public class EnlightenYongSecondActivity_ViewBinding implements Unbinder {
  private EnlightenYongSecondActivity target;

  private View imgLlView;

  @UiThread
  public EnlightenYongSecondActivity_ViewBinding(EnlightenYongSecondActivity target) {
    // Searches for ids under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnlightenYongSecondActivity_ViewBinding(final EnlightenYongSecondActivity target,
      View source) {
    this.target = target;

    View view;
    target.rvEnlightenYongSecond = Utils.findRequiredViewAsType(source, R.id.rv_enlighten_yong_second, "field 'rvEnlightenYongSecond'", RecyclerView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    target.iv_main_play_state = Utils.findRequiredViewAsType(source, R.id.iv_main_play_state, "field 'iv_main_play_state'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_ll, "method 'dian'");
    imgLlView = view;
    // A debouncing listener, so a quick burst of taps does not turn into several dian calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dian();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EnlightenYongSecondActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvEnlightenYongSecond = null;
    target.ivPlay = null;
    target.iv_main_play_state = null;

    // Removing the listener stops img_ll from holding on to the activity.
    imgLlView.setOnClickListener(null);
    imgLlView = null;
  }
}
