/*
 * Binds AgentStatFragment's views with ButterKnife: the constructor finds each id in the source
 * view, checks its type and stores it in the fragment field. tv_check_history also gets a
 * debouncing click listener that forwards to onViewClicked. unbind nulls every bound field and
 * detaches that listener, and it throws if called twice.
 */
package com.bravatro.longbao.fragment.agentDetail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravatro.longbao.R;

public class AgentStatFragment_ViewBinding implements Unbinder {
  private AgentStatFragment target;

  /**
   * Kept only so unbind can remove the click listener from the history view.
   */
  private View tvCheckHistoryView;

  @UiThread
  public AgentStatFragment_ViewBinding(final AgentStatFragment target, View source) {
    this.target = target;

    View view;
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.tvStatRealMoney = Utils.findRequiredViewAsType(source, R.id.tv_stat_realMoney, "field 'tvStatRealMoney'", TextView.class);
    target.tvStatVirtualMoney = Utils.findRequiredViewAsType(source, R.id.tv_stat_virtual_money, "field 'tvStatVirtualMoney'", TextView.class);
    target.rvSpecialPay = Utils.findRequiredViewAsType(source, R.id.rv_special_pay, "field 'rvSpecialPay'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_check_history, "field 'tvCheckHistory' and method 'onViewClicked'");
    target.tvCheckHistory = Utils.castView(view, R.id.tv_check_history, "field 'tvCheckHistory'", TextView.class);
    tvCheckHistoryView = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that come right after one already
    // being handled, so rapid taps open the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_buy_count = Utils.findRequiredViewAsType(source, R.id.tv_buy_count, "field 'tv_buy_count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgentStatFragment target = this.target;
    // A null target means unbind already ran, so a second call fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMonth = null;
    target.tvStatRealMoney = null;
    target.tvStatVirtualMoney = null;
    target.rvSpecialPay = null;
    target.tvCheckHistory = null;
    target.tv_buy_count = null;

    // Removing the listener drops its captured reference to the fragment.
    tvCheckHistoryView.setOnClickListener(null);
    tvCheckHistoryView = null;
  }
}
