/*
 * Finds AllSpecialActivity's list, refresh layout and two image views in its layout, assigns them
 * to the activity's fields, and routes debounced clicks on ll_back to the activity's no-argument
 * onViewClicked(). unbind nulls those fields, detaches the listener and throws if called a second
 * time.
 */
package com.bravatro.longbao.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravatro.longbao.R;

public class AllSpecialActivity_ViewBinding implements Unbinder {
  private AllSpecialActivity target;

  /**
   * ll_back has no field in the activity, so this reference lets unbind remove its click listener.
   */
  private View viewLlBack;

  @UiThread
  public AllSpecialActivity_ViewBinding(AllSpecialActivity target) {
    // Searches the whole window's decor view, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllSpecialActivity_ViewBinding(final AllSpecialActivity target, View source) {
    this.target = target;

    View view;
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.iv_enlighten_yong_second = Utils.findRequiredViewAsType(source, R.id.iv_enlighten_yong_second, "field 'iv_enlighten_yong_second'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, matching onViewClicked() taking no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AllSpecialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHistory = null;
    target.refreshLayout = null;
    target.ivBack = null;
    target.iv_enlighten_yong_second = null;

    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
  }
}
