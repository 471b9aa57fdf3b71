/*
 * Drives NewLoginActivity through its ways in: an SMS code, a password, a refused wrong password,
 * a phone field that drops a leading space, the slider captcha on a second code request, and a
 * second device sent to VerifyLoginActivity. Most tests first register a fresh mobile and sign it
 * out through Screens.registerSignedOut, so memberId starts empty and any stored value comes from
 * the login under test. Codes are read back from TestBackend.server() by mobile and type after the
 * send button turns disabled. The captcha helpers work in order: askAgain opens the slider through
 * the presenter, gapX finds the gap in its background, and drag moves the bar there as a finger
 * would.
 */
package com.bravatro.longbao.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.Settings;
import android.view.View;
import android.widget.SeekBar;

import com.bravatro.longbao.R;
import com.bravatro.longbao.Screens;
import com.bravatro.longbao.TestBackend;
import com.bravatro.longbao.present.PNewLoginA;
import com.bravatro.longbao.ui.MainActivity;
import com.bravatro.longbao.ui.NewLoginActivity;
import com.bravatro.longbao.ui.VerifyLoginActivity;
import com.bravatro.longbao.widget.MyRxSwipeCaptcha;

import java.lang.reflect.Method;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.droidlover.xdroidmvp.mvp.XActivity;

/** SMS code login, password login (a wrong password refused), the slider captcha, and a new device verified by SMS. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class NewLoginActivityTest {
    @Before
    public void backend() {
        // Called before any screen is built, as in the other account tests.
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
        // The send button is disabled once the code request has been handled; only then is the
        // code read back from the server.
        TestBackend.await(() -> !send.isEnabled());
        // The code is looked up under type "10A", the same type the registration codes use.
        Screens.type(login, R.id.et_login_check_code, TestBackend.server().smsCode(mobile, "10A"));
        Screens.tap(login, R.id.iv_login_next);

        TestBackend.await(() -> memberId.equals(Screens.sp("memberId")));
        assertEquals(mobile, Screens.sp("mobile"));
        // A successful login also stores "login" as "1"; the wrong-password test expects it to
        // stay empty.
        assertEquals("1", Screens.sp("login"));
        assertTrue(login.isFinishing());
    }

    @Test
    public void aSecondCodeWithinAMinuteIsSentOnceTheSliderReachesTheGap() throws ReflectiveOperationException {
        String mobile = Screens.newMobile();
        String memberId = Screens.registerSignedOut(mobile);
        NewLoginActivity first = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        Screens.type(first, R.id.et_login_phone, mobile);
        Screens.tap(first, R.id.bt_login_check_code);
        // The first screen's code counts as the earlier send, so the next request for this mobile
        // within a minute gets the slider.
        TestBackend.await(() -> !first.findViewById(R.id.bt_login_check_code).isEnabled());

        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        Screens.type(login, R.id.et_login_phone, mobile);
        Screens.tap(login, R.id.tv_verification_login); // the screen takes the phone it sends with the drag on a tap
        Dialog slider = askAgain(login, mobile);
        // Half the gap's column is a wrong position: the server refuses it and must not issue a
        // "10B" code.
        drag(slider, gapX(slider) / 2);
        TestBackend.await(() -> "验证失败，请重新获取验证码".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(TestBackend.server().smsCode(mobile, "10B"));

        // After a failed drag a fresh slider dialog is requested, with a new background whose gap
        // is found again.
        slider = askAgain(login, mobile);
        drag(slider, gapX(slider));
        // A drag to the gap's column is accepted: the code is sent, the button turns disabled and
        // the success toast shows.
        TestBackend.await(() -> !login.findViewById(R.id.bt_login_check_code).isEnabled());
        assertEquals("验证通过！", ShadowToast.getTextOfLatestToast());
        // The code sent after the slider is stored under type "10B", not "10A".
        Screens.type(login, R.id.et_login_check_code, TestBackend.server().smsCode(mobile, "10B"));
        Screens.tap(login, R.id.iv_login_next);
        TestBackend.await(() -> memberId.equals(Screens.sp("memberId")));
        assertTrue(login.isFinishing());
    }

    /** The captcha's code request (no drag yet; the screen's send button calls smscode), and the slider dialog it opens. */
    private static Dialog askAgain(NewLoginActivity login, String mobile) throws ReflectiveOperationException {
        // Remembered so the wait below ends only on a newly opened dialog, not on one left over
        // from an earlier request.
        Dialog before = ShadowDialog.getLatestDialog();
        // getP is declared on XActivity and not public here, so it is reached by reflection and
        // made accessible.
        Method presenter = XActivity.class.getDeclaredMethod("getP");
        presenter.setAccessible(true);
        ((PNewLoginA) presenter.invoke(login)).getCheckCodeData(mobile, "");
        // The dialog is opened when the server's answer comes back on the main looper, so the test
        // waits until the new dialog is both latest and showing.
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Where the background the app decoded shows the gap: its leftmost pixel unlike the top-left one. */
    private static int gapX(Dialog slider) {
        MyRxSwipeCaptcha captcha = slider.findViewById(R.id.swipeCaptchaView);
        Bitmap back = ((BitmapDrawable) captcha.getDrawable()).getBitmap();
        // Scans column by column from the left and, within each column, from the top, returning
        // the first x holding any pixel unlike the corner; with a uniform background up to column
        // 120, the gap starts at 120.
        for (int x = 0; x < back.getWidth(); x++) {
            for (int y = 0; y < back.getHeight(); y++) {
                if (back.getPixel(x, y) != back.getPixel(0, 0)) {
                    return x;
                }
            }
        }
        // Reached only if every pixel matches the top-left one, that is, the background shows no
        // gap at all.
        throw new AssertionError("no gap");
    }

    private static void drag(Dialog slider, int to) {
        SeekBar bar = slider.findViewById(R.id.dragBar);
        // The app's own listener, read from the bar's shadow, so the start, progress and stop
        // calls follow the order of a real drag.
        SeekBar.OnSeekBarChangeListener touch = shadowOf(bar).getOnSeekBarChangeListener();
        touch.onStartTrackingTouch(bar);
        // The pixel column from gapX is passed as the bar's progress unchanged.
        bar.setProgress(to);
        touch.onStopTrackingTouch(bar);
    }

    @Test
    public void passwordLoginStoresTheMemberAndCloses() {
        String mobile = Screens.newMobile();
        String memberId = Screens.registerSignedOut(mobile);
        NewLoginActivity login = Screens.passwordLogin(mobile, Screens.PASSWORD);
        TestBackend.await(() -> memberId.equals(Screens.sp("memberId")));
        assertEquals(mobile, Screens.sp("mobile"));
        assertTrue(login.isFinishing());
        // register and login send the password in the body, not in the logged address
        assertEquals(0, Screens.requests("", mobile, "password="));
    }

    @Test
    public void aSpaceTypedFirstIntoThePhoneIsDropped() {
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        // A single space typed into an empty field must be removed at once, leaving the field
        // empty.
        Screens.type(login, R.id.et_login_phone, " ");
        assertEquals("", Screens.text(login, R.id.et_login_phone));
    }

    @Test
    public void aWrongPasswordIsRefusedAndNothingIsStored() {
        String mobile = Screens.newMobile();
        Screens.registerSignedOut(mobile);
        NewLoginActivity login = Screens.passwordLogin(mobile, "654321");
        // The refusal is shown as the server's toast; the stored member fields below stay empty
        // and the screen stays open.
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
        // The first password login makes the current ANDROID_ID a known device of this member, so
        // it signs in without a code.
        Screens.passwordLogin(mobile, Screens.PASSWORD);
        TestBackend.await(() -> memberId.equals(Screens.sp("memberId")));
        Screens.signOut();

        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        String firstPhone = Settings.Secure.getString(resolver, Settings.Secure.ANDROID_ID);
        // A different ANDROID_ID makes the next login come from a device the server has not seen
        // for this member.
        Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "second-phone");
        try {
            secondPhoneLogsInWithAnSmsCode(mobile, memberId);
        } finally {
            // Restored in finally, so the steps after this test see the first ID even when an
            // assertion fails.
            Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, firstPhone);
        }
    }

    private static void secondPhoneLogsInWithAnSmsCode(String mobile, String memberId) {
        NewLoginActivity login = Screens.passwordLogin(mobile, Screens.PASSWORD);
        // The password alone does not sign in a new device; the screen starts VerifyLoginActivity
        // instead, carrying the mobile and memberId.
        Intent next = Screens.awaitNext(login);
        assertEquals(VerifyLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(mobile, next.getStringExtra("mobile"));
        assertEquals(memberId, next.getStringExtra("memberId"));
        // Nothing is stored until the device has been verified.
        assertEquals("", Screens.sp("memberId"));

        VerifyLoginActivity verify = Robolectric.buildActivity(VerifyLoginActivity.class, next).setup().get();
        View send = verify.findViewById(R.id.bt_login_check_code);
        Screens.tap(send);
        TestBackend.await(() -> !send.isEnabled());
        // The device check uses a "10B" code for this mobile.
        Screens.type(verify, R.id.et_login_check_code, TestBackend.server().smsCode(mobile, "10B"));
        Screens.tap(verify, R.id.iv_login_next);
        TestBackend.await(() -> memberId.equals(Screens.sp("memberId")));
        Intent main = shadowOf(verify).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // After verification the home screen opens on its first tab, curr 0.
        assertEquals(0, main.getIntExtra("curr", -1));

        // the second phone is now the member's device: logging in there again needs no code
        Screens.signOut();
        NewLoginActivity again = Screens.passwordLogin(mobile, Screens.PASSWORD);
        TestBackend.await(() -> memberId.equals(Screens.sp("memberId")));
        // The second login on this device finishes at once, with no VerifyLoginActivity in
        // between.
        assertTrue(again.isFinishing());
    }
}
