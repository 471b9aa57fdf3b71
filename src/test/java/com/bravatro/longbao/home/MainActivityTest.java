/*
 * Drives MainActivity under Robolectric against the test backend and checks its startup work: the
 * update check, the home notice dialog and its once-per-id rule, a repeated 996 error, the
 * first-login gift poster and bottom tab paging. Each test builds and sets up a fresh activity,
 * then polls with TestBackend.await until a network result shows up in logs, dialogs, toasts or
 * SharedPref, because the looper is paused and replies arrive later. The register and logIn
 * helpers create and sign in a member over the backend's HTTP API before the activity starts, so
 * SharedPref already holds the account state the screen reads.
 */
package com.bravatro.longbao.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.bravatro.longbao.R;
import com.bravatro.longbao.Screens;
import com.bravatro.longbao.TestBackend;
import com.bravatro.longbao.ui.MainActivity;
import com.bravatro.longbao.ui.PlayListActivity;
import com.bravatro.longbao.widget.HomeDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import cn.droidlover.xdroidmvp.cache.SharedPref;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MainActivityTest {
    /**
     * Before every test, calls TestBackend.url() and stores isHaveAgree as true in SharedPref, so
     * each activity is built with that flag already set.
     */
    @Before
    public void backend() {
        TestBackend.url();
        SharedPref.getInstance().putBoolean("isHaveAgree", true);
    }

    @Test
    public void updateCheckAsksTheBackendAndShowsNoDialogForTheCurrentVersion() {
        // Counts matching update-check requests first, so the wait below looks for a request made
        // by this activity rather than one left from an earlier test.
        long before = Screens.requests("GET /api/res/updateApp?", "version=2.3.3");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for both a new update request and a logged answer under the update_main tag; the
        // first entry under that tag is then read as the server's reply.
        TestBackend.await(() -> Screens.requests("GET /api/res/updateApp?", "version=2.3.3") > before && !ShadowLog.getLogsForTag("update_main").isEmpty());
        String answer = ShadowLog.getLogsForTag("update_main").get(0).msg;
        assertTrue(answer, answer.contains("\"update\":\"No\""));
        assertTrue(answer, answer.contains("\"new_version\":\"2.3.3\""));
        // Drains pending main-looper work, so any dialog the update answer would open has been
        // added before checking that no "dialog" fragment exists.
        Screens.idle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("dialog"));
    }

    @Test
    public void noticeOpensThePromotedSpecialAndShowsOncePerId() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The notice arrives after a network round trip, so the test polls until Robolectric's
        // latest dialog is a HomeDialog.
        TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof HomeDialog);
        HomeDialog notice = (HomeDialog) ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        // Showing the notice stores its id, n1, under isFirstTopWin; the second launch below
        // depends on this value.
        assertEquals("n1", SharedPref.getInstance().getString("isFirstTopWin", ""));

        // Tapping the notice view must start PlayListActivity for special s1 with its name, and
        // dismiss the notice.
        notice.findViewById(R.id.home_notive_view).performClick();
        Intent next = Screens.awaitNext(main);
        assertEquals(PlayListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("s1", next.getStringExtra("secondId"));
        assertEquals("三字经精讲", next.getStringExtra("specialName"));
        assertFalse(notice.isShowing());

        // Clears Robolectric's dialog record, so the first activity's HomeDialog cannot satisfy
        // the final check.
        ShadowDialog.reset();
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A second update_main entry shows the second activity has answered its own startup
        // request, so a missing notice afterwards is not just a reply that has not arrived yet.
        TestBackend.await(() -> !ShadowLog.getLogsForTag("update_main").isEmpty()
                && ShadowLog.getLogsForTag("update_main").size() >= 2);
        Screens.idle();
        assertFalse(ShadowDialog.getLatestDialog() instanceof HomeDialog);
    }

    @Test
    public void noticeTappedAfterASecond996ShowsTheServersMessage() {
        // Registers a fresh member and hands a tap on the notice view to
        // Screens.assertASecond996IsShown together with that member's id.
        String memberId = Screens.register();
        Robolectric.buildActivity(MainActivity.class).setup();
        TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof HomeDialog);
        Screens.assertASecond996IsShown(memberId,
                () -> ShadowDialog.getLatestDialog().findViewById(R.id.home_notive_view).performClick());
    }

    @Test
    public void referredMemberClaimsTheFirstLoginGift() {
        String mobile = Screens.newMobile();
        // A non-"0" agent number is sent here; after login SharedPref must hold firstLogin and
        // codeDownload as "1".
        register(mobile, "a1");
        logIn(mobile, "123456");
        assertEquals("1", SharedPref.getInstance().getString("firstLogin", ""));
        assertEquals("1", SharedPref.getInstance().getString("codeDownload", ""));

        Robolectric.buildActivity(MainActivity.class).setup();
        // The home notice may open before or after the poster, so the poster is found by its
        // iv_sure view rather than as the latest dialog.
        TestBackend.await(() -> giftPoster() != null);
        Dialog poster = giftPoster();
        poster.findViewById(R.id.iv_sure).performClick();
        assertFalse(poster.isShowing());
        // The claim counts only once the success toast appears; after that, firstLogin must read
        // "0" both in SharedPref and in the server's login reply.
        TestBackend.await(() -> "恭喜你，领取成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("0", SharedPref.getInstance().getString("firstLogin", ""));
        String account = Screens.get("api/member/login/mobile?mobile=" + mobile + "&password=" + MD5_123456);
        assertTrue(account, account.contains("\"firstLogin\":\"0\""));
    }

    @Test
    public void memberWithoutReferralGetsNoGiftPoster() {
        String mobile = Screens.newMobile();
        // Agent number "0" is what the app's own register screen sends, and it leaves codeDownload
        // stored as "0".
        register(mobile, "0");
        logIn(mobile, "123456");
        assertEquals("0", SharedPref.getInstance().getString("codeDownload", ""));
        Robolectric.buildActivity(MainActivity.class).setup();
        // Waiting for the home notice gives the startup requests time to answer; then no shown
        // dialog, dismissed ones included, may contain the poster's iv_sure button.
        TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof HomeDialog);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertNull(d.findViewById(R.id.iv_sure));
        }
    }

    /** The gift poster among the shown dialogs (the home notice may open before or after it). */
    private static Dialog giftPoster() {
        // getShownDialogs also keeps dialogs already dismissed, so isShowing filters those out;
        // the first showing dialog with iv_sure is returned, and null means it has not appeared
        // yet.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.iv_sure) != null) {
                return d;
            }
        }
        return null;
    }

    private static final String MD5_123456 = "E10ADC3949BA59ABBE56E057F20F883E";

    /** Makes an account on the backend (the app's own register screen always sends agentNumber "0"). */
    private static void register(String mobile, String agentNumber) {
        // Requests an SMS code with opType 10A and pulls verifyCode out of the JSON text of the
        // reply.
        String sms = Screens.get("api/member/smscode?opType=10A&mobile=" + mobile);
        // (?s) lets the dot cross line breaks; if verifyCode is absent, replaceAll returns the
        // whole reply unchanged and registration then fails its code check.
        String verifyCode = sms.replaceAll("(?s).*\"verifyCode\":\"([^\"]+)\".*", "$1");
        // The SMS code itself is read straight from the test server, keyed by mobile and the same
        // 10A type.
        String code = TestBackend.server().smsCode(mobile, "10A");
        String reg = Screens.get("api/member/reg/mobile?mobile=" + mobile + "&password=" + MD5_123456 + "&smsCode=" + code
                + "&verifyCode=" + verifyCode + "&agentNumber=" + agentNumber);
        // The register reply must contain "code":"0"; the whole reply becomes the failure message.
        assertTrue(reg, reg.contains("\"code\":\"0\""));
    }

    /** Logs in through the app's password login, which binds the member to this device. */
    private static void logIn(String mobile, String password) {
        Screens.passwordLogin(mobile, password);
        // Login finishes asynchronously, so the helper returns only after memberId has been
        // written to SharedPref.
        TestBackend.await(() -> !SharedPref.getInstance().getString("memberId", "").isEmpty());
    }

    @Test
    public void bottomTabsSwitchPages() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup tabs = main.findViewById(R.id.tl_1);
        ViewPager pages = main.findViewById(R.id.vp_home);
        // Tab children 1, 3 and 4 select pages 1, 2 and 3, so from child 3 on the page index is
        // one less than the child index; child 2 is never tapped.
        assertEquals(0, pages.getCurrentItem());
        tabs.getChildAt(1).performClick();
        assertEquals(1, pages.getCurrentItem());
        tabs.getChildAt(3).performClick();
        assertEquals(2, pages.getCurrentItem());
        tabs.getChildAt(4).performClick();
        assertEquals(3, pages.getCurrentItem());
        tabs.getChildAt(0).performClick();
        assertEquals(0, pages.getCurrentItem());
    }
}
