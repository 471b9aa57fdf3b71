package com.bravatro.longbao;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import server.BackendServer;

/** Starts the backend stand-in once per JVM and points the app's address settings at it. */
public final class TestBackend {
    private static BackendServer server;

    private TestBackend() {
    }

    public static synchronized String url() {
        if (System.getProperty("longbao.api") == null) {
            server = BackendServer.start(0);
            String base = "http://127.0.0.1:" + server.port() + "/";
            System.setProperty("longbao.api", base);
            System.setProperty("longbao.play", base);
            System.setProperty("longbao.help", base + "help");
        }
        return System.getProperty("longbao.api");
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
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
