/*
 * Connects AgentYiJiDetailActivity's annotated fields and its click handler to the layout through
 * ButterKnife. The constructor looks up each required id in the source view, casts it to the
 * field's type and assigns it into the activity's package-private fields. The month label, the
 * month row and the back icon each get a debouncing listener that forwards the clicked view to
 * onViewClicked. unbind reverses this: it nulls the fields, removes the three listeners and drops
 * the target, so a second call throws.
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

public class AgentYiJiDetailActivity_ViewBinding implements Unbinder {
  private AgentYiJiDetailActivity target;

  private View tvSelectMonthView;
  private View llSelectMonthView;
  private View ivBackView;

  @UiThread
  public AgentYiJiDetailActivity_ViewBinding(AgentYiJiDetailActivity target) {
    // With no explicit source, the activity's window decor view is searched, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgentYiJiDetailActivity_ViewBinding(final AgentYiJiDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and its typed form fail with the given description if the id is missing
    // from the layout.
    target.tvDaiyongming = Utils.findRequiredViewAsType(source, R.id.tv_daiyongming, "field 'tvDaiyongming'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_select_month, "field 'tvSelectMonth' and method 'onViewClicked'");
    target.tvSelectMonth = Utils.castView(view, R.id.tv_select_month, "field 'tvSelectMonth'", TextView.class);
    // Clickable views are kept in their own fields so that unbind can detach their listeners after
    // the target's fields are cleared.
    tvSelectMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_month, "field 'llSelectMonth' and method 'onViewClicked'");
    target.llSelectMonth = Utils.castView(view, R.id.ll_select_month, "field 'llSelectMonth'", LinearLayout.class);
    llSelectMonthView = view;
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
    target.tvSpecialName = Utils.findRequiredViewAsType(source, R.id.tv_special_name, "field 'tvSpecialName'", TextView.class);
    target.ivSelectSpecial = Utils.findRequiredViewAsType(source, R.id.iv_select_special, "field 'ivSelectSpecial'", ImageView.class);
    target.rvTeacher = Utils.findRequiredViewAsType(source, R.id.rv_teacher, "field 'rvTeacher'", RecyclerView.class);
    // The back icon has no field on the activity; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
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
    AgentYiJiDetailActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDaiyongming = null;
    target.tvSelectMonth = null;
    target.llSelectMonth = null;
    target.tvRealAllMoney = null;
    target.tvVirtualMoney = null;
    target.tvYingfaMoney = null;
    target.tvTichengBili = null;
    target.tvSpecialName = null;
    target.ivSelectSpecial = null;
    target.rvTeacher = null;

    // Removing the listeners stops later clicks from calling into the unbound activity.
    tvSelectMonthView.setOnClickListener(null);
    tvSelectMonthView = null;
    llSelectMonthView.setOnClickListener(null);
    llSelectMonthView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
