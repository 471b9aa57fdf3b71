package com.bravatro.longbao.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.bravatro.longbao.R;
import com.bravatro.longbao.TestBackend;
import com.bravatro.longbao.ui.NewLoginActivity;
import com.bravatro.longbao.ui.NewRegisterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

/** J56 (register: SMS code checked, a registered mobile refused) and J57 (reset the password, log in with it). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class NewRegisterActivityTest {
    @Before
    public void backend() {
        TestBackend.url();
        Accounts.signOut();
    }

    @Test
    public void registeringFromTheLoginScreenSignsTheNewMemberIn() {
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        Accounts.click(login, R.id.ll_register);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(0, next.getIntExtra("type_forget", -1));

        String mobile = Accounts.newMobile();
        NewRegisterActivity register = Robolectric.buildActivity(NewRegisterActivity.class, next).setup().get();
        assertEquals("注册", ((TextView) register.findViewById(R.id.tv_register_title)).getText().toString());
        Accounts.fillRegisterForm(register, mobile, "10A", Accounts.PASSWORD);
        Accounts.click(register, R.id.bt_register_submit);
        TestBackend.await(() -> !Accounts.sp("memberId").isEmpty());
        assertEquals(mobile, Accounts.sp("mobile"));
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(register.isFinishing());
    }

    @Test
    public void aWrongCodeAndARegisteredMobileAreRefused() {
        String mobile = Accounts.newMobile();
        NewRegisterActivity register = Robolectric.buildActivity(NewRegisterActivity.class).setup().get();
        Accounts.fillRegisterForm(register, mobile, "10A", Accounts.PASSWORD);
        Accounts.type(register, R.id.et_register_check_code, "000000".equals(TestBackend.server().smsCode(mobile, "10A"))
                ? "111111" : "000000");
        Accounts.click(register, R.id.bt_register_submit);
        TestBackend.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", Accounts.sp("memberId"));
        assertFalse(register.isFinishing());

        Accounts.register(mobile);
        Accounts.signOut();
        NewRegisterActivity again = Robolectric.buildActivity(NewRegisterActivity.class).setup().get();
        Accounts.fillRegisterForm(again, mobile, "10A", "999999");
        Accounts.click(again, R.id.bt_register_submit);
        TestBackend.await(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", Accounts.sp("memberId"));
        assertFalse(again.isFinishing());
    }

    @Test
    public void aResetPasswordReplacesTheOldOneForLogin() {
        String mobile = Accounts.newMobile();
        String memberId = Accounts.registerSignedOut(mobile);
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        Accounts.click(login, R.id.tv_pwd_login);
        Accounts.click(login, R.id.tv_forget_pwd);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(NewRegisterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("type_forget", -1));

        NewRegisterActivity reset = Robolectric.buildActivity(NewRegisterActivity.class, next).setup().get();
        assertEquals("找回密码", ((TextView) reset.findViewById(R.id.tv_register_title)).getText().toString());
        Accounts.fillRegisterForm(reset, mobile, "10A", "abc789");
        Accounts.click(reset, R.id.bt_register_submit);
        TestBackend.await(() -> "密码修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(reset.isFinishing());
        assertEquals("", Accounts.sp("memberId"));

        Accounts.type(login, R.id.et_login_phone, mobile);
        Accounts.type(login, R.id.et_login_pwd, Accounts.PASSWORD);
        Accounts.click(login, R.id.iv_login_next);
        TestBackend.await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        Accounts.type(login, R.id.et_login_pwd, "abc789");
        Accounts.click(login, R.id.iv_login_next);
        TestBackend.await(() -> memberId.equals(Accounts.sp("memberId")));
    }
}
