/*
 * Connects TeacherStatFragment's fields to its inflated layout and sends clicks on the history
 * link to onViewClicked. Utils.findRequiredView throws if an id is missing. unbind clears the
 * fields and the listener and may run only once.
 */
package com.bravatro.longbao.fragment.teacherDetail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravatro.longbao.R;

public class TeacherStatFragment_ViewBinding implements Unbinder {
  private TeacherStatFragment target;

  /**
   * Kept so unbind can remove the history link's click listener.
   */
  private View view7f090380;

  @UiThread
  public TeacherStatFragment_ViewBinding(final TeacherStatFragment target, View source) {
    this.target = target;

    View view;
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.tvStatRealMoney = Utils.findRequiredViewAsType(source, R.id.tv_stat_realMoney, "field 'tvStatRealMoney'", TextView.class);
    target.tvStatVirtualMoney = Utils.findRequiredViewAsType(source, R.id.tv_stat_virtual_money, "field 'tvStatVirtualMoney'", TextView.class);
    target.rvSpecialPay = Utils.findRequiredViewAsType(source, R.id.rv_special_pay, "field 'rvSpecialPay'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_check_history, "field 'tvCheckHistory' and method 'onViewClicked'");
    target.tvCheckHistory = Utils.castView(view, R.id.tv_check_history, "field 'tvCheckHistory'", TextView.class);
    view7f090380 = view;
    // The debouncing listener ignores a click that follows another too quickly, so one fast double
    // tap opens the dialog once.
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
    TeacherStatFragment target = this.target;
    // Calling unbind twice throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMonth = null;
    target.tvStatRealMoney = null;
    target.tvStatVirtualMoney = null;
    target.rvSpecialPay = null;
    target.tvCheckHistory = null;
    target.tv_buy_count = null;

    // Removing the listener drops its reference to the fragment.
    view7f090380.setOnClickListener(null);
    view7f090380 = null;
  }
}
