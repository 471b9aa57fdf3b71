/*
 * Looks up the views of AgentYijiActivity's layout, stores them in the activity's fields, and
 * sends clicks on the month selector row and the back icon to its onViewClicked(View). unbind
 * later clears those fields and detaches both listeners. Lookups fail fast: a missing view, or a
 * view of the wrong type, stops binding with an exception whose message includes the quoted field
 * description.
 */
package com.bravatro.longbao.ui;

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

public class AgentYijiActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so a second unbind call finds null and throws.
   */
  private AgentYijiActivity target;

  /**
   * Held only so unbind can remove the click listener set on this view.
   */
  private View viewLlSelectMonth;

  /**
   * The back icon has no field in the activity, so this reference is the only way unbind can reach
   * it to remove its listener.
   */
  private View viewIvBack;

  @UiThread
  public AgentYijiActivity_ViewBinding(AgentYijiActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the activity's
    // whole view tree; the layout must already be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgentYijiActivity_ViewBinding(final AgentYijiActivity target, View source) {
    this.target = target;

    View view;
    target.tvSelectMonth = Utils.findRequiredViewAsType(source, R.id.tv_select_month, "field 'tvSelectMonth'", TextView.class);
    target.tvDaiyongming = Utils.findRequiredViewAsType(source, R.id.tv_daiyongming, "field 'tvDaiyongming'", TextView.class);
    // Fetched once as a plain View and then cast, because the same view serves both as a field and
    // as a click source.
    view = Utils.findRequiredView(source, R.id.ll_select_month, "field 'llSelectMonth' and method 'onViewClicked'");
    target.llSelectMonth = Utils.castView(view, R.id.ll_select_month, "field 'llSelectMonth'", LinearLayout.class);
    viewLlSelectMonth = view;
    // The debouncing listener ignores further clicks on debounced views until the main thread has
    // run the re-enable it posts after a click, so rapid taps don't reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRealAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_real_all_money, "field 'tvRealAllMoney'", TextView.class);
    target.tvVirtualMoney = Utils.findRequiredViewAsType(source, R.id.tv_virtual_money, "field 'tvVirtualMoney'", TextView.class);
    target.tvYingfaMoney = Utils.findRequiredViewAsType(source, R.id.tv_yingfa_money, "field 'tvYingfaMoney'", TextView.class);
    target.tvTichengBili = Utils.findRequiredViewAsType(source, R.id.tv_ticheng_bili, "field 'tvTichengBili'", TextView.class);
    target.tvTichengShuoming = Utils.findRequiredViewAsType(source, R.id.tv_ticheng_shuoming, "field 'tvTichengShuoming'", TextView.class);
    target.tvSpecialName = Utils.findRequiredViewAsType(source, R.id.tv_special_name, "field 'tvSpecialName'", TextView.class);
    target.ivSelectSpecial = Utils.findRequiredViewAsType(source, R.id.iv_select_special, "field 'ivSelectSpecial'", ImageView.class);
    target.rvTeacher = Utils.findRequiredViewAsType(source, R.id.rv_teacher, "field 'rvTeacher'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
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
    AgentYijiActivity target = this.target;
    // Guards against unbinding again after target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelectMonth = null;
    target.tvDaiyongming = null;
    target.llSelectMonth = null;
    target.tvRealAllMoney = null;
    target.tvVirtualMoney = null;
    target.tvYingfaMoney = null;
    target.tvTichengBili = null;
    target.tvTichengShuoming = null;
    target.tvSpecialName = null;
    target.ivSelectSpecial = null;
    target.rvTeacher = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the activity.
    viewLlSelectMonth.setOnClickListener(null);
    viewLlSelectMonth = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
