/*
 * Connects TeacherBillFragment's fields to the views of its inflated layout, and sends clicks on
 * the month row and the special icon to its onViewClicked. Utils.findRequiredView throws if the
 * layout lacks one of the ids. unbind undoes all of this once.
 */
package com.bravatro.longbao.fragment.teacherDetail;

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

public class TeacherBillFragment_ViewBinding implements Unbinder {
  private TeacherBillFragment target;

  /**
   * Keeps the month row so unbind can remove its click listener; view7f0901d7 does the same for
   * the special icon.
   */
  private View view7f090247;

  private View view7f0901d7;

  @UiThread
  public TeacherBillFragment_ViewBinding(final TeacherBillFragment target, View source) {
    this.target = target;

    View view;
    target.rvTeacher = Utils.findRequiredViewAsType(source, R.id.rv_teacher, "field 'rvTeacher'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_month, "field 'llSelectMonth' and method 'onViewClicked'");
    target.llSelectMonth = Utils.castView(view, R.id.ll_select_month, "field 'llSelectMonth'", LinearLayout.class);
    view7f090247 = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // opens a dialog only once.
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
    view7f0901d7 = view;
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
    TeacherBillFragment target = this.target;
    // A second unbind on the same binding throws instead of passing silently.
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

    // Removing the listeners drops their references to the fragment, which is also why the two
    // views are kept in fields.
    view7f090247.setOnClickListener(null);
    view7f090247 = null;
    view7f0901d7.setOnClickListener(null);
    view7f0901d7 = null;
  }
}
