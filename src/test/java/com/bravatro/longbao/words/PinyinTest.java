/*
 * Opens the pinyin screen, ChineseCharacterSourceActivity, from the hub's pinyin entry as three
 * kinds of user. An owner gets a 23-row initials keyboard with b selected; tapping a row changes
 * the focus text, and the yunmu radio button switches to 24 finals with a selected. A guest gets a
 * MyRxdialogSure asking to log in; confirming it starts NewLoginActivity and finishes the screen.
 * Member m2, who lacks the bundle, still gets the list, but an AlertDialog offers the bundle at
 * ￥60, and its positive button starts EnsurePayActivity for special sw.
 */
package com.bravatro.longbao.words;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravatro.longbao.R;
import com.bravatro.longbao.Screens;
import com.bravatro.longbao.TestBackend;
import com.bravatro.longbao.ui.ChineseCharacterSourceActivity;
import com.bravatro.longbao.ui.ChineseCharactorComSenseActivity;
import com.bravatro.longbao.ui.EnsurePayActivity;
import com.bravatro.longbao.ui.NewLoginActivity;
import com.bravatro.longbao.widget.MyRxdialogSure;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** Pinyin initials and finals (ChineseCharacterSourceActivity from the hub's 拼音 entry). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PinyinTest {
    @Before
    public void backend() {
        TestBackend.url();
    }

    /**
     * The screen gets only what the hub puts on its intent, so who the user is and whether they
     * own the bundle reach it through the hub.
     */
    private static ChineseCharacterSourceActivity openFrom(ChineseCharactorComSenseActivity hub) {
        hub.findViewById(R.id.pinyin_ly).performClick();
        Intent next = Screens.awaitNext(hub);
        return Robolectric.buildActivity(ChineseCharacterSourceActivity.class, next).setup().get();
    }

    @Test
    public void ownerHearsInitialsThenFinals() {
        ChineseCharacterSourceActivity pinyin = openFrom(WordsBundle.boughtHub());
        RecyclerView letters = pinyin.findViewById(R.id.alpKeyboradRecyclerView);
        TextView focus = pinyin.findViewById(R.id.fayinyaoling_txt);
        // The letter list and the focus text fill after loading, so both are awaited. b, the first
        // initial, is selected without a tap, which is why its example "ba" can be asserted next.
        TestBackend.await(() -> Screens.count(letters) == 23 && "b 的发音要领".equals(focus.getText().toString()));
        assertEquals("拼一拼：ba", ((TextView) pinyin.findViewById(R.id.pinyipin_txt)).getText().toString());

        // Row 2 gives m, so the initials are expected in the order b, p, m, ….
        Screens.row(letters, 2).performClick();
        TestBackend.await(() -> "m 的发音要领".equals(focus.getText().toString()));

        // Switching to finals replaces the rows (24) and selects the first of them, a.
        pinyin.findViewById(R.id.yunmu_rb).performClick();
        TestBackend.await(() -> Screens.count(letters) == 24 && "a 的发音要领".equals(focus.getText().toString()));
    }

    @Test
    public void guestIsSentToLoginAndTheScreenCloses() {
        // Opened without TestBackend.signIn, unlike the other two tests here.
        ChineseCharacterSourceActivity pinyin = openFrom(WordsBundle.hub("0"));
        MyRxdialogSure dialog = Screens.shown(MyRxdialogSure.class);
        assertEquals("您还未登录，请先登录", dialog.getContentView().getText().toString());
        dialog.getSureView().performClick();
        assertEquals(NewLoginActivity.class.getName(),
                shadowOf(pinyin).getNextStartedActivity().getComponent().getClassName());
        // The screen finishes once the guest is sent to log in. The hub in
        // WordsBundleTest.guestBuyAsksToLogIn, by contrast, stays open.
        assertTrue(pinyin.isFinishing());
    }

    @Test
    public void memberWithoutTheBundleIsOfferedIt() {
        TestBackend.signIn("m2", "13800000002");
        ChineseCharacterSourceActivity pinyin = openFrom(WordsBundle.hub("0"));
        RecyclerView letters = pinyin.findViewById(R.id.alpKeyboradRecyclerView);
        // The letters still load for a member without the bundle, and the purchase offer appears
        // alongside them.
        TestBackend.await(() -> Screens.count(letters) == 23 && ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("你还未购买该专题,价格是：￥60", shadowOf(offer).getMessage().toString());
        // The focus text stays empty, so no letter is selected while the bundle is unowned.
        assertEquals("", ((TextView) pinyin.findViewById(R.id.fayinyaoling_txt)).getText().toString());

        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent pay = Screens.awaitNext(pinyin);
        assertEquals(EnsurePayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("sw", pay.getStringExtra("specialId"));
        Screens.idle();
    }
}
