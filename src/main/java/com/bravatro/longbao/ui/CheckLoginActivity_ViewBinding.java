/*
 * Finds the login screen's views in a root view, stores ten of them in the activity's fields and
 * sends clicks from six views to the activity's onViewClicked. Four click sources are required and
 * are also fields. ll_my_knowledge and iv_login_back are looked up with plain findViewById and
 * wired only if they exist, so the layout may leave them out. unbind undoes the wiring once and
 * null-checks the two optional views.
 */
package com.bravatro.longbao.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xdroidmvp.widget.CountDownButton;

import com.bravatro.longbao.R;

public class CheckLoginActivity_ViewBinding implements Unbinder {
  private CheckLoginActivity target;

  /**
   * Click sources kept for unbind; myKnowledgeView and loginBackView stay null when their views
   * are absent.
   */
  private View codeLoginView;

  private View pwdLoginView;

  private View sendCodeView;

  private View forgetPwdView;

  private View myKnowledgeView;

  private View loginBackView;

  @UiThread
  public CheckLoginActivity_ViewBinding(CheckLoginActivity target) {
    // Uses the window's decor view as the root, so this only works after the activity's content
    // view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckLoginActivity_ViewBinding(final CheckLoginActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type throws with this description; the same view becomes both the
    // field and a click source.
    view = Utils.findRequiredView(source, R.id.tv_verification_login, "field 'mCodeLoginTv'");
    target.mCodeLoginTv = Utils.castView(view, R.id.tv_verification_login, "field 'mCodeLoginTv'", TextView.class);
    codeLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pwd_login, "field 'mPwdLoginTv'");
    target.mPwdLoginTv = Utils.castView(view, R.id.tv_pwd_login, "field 'mPwdLoginTv'", TextView.class);
    pwdLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound only as fields get no listener and need no cleanup in unbind beyond nulling the
    // field.
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'mPhoneEt'", EditText.class);
    target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.et_login_check_code, "field 'mCodeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_login_check_code, "field 'mSendCodeBtn'");
    target.mSendCodeBtn = Utils.castView(view, R.id.bt_login_check_code, "field 'mSendCodeBtn'", CountDownButton.class);
    sendCodeView = view;
    // Every listener passes the clicked view itself, so the activity's one handler can switch on
    // its id; the debouncing base class ignores clicks that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPwdInputLl = Utils.findRequiredViewAsType(source, R.id.ll_login_pwd, "field 'mPwdInputLl'", LinearLayout.class);
    target.mCheckCodeLl = Utils.findRequiredViewAsType(source, R.id.ll_login_check_code, "field 'mCheckCodeLl'", LinearLayout.class);
    target.mCodePwdTv = Utils.findRequiredViewAsType(source, R.id.tv_login_pwd_title, "field 'mCodePwdTv'", TextView.class);
    target.mPwdEt = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'mPwdEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'mForgetPwdTv'");
    target.mForgetPwdTv = Utils.castView(view, R.id.tv_forget_pwd, "field 'mForgetPwdTv'", TextView.class);
    forgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Optional lookup: if the layout has no ll_my_knowledge, nothing is wired, and the activity
    // then has no way to send a login request.
    view = source.findViewById(R.id.ll_my_knowledge);
    if (view != null) {
      myKnowledgeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    view = source.findViewById(R.id.iv_login_back);
    if (view != null) {
      loginBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckLoginActivity target = this.target;
    // A second call fails here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCodeLoginTv = null;
    target.mPwdLoginTv = null;
    target.mPhoneEt = null;
    target.mCodeEt = null;
    target.mSendCodeBtn = null;
    target.mPwdInputLl = null;
    target.mCheckCodeLl = null;
    target.mCodePwdTv = null;
    target.mPwdEt = null;
    target.mForgetPwdTv = null;

    codeLoginView.setOnClickListener(null);
    codeLoginView = null;
    pwdLoginView.setOnClickListener(null);
    pwdLoginView = null;
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;
    // These null checks match the optional lookups; the four required views are always set once
    // the constructor has finished.
    if (myKnowledgeView != null) {
      myKnowledgeView.setOnClickListener(null);
      myKnowledgeView = null;
    }
    if (loginBackView != null) {
      loginBackView.setOnClickListener(null);
      loginBackView = null;
    }
  }
}
