/*
 * Second login step for a phone number that is already known. The number, member id and mdImei
 * arrive in the launching intent, and the screen switches between a code-login form and a
 * password-login form. The send button validates the number and asks the presenter for a check
 * code. getCheckCodeData then starts the countdown and keeps the verify code from the result. The
 * next button sends the phone number, member id, typed code, stored verify code and mdImei to the
 * presenter. On success, getVerifyLoginData saves the member id, opens MainActivity, posts a
 * LoginStateChangeBean and closes this screen.
 */
package com.bravatro.longbao.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xdroidmvp.widget.CountDownButton;

import com.gyf.barlibrary.ImmersionBar;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxtool.view.RxToast;
import com.bravatro.longbao.R;
import com.bravatro.longbao.bean.CheckCodeBean;
import com.bravatro.longbao.bean.LoginBean;
import com.bravatro.longbao.bean.LoginStateChangeBean;
import com.bravatro.longbao.present.PVerifyLoginA;
import com.bravatro.longbao.util.ViewUtil;

public class VerifyLoginActivity extends XActivity<PVerifyLoginA> {

    @BindView(R.id.tv_verification_login)
    TextView mCodeLoginTv;
    @BindView(R.id.tv_pwd_login)
    TextView mPwdLoginTv;
    @BindView(R.id.et_login_phone)
    EditText mPhoneEt;

    @BindView(R.id.et_login_check_code)
    EditText mCodeEt;
    @BindView(R.id.bt_login_check_code)
    CountDownButton mSendCodeBtn;
    @BindView(R.id.ll_login_pwd)
    LinearLayout mPwdInputLl;
    @BindView(R.id.ll_login_check_code)
    LinearLayout mCheckCodeLl;
    @BindView(R.id.tv_login_pwd_title)
    TextView mCodePwdTv;
    @BindView(R.id.et_login_pwd)
    EditText mPwdEt;
    @BindView(R.id.tv_forget_pwd)
    TextView mForgetPwdTv;

    /**
     * 1 means code login and 2 means password login. changeCheckCodeUI and changePwdUI set it, and
     * onViewClicked reads it to decide which fields to check.
     */
    private int currentType = 1;
    private String mobile;
    private String memberId;

    private String mdImei;


    /**
     * Filled from a successful check-code result and sent back together with the typed code on
     * login. It stays null until a code has been obtained.
     */
    private String mVerifyCode;


    @Override
    public int getLayoutId() {
        return R.layout.activity_verify_login;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        //沉浸式状态栏
        ImmersionBar.with(context).statusBarDarkFont(true).init();

        // getStringExtra returns null for a missing extra. mobile is later written into the phone
        // field.
        mobile = getIntent().getStringExtra("mobile");
        memberId = getIntent().getStringExtra("memberId");
        mdImei = getIntent().getStringExtra("mdImei");

        //初始化输入框
        initInput();
        // Starting in code mode also locks the phone field to the number passed in.
        changeCheckCodeUI();

    }

    @OnClick({R.id.iv_login_next, R.id.tv_pwd_login, R.id.tv_verification_login, R.id.bt_login_check_code,
            R.id.tv_forget_pwd,R.id.iv_login_back})
    public void onViewClicked(View view) {

        // Removes the spaces that the formatting watcher inserts, so "138 1234 5678" becomes
        // "13812345678" before any check.
        String phone = mPhoneEt.getText().toString().trim().replace(" ","");
        switch (view.getId()) {

            case R.id.bt_login_check_code:
                // Both checks must pass before the presenter is asked for a code. The countdown
                // starts only after a successful result comes back.
                if (!TextUtils.isEmpty(phone)) {
                    if (isPhoneNumber(phone)) {
                        getP().getCheckCodeData(phone);
                    } else {
                        RxToast.warning("请输入正确的手机号");
                    }
                } else {
                    RxToast.warning("请输入您的手机号");
                }


                break;
            case R.id.iv_login_next:

                if (RxDataTool.isEmpty(phone)) {
                    RxToast.warning("手机号不能为空");
                    return;
                }

                ViewUtil.showLoading(this, true);

                //验证码登录
                if (currentType == 1) {

                    String code = mCodeEt.getText().toString().trim();
                    // The loading dialog is already showing at this point, so it must be dismissed
                    // before returning.
                    if (TextUtils.isEmpty(code)) {
                        ViewUtil.dismissLoading();
                        RxToast.warning("请输入验证码");
                        return;
                    }

                    getP().getVerifyLoginData(phone, memberId, code, mVerifyCode, mdImei);


                } else {    //密码登录

                    if (RxDataTool.isEmpty(mPwdEt.getText().toString())) {
                        RxToast.warning("登录密码不能为空");
                        return;
                    }


                }


                break;

            case R.id.iv_login_back:
                finish();
                break;

            case R.id.tv_forget_pwd:
                Router.newIntent(context).putInt("type_forget", 1).to(NewRegisterActivity.class).launch();
                break;

            case R.id.tv_verification_login:
                changeCheckCodeUI();
                break;

            case R.id.tv_pwd_login:
                changePwdUI();
                break;
        }
    }

    /**
     * Handles the check-code result. A code of "0" counts as success; any other value shows the
     * content text as a toast.
     */
    public void getCheckCodeData(CheckCodeBean checkCodeBean) {
        ViewUtil.dismissLoading();
        if ("0".equals(checkCodeBean.getCode())) {
            //开始倒计时
            mSendCodeBtn.start();
            mVerifyCode = checkCodeBean.getObj().getVerifyCode();
        } else {
            RxToast.showToast(checkCodeBean.getContent());
        }

    }

    /**
     * On success it saves the member id taken from the intent, not one from loginBean. The bus
     * event lets subscribers react to the login-state change before this screen closes.
     */
    public void  getVerifyLoginData(LoginBean loginBean){
        ViewUtil.dismissLoading();
        if ("0".equals(loginBean.getCode())) {
            SharedPref.getInstance().putString("memberId",memberId);
            Router.newIntent(context).putInt("curr", 0).to(MainActivity.class).launch();
            // 更新登录状态
            BusProvider.getBus().post(new LoginStateChangeBean());
            finish();
        }else {
            RxToast.showToast(""+loginBean.getContent());
        }
    }







    private void changePwdUI() {
        currentType = 2;
        mCodeLoginTv.setTextColor(getResources().getColor(R.color.login_text_grey));
        mPwdLoginTv.setTextColor(getResources().getColor(R.color.login_text_black));
        mCheckCodeLl.setVisibility(View.GONE);
        mPwdInputLl.setVisibility(View.VISIBLE);
        mCodePwdTv.setText("密码");
        mForgetPwdTv.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike changePwdUI, this also resets the phone field to mobile and makes it neither
     * clickable nor focusable, so the number cannot be edited in code mode.
     */
    private void changeCheckCodeUI() {
        currentType = 1;
        mCodeLoginTv.setTextColor(getResources().getColor(R.color.login_text_black));
        mPwdLoginTv.setTextColor(getResources().getColor(R.color.login_text_grey));
        mPwdInputLl.setVisibility(View.GONE);
        mCheckCodeLl.setVisibility(View.VISIBLE);
        mCodePwdTv.setText("验证码");
        mForgetPwdTv.setVisibility(View.GONE);

        mPhoneEt.setText(mobile);
        mPhoneEt.setClickable(false);
        mPhoneEt.setFocusable(false);
    }

    /**
     * 手机号输入时动态显示空格
     */
    private void initInput() {
        mPhoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Rebuilds the text so spaces appear only at index 3 and index 8, giving a 3-4-4
                // grouping. Spaces at any other position are dropped.
                if (s == null || s.length() == 0) return;
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < s.length(); i++) {
                    if (i != 3 && i != 8 && s.charAt(i) == ' ') {
                        continue;
                    } else {
                        sb.append(s.charAt(i));
                        // When the rebuilt text reaches length 4 or 9 without a space at the end,
                        // a space is inserted before the last character. For example, "138" plus
                        // "1" becomes "138 1".
                        if ((sb.length() == 4 || sb.length() == 9)
                                && sb.charAt(sb.length() - 1) != ' ') {
                            sb.insert(sb.length() - 1, ' ');
                        }
                    }
                }
                // The equality check ends the recursion. setText below fires this watcher again,
                // but the rebuilt text then equals the input, so nothing else changes.
                if (!sb.toString().equals(s.toString())) {
                    // The cursor goes after the changed character, and moves one further on insert
                    // or one back on delete when a space now sits at start. Typing the fourth
                    // digit of "1381" gives start 3 and before 0, and sb.charAt(3) is a space, so
                    // the cursor lands at 5, just after the "1" in "138 1".
                    int index = start + 1;
                    if (sb.charAt(start) == ' ') {
                        if (before == 0) {
                            // 输入
                            index++;
                        } else {
                            // 删除
                            index--;
                        }
                    } else {
                        // A one-character deletion that did not land on a space moves the cursor
                        // back by one.
                        if (before == 1) {
                            // 删除模式
                            index--;
                        }
                    }

                    mPhoneEt.setText(sb.toString());
                    mPhoneEt.setSelection(index);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public PVerifyLoginA newP() {
        return new PVerifyLoginA();
    }


    /**
     * Returns true only when the string starts with "1" and is at least 11 characters long.
     * Nothing else is checked, so a 12-character string starting with "1" also passes.
     */
    public static boolean isPhoneNumber(String str) {
        boolean isPhone = true;
        if (!str.startsWith("1")) {
            isPhone = false;
        }
        if (str.length() < 11) {
            isPhone = false;
        }
        return isPhone;
    }
}
