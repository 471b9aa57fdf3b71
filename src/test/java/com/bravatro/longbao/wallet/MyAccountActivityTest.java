/*
 * Drives MyAccountActivity against the test backend. The tests cover the balance and the top-up
 * grid, the pay dialog for both payment choices, a top-up with nothing selected, and the re-login
 * prompt after a logout on every device. Orders are checked on the backend's own request log
 * through orders(), which keeps only this member's order posts. Each test registers or signs in
 * first, because the wallet and the order filter both depend on the stored member.
 */
package com.bravatro.longbao.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravatro.longbao.R;
import com.bravatro.longbao.Screens;
import com.bravatro.longbao.TestBackend;
import com.bravatro.longbao.net.Api;
import com.bravatro.longbao.ui.MyAccountActivity;
import com.bravatro.longbao.ui.NewLoginActivity;
import com.bravatro.longbao.widget.BottomPayDialog;
import com.vondear.rxui.view.dialog.RxDialogSure;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Wallet and top-up options, top-up by Alipay/WeChat (billing answers unpaid), re-login after a logout elsewhere. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MyAccountActivityTest {
    @Before
    public void backend() {
        TestBackend.url();
    }

    @Test
    public void theWalletShowsTheBalanceAndTheTopUpOptions() {
        TestBackend.signIn("m1", "13800000001");
        // The expected balance is fetched through the same service with the wallet's parameters,
        // so the test does not depend on the seeded amount for m1.
        int balance = Api.getRequestService().getBalanceData(Members.params("acctType", "10C", "termType", "10A"))
                .blockingFirst().getObj().getBalance();
        MyAccountActivity wallet = Members.awaitWalletBalance(new Intent(), String.valueOf(balance));

        RecyclerView options = wallet.findViewById(R.id.rv_my_account);
        TestBackend.await(() -> Screens.count(options) == 7);
        // Seven options over three spans lay out as rows of 3, 3 and 1.
        assertEquals(3, ((GridLayoutManager) options.getLayoutManager()).getSpanCount());
        View first = Screens.row(options, 0);
        assertEquals("6 K币", Screens.text(first, R.id.tv_item_account_KB));
        assertEquals("6元", Screens.text(first, R.id.tv_item_account_RMB));
        assertEquals("其他金额", Screens.text(Screens.row(options, 6), R.id.tv_item_account_KB));

        View other = wallet.findViewById(R.id.ll_other_money);
        EditText amount = other.findViewById(R.id.et_item_account_KB);
        // Focus is requested before typing. The assertion then reads the RMB label beside the
        // other-amount field: 15 typed shows "15元", the same one-to-one ratio as row 0 (6 K币, 6元).
        amount.requestFocus();
        amount.setText("15");
        assertEquals("15元", Screens.text(other, R.id.tv_item_account_RMB));
    }

    @Test
    public void aTopUpCreatesTheOrderButUnpaidBillingLeavesTheBalance() {
        // A fresh member starts at "0", and its memberId keeps the order count to this test's
        // requests.
        String memberId = Screens.register();
        MyAccountActivity wallet = Members.awaitWalletBalance(new Intent(), "0");
        RecyclerView options = wallet.findViewById(R.id.rv_my_account);
        TestBackend.await(() -> Screens.count(options) == 7);
        // Focusing row 1 picks that option, which is the one whose orders later carry coinAmt=30.
        assertTrue(Screens.row(options, 1).findViewById(R.id.ll_my_account_bg).requestFocus());

        Screens.tap(wallet.findViewById(R.id.bt_charge));
        Dialog pay = ShadowDialog.getLatestDialog();
        assertTrue(pay instanceof BottomPayDialog && pay.isShowing());
        // The first submit uses the dialog's default choice and ends with "支付失败". Tapping
        // layout_wx switches the choice, and the second submit ends with "支付未完成".
        pay.findViewById(R.id.btn_submit).performClick();
        TestBackend.await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        pay.findViewById(R.id.layout_wx).performClick();
        pay.findViewById(R.id.btn_submit).performClick();
        TestBackend.await(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));

        // One order per pay type, 10A then 10B, and both for 30 coins. The "&" after 30 keeps a
        // larger amount such as 300 from matching.
        assertEquals(1L, orders(memberId, "payType=10A"));
        assertEquals(1L, orders(memberId, "payType=10B"));
        assertEquals(2L, orders(memberId, "coinAmt=30&"));
        // The balance is checked on the open screen and again on a newly opened wallet, so neither
        // the view nor the backend has changed it.
        assertEquals("0", Screens.text(wallet.getWindow().getDecorView(), R.id.tv_balance));
        Members.awaitWalletBalance(new Intent(), "0");
    }

    @Test
    public void aTopUpWithoutAnAmountSendsNoOrder() {
        String memberId = Screens.register();
        MyAccountActivity wallet = Members.awaitWalletBalance(new Intent(), "0");
        // No option is focused, so submitting shows the minimum-amount toast. The empty part
        // matches every order request, so the count of 0 means no order was posted at all.
        Screens.tap(wallet.findViewById(R.id.bt_charge));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        TestBackend.await(() -> "充值的K币数需大于1".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0L, orders(memberId, ""));
    }

    @Test
    public void aLogoutOnEveryDeviceAsksTheWalletToLogInAgain() {
        String mobile = Screens.newMobile();
        String memberId = Screens.register(mobile);
        // deviceId=* logs the member out everywhere, before the wallet is opened.
        Screens.get("api/member/logout?deviceId=*&memberId=" + memberId);
        MyAccountActivity wallet = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof RxDialogSure);
        RxDialogSure relogin = Screens.shown(RxDialogSure.class);
        assertEquals("您的账号已在别处登录\n如非本人操作建议您更改密码", relogin.getContentView().getText().toString());
        // Confirming the prompt empties the stored memberId and mobile and starts
        // NewLoginActivity.
        Screens.tap(relogin.getSureView());
        assertEquals("", Screens.sp("memberId"));
        assertEquals("", Screens.sp("mobile"));
        assertEquals(NewLoginActivity.class.getName(), Screens.next(wallet).getComponent().getClassName());

        // A password login with the same mobile must restore the same memberId, after which the
        // new member's wallet opens at "0".
        Screens.passwordLogin(mobile, Screens.PASSWORD);
        TestBackend.await(() -> memberId.equals(Screens.sp("memberId")));
        Members.awaitWalletBalance(new Intent(), "0");
    }

    /** The top-up order requests the backend took from this member whose query holds this part. */
    private static long orders(String memberId, String part) {
        // The "&" appended to r lets a memberId at the end of the query match. It also stops
        // memberId=m1 from matching a request for m12: "memberId=m12&" does not contain
        // "memberId=m1&".
        return TestBackend.server().requests().stream()
                .filter(r -> r.startsWith("POST /api/member/buy/coin/order?"))
                .filter(r -> (r + "&").contains("memberId=" + memberId + "&") && r.contains(part))
                .count();
    }
}
