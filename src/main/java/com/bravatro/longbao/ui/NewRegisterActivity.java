/*
 * Runs one form for two tasks, chosen by the type_forget extra: registering and resetting a
 * password. initData sets the title and button texts and routes the three clicks to onViewClicked.
 * Sending the SMS code stores the server's verifyCode in mVerifyCode, and submit passes it, with
 * phone, password and code, to the register or reset request. Both requests show a loading view
 * that the callbacks dismiss, and both answers arrive in getRegisterData, which again branches on
 * typeForget.
 */
package com.bravatro.longbao.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.widget.CountDownButton;

import com.gyf.barlibrary.ImmersionBar;
import com.vondear.rxtool.RxDeviceTool;
import com.vondear.rxtool.RxEncryptTool;
import com.vondear.rxtool.view.RxToast;
import com.bravatro.longbao.R;
import com.bravatro.longbao.bean.CheckCodeBean;
import com.bravatro.longbao.bean.LoginBean;
import com.bravatro.longbao.present.PNewRegisterA;
import com.bravatro.longbao.util.ViewUtil;

/**
 * Register (type_forget 0, the default) or reset the password (type_forget 1) with phone, SMS
 * code and a new password. Both answers arrive in getRegisterData.
 */
public class NewRegisterActivity extends XActivity<PNewRegisterA> {

    private EditText mPhoneEt;
    private EditText mCodeEt;
    private EditText mPwdEt;
    private CountDownButton mSendCodeBtn;

    private int typeForget;//0-注册；1-忘记密码
    /**
     * Null until a code request succeeds with an obj, and sent as it is on submit.
     */
    private String mVerifyCode;//获取验证码时返回的校验码
    /**
     * Computed only on the register path and passed to NewLoginActivity.loginLogic.
     */
    private String mdImei;//手机唯一标识

    @Override
    public void initData(Bundle savedInstanceState) {
        ImmersionBar.with(context).keyboardEnable(true).statusBarDarkFont(true).init();
        // Any value other than 1 is treated as registration.
        typeForget = getIntent().getIntExtra("type_forget", 0);

        mPhoneEt = findViewById(R.id.et_register_phone);
        mCodeEt = findViewById(R.id.et_register_check_code);
        mPwdEt = findViewById(R.id.et_register_pwd);
        mSendCodeBtn = findViewById(R.id.bt_register_check_code);
        TextView tvTitle = findViewById(R.id.tv_register_title);
        Button btSubmit = findViewById(R.id.bt_register_submit);
        if (typeForget == 1) {
            tvTitle.setText("找回密码");
            mPwdEt.setHint("请设置新密码");
            btSubmit.setText("确认修改");
        } else {
            tvTitle.setText("注册");
            btSubmit.setText("注册");
        }

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onViewClicked(view);
            }
        };
        findViewById(R.id.iv_back).setOnClickListener(listener);
        mSendCodeBtn.setOnClickListener(listener);
        btSubmit.setOnClickListener(listener);
    }

    private void onViewClicked(View view) {
        // Spaces inside the number are removed as well, so "138 0000 0000" becomes one run of
        // digits.
        String phone = mPhoneEt.getText().toString().trim().replace(" ", "");
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_register_check_code:
                if (TextUtils.isEmpty(phone)) {
                    RxToast.warning("请输入您的手机号");
                    return;
                }
                // The format check runs only before sending a code; submit only checks that the
                // phone is not empty.
                if (!NewLoginActivity.isPhoneNumber(phone)) {
                    RxToast.warning("请输入正确的手机号");
                    return;
                }
                // The loading view stays until getCheckCodeData dismisses it.
                ViewUtil.showLoading(context, true);
                getP().getCheckCodeData(phone);
                break;
            case R.id.bt_register_submit:
                String code = mCodeEt.getText().toString().trim();
                String pwd = mPwdEt.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    RxToast.warning("请输入您的手机号");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    RxToast.warning("请输入验证码");
                    return;
                }
                // The password is not trimmed, so a password made only of spaces passes this
                // check.
                if (TextUtils.isEmpty(pwd)) {
                    RxToast.warning("密码不能为空");
                    return;
                }
                ViewUtil.showLoading(context, true);
                if (typeForget == 1) {
                    getP().getPwdBackData(phone, pwd, code, mVerifyCode);
                } else {
                    // MD5 of the Android ID joined to the serial number, in this order; the same
                    // device gives the same value each time.
                    mdImei = RxEncryptTool.encryptMD5ToString(RxDeviceTool.getAndroidId(context) + RxDeviceTool.getUniqueSerialNumber());
                    getP().getRegisterData(phone, pwd, code, mVerifyCode);
                }
                break;
        }
    }

    //获取验证码
    public void getCheckCodeData(CheckCodeBean bean) {
        ViewUtil.dismissLoading();
        if ("0".equals(bean.getCode())) {
            // The countdown starts only once the server has accepted the request, so a failed
            // request leaves the button free to press again.
            mSendCodeBtn.start();
            if (bean.getObj() != null) {
                mVerifyCode = bean.getObj().getVerifyCode();
            }
        } else {
            RxToast.showToast(bean.getContent() + "");
        }
    }

    /**
     * Presenter callback for both register and password reset. A registration that returns the
     * member logs in the same way a login does; a reset goes back to the login screen.
     */
    public void getRegisterData(LoginBean bean) {
        ViewUtil.dismissLoading();
        if ("0".equals(bean.getCode())) {
            // typeForget has not changed since initData, so this branch matches the request that
            // was sent.
            if (typeForget == 1) {
                RxToast.success("密码修改成功");
                finish();
            } else {
                RxToast.success("注册成功");
                if (bean.getObj() != null && bean.getObj().getMember() != null) {
                    // Without a member in the answer, registration still reports success and
                    // closes the screen without logging in.
                    NewLoginActivity.loginLogic(bean, this, mdImei);
                }
                finish();
            }
        } else {
            RxToast.showToast("" + bean.getContent());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_register;
    }

    @Override
    public PNewRegisterA newP() {
        return new PNewRegisterA();
    }
}
