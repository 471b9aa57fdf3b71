/*
 * Covers the settings screen: deleting an account (confirmed, or refused when signed out),
 * clearing the cache and the about page. Deletion is checked on the device through shared
 * preferences and on the server by calling the password-login API directly. The cache test writes
 * a file before the measured activity is set up, because the shown size is read when the screen
 * starts.
 */
package com.bravatro.longbao.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.bravatro.longbao.BuildConfig;
import com.bravatro.longbao.R;
import com.bravatro.longbao.Screens;
import com.bravatro.longbao.TestBackend;
import com.bravatro.longbao.net.Api;
import com.bravatro.longbao.ui.AboutUsActivity;
import com.bravatro.longbao.ui.MySettingActivity;
import com.bravatro.longbao.ui.NewLoginActivity;
import com.bravatro.longbao.util.Constant;
import com.vondear.rxtool.RxEncryptTool;
import com.vondear.rxui.view.dialog.RxDialogSureCancel;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings: delete the account, clear the cache, about us. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MySettingActivityTest {
    @Before
    public void backend() {
        TestBackend.url();
    }

    @Test
    public void aConfirmedDeletionRemovesTheAccountAndOpensTheLoginScreen() {
        String mobile = Screens.newMobile();
        Screens.register(mobile);
        MySettingActivity settings = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        Screens.tap(settings, R.id.ll_cancel_account);
        // The confirmation is the most recently shown dialog.
        RxDialogSureCancel confirm = (RxDialogSureCancel) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        Screens.tap(confirm.getSureView());

        // Waited for because the app opens the login screen only after the asynchronous delete
        // request answers.
        Intent next = Screens.awaitNext(settings);
        assertEquals(NewLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", Screens.sp("memberId"));
        assertEquals("", Screens.sp("mobile"));
        assertTrue(settings.isFinishing());
        // the backend no longer knows the mobile
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("password", RxEncryptTool.encryptMD5ToString(Screens.PASSWORD));
        params.put("version", Constant.VERSION);
        assertEquals("该手机号未注册", Api.getRequestService().getPwdLoginData(Constant.addSign(params))
                .blockingFirst().getContent());
    }

    @Test
    public void deletionNeedsASignedInMember() {
        Screens.signOut();
        MySettingActivity settings = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        Screens.tap(settings, R.id.ll_cancel_account);
        assertEquals("您还未登录，请先登录", ShadowToast.getTextOfLatestToast());
        // instanceof is false for null too, so this passes whether no dialog or a different dialog
        // was shown last.
        assertFalse(ShadowDialog.getLatestDialog() instanceof RxDialogSureCancel);
    }

    @Test
    public void clearingTheCacheEmptiesItAndShowsTheNewSize() throws Exception {
        // Built without setup only to reach the cache dir, so the file exists before the measured
        // activity computes the size.
        MySettingActivity start = Robolectric.buildActivity(MySettingActivity.class).get();
        File cached = new File(start.getCacheDir(), "cached.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 300 × 1024 = 307200 bytes; the pattern accepts 300.0–999.9KB or any MB value, so
            // other cached files can raise the total without failing.
            out.write(new byte[300 * 1024]);
        }
        MySettingActivity settings = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        TextView size = settings.findViewById(R.id.tv_cache);
        assertTrue(size.getText().toString(), size.getText().toString().matches("[3-9]\\d\\d\\.\\dKB|\\d+\\.\\dMB"));

        Screens.tap(settings, R.id.ll_setting_clearcache);
        assertFalse(cached.exists());
        // The size is recomputed in the same format once the cache is emptied.
        assertEquals("0.0KB", size.getText().toString());
        assertEquals("清理完成", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutUsShowsTheVersion() {
        MySettingActivity settings = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        Screens.tap(settings, R.id.ll_setting_about_us);
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(AboutUsActivity.class.getName(), next.getComponent().getClassName());
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, next).setup().get();
        assertEquals("版本号：V" + BuildConfig.VERSION_NAME,
                ((TextView) about.findViewById(R.id.tv_about_version)).getText().toString());
    }
}
