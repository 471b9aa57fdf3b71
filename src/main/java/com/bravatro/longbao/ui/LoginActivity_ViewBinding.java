/*
 * Wires LoginActivity to its layout. Four views are stored in fields and also get click listeners,
 * the two edit texts are only stored, and the back icon and register text only get listeners.
 * Every listener forwards the clicked view to the activity's single onViewClicked method, which
 * branches on the id. Views that carry a listener are also kept in this object's own fields so
 * that unbind can detach them later; unbind may run only once.
 */
package com.bravatro.longbao.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.bravatro.longbao.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Kept only so unbind can remove the listener; the activity's field for the same view is cleared
   * separately.
   */
  private View btLoginView;

  private View llLoginQqView;

  private View llLoginWxView;

  private View llLoginWbView;

  private View ivLoginBackView;

  private View tvRegisterView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Without an explicit root, the whole window's decor view is searched, so the activity's
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the handler and appears in the error if the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onViewClicked'");
    // castView checks that the found view is a Button; a different type fails with the field
    // description.
    target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", Button.class);
    btLoginView = view;
    // The debouncing listener ignores clicks that arrive before the current one has been handled,
    // so a quick double tap on login triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_login_qq, "field 'llLoginQq' and method 'onViewClicked'");
    target.llLoginQq = Utils.castView(view, R.id.ll_login_qq, "field 'llLoginQq'", LinearLayout.class);
    llLoginQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_login_wx, "field 'llLoginWx' and method 'onViewClicked'");
    target.llLoginWx = Utils.castView(view, R.id.ll_login_wx, "field 'llLoginWx'", LinearLayout.class);
    llLoginWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_login_wb, "field 'llLoginWb' and method 'onViewClicked'");
    target.llLoginWb = Utils.castView(view, R.id.ll_login_wb, "field 'llLoginWb'", LinearLayout.class);
    llLoginWbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The input fields get no listener; LoginActivity reads their text when login is clicked.
    target.etLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'etLoginPhone'", TextInputEditText.class);
    target.etLoginPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'etLoginPwd'", TextInputEditText.class);
    // The back icon has a handler but no activity field, so the found view is kept only here.
    view = Utils.findRequiredView(source, R.id.iv_login_back, "method 'onViewClicked'");
    ivLoginBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
    tvRegisterView = view;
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
    LoginActivity target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding the views after unbinding.
    target.btLogin = null;
    target.llLoginQq = null;
    target.llLoginWx = null;
    target.llLoginWb = null;
    target.etLoginPhone = null;
    target.etLoginPwd = null;

    // Each listener captures the activity, so removing the listeners keeps the views from holding
    // it after unbind.
    btLoginView.setOnClickListener(null);
    btLoginView = null;
    llLoginQqView.setOnClickListener(null);
    llLoginQqView = null;
    llLoginWxView.setOnClickListener(null);
    llLoginWxView = null;
    llLoginWbView.setOnClickListener(null);
    llLoginWbView = null;
    ivLoginBackView.setOnClickListener(null);
    ivLoginBackView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
  }
}
