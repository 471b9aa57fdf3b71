/*
 * Drives NewRegisterActivity in its two modes, chosen by the intent's "type_forget" extra: 0
 * registers a new mobile, 1 resets a forgotten password. Forms are filled through
 * Screens.fillRegisterForm, which sends and reads a "10A" SMS code from the backend before typing
 * the password. Each test starts signed out, so a memberId stored afterwards comes only from a
 * successful registration.
 */
package com.bravatro.longbao.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.bravatro.longbao.R;
import com.bravatro.longbao.Screens;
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

/** Register (SMS code checked, a registered mobile refused) and reset the password (then log in with it). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class NewRegisterActivityTest {
    @Before
    public void backend() {
        TestBackend.url();
        // Clears memberId, mobile and login before each test; refused attempts are then checked
        // against empty values.
        Screens.signOut();
    }

    @Test
    public void registeringFromTheLoginScreenSignsTheNewMemberIn() {
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        Screens.tap(login, R.id.ll_register);
        Intent next = shadowOf(login).getNextStartedActivity();
        // The register link opens the screen in register mode, type_forget 0.
        assertEquals(0, next.getIntExtra("type_forget", -1));

        String mobile = Screens.newMobile();
        NewRegisterActivity register = Robolectric.buildActivity(NewRegisterActivity.class, next).setup().get();
        assertEquals("注册", ((TextView) register.findViewById(R.id.tv_register_title)).getText().toString());
        Screens.fillRegisterForm(register, mobile, "10A", Screens.PASSWORD);
        Screens.tap(register, R.id.bt_register_submit);
        // Registration signs the new member in: memberId is stored once the server answers.
        TestBackend.await(() -> !Screens.sp("memberId").isEmpty());
        assertEquals(mobile, Screens.sp("mobile"));
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(register.isFinishing());
    }

    @Test
    public void aWrongCodeAndARegisteredMobileAreRefused() {
        String mobile = Screens.newMobile();
        NewRegisterActivity register = Robolectric.buildActivity(NewRegisterActivity.class).setup().get();
        Screens.fillRegisterForm(register, mobile, "10A", Screens.PASSWORD);
        // Overwrites the real code with one sure to differ: "111111" if the server happened to
        // send "000000", otherwise "000000".
        Screens.type(register, R.id.et_register_check_code, "000000".equals(TestBackend.server().smsCode(mobile, "10A"))
                ? "111111" : "000000");
        Screens.tap(register, R.id.bt_register_submit);
        TestBackend.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code stores nothing and keeps the screen open for another try.
        assertEquals("", Screens.sp("memberId"));
        assertFalse(register.isFinishing());

        // Registers the same mobile for real and signs out, so the next attempt meets an existing
        // account.
        Screens.register(mobile);
        Screens.signOut();
        NewRegisterActivity again = Robolectric.buildActivity(NewRegisterActivity.class).setup().get();
        // A valid code is not enough for a mobile already registered; the password typed here is
        // never used.
        Screens.fillRegisterForm(again, mobile, "10A", "999999");
        Screens.tap(again, R.id.bt_register_submit);
        TestBackend.await(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", Screens.sp("memberId"));
        assertFalse(again.isFinishing());
    }

    @Test
    public void aResetPasswordReplacesTheOldOneForLogin() {
        String mobile = Screens.newMobile();
        String memberId = Screens.registerSignedOut(mobile);
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        Screens.tap(login, R.id.tv_pwd_login);
        // The forgot-password link is only reached from the password-login view, hence the tap on
        // tv_pwd_login first.
        Screens.tap(login, R.id.tv_forget_pwd);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(NewRegisterActivity.class.getName(), next.getComponent().getClassName());
        // Reset mode is type_forget 1, which also changes the screen's title.
        assertEquals(1, next.getIntExtra("type_forget", -1));

        NewRegisterActivity reset = Robolectric.buildActivity(NewRegisterActivity.class, next).setup().get();
        assertEquals("找回密码", ((TextView) reset.findViewById(R.id.tv_register_title)).getText().toString());
        // Resetting uses the same "10A" code type as registering.
        Screens.fillRegisterForm(reset, mobile, "10A", "abc789");
        Screens.tap(reset, R.id.bt_register_submit);
        TestBackend.await(() -> "密码修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(reset.isFinishing());
        // A reset does not sign the member in; memberId stays empty.
        assertEquals("", Screens.sp("memberId"));

        // The login screen opened before the reset is reused: the old password must now be refused
        // and the new one accepted.
        Screens.type(login, R.id.et_login_phone, mobile);
        Screens.type(login, R.id.et_login_pwd, Screens.PASSWORD);
        Screens.tap(login, R.id.iv_login_next);
        TestBackend.await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        Screens.type(login, R.id.et_login_pwd, "abc789");
        Screens.tap(login, R.id.iv_login_next);
        TestBackend.await(() -> memberId.equals(Screens.sp("memberId")));
        // Neither the reset nor the logins may put this mobile and "password=" in a logged request
        // address.
        assertEquals(0, Screens.requests("", mobile, "password="));
    }
}
