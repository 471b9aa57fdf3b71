/*
 * Holds the steps the words tests share. hubIntent builds the intent MainFragment's card sends,
 * and hub() starts the hub from it. boughtHub() signs in the buyer and waits until the hub hides
 * its buy bar. signInBuyer() buys the bundle through the real screens only when the server does
 * not report it as owned yet; it also checks that a 基本字源 screen already open during the purchase
 * reacts to it. select() drives a NiceSpinner's popup, and boughtOnServer() queries
 * getWordsSpecial directly.
 */
package com.bravatro.longbao.words;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravatro.longbao.R;
import com.bravatro.longbao.Screens;
import com.bravatro.longbao.TestBackend;
import com.bravatro.longbao.bean.WordsSpecialBean;
import com.bravatro.longbao.ui.BascWordsDetailActivity;
import com.bravatro.longbao.ui.BasicFontSourceActivity;
import com.bravatro.longbao.ui.ChineseCharactorComSenseActivity;
import com.bravatro.longbao.ui.EnsurePayActivity;
import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Shared steps of the words tests: the 汉字字源 hub as MainFragment opens it, and its purchase with K-coins. */
final class WordsBundle {
    /** Level-1 agent m3: 500 K-coins, referred by no one, so its purchase moves no agent or teacher figures. */
    static final String BUYER = "m3";
    static final String BUYER_MOBILE = "13800000003";

    private WordsBundle() {
    }

    /** The extras MainFragment's 汉字字源 card sends (special from getWordsSpecial). */
    static Intent hubIntent(String buyFlag) {
        String base = TestBackend.url();
        // The Special is parsed from JSON through Gson, so only id, title, price and descripUrl
        // come from this text. Its descripUrl is built on TestBackend.url(), for example base +
        // "images/describe/sw.png".
        WordsSpecialBean.Special special = new Gson().fromJson("{\"id\":\"sw\",\"title\":\"汉字字源\",\"price\":\"60\","
                + "\"descripUrl\":\"" + base + "images/describe/sw.png\"}", WordsSpecialBean.Special.class);
        // id and price go both into the Special and into separate extras. buyFlag is the only
        // value callers vary, and every call here passes "0".
        return new Intent(RuntimeEnvironment.getApplication(), ChineseCharactorComSenseActivity.class)
                .putExtra("descripUrl", special.getDescripUrl())
                .putExtra("id", "sw")
                .putExtra("price", "60")
                .putExtra("buyFlag", buyFlag)
                .putExtra("special", special);
    }

    static ChineseCharactorComSenseActivity hub(String buyFlag) {
        return Robolectric.buildActivity(ChineseCharactorComSenseActivity.class, hubIntent(buyFlag)).setup().get();
    }

    /** Opens the hub of a member who owns the bundle and waits until it knows so (buy bar hidden). */
    static ChineseCharactorComSenseActivity boughtHub() {
        // Signs in before the hub is built. The hub still gets buyFlag "0" even for an owner and
        // hides its buy bar only once it learns of the purchase, which the await below waits for.
        signInBuyer();
        ChineseCharactorComSenseActivity hub = hub("0");
        View bar = hub.findViewById(R.id.ll_play_list_buy);
        TestBackend.await(() -> bar.getVisibility() == View.GONE);
        return hub;
    }

    /**
     * Signs in the buyer; the first time in this JVM it buys the bundle through the hub and EnsurePayActivity,
     * after which the open hub drops its buy bar
     * and an open 基本字源 opens a character.
     */
    static void signInBuyer() {
        TestBackend.signIn(BUYER, BUYER_MOBILE);
        // This guard makes the purchase happen once: a later call finds buyFlag "1" on the server
        // and returns right after signing in.
        if (!boughtOnServer(BUYER)) {
            ChineseCharactorComSenseActivity hub = hub("0");
            assertEquals(View.VISIBLE, hub.findViewById(R.id.ll_play_list_buy).getVisibility());
            // 基本字源 is opened before paying and left open, so that the end of this block can check
            // how an already open screen reacts. Its grid must hold its 2 entries before payment.
            BasicFontSourceActivity basics = basics(hub);
            RecyclerView grid = basics.findViewById(R.id.recyclerView);
            TestBackend.await(() -> Screens.count(grid) == 2);
            EnsurePayActivity pay = openPay(hub);
            TextView balance = pay.findViewById(R.id.tv_balance_price);
            // The balance reads "0K币" until the member's coins arrive. Waiting for any other text
            // makes sure the balance has loaded before the pay button is pressed.
            TestBackend.await(() -> !"0K币".equals(balance.getText().toString()));
            pay.findViewById(R.id.bt_ensure_pay).performClick();
            // The payment screen finishing marks the end of the payment. Only after that is the
            // server asked whether the bundle is owned.
            TestBackend.await(pay::isFinishing);
            assertEquals(true, boughtOnServer(BUYER));
            View bar = hub.findViewById(R.id.ll_play_list_buy);
            TestBackend.await(() -> bar.getVisibility() == View.GONE);
            // 基本字源, open during the purchase, now opens a character.
            Screens.settle(300);
            Screens.row(grid, 0).performClick();
            assertEquals(BascWordsDetailActivity.class.getName(), Screens.awaitNext(basics).getComponent().getClassName());
        }
    }

    /** Opens 基本字源 from the hub's card. */
    static BasicFontSourceActivity basics(ChineseCharactorComSenseActivity hub) {
        hub.findViewById(R.id.jibenziyuan_ly).performClick();
        return Robolectric.buildActivity(BasicFontSourceActivity.class, Screens.awaitNext(hub)).setup().get();
    }

    /** Taps the hub's buy bar and opens the payment screen it starts. */
    static EnsurePayActivity openPay(ChineseCharactorComSenseActivity hub) {
        hub.findViewById(R.id.tv_play_list_buy).performClick();
        Intent next = Screens.awaitNext(hub);
        // These are the extras the hub sends: specialId "sw" and specialPrice "60" match the id
        // and price hubIntent gave it, and currentType must be "10B".
        assertEquals(EnsurePayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("sw", next.getStringExtra("specialId"));
        assertEquals("10B", next.getStringExtra("currentType"));
        assertEquals("60", next.getStringExtra("specialPrice"));
        return Robolectric.buildActivity(EnsurePayActivity.class, next).setup().get();
    }

    /** Opens a NiceSpinner's drop-down and picks one entry, as a user would. */
    static void select(View spinner, int position) {
        spinner.performClick();
        // The popup is taken as the latest PopupWindow Robolectric recorded for the application.
        // This assumes the click above opened it and no other popup opened afterwards.
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        android.widget.ListView entries = (android.widget.ListView) popup.getContentView();
        // Passes position as both position and id, with a null view, so it works only while the
        // spinner's item listener ignores the clicked view.
        entries.performItemClick(null, position, position);
    }

    /** Asks the backend stand-in directly whether the member owns the words special. */
    static boolean boughtOnServer(String memberId) {
        // A plain substring check on the raw response. The bundle counts as owned only when the
        // JSON holds "buyFlag":"1" exactly as written, with no spaces.
        return Screens.get("api/words/special/getWordsSpecial?memberId=" + memberId).contains("\"buyFlag\":\"1\"");
    }
}
