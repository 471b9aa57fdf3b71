/*
 * Binds the activity's views and click handlers to its layout. The constructor looks up each
 * required view by id and stores it in the matching activity field. For four clickable views it
 * attaches a debounced listener that forwards the click to onViewClicked, and it keeps those views
 * in private fields so that unbind can detach the listeners. unbind then nulls every field it set,
 * and it may be called only once.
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

public class AgentErJiDetailActivity_ViewBinding implements Unbinder {
  private AgentErJiDetailActivity target;

  private View daiyongmingView;

  private View selectMonthView;

  private View llSelectMonthView;

  private View backView;

  @UiThread
  public AgentErJiDetailActivity_ViewBinding(AgentErJiDetailActivity target) {
    // With no source view given, lookups start at the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgentErJiDetailActivity_ViewBinding(final AgentErJiDetailActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent from the layout, findRequiredView throws an exception whose message uses
    // this description string.
    view = Utils.findRequiredView(source, R.id.tv_daiyongming, "field 'tvDaiyongming' and method 'onViewClicked'");
    target.tvDaiyongming = Utils.castView(view, R.id.tv_daiyongming, "field 'tvDaiyongming'", TextView.class);
    // Kept so that unbind can remove this listener later.
    daiyongmingView = view;
    // DebouncingOnClickListener ignores further clicks posted in the same frame, so a quick double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_month, "field 'tvSelectMonth' and method 'onViewClicked'");
    target.tvSelectMonth = Utils.castView(view, R.id.tv_select_month, "field 'tvSelectMonth'", TextView.class);
    selectMonthView = view;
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
    // Display-only views are bound without listeners.
    target.tvRealAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_real_all_money, "field 'tvRealAllMoney'", TextView.class);
    target.tvVirtualMoney = Utils.findRequiredViewAsType(source, R.id.tv_virtual_money, "field 'tvVirtualMoney'", TextView.class);
    target.tvYingfaMoney = Utils.findRequiredViewAsType(source, R.id.tv_yingfa_money, "field 'tvYingfaMoney'", TextView.class);
    target.tvTichengBili = Utils.findRequiredViewAsType(source, R.id.tv_ticheng_bili, "field 'tvTichengBili'", TextView.class);
    target.tvSpecialName = Utils.findRequiredViewAsType(source, R.id.tv_special_name, "field 'tvSpecialName'", TextView.class);
    target.ivSelectSpecial = Utils.findRequiredViewAsType(source, R.id.iv_select_special, "field 'ivSelectSpecial'", ImageView.class);
    target.rvTeacher = Utils.findRequiredViewAsType(source, R.id.rv_teacher, "field 'rvTeacher'", RecyclerView.class);
    // The back view has no field on the activity, so only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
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
    AgentErJiDetailActivity target = this.target;
    // A second call throws, because the first call clears target.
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

    // Removing the listeners stops the views from holding references back to the activity through
    // the anonymous listener classes.
    daiyongmingView.setOnClickListener(null);
    daiyongmingView = null;
    selectMonthView.setOnClickListener(null);
    selectMonthView = null;
    llSelectMonthView.setOnClickListener(null);
    llSelectMonthView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
