package com.bravatro.longbao;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import server.BackendServer;

/** Starts the backend stand-in once per JVM and points the app's address settings at it. */
public final class TestBackend {
    /**
     * Set only when url() finds "longbao.api" unset, so it stays null if that property was already
     * set before the first call.
     */
    private static BackendServer server;

    private TestBackend() {
    }

    public static synchronized String url() {
        // Runs on every call, not just the first, because each test's @Before calls url() and
        // needs the guards reset again.
        allowClicks();
        // The property also serves as the "already started" flag; synchronized keeps two threads
        // from starting two servers.
        if (System.getProperty("longbao.api") == null) {
            server = BackendServer.start(0);
            String base = "http://127.0.0.1:" + server.port() + "/";
            System.setProperty("longbao.api", base);
            System.setProperty("longbao.play", base);
            System.setProperty("longbao.help", base + "help");
        }
        return System.getProperty("longbao.api");
    }

    /**
     * Each test is a fresh start of the app, but click guards live in static fields: ButterKnife's debounce
     * re-enables clicks by a runnable posted to the main looper (Robolectric drops that queue between tests),
     * Utils.isFastClick keeps the last click time of the clock that the previous test ran on, and
     * ViewUtil keeps a loading dialog whose window went with the previous test.
     */
    private static void allowClicks() {
        try {
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener")
                    .getDeclaredField("enabled");
            enabled.setAccessible(true);
            // All three fields are static, so null is passed as the target object.
            enabled.setBoolean(null, true);
            java.lang.reflect.Field lastClick = com.bravatro.longbao.util.Utils.class.getDeclaredField("lastClickTime");
            lastClick.setAccessible(true);
            lastClick.setLong(null, 0);
            java.lang.reflect.Field loading = com.bravatro.longbao.util.ViewUtil.class.getDeclaredField("loadingDialog");
            loading.setAccessible(true);
            loading.set(null, null);
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field fails the test at once instead of leaving a stale guard
            // behind.
            throw new IllegalStateException(e);
        }
    }

    /** The running backend stand-in (tests read SMS codes from it). */
    public static BackendServer server() {
        url();
        return server;
    }

    /** Stores a member as signed in, the way NewLoginActivity.loginLogic does after a login. */
    public static void signIn(String memberId, String mobile) {
        url();
        SharedPref.getInstance().putString("memberId", memberId);
        SharedPref.getInstance().putString("mobile", mobile);
        SharedPref.getInstance().putString("memberName", mobile);
        SharedPref.getInstance().putString("login", "1");
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    public static void await(BooleanSupplier condition) {
        // The wall-clock deadline bounds the loop even if the condition never becomes true.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // In PAUSED looper mode, posted main-thread work such as response callbacks runs only
            // when the looper is idled here; the sleep gives background threads time to finish.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
