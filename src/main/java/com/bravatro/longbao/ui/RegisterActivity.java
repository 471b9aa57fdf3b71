/*
 * Registration screen. A click on the register button reads the phone, password and check code and
 * stops if the phone or password is empty. Otherwise it shows a loading indicator and hands the
 * three values to the presenter. getRegisterData handles the response: it hides the indicator, and
 * on result code "0" it closes this screen and opens NewLoginActivity; any other code shows the
 * server's message. The check-code button only starts its own countdown.
 */
package com.bravatro.longbao.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xdroidmvp.widget.CountDownButton;

import com.google.android.material.textfield.TextInputEditText;
import com.gyf.barlibrary.ImmersionBar;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxtool.view.RxToast;
import com.bravatro.longbao.R;
import com.bravatro.longbao.bean.LoginBean;
import com.bravatro.longbao.present.PRegisterA;
import com.bravatro.longbao.util.ViewUtil;

public class RegisterActivity extends XActivity<PRegisterA> {
    @BindView(R.id.iv_register_back)
    ImageView ivRegisterBack;
    @BindView(R.id.et_register_phone)
    TextInputEditText etRegisterPhone;
    @BindView(R.id.et_register_pwd)
    TextInputEditText etRegisterPwd;
    @BindView(R.id.et_register_check_code)
    TextInputEditText etRegisterCheckCode;
    @BindView(R.id.bt_check_code)
    CountDownButton btCheckCode;
    @BindView(R.id.bt_register)
    Button btRegister;
    @BindView(R.id.ll_register_qq)
    LinearLayout llRegisterQq;
    @BindView(R.id.ll_register_wx)
    LinearLayout llRegisterWx;
    @BindView(R.id.ll_register_wb)
    LinearLayout llRegisterWb;



    @Override
    public void initData(Bundle savedInstanceState) {
        ImmersionBar.with(context).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    public PRegisterA newP() {
        return new PRegisterA();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    /**
     * The binding class routes every listed id here, including the three input fields and the
     * three social rows, which the switch handles with no action.
     */
    @OnClick({R.id.iv_register_back, R.id.et_register_phone, R.id.et_register_pwd, R.id.et_register_check_code, R.id.bt_check_code, R.id.bt_register, R.id.ll_register_qq, R.id.ll_register_wx, R.id.ll_register_wb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_register_back:
                finish();
                break;
            case R.id.bt_check_code:

                // The countdown state lives in the button itself; this activity keeps no timer of
                // its own.
                btCheckCode.start();
                break;
            case R.id.bt_register:
                String phone = etRegisterPhone.getText().toString();
                String password = etRegisterPwd.getText().toString();
                String checkCode = etRegisterCheckCode.getText().toString();
                // The phone is checked before the password, so with both empty only the phone
                // warning shows; the check code is passed on even when empty.
                if (RxDataTool.isEmpty(phone)) {
                    RxToast.warning("手机号不能为空");
                    return;
                }
                if (RxDataTool.isEmpty(password)) {
                    RxToast.warning("密码不能为空");
                    return;
                }
                // The indicator stays up until getRegisterData dismisses it.
                ViewUtil.showLoading(context, true);
                getP().getRegisterData(phone, password, checkCode);
                break;
            case R.id.et_register_phone:
                break;
            case R.id.et_register_pwd:
                break;
            case R.id.et_register_check_code:
                break;
            case R.id.ll_register_qq:
                break;
            case R.id.ll_register_wx:
                break;
            case R.id.ll_register_wb:
                break;
        }
    }

    public void getRegisterData(LoginBean bean) {
        ViewUtil.dismissLoading();
        // Constant-first equals sends a null code to the else branch.
        if ("0".equals(bean.getCode())) {
            RxToast.success("注册成功");
            // finish only schedules the close, so context is still usable for the launch on the
            // next line.
            finish();
            Router.newIntent(context).to(NewLoginActivity.class).launch();
        } else {
            // Concatenating with an empty string shows the text "null" when content is null
            // instead of throwing.
            RxToast.showToast("" + bean.getContent());
        }
    }
}
