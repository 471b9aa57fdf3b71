/*
 * Copies UserFragment's result list and refresh layout from its root view into its fields, and
 * unbind sets both back to null.
 */
package com.bravatro.longbao.fragment.searchActivity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravatro.longbao.R;

/**
 * Binds the search result list and its refresh layout.
 */
public class UserFragment_ViewBinding implements Unbinder {
  private UserFragment target;

  @UiThread
  public UserFragment_ViewBinding(UserFragment target, View source) {
    this.target = target;

    // Throws if this id is absent from source or the view has another type.
    target.rvSpecialSearch = Utils.findRequiredViewAsType(source, R.id.rv_special_search, "field 'rvSpecialSearch'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target makes a second unbind call fail.
    this.target = null;

    target.rvSpecialSearch = null;
    target.refreshLayout = null;
  }
}
