/*
 * Wires the back image of ComplaintFeedbackActivity to its onViewClicked through a debouncing
 * listener, and removes that listener in unbind(), which fails if called twice.
 */
package com.bravatro.longbao.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravatro.longbao.R;

public class ComplaintFeedbackActivity_ViewBinding implements Unbinder {
  @UiThread
  public ComplaintFeedbackActivity_ViewBinding(ComplaintFeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplaintFeedbackActivity_ViewBinding(final ComplaintFeedbackActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException with this description if the layout lacks iv_setting_back.
    view = Utils.findRequiredView(source, R.id.iv_setting_back, "method 'onViewClicked'");
    ivSettingBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
        {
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
    // A null target means the binding was already cleared, so a repeated call throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;

    // Removing the listener drops its captured reference to the activity.
    ivSettingBackView.setOnClickListener(null);
    ivSettingBackView = null;
  }

  /**
   * Doubles as the already-unbound marker once set to null.
   */
  private ComplaintFeedbackActivity target;

  private View ivSettingBackView;
}
