/*
 * Binds AgentBillFragment's views with ButterKnife: the constructor finds each id in the source
 * view, checks its type and stores it in the fragment field. The month row and the special icon
 * also get a debouncing listener that forwards to onViewClicked. unbind nulls every field and
 * detaches both listeners, and it throws if called a second time.
 */
package com.bravatro.longbao.fragment.agentDetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravatro.longbao.R;

public class AgentBillFragment_ViewBinding implements Unbinder {
  private AgentBillFragment target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View llSelectMonthView;

  private View ivSelectSpecialView;

  @UiThread
  public AgentBillFragment_ViewBinding(final AgentBillFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or has the wrong type, and its message
    // names the field from the string argument.
    target.rvTeacher = Utils.findRequiredViewAsType(source, R.id.rv_teacher, "field 'rvTeacher'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_month, "field 'llSelectMonth' and method 'onViewClicked'");
    target.llSelectMonth = Utils.castView(view, R.id.ll_select_month, "field 'llSelectMonth'", LinearLayout.class);
    llSelectMonthView = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that come right after one already
    // being handled, so a double tap opens one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRealAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_real_all_money, "field 'tvRealAllMoney'", TextView.class);
    target.tv_buy_count = Utils.findRequiredViewAsType(source, R.id.tv_buy_count, "field 'tv_buy_count'", TextView.class);
    target.tvSelectMonth = Utils.findRequiredViewAsType(source, R.id.tv_select_month, "field 'tvSelectMonth'", TextView.class);
    target.tvVirtualMoney = Utils.findRequiredViewAsType(source, R.id.tv_virtual_money, "field 'tvVirtualMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_select_special, "field 'ivSelectSpecial' and method 'onViewClicked'");
    target.ivSelectSpecial = Utils.castView(view, R.id.iv_select_special, "field 'ivSelectSpecial'", ImageView.class);
    ivSelectSpecialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSpecialName = Utils.findRequiredViewAsType(source, R.id.tv_special_name, "field 'tvSpecialName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgentBillFragment target = this.target;
    // A null target means unbind already ran, so a second call fails loudly instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTeacher = null;
    target.llSelectMonth = null;
    target.tvRealAllMoney = null;
    target.tv_buy_count = null;
    target.tvSelectMonth = null;
    target.tvVirtualMoney = null;
    target.ivSelectSpecial = null;
    target.tvSpecialName = null;

    // Detaching the listener drops its reference to the fragment, which is captured as target.
    llSelectMonthView.setOnClickListener(null);
    llSelectMonthView = null;
    ivSelectSpecialView.setOnClickListener(null);
    ivSelectSpecialView = null;
  }
}
