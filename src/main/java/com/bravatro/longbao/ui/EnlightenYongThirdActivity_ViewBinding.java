/*
 * Binds EnlightenYongThirdActivity's grid, cover image and play-state icon fields from the view
 * tree, and routes clicks on img_ll to dian(). The one-argument constructor searches the
 * activity's window decor view; unbind clears the fields and the listener, and can run only once.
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

public class EnlightenYongThirdActivity_ViewBinding implements Unbinder {
  private EnlightenYongThirdActivity target;

  private View imgLlView;

  @UiThread
  public EnlightenYongThirdActivity_ViewBinding(EnlightenYongThirdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnlightenYongThirdActivity_ViewBinding(final EnlightenYongThirdActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or has another type, so a layout without
    // these views fails at bind time.
    target.rvEnlightenYongThird = Utils.findRequiredViewAsType(source, R.id.rv_enlighten_yong_third, "field 'rvEnlightenYongThird'", RecyclerView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    target.iv_main_play_state = Utils.findRequiredViewAsType(source, R.id.iv_main_play_state, "field 'iv_main_play_state'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_ll, "method 'dian'");
    imgLlView = view;
    // DebouncingOnClickListener drops taps that arrive too close together, so rapid taps do not
    // call dian() repeatedly.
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
    EnlightenYongThirdActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvEnlightenYongThird = null;
    target.ivPlay = null;
    target.iv_main_play_state = null;

    // The listener is removed so img_ll no longer refers to the activity.
    imgLlView.setOnClickListener(null);
    imgLlView = null;
  }
}
