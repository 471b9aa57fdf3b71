/*
 * Checks the bundle hub for three users. Member m2, who lacks the bundle, sees the price on a
 * visible buy bar, and entries get buyFlag "0" and the special. An owner's hub forwards buyFlag
 * "1" even though it was opened with "0". A guest who taps buy is asked to log in, and the hub
 * stays open. The purchase itself runs inside WordsBundle.boughtHub.
 */
package com.bravatro.longbao.words;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bravatro.longbao.R;
import com.bravatro.longbao.Screens;
import com.bravatro.longbao.TestBackend;
import com.bravatro.longbao.bean.WordsSpecialBean;
import com.bravatro.longbao.ui.BasicFontSourceActivity;
import com.bravatro.longbao.ui.ChineseCharactorComSenseActivity;
import com.bravatro.longbao.ui.NewLoginActivity;
import com.bravatro.longbao.widget.MyRxdialogSure;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** Buying the 汉字字源 bundle, and the bundle hub. Refusal for a too small balance: EnsurePayActivityTest. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WordsBundleTest {
    @Before
    public void backend() {
        TestBackend.url();
    }

    @Test
    public void hubShowsPriceAndPassesSpecialToEntries() {
        TestBackend.signIn("m2", "13800000002");
        ChineseCharactorComSenseActivity hub = WordsBundle.hub("0");
        // The price extra "60" is shown with two decimals.
        assertEquals("购买：￥60.00", ((TextView) hub.findViewById(R.id.tv_play_list_buy)).getText().toString());
        assertEquals(View.VISIBLE, hub.findViewById(R.id.ll_play_list_buy).getVisibility());

        hub.findViewById(R.id.jibenziyuan_ly).performClick();
        Intent next = Screens.awaitNext(hub);
        assertEquals(BasicFontSourceActivity.class.getName(), next.getComponent().getClassName());
        // For a member who has not bought the bundle, the hub forwards buyFlag as it received it.
        assertEquals("0", next.getStringExtra("buyFlag"));
        assertEquals("sw", ((WordsSpecialBean.Special) next.getSerializableExtra("special")).getId());
    }

    @Test
    public void buyingWithKCoinsUnlocksTheBundle() {
        ChineseCharactorComSenseActivity hub = WordsBundle.boughtHub();

        hub.findViewById(R.id.pinyin_ly).performClick();
        // Opened with buyFlag "0", the hub forwards "1" once it has learned of the purchase.
        assertEquals("1", Screens.awaitNext(hub).getStringExtra("buyFlag"));
    }

    @Test
    public void guestBuyAsksToLogIn() {
        ChineseCharactorComSenseActivity hub = WordsBundle.hub("0");
        hub.findViewById(R.id.tv_play_list_buy).performClick();
        MyRxdialogSure dialog = Screens.shown(MyRxdialogSure.class);
        dialog.getSureView().performClick();
        assertEquals(NewLoginActivity.class.getName(),
                shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        assertTrue(!hub.isFinishing());
    }
}
