package com.bravatro.longbao;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bravatro.longbao.ui.NewLoginActivity;
import com.bravatro.longbao.ui.NewRegisterActivity;
import com.bravatro.longbao.widget.MyRxDialogChoose;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Random;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.droidlover.xdroidmvp.cache.SharedPref;

/**
 * Steps the area tests share: taps and idling, new members of their own registered through NewRegisterActivity,
 * plain GETs to the backend stand-in, list rows, fragments, dialogs and the next started screen.
 */
public final class Screens {
    public static final String PASSWORD = "123456";
    private static final Random RANDOM = new Random();

    private Screens() {
    }

    /** Runs what is due on the main looper (ButterKnife's debounce reset among it). */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Moves the main looper's clock on by this much, running what falls due. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Idles the main looper in small steps for this much real time (answers from other threads come in). */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            idle(10);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (System.currentTimeMillis() < end);
    }

    /** Taps the view and idles the main looper (ButterKnife ignores a second tap until it runs). */
    public static void tap(View view) {
        view.performClick();
        idle();
    }

    public static void tap(Activity screen, int id) {
        tap(screen.findViewById(id));
    }

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    public static String sp(String key) {
        return SharedPref.getInstance().getString(key, "");
    }

    public static String newMobile() {
        return "177" + String.format("%08d", RANDOM.nextInt(100_000_000));
    }

    /** Registers a new member (signed in afterwards) and returns its memberId. */
    public static String register() {
        return register(newMobile());
    }

    /** Registers this mobile through the register screen (signed in afterwards) and returns its memberId. */
    public static String register(String mobile) {
        TestBackend.url();
        SharedPref.getInstance().putString("memberId", "");
        NewRegisterActivity screen = Robolectric.buildActivity(NewRegisterActivity.class,
                new Intent().putExtra("type_forget", 0)).setup().get();
        fillRegisterForm(screen, mobile, "10A", PASSWORD);
        tap(screen, R.id.bt_register_submit);
        TestBackend.await(() -> !sp("memberId").isEmpty());
        return sp("memberId");
    }

    /** A new member, signed out again (as before a login). */
    public static String registerSignedOut(String mobile) {
        String memberId = register(mobile);
        signOut();
        return memberId;
    }

    /**
     * Ends the member's session from another device while the first "996" dialog is already up, then takes the
     * step: its "996" reply must be shown as the server's message.
     */
    public static void assertASecond996IsShown(String memberId, Runnable step) {
        get("api/member/logout?memberId=" + memberId + "&deviceId=*");
        SharedPref.getInstance().putBoolean("type", false);
        int toasts = ShadowToast.shownToastCount();
        step.run();
        TestBackend.await(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("您的账号已在其他设备登录", ShadowToast.getTextOfLatestToast());
    }

    /** Pulls the screen's refreshLayout down, as the swipe does. */
    public static void pullToRefresh(Activity screen) {
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(screen.findViewById(R.id.refreshLayout))).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the opener, picks a photo from the files in the choose dialog it shows and saves it in UCrop. */
    public static void pickAndCropPhoto(Activity host, View opener) throws IOException {
        tap(opener);
        tap(shown(MyRxDialogChoose.class).findViewById(R.id.tv_file));
        Intent pick = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        File photo = new File(host.getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(host).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = shadowOf(host).getNextStartedActivity();
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());

        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        Toolbar toolbar = cropper.findViewById(com.yalantis.ucrop.R.id.toolbar);
        MenuItem save = toolbar.getMenu().getItem(0);
        toolbar.getMenu().performIdentifierAction(save.getItemId(), 0);
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        shadowOf(host).receiveResult(crop, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
    }

    public static void signOut() {
        SharedPref.getInstance().putString("memberId", "");
        SharedPref.getInstance().putString("mobile", "");
        SharedPref.getInstance().putString("login", "");
    }

    /** Types the phone, asks for an SMS code and types the one the backend sent, then the password. */
    public static void fillRegisterForm(Activity screen, String mobile, String opType, String password) {
        type(screen, R.id.et_register_phone, mobile);
        View send = screen.findViewById(R.id.bt_register_check_code);
        tap(send);
        TestBackend.await(() -> !send.isEnabled());
        type(screen, R.id.et_register_check_code, TestBackend.server().smsCode(mobile, opType));
        type(screen, R.id.et_register_pwd, password);
    }

    /** Sends the login screen's password form. */
    public static NewLoginActivity passwordLogin(String mobile, String password) {
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        tap(login, R.id.tv_pwd_login);
        type(login, R.id.et_login_phone, mobile);
        type(login, R.id.et_login_pwd, password);
        tap(login, R.id.iv_login_next);
        return login;
    }

    /** GET on the backend stand-in; the answer's body. */
    public static String get(String pathAndQuery) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(TestBackend.url() + pathAndQuery).openConnection();
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** How many requests the backend stand-in has taken that start so and hold every part. */
    public static long requests(String prefix, String... parts) {
        return TestBackend.server().requests().stream().filter(r -> r.startsWith(prefix))
                .filter(r -> {
                    for (String part : parts) {
                        if (!r.contains(part)) {
                            return false;
                        }
                    }
                    return true;
                }).count();
    }

    public static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The row view at this position, laid out so it can be read and tapped. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps row i of a list, scrolling it into view first. */
    public static void tapRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The first fragment of this type, searched through the activity's fragments and their children. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T child = find(f.getChildFragmentManager(), type);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** The last shown dialog of this type, checked to be showing (another dialog may have opened after it). */
    public static <T extends Dialog> T shown(Class<T> type) {
        T found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog)) {
                found = type.cast(dialog);
            }
        }
        if (found == null || !found.isShowing()) {
            throw new AssertionError("no " + type.getSimpleName() + " shown");
        }
        return found;
    }

    /** Idles the main looper and takes the next screen the activity started (null if none). */
    public static Intent next(Activity activity) {
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Waits for the next screen the activity starts and takes it. */
    public static Intent awaitNext(Activity activity) {
        TestBackend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Waits for the next started screen of this class, passing over others (the home page may start some first). */
    public static Intent awaitStarted(Activity from, Class<? extends Activity> type) {
        TestBackend.await(() -> {
            Intent next = shadowOf(from).peekNextStartedActivity();
            if (next != null && !type.getName().equals(next.getComponent().getClassName())) {
                shadowOf(from).getNextStartedActivity();
                return false;
            }
            return next != null;
        });
        return shadowOf(from).getNextStartedActivity();
    }
}
