/*
 * Finds YiGouListFragment's refresh layout and list in its root view and assigns them to its
 * fields; unbind sets both fields to null.
 */
package com.bravatro.longbao.fragment.yiGouFragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravatro.longbao.R;

/**
 * Binds the bought list and its refresh layout.
 */
public class YiGouListFragment_ViewBinding implements Unbinder {
  private YiGouListFragment target;

  @UiThread
  public YiGouListFragment_ViewBinding(YiGouListFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the type does not match.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.rvYiGou = Utils.findRequiredViewAsType(source, R.id.rv_yigou, "field 'rvYiGou'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YiGouListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A repeated unbind throws, because target is already null.
    this.target = null;

    target.refreshLayout = null;
    target.rvYiGou = null;
  }
}
