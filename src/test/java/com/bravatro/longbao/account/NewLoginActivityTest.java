package com.bravatro.longbao.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.bravatro.longbao.R;
import com.bravatro.longbao.Screens;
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
        String mobile = Screens.newMobile();
        String memberId = Screens.registerSignedOut(mobile);
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        Screens.type(login, R.id.et_login_phone, mobile);
        View send = login.findViewById(R.id.bt_login_check_code);
        Screens.tap(send);
        TestBackend.await(() -> !send.isEnabled());
        Screens.type(login, R.id.et_login_check_code, TestBackend.server().smsCode(mobile, "10A"));
        Screens.tap(login, R.id.iv_login_next);

        TestBackend.await(() -> memberId.equals(Screens.sp("memberId")));
        assertEquals(mobile, Screens.sp("mobile"));
        assertEquals("1", Screens.sp("login"));
        assertTrue(login.isFinishing());
    }

    @Test
    public void passwordLoginStoresTheMemberAndCloses() {
        String mobile = Screens.newMobile();
        String memberId = Screens.registerSignedOut(mobile);
        NewLoginActivity login = Screens.passwordLogin(mobile, Screens.PASSWORD);
        TestBackend.await(() -> memberId.equals(Screens.sp("memberId")));
        assertEquals(mobile, Screens.sp("mobile"));
        assertTrue(login.isFinishing());
    }

    @Test
    public void aWrongPasswordIsRefusedAndNothingIsStored() {
        String mobile = Screens.newMobile();
        Screens.registerSignedOut(mobile);
        NewLoginActivity login = Screens.passwordLogin(mobile, "654321");
        TestBackend.await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", Screens.sp("memberId"));
        assertEquals("", Screens.sp("mobile"));
        assertEquals("", Screens.sp("login"));
        assertTrue(!login.isFinishing());
    }

    @Test
    public void aNewDeviceIsVerifiedBySmsCodeAndThenOpensTheHomeScreen() {
        String mobile = Screens.newMobile();
        String memberId = Screens.registerSignedOut(mobile);
        Screens.passwordLogin(mobile, Screens.PASSWORD);
        TestBackend.await(() -> memberId.equals(Screens.sp("memberId")));
        Screens.signOut();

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
        NewLoginActivity login = Screens.passwordLogin(mobile, Screens.PASSWORD);
        Intent next = Screens.awaitNext(login);
        assertEquals(VerifyLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(mobile, next.getStringExtra("mobile"));
        assertEquals(memberId, next.getStringExtra("memberId"));
        assertEquals("", Screens.sp("memberId"));

        VerifyLoginActivity verify = Robolectric.buildActivity(VerifyLoginActivity.class, next).setup().get();
        View send = verify.findViewById(R.id.bt_login_check_code);
        Screens.tap(send);
        TestBackend.await(() -> !send.isEnabled());
        Screens.type(verify, R.id.et_login_check_code, TestBackend.server().smsCode(mobile, "10B"));
        Screens.tap(verify, R.id.iv_login_next);
        TestBackend.await(() -> memberId.equals(Screens.sp("memberId")));
        Intent main = shadowOf(verify).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(0, main.getIntExtra("curr", -1));

        // the second phone is now the member's device: logging in there again needs no code
        Screens.signOut();
        NewLoginActivity again = Screens.passwordLogin(mobile, Screens.PASSWORD);
        TestBackend.await(() -> memberId.equals(Screens.sp("memberId")));
        assertTrue(again.isFinishing());
    }
}
