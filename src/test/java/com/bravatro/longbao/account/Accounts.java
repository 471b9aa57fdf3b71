package com.bravatro.longbao.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.bravatro.longbao.R;
import com.bravatro.longbao.TestBackend;
import com.bravatro.longbao.ui.NewRegisterActivity;

import java.util.Random;

import org.robolectric.Robolectric;

import cn.droidlover.xdroidmvp.cache.SharedPref;

/** Steps the account tests share: new members of their own, registered through NewRegisterActivity. */
final class Accounts {
    static final String PASSWORD = "123456";
    private static final Random RANDOM = new Random();

    private Accounts() {
    }

    static String newMobile() {
        return "177" + String.format("%08d", RANDOM.nextInt(100_000_000));
    }

    /** Registers this mobile through the register screen (signed in afterwards) and returns its memberId. */
    static String register(String mobile) {
        TestBackend.url();
        SharedPref.getInstance().putString("memberId", "");
        NewRegisterActivity screen = Robolectric.buildActivity(NewRegisterActivity.class,
                new Intent().putExtra("type_forget", 0)).setup().get();
        fillRegisterForm(screen, mobile, "10A", PASSWORD);
        click(screen, R.id.bt_register_submit);
        TestBackend.await(() -> !SharedPref.getInstance().getString("memberId", "").isEmpty());
        return SharedPref.getInstance().getString("memberId", "");
    }

    /** A new member, signed out again (as before a login). */
    static String registerSignedOut(String mobile) {
        String memberId = register(mobile);
        signOut();
        return memberId;
    }

    static void signOut() {
        SharedPref.getInstance().putString("memberId", "");
        SharedPref.getInstance().putString("mobile", "");
        SharedPref.getInstance().putString("login", "");
    }

    /** Types the phone, asks for an SMS code and types the one the backend sent, then the password. */
    static void fillRegisterForm(Activity screen, String mobile, String opType, String password) {
        type(screen, R.id.et_register_phone, mobile);
        View send = screen.findViewById(R.id.bt_register_check_code);
        click(send);
        TestBackend.await(() -> !send.isEnabled());
        type(screen, R.id.et_register_check_code, TestBackend.server().smsCode(mobile, opType));
        type(screen, R.id.et_register_pwd, password);
    }

    /** Taps the view and idles the main looper (ButterKnife ignores a second tap until it runs). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static String sp(String key) {
        return SharedPref.getInstance().getString(key, "");
    }
}
