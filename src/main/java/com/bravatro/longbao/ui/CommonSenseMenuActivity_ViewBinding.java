/*
 * Attaches click listeners for CommonSenseMenuActivity: the back image and four entry images each
 * forward to the activity's onViewClicked. No views are stored on the activity, so the binding
 * keeps each clicked view in its own field. unbind() only has to clear target and detach those
 * five listeners.
 */
package com.bravatro.longbao.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravatro.longbao.R;

public class CommonSenseMenuActivity_ViewBinding implements Unbinder {
  @UiThread
  public CommonSenseMenuActivity_ViewBinding(CommonSenseMenuActivity target) {
    // Looks views up under the window's decor view, so all five ids must be present in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonSenseMenuActivity_ViewBinding(final CommonSenseMenuActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description if the id is absent.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // The debouncing listener drops rapid repeated taps, so a double tap does not launch the same
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener()
        {
          @Override
          public void doClick(View clicked)
          {
            target.onViewClicked(clicked);
          }
        });
    view = Utils.findRequiredView(source, R.id.iv_mainf_head_second_one, "method 'onViewClicked'");
    ivMainfHeadSecondOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
        {
          @Override
          public void doClick(View clicked)
          {
            target.onViewClicked(clicked);
          }
        });
    view = Utils.findRequiredView(source, R.id.iv_mainf_head_second_two, "method 'onViewClicked'");
    ivMainfHeadSecondTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
        {
          @Override
          public void doClick(View clicked)
          {
            target.onViewClicked(clicked);
          }
        });
    view = Utils.findRequiredView(source, R.id.iv_mainf_head_second_three, "method 'onViewClicked'");
    ivMainfHeadSecondThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
        {
          @Override
          public void doClick(View clicked)
          {
            target.onViewClicked(clicked);
          }
        });
    view = Utils.findRequiredView(source, R.id.iv_mainf_head_second_four, "method 'onViewClicked'");
    ivMainfHeadSecondFourView = view;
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
    // A target that is already null means unbind() has run before, so a second call fails here.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;

    // Each anonymous listener captures the activity, so detaching them stops the views from
    // keeping it reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivMainfHeadSecondOneView.setOnClickListener(null);
    ivMainfHeadSecondOneView = null;
    ivMainfHeadSecondTwoView.setOnClickListener(null);
    ivMainfHeadSecondTwoView = null;
    ivMainfHeadSecondThreeView.setOnClickListener(null);
    ivMainfHeadSecondThreeView = null;
    ivMainfHeadSecondFourView.setOnClickListener(null);
    ivMainfHeadSecondFourView = null;
  }

  /**
   * unbind() sets this to null, and the null value marks the binding as already cleared.
   */
  private CommonSenseMenuActivity target;

  private View ivBackView;

  private View ivMainfHeadSecondOneView;

  private View ivMainfHeadSecondTwoView;

  private View ivMainfHeadSecondThreeView;

  private View ivMainfHeadSecondFourView;
}
