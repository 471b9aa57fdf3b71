/*
 * Connects VerifyLoginActivity to its layout. Ten view fields are assigned, with the existence and
 * type of each checked. Six views, four of them also fields, send clicks to the activity's single
 * onViewClicked method. The one-argument constructor uses the window's decor view, so the content
 * view must already be set. unbind clears the activity's fields, removes every listener and drops
 * this binder's own view references; it can be called only once.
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

public class VerifyLoginActivity_ViewBinding implements Unbinder {
    private VerifyLoginActivity target;

    /**
     * Kept only so unbind can remove each click listener. The next and back views have no field on
     * the activity, so these are the only references to them.
     */
    private View tvVerificationLoginView;
    private View tvPwdLoginView;
    private View btLoginCheckCodeView;
    private View tvForgetPwdView;
    private View ivLoginNextView;
    private View ivLoginBackView;

    @UiThread
    public VerifyLoginActivity_ViewBinding(VerifyLoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VerifyLoginActivity_ViewBinding(final VerifyLoginActivity target, View source) {
        this.target = target;

        View view;
        // A view that has both a field and a click handler is looked up once with
        // findRequiredView. castView then checks the type before the field is set, so a wrong view
        // type fails with the field named in the message.
        view = Utils.findRequiredView(source, R.id.tv_verification_login, "field 'mCodeLoginTv' and method 'onViewClicked'");
        target.mCodeLoginTv = Utils.castView(view, R.id.tv_verification_login, "field 'mCodeLoginTv'", TextView.class);
        tvVerificationLoginView = view;
        // Rapid repeat clicks are dropped by the debouncing listener. Every view sends its clicks
        // to the same onViewClicked, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pwd_login, "field 'mPwdLoginTv' and method 'onViewClicked'");
        target.mPwdLoginTv = Utils.castView(view, R.id.tv_pwd_login, "field 'mPwdLoginTv'", TextView.class);
        tvPwdLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'mPhoneEt'", EditText.class);
        target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.et_login_check_code, "field 'mCodeEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bt_login_check_code, "field 'mSendCodeBtn' and method 'onViewClicked'");
        target.mSendCodeBtn = Utils.castView(view, R.id.bt_login_check_code, "field 'mSendCodeBtn'", CountDownButton.class);
        btLoginCheckCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mPwdInputLl = Utils.findRequiredViewAsType(source, R.id.ll_login_pwd, "field 'mPwdInputLl'", LinearLayout.class);
        target.mCheckCodeLl = Utils.findRequiredViewAsType(source, R.id.ll_login_check_code, "field 'mCheckCodeLl'", LinearLayout.class);
        target.mCodePwdTv = Utils.findRequiredViewAsType(source, R.id.tv_login_pwd_title, "field 'mCodePwdTv'", TextView.class);
        target.mPwdEt = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'mPwdEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'mForgetPwdTv' and method 'onViewClicked'");
        target.mForgetPwdTv = Utils.castView(view, R.id.tv_forget_pwd, "field 'mForgetPwdTv'", TextView.class);
        tvForgetPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The next and back buttons only take clicks, so the activity has no field for them and
        // only this binder keeps them.
        view = Utils.findRequiredView(source, R.id.iv_login_next, "method 'onViewClicked'");
        ivLoginNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_login_back, "method 'onViewClicked'");
        ivLoginBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VerifyLoginActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so a repeated call is caught by the check above, while the rest
        // of this body keeps working on the local copy.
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

        // Listeners are removed after the activity's fields are cleared. Each private view
        // reference is then set to null so this binder no longer holds the views.
        tvVerificationLoginView.setOnClickListener(null);
        tvVerificationLoginView = null;
        tvPwdLoginView.setOnClickListener(null);
        tvPwdLoginView = null;
        btLoginCheckCodeView.setOnClickListener(null);
        btLoginCheckCodeView = null;
        tvForgetPwdView.setOnClickListener(null);
        tvForgetPwdView = null;
        ivLoginNextView.setOnClickListener(null);
        ivLoginNextView = null;
        ivLoginBackView.setOnClickListener(null);
        ivLoginBackView = null;
    }
}
