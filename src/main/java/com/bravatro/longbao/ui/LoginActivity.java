/*
 * Login screen. The login button checks that phone and password are non-empty, shows a loading
 * dialog, MD5-hashes the device IMEI and hands all three to the presenter. The presenter answers
 * through getLoginResult, which hides the loading dialog. On code "0" it saves the member's id,
 * name, mobile and avatar in SharedPref and posts LoginStateChangeBean on the event bus; any other
 * code only toasts the server message. All clicks arrive through one onViewClicked handler that
 * switches on the view id, which also opens registration and closes the screen.
 */
package com.bravatro.longbao.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.google.android.material.textfield.TextInputEditText;
import com.gyf.barlibrary.ImmersionBar;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxtool.RxDeviceTool;
import com.vondear.rxtool.RxEncryptTool;
import com.vondear.rxtool.view.RxToast;
import com.bravatro.longbao.R;
import com.bravatro.longbao.bean.LoginBean;
import com.bravatro.longbao.bean.LoginStateChangeBean;
import com.bravatro.longbao.present.PLoginA;
import com.bravatro.longbao.util.ViewUtil;

public class LoginActivity extends XActivity<PLoginA> {

    @BindView(R.id.bt_login)
    Button btLogin;
    @BindView(R.id.ll_login_qq)
    LinearLayout llLoginQq;
    @BindView(R.id.ll_login_wx)
    LinearLayout llLoginWx;
    @BindView(R.id.ll_login_wb)
    LinearLayout llLoginWb;
    @BindView(R.id.et_login_phone)
    TextInputEditText etLoginPhone;
    @BindView(R.id.et_login_pwd)
    TextInputEditText etLoginPwd;


    @Override
    public void initData(Bundle savedInstanceState) {

        // Switches the status bar to dark icons when the screen opens.
        ImmersionBar.with(context).statusBarDarkFont(true, 0.2f).init();

    }

    @Override
    public PLoginA newP() {
        return new PLoginA();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }


    @OnClick({R.id.bt_login, R.id.tv_register, R.id.ll_login_wx, R.id.ll_login_qq, R.id.ll_login_wb, R.id.iv_login_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_register:
                // Registration opens on top, leaving this screen in the back stack.
                Router.newIntent(context).to(RegisterActivity.class).launch();
                break;
            case R.id.bt_login:
                // Phone is checked before password, so with both empty only the phone warning
                // shows and no request is sent.
                String phone = etLoginPhone.getText().toString();
                String pwd = etLoginPwd.getText().toString();
                if (RxDataTool.isEmpty(phone)) {
                    RxToast.warning("手机号不能为空");
                    return;
                }
                if (RxDataTool.isEmpty(pwd)) {
                    RxToast.warning("登录密码不能为空");
                    return;
                }
                //显示加载框
                ViewUtil.showLoading(context, true);
                //拿到手机IMEI
                String imei = RxDeviceTool.getIMEI(context);
                //将IMEI进行MD5加密
                String imeiMd5 = RxEncryptTool.encryptMD5ToString(imei);
                //请求接口
                getP().getLoginData(phone, pwd, imeiMd5);
                break;
            case R.id.ll_login_wx:
                break;
            case R.id.ll_login_qq:
                break;
            case R.id.ll_login_wb:

                break;

            case R.id.iv_login_back:
                // The back icon closes only this screen; nothing is returned to the caller.
                finish();
                break;


        }
    }

    //登录结果回调接口
    public void getLoginResult(LoginBean loginBean) {
        //隐藏加载框
        ViewUtil.dismissLoading();
        // Loading is dismissed before the code is inspected, so it closes for success and failure
        // alike. Writing "0".equals with the constant first keeps a null code in the failure
        // branch.
        String code = loginBean.getCode();
        if ("0".equals(code)) {
            String id = loginBean.getObj().getMember().getId();
            String memberName = loginBean.getObj().getMember().getMemberName();
            String mobile = loginBean.getObj().getMember().getMobile();
            String headPortrait = loginBean.getObj().getMember().getHeadPortrait();
            // The login flag is stored as the string "true", not a boolean, so readers must use
            // getString with this key. The member fields are saved before the event is posted, so
            // subscribers can already read them.
            SharedPref.getInstance().putString("loginState", "true");
            SharedPref.getInstance().putString("memberId", id);
            SharedPref.getInstance().putString("memberName", memberName);
            SharedPref.getInstance().putString("mobile", mobile);
            SharedPref.getInstance().putString("headPortrait", headPortrait);
            BusProvider.getBus().post(new LoginStateChangeBean());
        } else {
            // Prefixing "" turns the message into a String even when content is null; in that case
            // the toast reads null.
            RxToast.showToast("" + loginBean.getContent());
        }
    }

    private void showVerifyDialog() {
    }
}
