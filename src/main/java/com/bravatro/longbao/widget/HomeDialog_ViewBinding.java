/*
 * Binds HomeDialog's image field and close-button click to views found under the dialog's decor
 * view, and undoes both in unbind.
 */
package com.bravatro.longbao.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gcssloop.widget.RCImageView;
import com.bravatro.longbao.R;

public class HomeDialog_ViewBinding implements Unbinder {
  private HomeDialog target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View view7f0900dd;

  @UiThread
  public HomeDialog_ViewBinding(HomeDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeDialog_ViewBinding(final HomeDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the view is not in the layout, naming the field in the message.
    target.homeShowImage = Utils.findRequiredViewAsType(source, R.id.home_show_image, "field 'homeShowImage'", RCImageView.class);
    view = Utils.findRequiredView(source, R.id.close_btn, "method 'onViewClicked'");
    view7f0900dd = view;
    // Debouncing drops a repeat tap that arrives before the listener is re-enabled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeDialog target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeShowImage = null;

    view7f0900dd.setOnClickListener(null);
    view7f0900dd = null;
  }
}
