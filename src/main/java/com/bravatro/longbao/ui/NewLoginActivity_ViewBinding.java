/*
 * Connects NewLoginActivity to its layout views. The constructor finds each view by id, stores it
 * in the matching activity field, and attaches click listeners that all forward to onViewClicked,
 * which switches on the view id. The clickable views are kept in fields so that unbind can remove
 * their listeners. unbind then clears every reference and may run only once.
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

public class NewLoginActivity_ViewBinding implements Unbinder {
  private NewLoginActivity target;

  /**
   * Each field holds one clickable view so unbind can detach its listener; views that are only
   * read, such as the input fields, get none.
   */
  private View view2131297283;

  private View view2131297245;

  private View view2131297173;

  private View view2131296698;

  private View view2131296697;

  private View view2131296431;

  private View view2131296830;

  @UiThread
  public NewLoginActivity_ViewBinding(NewLoginActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewLoginActivity_ViewBinding(final NewLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is missing, so a layout without one
    // of these views fails here and not later at a click.
    view = Utils.findRequiredView(source, R.id.tv_verification_login, "field 'mCodeLoginTv' and method 'onViewClicked'");
    target.mCodeLoginTv = Utils.castView(view, R.id.tv_verification_login, "field 'mCodeLoginTv'", TextView.class);
    view2131297283 = view;
    // Listener filters repeated clicks in quick succession, so one tap cannot send the same
    // request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pwd_login, "field 'mPwdLoginTv' and method 'onViewClicked'");
    target.mPwdLoginTv = Utils.castView(view, R.id.tv_pwd_login, "field 'mPwdLoginTv'", TextView.class);
    view2131297245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields bound without a click handler are found and cast in one call.
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'mPhoneEt'", EditText.class);
    target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.et_login_check_code, "field 'mCodeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_login_check_code, "field 'mSendCodeBtn' and method 'onViewClicked'");
    target.mSendCodeBtn = Utils.castView(view, R.id.bt_login_check_code, "field 'mSendCodeBtn'", CountDownButton.class);
    view2131296431 = view;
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
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'mForgetPwdTv' and method 'onViewClicked'");
    target.mForgetPwdTv = Utils.castView(view, R.id.tv_forget_pwd, "field 'mForgetPwdTv'", TextView.class);
    view2131297173 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views have no field in the activity and are bound only for their click handling.
    view = Utils.findRequiredView(source, R.id.iv_login_next, "method 'onViewClicked'");
    view2131296698 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_back, "method 'onViewClicked'");
    view2131296697 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_register, "method 'onViewClicked'");
    view2131296830 = view;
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
    NewLoginActivity target = this.target;
    // A second call throws, because target is cleared below after the first run.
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

    // Listeners are removed before the references are dropped, so the views no longer point back
    // to the activity.
    view2131297283.setOnClickListener(null);
    view2131297283 = null;
    view2131297245.setOnClickListener(null);
    view2131297245 = null;
    view2131296431.setOnClickListener(null);
    view2131296431 = null;
    view2131297173.setOnClickListener(null);
    view2131297173 = null;
    view2131296698.setOnClickListener(null);
    view2131296698 = null;
    view2131296697.setOnClickListener(null);
    view2131296697 = null;
    view2131296830.setOnClickListener(null);
    view2131296830 = null;
  }
}
