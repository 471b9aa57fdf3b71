/*
 * Redeems codes on RedemptionCodeActivity through Members.redeem and Members.type, starting from a
 * freshly registered member whose balance is zero. A success dialog shows the face value; its OK
 * button opens the wallet and finishes the redemption screen. A reused or unknown code is refused
 * with a toast, and the final balance shows that only the first redemption counted.
 */
package com.bravatro.longbao.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.bravatro.longbao.R;
import com.bravatro.longbao.Screens;
import com.bravatro.longbao.TestBackend;
import com.bravatro.longbao.ui.MyAccountActivity;
import com.bravatro.longbao.ui.RedemptionCodeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

/** Redeem a code (seed codes LB-20-BBBB and LB-50-AAAA are this class's). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RedemptionCodeActivityTest {
    @Before
    public void backend() {
        TestBackend.url();
    }

    @Test
    public void redeemingShowsTheFaceValueAndRaisesTheBalance() {
        Screens.register();
        RedemptionCodeActivity screen = Robolectric.buildActivity(RedemptionCodeActivity.class).setup().get();
        // The amount shown in the dialog is the 20 carried by the code.
        Dialog success = Members.redeem(screen, "LB-20-BBBB");
        assertEquals("20", ((TextView) success.findViewById(R.id.tv_amount)).getText().toString());

        success.findViewById(R.id.tv_ok).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MyAccountActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
        // The wallet is opened with the very intent the app started, and the balance rises from 0
        // to 20.
        Members.awaitWalletBalance(next, "20");
    }

    @Test
    public void aUsedCodeAndAnUnknownCodeAreRefused() {
        Screens.register();
        RedemptionCodeActivity screen = Robolectric.buildActivity(RedemptionCodeActivity.class).setup().get();
        Dialog success = Members.redeem(screen, "LB-50-AAAA");
        // The dialog is dismissed so that the next attempts can only answer with toasts.
        success.dismiss();

        Members.type(screen, "LB-50-AAAA");
        TestBackend.await(() -> "兑换码已被使用".equals(ShadowToast.getTextOfLatestToast()));
        Members.type(screen, "LB-NONE-0000");
        TestBackend.await(() -> "兑换码无效".equals(ShadowToast.getTextOfLatestToast()));
        // Only the first redemption counted: the dialog stays closed, and the balance is 50, not
        // 100.
        assertTrue(!success.isShowing());
        Members.awaitWalletBalance(new Intent(), "50");
    }
}
