/*
 * Lets a user whose phone number is already saved log in with either an SMS code or a password,
 * then saves the returned member details and opens a screen chosen by the caller's "from" extra
 * and the account's agent state. initData reads the extra, shows the saved number read-only and
 * starts in password mode. onViewClicked checks the input and hands requests to the PCheckLoginA
 * presenter, and getCheckCodeData and getLoginData handle the replies. The click handler and the
 * reply handlers share two pieces of state: currentType picks which login is sent, and a code
 * login sends the mVerifyCode from the last successful code request.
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
import butterknife.Optional;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xdroidmvp.widget.CountDownButton;

import com.gyf.barlibrary.ImmersionBar;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxtool.RxDeviceTool;
import com.vondear.rxtool.RxEncryptTool;
import com.vondear.rxtool.view.RxToast;
import com.bravatro.longbao.R;
import com.bravatro.longbao.bean.CheckCodeBean;
import com.bravatro.longbao.bean.LoginBean;
import com.bravatro.longbao.present.PCheckLoginA;
import com.bravatro.longbao.util.ViewUtil;

import javax.annotation.Nullable;

public class CheckLoginActivity extends XActivity<PCheckLoginA> {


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
    @BindView(R.id.et_login_pwd)
    EditText mPwdEt;
    @BindView(R.id.tv_verification_login)
    TextView mCodeLoginTv;
    @BindView(R.id.tv_pwd_login)
    TextView mPwdLoginTv;
    @BindView(R.id.tv_login_pwd_title)
    TextView mCodePwdTv;
    @BindView(R.id.tv_forget_pwd)
    TextView mForgetPwdTv;

    private int currentType = 1;//1代表验证码，2代表密码
    /**
     * Verify code from the last reply to a code request with code "0"; it stays null until such a
     * reply arrives and is then sent with a code login.
     */
    private String mVerifyCode;

    /**
     * Intent extra key read in initData; getLoginData only checks whether the value is 1, so any
     * other value, including a missing extra, takes the teacher route.
     */
    public static String COMR_FROM = "from";
    private int from =0  ;//0代表讲师，1代表代理



    @Override
    public void initData(Bundle savedInstanceState) {
        ImmersionBar.with(context).statusBarDarkFont(true).init();
        from =getIntent().getIntExtra(COMR_FROM,0);
        // The watcher is added before setText, so the saved number is shown in spaced groups right
        // away.
        initInput();
        String mobile= SharedPref.getInstance().getString("mobile", "");
        mPhoneEt.setText(mobile);
        // The number field cannot be edited, so only the saved mobile can be used to log in.
        mPhoneEt.setClickable(false);
        mPhoneEt.setFocusable(false);
        // Starts in password mode even though currentType begins at 1.
        changePwdUI();

    }



    @OnClick({R.id.tv_verification_login, R.id.tv_pwd_login, R.id.bt_login_check_code, R.id.ll_my_knowledge, R.id.tv_forget_pwd, R.id.iv_login_back})
    @Optional
    @Nullable
    public void onViewClicked(View view) {

        // Strips the spaces the formatter inserted, so "138 1234 5678" becomes "13812345678"
        // before it is checked and sent.
        final String phone = mPhoneEt.getText().toString().trim().replace(" ", "");


        switch (view.getId()) {
            case R.id.tv_verification_login:
                changeCheckCodeUI();
                break;
            case R.id.tv_pwd_login:
                changePwdUI();
                break;
            case R.id.bt_login_check_code:
                if (TextUtils.isEmpty(phone)) {
                    RxToast.warning("请输入您的手机号");
                    return;
                }
                // The format check reuses NewLoginActivity.isPhoneNumber.
                if (!NewLoginActivity.isPhoneNumber(phone)){
                    RxToast.warning("请输入正确的手机号");
                    return;
                }

                getP().getCheckCodeData(phone);

                break;
            case R.id.ll_my_knowledge:
                if (RxDataTool.isEmpty(phone)) {
                    RxToast.warning("手机号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    RxToast.warning("请输入您的手机号");
                    return;
                }

                // The loading indicator is shown before the checks for each mode; the code branch
                // dismisses it when the code is empty.
                ViewUtil.showLoading(CheckLoginActivity.this, true);
                if (currentType == 1) {
                    String checkCode = mCodeEt.getText().toString().trim();

                    if (TextUtils.isEmpty(checkCode)) {
                        ViewUtil.dismissLoading();
                        RxToast.warning("请输入验证码");
                        return;
                    }


                    // Device fingerprint: the MD5 hex of the Android ID joined with the unique
                    // serial number, sent with both kinds of login.
                    String md5 = RxEncryptTool.encryptMD5ToString(RxDeviceTool.getAndroidId(context)+ RxDeviceTool.getUniqueSerialNumber());

                    // Sends the code the user typed together with mVerifyCode from the earlier
                    // code request.
                    getP().getCodeLoginData(phone, checkCode, mVerifyCode, md5);
                } else {
                    String pwd = mPwdEt.getText().toString();
                    if (RxDataTool.isEmpty(pwd)) {
                        RxToast.warning("登录密码不能为空");
                        return;
                    }
                    String md5 = RxEncryptTool.encryptMD5ToString(RxDeviceTool.getAndroidId(context)+ RxDeviceTool.getUniqueSerialNumber());
                    getP().getPwdLoginData(phone, pwd, md5);
                }

                break;
            case R.id.tv_forget_pwd:
                // Reuses NewRegisterActivity with type_forget set to 1 for the forgot-password
                // link.
                Router.newIntent(context)
                        .putInt("type_forget",1)
                        .to(NewRegisterActivity.class)
                        .launch();
                break;


            case R.id.iv_login_back:
                finish();

                break;
        }
    }


    /**
     * Handles a code-request reply: code "0" calls start() on the send button and stores the
     * returned verify code for the later login; any other code shows the reply's content as a
     * toast.
     */
    public void getCheckCodeData(CheckCodeBean checkCodeData) {

        ViewUtil.dismissLoading();
        if ("0".equals(checkCodeData.getCode())) {
            mSendCodeBtn.start();

            mVerifyCode = checkCodeData.getObj().getVerifyCode();
        } else {
            RxToast.showToast(checkCodeData.getContent());
        }
    }


    /**
     * On code "0", copies the member and agent fields into SharedPref under fixed keys, opens the
     * next screen and finishes this one; otherwise it shows the content as a toast.
     */
    public void getLoginData(LoginBean loginData) {
        ViewUtil.dismissLoading();
        if ("0".equals(loginData.getCode())) {

            String memberId=loginData.getObj().getMember().getId();
            String memberName=loginData.getObj().getMember().getMemberName();
            String mobile=loginData.getObj().getMember().getMobile();
            String head=loginData.getObj().getMember().getHeadPortrait();
          SharedPref.getInstance().putString("memberId", memberId);
          SharedPref.getInstance().putString("memberName", memberName);
          SharedPref.getInstance().putString("mobile", mobile);
          SharedPref.getInstance().putString("headPortrait", head);
          SharedPref.getInstance().putString("teacherFlag", loginData.getObj().getTeacherFlag());
          SharedPref.getInstance().putString("agentFlag",loginData.getObj().getAgentFlag());
          SharedPref.getInstance().putString("agentRank", loginData.getObj().getAgentRank());
          SharedPref.getInstance().putString("agentId", loginData.getObj().getAgentId());
          // Example: from=1 with agentFlag "10C" and agentRank "0" opens AgentYijiActivity, and
          // any other rank opens AgentErJiActivity; from=1 with any other flag opens
          // AgentRegisterActivity, passing the flag as AUDIT_STATE; any other from value opens
          // TeacherDetailActivity.
          if (from==1){
              if("10C".equals(loginData.getObj().getAgentFlag())){
                  if ("0".equals(loginData.getObj().getAgentRank())){
                      Router.newIntent(CheckLoginActivity.this)
                              .to(AgentYijiActivity.class)
                              .launch();
                  }else {
                      Router.newIntent(CheckLoginActivity.this)
                              .to(AgentErJiActivity.class)
                              .launch();
                  }
              }else {
                  Router.newIntent(this)
                          .putString(AgentRegisterActivity.AUDIT_STATE,loginData.getObj().getAgentFlag())
                          .to(AgentRegisterActivity.class)
                          .launch();
              }

          }else {
              Router.newIntent(CheckLoginActivity.this)
                      .to(TeacherDetailActivity.class)
                      .launch();
          }
            finish();
        } else {
            // Joining with "" turns a null content into the text "null" instead of passing null.
            RxToast.showToast(""+loginData.getContent());
        }
    }

    /**
     * The currentType set here decides which login request onViewClicked sends for
     * ll_my_knowledge.
     */
    private void changePwdUI() {
        currentType = 2;
        mCodeLoginTv.setTextColor(getResources().getColor(R.color.login_text_grey));
        mPwdLoginTv.setTextColor(getResources().getColor(R.color.login_text_black));
        mCheckCodeLl.setVisibility(View.GONE);
        mPwdInputLl.setVisibility(View.VISIBLE);
        mCodePwdTv.setText("密码");
        mForgetPwdTv.setVisibility(View.VISIBLE);
    }

    private void changeCheckCodeUI() {
        currentType = 1;
        mCodeLoginTv.setTextColor(getResources().getColor(R.color.login_text_black));
        mPwdLoginTv.setTextColor(getResources().getColor(R.color.login_text_grey));
        mPwdInputLl.setVisibility(View.GONE);
        mCheckCodeLl.setVisibility(View.VISIBLE);
        mCodePwdTv.setText("验证码");
        mForgetPwdTv.setVisibility(View.GONE);

    }

    /**
     * Formats the phone field as 3-4-4 digit groups with spaces at indexes 3 and 8, and keeps the
     * cursor next to the edited character.
     */
    private void initInput() {
        mPhoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null || s.length() == 0) return;
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < s.length(); i++) {
                    // A space is kept only at index 3 or 8; spaces anywhere else are dropped.
                    if (i != 3 && i != 8 && s.charAt(i) == ' ') {
                        continue;
                    } else {
                        sb.append(s.charAt(i));
                        // When the 4th or 9th character in the rebuilt text is not a space, a
                        // space is inserted before it; for example, typing "1381" builds "138 1".
                        if ((sb.length() == 4 || sb.length() == 9)
                                && sb.charAt(sb.length() - 1) != ' ') {
                            sb.insert(sb.length() - 1, ' ');
                        }
                    }
                }
                // Rewrites the field only when the text changed. setText calls this watcher again
                // with already formatted text, which then matches, so the recursion stops.
                if (!sb.toString().equals(s.toString())) {
                    // Example: typing the fourth digit gives start 3 and before 0, so index starts
                    // at 4; sb.charAt(3) is the new space, so index becomes 5, the end of "138 1".
                    // A before value of 1 means one character was deleted, so the cursor moves
                    // back instead.
                    int index = start + 1;
                    if (sb.charAt(start) == ' ') {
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
                    mPhoneEt.setSelection(index);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_login;
    }

    @Override
    public PCheckLoginA newP() {
        return new PCheckLoginA();
    }
}
