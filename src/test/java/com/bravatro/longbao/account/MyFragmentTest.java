/*
 * Drives MainActivity opened on its "me" tab against the test backend, checking what MyFragment
 * shows for a registered or signed-in member and what its rows do: the unread bell, the nickname
 * dialog, the avatar photo, log out and the help center. Each test builds the activity with
 * meIntent and reaches the tab's view through myTab, so the fragment must be attached once setup
 * returns. Values that the backend answers on other threads are waited for with TestBackend.await.
 * Screens started directly by a tap are read at once from the activity's shadow.
 */
package com.bravatro.longbao.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bravatro.longbao.R;
import com.bravatro.longbao.Screens;
import com.bravatro.longbao.TestBackend;
import com.bravatro.longbao.fragment.mainActivity.MyFragment;
import com.bravatro.longbao.ui.MainActivity;
import com.bravatro.longbao.ui.MessageCenterActivity;
import com.bravatro.longbao.ui.NewLoginActivity;
import com.bravatro.longbao.ui.WebViewActivity;
import com.vondear.rxui.view.dialog.RxDialogEditSureCancel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The "me" tab: profile, nickname, avatar, log out, help center. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MyFragmentTest {
    @Before
    public void backend() {
        // Called before any screen is built; the help center test later compares the page address
        // against this same value.
        TestBackend.url();
        // Stored before each test builds MainActivity, so the screen starts with this flag already
        // set.
        SharedPref.getInstance().putBoolean("isHaveAgree", true);
    }

    @Test
    public void profileShowsTheServerNameAndTheUnreadBellThatOpensTheMessages() {
        String mobile = Screens.newMobile();
        Screens.register(mobile);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, meIntent()).setup().get();
        View me = myTab(main);
        // newMobile gives 11 digits ("177" plus eight), so substring(7) keeps the last four: for
        // 17712345678 the expected name is the fixed prefix followed by "5678".
        String name = "用户" + mobile.substring(7);
        // Both the name and the unread count "2" arrive from the backend after the tab is built,
        // so the test waits for them together rather than reading them once.
        TestBackend.await(() -> name.equals(Screens.text(me, R.id.tv_user_name)) && "2".equals(Screens.text(me, R.id.tv_num)));
        assertEquals(View.VISIBLE, me.findViewById(R.id.ll_my_userState_login).getVisibility());
        assertEquals(View.GONE, me.findViewById(R.id.ll_my_userState_exit).getVisibility());
        assertEquals(View.GONE, me.findViewById(R.id.ll_my_teacher).getVisibility());

        // isShown also needs every parent to be visible, so the bell is on screen and not just
        // unhidden.
        assertTrue(me.findViewById(R.id.fl_center_message).isShown());
        Screens.tap(me.findViewById(R.id.fl_center_message));
        // awaitStarted passes over other screens MainActivity may start first and fails only if
        // MessageCenterActivity never follows.
        Screens.awaitStarted(main, MessageCenterActivity.class);
    }

    @Test
    public void aTeacherSeesTheTeacherRow() {
        // Signs in the backend's fixed member "m2" instead of registering, so the profile name is
        // the known value awaited below.
        TestBackend.signIn("m2", "13800000002");
        // Set before the activity is built, so the fragment sees the teacher flag on its first
        // read.
        SharedPref.getInstance().putString("teacherFlag", "1");
        View me = myTab(Robolectric.buildActivity(MainActivity.class, meIntent()).setup().get());
        // The row is checked only after the server's profile has been applied, so a later refresh
        // cannot hide it again.
        TestBackend.await(() -> "李老师".equals(Screens.text(me, R.id.tv_user_name)));
        assertEquals(View.VISIBLE, me.findViewById(R.id.ll_my_teacher).getVisibility());
    }

    @Test
    public void aNewNicknameIsShownMaskedStoredAndSaved() {
        Screens.register(Screens.newMobile());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, meIntent()).setup().get();
        View me = myTab(main);
        Screens.tap(me.findViewById(R.id.tv_user_name));
        RxDialogEditSureCancel dialog = Screens.shown(RxDialogEditSureCancel.class);
        // An 11-digit nickname that looks like a phone number, to show that the tab masks digits 4
        // to 7 while storing the full value.
        dialog.getEditText().setText("13912345678");
        Screens.tap(dialog.getSureView());

        TestBackend.await(() -> "139****5678".equals(Screens.text(me, R.id.tv_user_name)));
        assertEquals("13912345678", Screens.sp("memberName"));
        // the server keeps it: a new "me" tab reads it back
        SharedPref.getInstance().putString("memberName", "");
        View again = myTab(Robolectric.buildActivity(MainActivity.class, meIntent()).setup().get());
        TestBackend.await(() -> "139****5678".equals(Screens.text(again, R.id.tv_user_name)));
        assertEquals("13912345678", Screens.sp("memberName"));
    }

    @Test
    public void aPickedPhotoIsCroppedAndUploadedAsTheAvatar() throws Exception {
        String memberId = Screens.register(Screens.newMobile());
        // Granted on the application before the activity is built and before the avatar is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, meIntent()).setup().get();
        View me = myTab(main);
        // Snapshot of the stored avatar address; the wait below ends only when the upload's answer
        // replaces it.
        String before = Screens.sp("headPortrait");
        // Picks a generated blue PNG, saves it in the crop screen and hands the crop result back
        // to MainActivity.
        Screens.pickAndCropPhoto(main, me.findViewById(R.id.iv_my_head_portrait));

        TestBackend.await(() -> !before.equals(Screens.sp("headPortrait")));
        String avatar = Screens.sp("headPortrait");
        // The address must point at the local backend and name this member, so an earlier member's
        // avatar cannot pass.
        assertTrue(avatar, avatar.startsWith("http://127.0.0.1:") && avatar.contains("avatar-" + memberId));
        try (Response image = new OkHttpClient().newCall(new Request.Builder().url(avatar).build()).execute()) {
            byte[] body = image.body().bytes();
            // the cropped JPEG the app sent, not a placeholder PNG
            assertEquals((byte) 0xFF, body[0]);
            assertEquals((byte) 0xD8, body[1]);
        }
    }

    @Test
    public void logOutClearsTheMemberAndOpensTheLoginScreen() {
        String memberId = Screens.register(Screens.newMobile());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, meIntent()).setup().get();
        View me = myTab(main);
        // Empty prefix matches every request; counting those that hold the logout path and this
        // memberId gives a baseline, so only the tap's own call is measured.
        long before = Screens.requests("", "/api/member/logout", "memberId=" + memberId);
        Screens.tap(me.findViewById(R.id.ll_my_exit));

        // Read without waiting: the login screen is started synchronously by the tap, unlike the
        // server call.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(NewLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", Screens.sp("memberId"));
        assertEquals("", Screens.sp("mobile"));
        // Exactly one more logout request must reach the server, arriving on another thread after
        // the local state is already cleared.
        TestBackend.await(() -> Screens.requests("", "/api/member/logout", "memberId=" + memberId) == before + 1);
    }

    @Test
    public void helpCenterOpensTheHelpPageFromTheSetting() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, meIntent()).setup().get();
        Screens.tap(myTab(main).findViewById(R.id.ll_my_help_center));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        String url = next.getStringExtra("url");
        // The help address is the backend's base address followed by "help".
        assertEquals(TestBackend.url() + "help", url);

        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
        assertEquals("帮助中心", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        // The WebView must have loaded exactly the address passed in the intent.
        assertEquals(url, shadowOf((android.webkit.WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        // Fetches the same page directly to check that the backend serves it with the expected
        // heading text.
        try (Response page = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, page.code());
            assertTrue(page.body().string().contains("帮助中心"));
        }
    }

    private static Intent meIntent() {
        // The "curr" extra picks the tab MainActivity opens on; 4 is the one holding MyFragment.
        return new Intent().putExtra("curr", 4);
    }

    private static View myTab(MainActivity main) {
        // Returns the first MyFragment found through the activity's fragments and their children;
        // a missing fragment fails here with a NullPointerException.
        return Screens.fragment(main, MyFragment.class).getView();
    }
}
