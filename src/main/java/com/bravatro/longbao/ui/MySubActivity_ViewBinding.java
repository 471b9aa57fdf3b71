/*
 * Binds MySubActivity's recycler view, refresh layout and back button into its fields with
 * ButterKnife, and routes clicks on the back button and tv_delete to onViewClicked. unbind clears
 * those fields and listeners and can run only once.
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

public class MySubActivity_ViewBinding implements Unbinder {
  private MySubActivity target;

  private View backView;

  private View deleteView;

  @UiThread
  public MySubActivity_ViewBinding(MySubActivity target) {
    // Uses the decor view as the root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySubActivity_ViewBinding(final MySubActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the layout, naming the field in the error text.
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_delete has a listener but no activity field, so only deleteView keeps it reachable for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onViewClicked'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MySubActivity target = this.target;
    // A repeated unbind fails here rather than dereferencing views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHistory = null;
    target.refreshLayout = null;
    target.ivBack = null;

    backView.setOnClickListener(null);
    backView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
