/*
 * Connects MyAccountActivity's view fields and its click handler to the views in its layout, and
 * detaches them again. The one-argument constructor searches the window's decor view. The
 * two-argument one looks up each required view by id and casts it to the field's type. It also
 * sends clicks on the back icon and the charge button to onViewClicked through debounced
 * listeners. unbind nulls every field and listener and may run only once.
 */
package com.bravatro.longbao.ui;

import android.view.View;
import android.widget.EditText;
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

public class MyAccountActivity_ViewBinding implements Unbinder {
  private MyAccountActivity target;

  private View ivSettingBackView;

  private View btChargeView;

  @UiThread
  public MyAccountActivity_ViewBinding(MyAccountActivity target) {
    // Binding against the decor view means the activity's content must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAccountActivity_ViewBinding(final MyAccountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, using this description of the field and
    // method in its message.
    view = Utils.findRequiredView(source, R.id.iv_setting_back, "field 'ivSettingBack' and method 'onViewClicked'");
    target.ivSettingBack = Utils.castView(view, R.id.iv_setting_back, "field 'ivSettingBack'", ImageView.class);
    ivSettingBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rvMyAccount = Utils.findRequiredViewAsType(source, R.id.rv_my_account, "field 'rvMyAccount'", RecyclerView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.llOtherMoney = Utils.findRequiredViewAsType(source, R.id.ll_other_money, "field 'llOtherMoney'", LinearLayout.class);
    target.etItemAccountKB = Utils.findRequiredViewAsType(source, R.id.et_item_account_KB, "field 'etItemAccountKB'", EditText.class);
    target.tvItemAccountRMB = Utils.findRequiredViewAsType(source, R.id.tv_item_account_RMB, "field 'tvItemAccountRMB'", TextView.class);
    target.tvKb = Utils.findRequiredViewAsType(source, R.id.tv_kb, "field 'tvKb'", TextView.class);
    // The charge button has no field of its own, so its view is kept only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.bt_charge, "method 'onViewClicked'");
    btChargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAccountActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSettingBack = null;
    target.rvMyAccount = null;
    target.tvBalance = null;
    target.llOtherMoney = null;
    target.etItemAccountKB = null;
    target.tvItemAccountRMB = null;
    target.tvKb = null;

    // Removing the listeners drops their references to the activity before the views are released.
    ivSettingBackView.setOnClickListener(null);
    ivSettingBackView = null;
    btChargeView.setOnClickListener(null);
    btChargeView = null;
  }
}
