/*
 * Binds a YiGouDownloadFragment to its layout. The constructor finds views by id, casts six of
 * them and stores them in the fragment's fields, and gives four of them a debouncing listener.
 * Every one of these four clicks goes to the single onViewClicked method, which has to tell them
 * apart by view id. unbind clears the fields and detaches the listeners, and it throws if called a
 * second time.
 */
package com.bravatro.longbao.fragment.yiGouFragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravatro.longbao.R;

public class YiGouDownloadFragment_ViewBinding implements Unbinder {
  private YiGouDownloadFragment target;

  /**
   * The four click targets are kept here, apart from the fragment's fields, so unbind can remove
   * their listeners; the iv_sort view is held only here.
   */
  private View view7f0900b5;

  private View view7f0900b3;

  private View view7f090367;

  private View view7f0901df;

  @UiThread
  public YiGouDownloadFragment_ViewBinding(final YiGouDownloadFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and castView throws if the view is not a
    // Button; the same view is then both stored and given a listener.
    target.btYinpin = Utils.castView(view = Utils.findRequiredView(source, R.id.bt_yinpin, "field 'btYinpin' and method 'onViewClicked'"), R.id.bt_yinpin, "field 'btYinpin'", Button.class);
    view7f0900b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btShipin = Utils.castView(view = Utils.findRequiredView(source, R.id.bt_shipin, "field 'btShipin' and method 'onViewClicked'"), R.id.bt_shipin, "field 'btShipin'", Button.class);
    view7f0900b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
    target.tvAllCount = Utils.findRequiredViewAsType(source, R.id.tv_all_count, "field 'tvAllCount'", TextView.class);
    target.tvAllDelete = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_all_delete, "field 'tvAllDelete' and method 'onViewClicked'"), R.id.tv_all_delete, "field 'tvAllDelete'", TextView.class);
    view7f090367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_sort gets a listener but no field on the fragment.
    view = Utils.findRequiredView(source, R.id.iv_sort, "method 'onViewClicked'");
    view7f0901df = view;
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
    YiGouDownloadFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first is what makes a second unbind hit the check above.
    this.target = null;

    target.btYinpin = null;
    target.btShipin = null;
    target.refreshLayout = null;
    target.rvHistory = null;
    target.tvAllCount = null;
    target.tvAllDelete = null;

    // The listeners are detached so the views stop calling into the fragment after unbinding.
    view7f0900b5.setOnClickListener(null);
    view7f0900b5 = null;
    view7f0900b3.setOnClickListener(null);
    view7f0900b3 = null;
    view7f090367.setOnClickListener(null);
    view7f090367 = null;
    view7f0901df.setOnClickListener(null);
    view7f0901df = null;
  }
}
