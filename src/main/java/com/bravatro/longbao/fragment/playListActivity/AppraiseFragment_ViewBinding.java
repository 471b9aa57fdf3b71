/*
 * Copies AppraiseFragment's refresh layout and comment list from its root view into its fields,
 * and unbind sets them to null.
 */
package com.bravatro.longbao.fragment.playListActivity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravatro.longbao.R;

/**
 * Binds the comment list and its refresh layout.
 */
public class AppraiseFragment_ViewBinding implements Unbinder {
  private AppraiseFragment target;

  @UiThread
  public AppraiseFragment_ViewBinding(AppraiseFragment target, View source) {
    this.target = target;

    // The lookup throws if the id is missing or the view has another type, so the layout must
    // contain both views.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.rvAppraise = Utils.findRequiredViewAsType(source, R.id.rv_appraise, "field 'rvAppraise'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppraiseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target cleared, a repeated unbind throws instead of running twice.
    this.target = null;

    target.refreshLayout = null;
    target.rvAppraise = null;
  }
}
