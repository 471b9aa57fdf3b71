/*
 * Fills PlayHistoryFragment's list, refresh layout and delete text view from its root view. The
 * delete view gets no listener here, so its clicks must be wired by the fragment itself.
 */
package com.bravatro.longbao.fragment.mainActivity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravatro.longbao.R;

/**
 * Binds the play history list, its refresh layout and the delete button.
 */
public class PlayHistoryFragment_ViewBinding implements Unbinder {
  private PlayHistoryFragment target;

  @UiThread
  public PlayHistoryFragment_ViewBinding(PlayHistoryFragment target, View source) {
    this.target = target;

    // Each of the three lookups throws if the id is missing or the view's type does not match.
    target.mHistoryRv = Utils.findRequiredViewAsType(source, R.id.history_rv, "field 'mHistoryRv'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this line a repeated unbind fails with the exception above.
    this.target = null;

    target.mHistoryRv = null;
    target.mRefresh = null;
    target.tvDelete = null;
  }
}
