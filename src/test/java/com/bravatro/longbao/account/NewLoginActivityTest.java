package com.bravatro.longbao.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.bravatro.longbao.R;
import com.bravatro.longbao.TestBackend;
import com.bravatro.longbao.ui.MainActivity;
import com.bravatro.longbao.ui.NewLoginActivity;
import com.bravatro.longbao.ui.VerifyLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

/** J52 (SMS code login), J53 (password login, wrong password refused), J55 (new device verified by SMS). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class NewLoginActivityTest {
    @Before
    public void backend() {
        TestBackend.url();
    }

    @Test
    public void smsCodeLoginStoresTheMemberAndCloses() {
        String mobile = Accounts.newMobile();
        String memberId = Accounts.registerSignedOut(mobile);
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        Accounts.type(login, R.id.et_login_phone, mobile);
        View send = login.findViewById(R.id.bt_login_check_code);
        Accounts.click(send);
        TestBackend.await(() -> !send.isEnabled());
        Accounts.type(login, R.id.et_login_check_code, TestBackend.server().smsCode(mobile, "10A"));
        Accounts.click(login, R.id.iv_login_next);

        TestBackend.await(() -> memberId.equals(Accounts.sp("memberId")));
        assertEquals(mobile, Accounts.sp("mobile"));
        assertEquals("1", Accounts.sp("login"));
        assertTrue(login.isFinishing());
    }

    @Test
    public void passwordLoginStoresTheMemberAndCloses() {
        String mobile = Accounts.newMobile();
        String memberId = Accounts.registerSignedOut(mobile);
        NewLoginActivity login = passwordLogin(mobile, Accounts.PASSWORD);
        TestBackend.await(() -> memberId.equals(Accounts.sp("memberId")));
        assertEquals(mobile, Accounts.sp("mobile"));
        assertTrue(login.isFinishing());
    }

    @Test
    public void aWrongPasswordIsRefusedAndNothingIsStored() {
        String mobile = Accounts.newMobile();
        Accounts.registerSignedOut(mobile);
        NewLoginActivity login = passwordLogin(mobile, "654321");
        TestBackend.await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", Accounts.sp("memberId"));
        assertEquals("", Accounts.sp("mobile"));
        assertEquals("", Accounts.sp("login"));
        assertTrue(!login.isFinishing());
    }

    @Test
    public void aNewDeviceIsVerifiedBySmsCodeAndThenOpensTheHomeScreen() {
        String mobile = Accounts.newMobile();
        String memberId = Accounts.registerSignedOut(mobile);
        passwordLogin(mobile, Accounts.PASSWORD);
        TestBackend.await(() -> memberId.equals(Accounts.sp("memberId")));
        Accounts.signOut();

        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        String firstPhone = Settings.Secure.getString(resolver, Settings.Secure.ANDROID_ID);
        Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "second-phone");
        try {
            secondPhoneLogsInWithAnSmsCode(mobile, memberId);
        } finally {
            Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, firstPhone);
        }
    }

    private static void secondPhoneLogsInWithAnSmsCode(String mobile, String memberId) {
        NewLoginActivity login = passwordLogin(mobile, Accounts.PASSWORD);
        TestBackend.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(VerifyLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(mobile, next.getStringExtra("mobile"));
        assertEquals(memberId, next.getStringExtra("memberId"));
        assertEquals("", Accounts.sp("memberId"));

        VerifyLoginActivity verify = Robolectric.buildActivity(VerifyLoginActivity.class, next).setup().get();
        View send = verify.findViewById(R.id.bt_login_check_code);
        Accounts.click(send);
        TestBackend.await(() -> !send.isEnabled());
        Accounts.type(verify, R.id.et_login_check_code, TestBackend.server().smsCode(mobile, "10B"));
        Accounts.click(verify, R.id.iv_login_next);
        TestBackend.await(() -> memberId.equals(Accounts.sp("memberId")));
        Intent main = shadowOf(verify).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(0, main.getIntExtra("curr", -1));

        // the second phone is now the member's device: logging in there again needs no code
        Accounts.signOut();
        NewLoginActivity again = passwordLogin(mobile, Accounts.PASSWORD);
        TestBackend.await(() -> memberId.equals(Accounts.sp("memberId")));
        assertTrue(again.isFinishing());
    }

    private static NewLoginActivity passwordLogin(String mobile, String password) {
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        Accounts.click(login, R.id.tv_pwd_login);
        Accounts.type(login, R.id.et_login_phone, mobile);
        Accounts.type(login, R.id.et_login_pwd, password);
        Accounts.click(login, R.id.iv_login_next);
        return login;
    }
}
