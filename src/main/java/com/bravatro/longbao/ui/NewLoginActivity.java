/*
 * Runs the login screen, which offers login by verification code or by password on one phone
 * field. Clicks arrive at onViewClicked, which checks the input and hands the request to the
 * PNewLoginA presenter. Results come back through getCheckCodeData, getLoginCheckCodeData and
 * getLoginData. A code request may first need a slide captcha: getLoginCheckCodeData decodes two
 * images, initCheckDialog shows them, and the drag distance goes back through the presenter until
 * a verify code is returned. The fields currentType, phone, mVerifyCode and mdImei carry state
 * from a click to the later callback, and loginLogic stores the member data once login succeeds.
 */
package com.bravatro.longbao.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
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
import com.vondear.rxtool.RxDeviceTool;
import com.vondear.rxtool.RxEncryptTool;
import com.vondear.rxtool.RxImageTool;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.dialog.RxDialog;
import com.bravatro.longbao.R;
import com.bravatro.longbao.bean.CheckCodeBean;
import com.bravatro.longbao.bean.LoginBean;
import com.bravatro.longbao.bean.LoginStateChangeBean;
import com.bravatro.longbao.present.PNewLoginA;
import com.bravatro.longbao.util.ViewUtil;
import com.bravatro.longbao.widget.MyRxSwipeCaptcha;

public class NewLoginActivity extends XActivity<PNewLoginA> {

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
     * Read by the next-button branch to choose code or password login; only changeCheckCodeUI and
     * changePwdUI set it, so it always matches the visible input block.
     */
    private int currentType = 1;//1-验证码登录；2-密码登录

    /**
     * Set just before each login request and reused by getLoginData when the response arrives, so
     * both see the same value.
     */
    private String mdImei;//手机唯一标识

    @Override
    public void initData(Bundle savedInstanceState) {
        ImmersionBar.with(context).keyboardEnable(true).statusBarDarkFont(true).init();
        initInput();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_login;
    }


    @OnClick({R.id.tv_verification_login, R.id.tv_pwd_login, R.id.bt_login_check_code, R.id.iv_login_next, R.id.iv_login_back, R.id.ll_register, R.id.tv_forget_pwd})
    public void onViewClicked(View view) {
        // The watcher on mPhoneEt inserts display spaces ("138 1234 5678"), so they are stripped
        // here; every branch and the presenter calls then see digits only ("13812345678").
        phone = mPhoneEt.getText().toString().trim().replace(" ", "");
        switch (view.getId()) {
            case R.id.tv_verification_login:
                changeCheckCodeUI();
                break;
            case R.id.tv_forget_pwd:
                Router.newIntent(context).putInt("type_forget", 1).to(NewRegisterActivity.class).launch();
                break;
            case R.id.ll_register:
                Router.newIntent(context).putInt("type_forget", 0).to(NewRegisterActivity.class).launch();
                break;
            case R.id.tv_pwd_login:
                changePwdUI();
                break;
            case R.id.bt_login_check_code:
                // Both checks return before showing the loading indicator, so no request is sent
                // and nothing is left to dismiss.
                if (TextUtils.isEmpty(phone)) {
                    RxToast.warning("请输入您的手机号");
                    return;
                }
                if (!isPhoneNumber(phone)) {
                    RxToast.warning("请输入正确的手机号");
                    return;
                }
                ViewUtil.showLoading(context, true);
                getP().getCheckCodeData(phone);
                break;
            case R.id.iv_login_next:
                // Validates only that a phone was entered; the isPhoneNumber format check is
                // applied only when a code is requested.
                if (RxDataTool.isEmpty(phone)) {
                    RxToast.warning("手机号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    RxToast.warning("请输入您的手机号");
                    return;
                }

                //登录
                if (currentType == 1) {
                    // mVerifyCode is whatever the last successful code response stored; it stays
                    // null if no code was requested on this screen.
                    String code = mCodeEt.getText().toString().trim();
                    if (TextUtils.isEmpty(code)) {
                        RxToast.warning("请输入验证码");
                        return;
                    }
                    ViewUtil.showLoading(this, true);
                    // Hashes the Android ID joined with the serial number to MD5, so the same
                    // device yields the same string across logins.
                    mdImei = RxEncryptTool.encryptMD5ToString(RxDeviceTool.getAndroidId(context) + RxDeviceTool.getUniqueSerialNumber());
                    getP().getCodeLoginData(phone, code, mVerifyCode, mdImei);
                } else {
                    String pwd = mPwdEt.getText().toString();
                    if (RxDataTool.isEmpty(pwd)) {
                        RxToast.warning("登录密码不能为空");
                        return;
                    }
                    ViewUtil.showLoading(this, true);
                    mdImei = RxEncryptTool.encryptMD5ToString(RxDeviceTool.getAndroidId(context) + RxDeviceTool.getUniqueSerialNumber());
                    getP().getPwdLoginData(phone, pwd, mdImei);
                }
                break;


            case R.id.iv_login_back:
                finish();
                break;
        }
    }

    /**
     * Non-null only while a captcha dialog exists; getLoginCheckCodeData dismisses it and sets it
     * back to null, so each captcha round builds a fresh dialog.
     */
    private RxDialog rxDialog;

    private String phone;
    /**
     * Taken from a successful code response and passed along with the typed code at code login.
     */
    private String mVerifyCode;

    /**
     * Precondition: backBitmap, frontBitmap and indexY must already be set, as
     * getLoginCheckCodeData does just before calling this.
     */
    private void initCheckDialog() {
        rxDialog = new RxDialog(context);

        rxDialog.setContentView(R.layout.dialog_check_code);

        MyRxSwipeCaptcha mRxSwipeCaptcha = rxDialog.findViewById(R.id.swipeCaptchaView);
        mRxSwipeCaptcha.setImageBitmap(backBitmap);
        mRxSwipeCaptcha.setmMaskBitmap(frontBitmap);
        // indexY arrives as a string and must hold a plain integer, or parseInt throws before the
        // dialog is shown.
        mRxSwipeCaptcha.setmCaptchaY(Integer.parseInt(indexY));


        SeekBar mSeekBar = rxDialog.findViewById(R.id.dragBar);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mRxSwipeCaptcha.setCurrentSwipeValue(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The seek bar range is reset on each touch so that progress maps one-to-one onto
                // the captcha's swipe offset.
                mSeekBar.setMax(mRxSwipeCaptcha.getMaxSwipeValue());
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.d("zxt", "onStopTrackingTouch() called with: seekBar = [" + seekBar + "]");
                // The distance is the absolute gap between where the piece was dropped and the
                // captcha's X position, e.g. offset 120 and X 135 give 15; the server does the
                // judging, not this screen.
                mRxSwipeCaptcha.matchCaptcha();

                int mDragerOffset = mRxSwipeCaptcha.getmDragerOffset();
                int mCaptchaX = mRxSwipeCaptcha.getmCaptchaX();
                int abs = Math.abs(mDragerOffset - mCaptchaX);

                ViewUtil.showLoading(context, true);
                Log.d("调用X：", abs + "");
                // Sent as text together with the stored phone; the reply arrives in
                // getLoginCheckCodeData, which closes this dialog.
                getP().getCheckCodeData(phone, abs + "");
            }
        });

        rxDialog.show();
    }

    @Override
    public PNewLoginA newP() {
        return new PNewLoginA();
    }

    /**
     * Static so any screen holding a LoginBean can finish the login the same way. It always writes
     * the profile fields and login = "1". When needVerify is "1", memberId is not stored and the
     * activity stays open while VerifyLoginActivity takes the mobile, memberId and mdImei.
     * Otherwise memberId is stored, a LoginStateChangeBean is posted on the bus and the activity
     * finishes.
     */
    public static void loginLogic(LoginBean bean, Activity activity, String mdImei) {
        String memberId = bean.getObj().getMember().getId();
        String memberName = bean.getObj().getMember().getMemberName();
        String mobile = bean.getObj().getMember().getMobile();
        String headPortrait = bean.getObj().getMember().getHeadPortrait();
        String firstLogin = bean.getObj().getMember().getFirstLogin();
        String codeDownload = bean.getObj().getMember().getCodeDownload();
        SharedPref.getInstance().putString("memberName", memberName);
        SharedPref.getInstance().putString("mobile", mobile);
        SharedPref.getInstance().putString("headPortrait", headPortrait);
        // 是否老师
        SharedPref.getInstance().putString("teacherFlag", bean.getObj().getTeacherFlag());
        // 是否代理商
        SharedPref.getInstance().putString("agentFlag", bean.getObj().getAgentFlag());
        //代理商等级
        SharedPref.getInstance().putString("agentRank", bean.getObj().getAgentRank());
        SharedPref.getInstance().putString("firstLogin", firstLogin);
        SharedPref.getInstance().putString("codeDownload", codeDownload);
        SharedPref.getInstance().putString("login", "1");
        if ("1".equals(bean.getObj().getNeedVerify())) {
            Router.newIntent(activity).putString("mobile", mobile).putString("memberId", memberId).putString("mdImei", mdImei).to(VerifyLoginActivity.class).launch();
        } else {
            SharedPref.getInstance().putString("memberId", memberId);
            BusProvider.getBus().post(new LoginStateChangeBean());
            activity.finish();
        }
    }

    //登录
    public void getLoginData(LoginBean bean) {
        // The loading indicator is dismissed first on both success and failure, because every
        // login click shows it before calling the presenter.
        ViewUtil.dismissLoading();
        // A code of "0" means success; any other code shows the server's content as a toast.
        if ("0".equals(bean.getCode())) {
            loginLogic(bean, this, mdImei);
        } else {
            RxToast.showToast("" + bean.getContent());
        }
    }

    /**
     * Set from a captcha response and read by initCheckDialog.
     */
    private String indexY;
    private Bitmap frontBitmap;
    private Bitmap backBitmap;

    //获取验证码
    public void getCheckCodeData(CheckCodeBean bean) {
        ViewUtil.dismissLoading();
        if ("0".equals(bean.getCode())) {
            // Starts the button countdown only after the server accepts, so a failed request
            // leaves the button usable.
            mSendCodeBtn.start();
            mVerifyCode = bean.getObj().getVerifyCode();
        } else {
            RxToast.showToast(bean.getContent() + "");
        }
    }

    //登录获取验证码
    public void getLoginCheckCodeData(CheckCodeBean bean) {
        ViewUtil.dismissLoading();
        // Any open captcha dialog is closed whatever the outcome, so a failed or new round never
        // stacks dialogs.
        if (rxDialog != null) {
            rxDialog.dismiss();
            rxDialog = null;
        }

        if ("0".equals(bean.getCode())) {
            // A null obj marks a captcha challenge in map; a non-null obj means the captcha passed
            // and carries the verify code.
            if (bean.getObj() == null) {
                String backendImage = bean.getMap().getBackendImage();
                String frontImage = bean.getMap().getFrontImage();
                indexY = bean.getMap().getIndexY();
                String indexX = bean.getMap().getIndexX();
                Log.d("调用XX：", indexX);
                // Both images arrive Base64 encoded and are decoded to bytes, then to bitmaps,
                // before the dialog is built from them.
                byte[] frontContent = Base64.decode(frontImage, Base64.DEFAULT);
                byte[] backContent = Base64.decode(backendImage, Base64.DEFAULT);
                frontBitmap = RxImageTool.bytes2Bitmap(frontContent);
                backBitmap = RxImageTool.bytes2Bitmap(backContent);
                initCheckDialog();
            } else {
                RxToast.success(context, "验证通过！", 0).show();
                // Same end state as getCheckCodeData success: countdown running and mVerifyCode
                // stored for the next code login.
                mSendCodeBtn.start();
                mVerifyCode = bean.getObj().getVerifyCode();
            }
        } else {
            RxToast.showToast(bean.getContent());
        }
    }

    //转换成密码登录的UI
    private void changePwdUI() {
        // Sets the mode first, then swaps the input blocks and shows the forgot-password link,
        // which changeCheckCodeUI hides again.
        currentType = 2;
        mCodeLoginTv.setTextColor(getResources().getColor(R.color.login_text_grey));
        mPwdLoginTv.setTextColor(getResources().getColor(R.color.login_text_black));
        mCheckCodeLl.setVisibility(View.GONE);
        mPwdInputLl.setVisibility(View.VISIBLE);
        mCodePwdTv.setText("密码");
        mForgetPwdTv.setVisibility(View.VISIBLE);
    }

    //转换成验证码登录的UI
    private void changeCheckCodeUI() {
        currentType = 1;
        mCodeLoginTv.setTextColor(getResources().getColor(R.color.login_text_black));
        mPwdLoginTv.setTextColor(getResources().getColor(R.color.login_text_grey));
        mPwdInputLl.setVisibility(View.GONE);
        mCheckCodeLl.setVisibility(View.VISIBLE);
        mCodePwdTv.setText("验证码");
        mForgetPwdTv.setVisibility(View.GONE);
    }


    private void initInput() {

        // Rewrites the phone text into 3-4-4 groups with spaces at indexes 3 and 8, and moves the
        // cursor past any inserted or removed space.
        mPhoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field needs no formatting, and returning early avoids building an
                // empty string.
                if (s == null || s.length() == 0)
                    return;
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < s.length(); i++) {
                    // A space is kept only at index 3 or 8; spaces elsewhere are dropped, as is
                    // any non-space char at those indexes after the grouping check below.
                    if (i == 3 || i == 8 || s.charAt(i) != ' ') {
                        sb.append(s.charAt(i));
                        // When the built text reaches length 4 or 9 without a trailing space, a
                        // space goes before the last char, e.g. "1381" becomes "138 1".
                        if ((sb.length() == 4 || sb.length() == 9) && sb.charAt(sb.length() - 1) != ' ') {
                            sb.insert(sb.length() - 1, ' ');
                        }
                    }
                }

                Log.d("newLogin", sb.toString());
                // Only a changed string is written back; setText calls this watcher again, and
                // that second pass finds the text already formatted and stops.
                if (!sb.toString().equals(s.toString())) {
                    // The cursor starts after the edited char. If a space now sits at the edit
                    // point, it moves forward one on insertion (before == 0) or back one on
                    // deletion; otherwise a one-char deletion moves it back one.
                    int index = start + 1;
                    if (start < sb.length() && sb.charAt(start) == ' ') {
                        if (before == 0) {
                            index++;
                        } else {
                            index--;
                        }
                    } else {
                        if (before == 1) {
                            index--;
                        }
                    }

                    mPhoneEt.setText(sb.toString());
                    // Clamped so the cursor is never set past the end of the new text.
                    mPhoneEt.setSelection(Math.min(index, sb.length()));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    // 判断手机格式是否正确
    public static boolean isPhoneNumber(String str) {
        // True when the string starts with "1" and has at least 11 chars, e.g. "13812345678" is
        // true and "2381234567" is false; longer strings also pass. str must not be null.
        boolean b = false;
        boolean isPhoneLen = str.length() >= 11;
        boolean isTrueStart = str.startsWith("1");
        if (isTrueStart && isPhoneLen)
            b = true;
        return b;
    }
}
