/*
 * Shared steps for the wallet-area tests. They build the signed request parameters the app sends
 * and use them to seed the backend with a collection, a subscription or a play record, checking
 * each call directly. They also open the wallet and wait for its balance, and drive the redemption
 * screen. Every seeding call reads the signed-in member from SharedPref, so a test must register
 * or sign in before it seeds.
 */
package com.bravatro.longbao.wallet;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.bravatro.longbao.R;
import com.bravatro.longbao.Screens;
import com.bravatro.longbao.TestBackend;
import com.bravatro.longbao.net.Api;
import com.bravatro.longbao.ui.MyAccountActivity;
import com.bravatro.longbao.ui.RedemptionCodeActivity;
import com.bravatro.longbao.util.Constant;
import com.bravatro.longbao.widget.RedemptionSuccessDialog;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import cn.droidlover.xdroidmvp.cache.SharedPref;

/**
 * Steps the wallet-area tests share: state seeded with the app's own requests (the calls its player and special
 * pages send), the wallet balance and redeeming a code.
 */
final class Members {
    private Members() {
    }

    /** The signed parameters the app's presenters send, for the signed-in member. */
    static Map<String, String> params(String... keyValues) {
        // memberId falls back to "" when no one is signed in, so a signed-out caller still sends
        // the key, with an empty value.
        Map<String, String> map = new HashMap<>();
        map.put("memberId", SharedPref.getInstance().getString("memberId", ""));
        map.put("version", Constant.VERSION);
        // Pairs are read two at a time, and a trailing odd key is dropped: ("a", "1", "b") adds
        // only a=1. Pairs are put after memberId and version, so a pair with either key overrides
        // it.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        // Signing runs last, after every pair is in the map.
        return Constant.addSign(map);
    }

    static void collect(String resourceId) {
        // blockingFirst waits on the calling thread for the first response. A code other than "0"
        // fails the test at the seeding step instead of at a later assertion.
        assertEquals("0", Api.getRequestService().getCollectData(params("resourceId", resourceId, "playType", "10A"))
                .blockingFirst().getCode());
    }

    static void subscribe(String specialId) {
        assertEquals("0", Api.getRequestService().getSubData(params("specialId", specialId)).blockingFirst().getCode());
    }

    static void played(String specialId, String resourceId, String playType) {
        assertEquals("0", Api.getRequestService().getHistoryRecordData(params("specialId", specialId,
                "resourceId", resourceId, "playType", playType)).blockingFirst().getCode());
    }

    /** Opens MyAccountActivity with this intent and waits until it shows this balance. */
    static MyAccountActivity awaitWalletBalance(Intent intent, String balance) {
        // setup() takes the activity through create, start and resume. The balance arrives from
        // the backend afterwards, so the text is polled rather than read once.
        MyAccountActivity wallet = Robolectric.buildActivity(MyAccountActivity.class, intent).setup().get();
        TextView shown = wallet.findViewById(R.id.tv_balance);
        TestBackend.await(() -> balance.equals(shown.getText().toString()));
        return wallet;
    }

    /** Types the code on the redemption screen, submits it and returns the success dialog it shows. */
    static Dialog redeem(RedemptionCodeActivity screen, String code) {
        type(screen, code);
        // Both checks are needed: the latest dialog must be the success dialog and must still be
        // showing. The latest dialog is read again after the wait, so the dialog returned is the
        // one that satisfied it.
        TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof RedemptionSuccessDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Only types and submits, without waiting. Tests that expect a refusal toast instead of the
     * success dialog use this.
     */
    static void type(RedemptionCodeActivity screen, String code) {
        Screens.type(screen, R.id.act_code_et, code);
        Screens.tap(screen, R.id.act_code_submit);
    }
}
