/*
 * Tests EnsurePayActivity's purchase with K-coins for a freshly registered member. A bus
 * subscription set up before each test records IsBuyBean and BuyChangeStateModel events in order,
 * so a test can check what a purchase announced or that a refusal announced nothing. The first
 * test funds the member with a redemption code, opens the pay screen with the extras a track list
 * sends, pays, then checks the wallet and the bought list. The second opens the screen with the
 * play list's buy-bar extras and no funds.
 */
package com.bravatro.longbao.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.bravatro.longbao.R;
import com.bravatro.longbao.Screens;
import com.bravatro.longbao.TestBackend;
import com.bravatro.longbao.bean.BuyChangeStateModel;
import com.bravatro.longbao.bean.IsBuyBean;
import com.bravatro.longbao.bean.MusicPlayTitleBean;
import com.bravatro.longbao.fragment.yiGouFragment.YiGouListFragment;
import com.bravatro.longbao.net.Api;
import com.bravatro.longbao.ui.EnsurePayActivity;
import com.bravatro.longbao.ui.MainActivity;
import com.bravatro.longbao.ui.MusicPlayActivity;
import com.bravatro.longbao.ui.MyAccountActivity;
import com.bravatro.longbao.ui.RedemptionCodeActivity;
import com.bravatro.longbao.widget.MyRxdialogSure;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import cn.droidlover.xdroidmvp.event.BusProvider;

/** Buy a special with K-coins (s1 costs 30; seed code LB-100-CCCC is this class's). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class EnsurePayActivityTest {
    private final CompositeDisposable subscriptions = new CompositeDisposable();
    /**
     * Events from both subscriptions land in this one list, so their index order shows the order
     * they were posted in.
     */
    private final List<Object> posted = new ArrayList<>();

    @Before
    public void backend() {
        TestBackend.url();
        subscriptions.add(BusProvider.getBus().toFlowable(IsBuyBean.class).subscribe(posted::add));
        subscriptions.add(BusProvider.getBus().toFlowable(BuyChangeStateModel.class).subscribe(posted::add));
    }

    @After
    public void unsubscribe() {
        // clear disposes the subscriptions, so they stop adding to this list once the test ends.
        subscriptions.clear();
    }

    @Test
    public void buyingATrackSpecialDeductsThePriceAndReopensThePlayer() {
        Screens.register();
        Members.redeem(Robolectric.buildActivity(RedemptionCodeActivity.class).setup().get(), "LB-100-CCCC");

        // What the lists' PLAYROUTE sends for a paid track that is not bought (getBuyBean).
        MusicPlayTitleBean list = Api.getRequestService().getPlayData(Members.params("specialId", "s1")).blockingFirst();
        // Index 2 of s1's list must be a paid, unbought track, which the buyFlag of 10A confirms
        // for this new member.
        MusicPlayTitleBean.ObjBean.ResourceListBean track = list.getObj().getResourceList().get(2);
        assertEquals("10A", track.getBuyFlag());
        // The extras are taken from the API response, so price and buyFlag match the server, and
        // position 2 matches the index read above.
        Intent intent = new Intent().putExtra("resourceBean", track).putExtra("secondId", "s1")
                .putExtra("price", list.getObj().getPrice()).putExtra("buyFlag", list.getObj().getBuyFlag())
                .putExtra("position", 2).putExtra("currentType", track.getPlayType());
        EnsurePayActivity pay = Robolectric.buildActivity(EnsurePayActivity.class, intent).setup().get();
        assertEquals("30K币", Screens.text(pay, R.id.tv_ensure_price));
        // The price is asserted at once, but the balance of 100 is awaited before paying.
        TestBackend.await(() -> "100K币".equals(Screens.text(pay, R.id.tv_balance_price)));

        Screens.tap(pay.findViewById(R.id.bt_ensure_pay));
        TestBackend.await(pay::isFinishing);
        // IsBuyBean must be posted before BuyChangeStateModel.
        assertTrue(posted.get(0) instanceof IsBuyBean);
        assertTrue(posted.get(1) instanceof BuyChangeStateModel);
        Intent player = shadowOf(pay).getNextStartedActivity();
        assertEquals(MusicPlayActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(track.getId(), ((MusicPlayTitleBean.ObjBean.ResourceListBean)
                player.getSerializableExtra("resourceBean")).getId());

        // 100 minus the price of 30 leaves 70, which the wallet must show.
        Members.awaitWalletBalance(new Intent(), "70");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("curr", 1)).setup().get();
        RecyclerView bought = Screens.fragment(main, YiGouListFragment.class).getView().findViewById(R.id.rv_yigou);
        // The bought list must then hold exactly one special, showing s1's title.
        TestBackend.await(() -> Screens.count(bought) == 1);
        assertEquals("三字经精讲", Screens.text(Screens.row(bought, 0), R.id.tv_mainf_title));
    }

    @Test
    public void aPriceBeyondTheBalanceIsRefusedWithTheRechargePath() {
        Screens.register();
        // The extras PlayListActivity's buy bar sends.
        Intent intent = new Intent().putExtra("specialId", "s1").putExtra("specialName", "三字经精讲")
                .putExtra("specialNote", "").putExtra("specialPrice", "30").putExtra("specialUrl", "");
        EnsurePayActivity pay = Robolectric.buildActivity(EnsurePayActivity.class, intent).setup().get();
        // A new member's balance is 0, below the 30 price, so paying must be refused.
        TestBackend.await(() -> "0K币".equals(Screens.text(pay, R.id.tv_balance_price)));
        Screens.tap(pay.findViewById(R.id.bt_ensure_pay));

        Dialog refusal = ShadowDialog.getLatestDialog();
        assertTrue(refusal instanceof MyRxdialogSure && refusal.isShowing());
        assertEquals("账户余额不足，请先充值", ((MyRxdialogSure) refusal).getContentView().getText().toString());
        ((MyRxdialogSure) refusal).getSureView().performClick();
        // Confirming the refusal leads to MyAccountActivity, while the pay screen itself stays
        // open.
        Intent next = shadowOf(pay).getNextStartedActivity();
        assertEquals(MyAccountActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(pay.isFinishing());
        // No posted events and a server buyFlag still 0 show that the refusal changed nothing.
        assertTrue(posted.isEmpty());
        assertEquals(0, Api.getRequestService().getPlayData(Members.params("specialId", "s1")).blockingFirst()
                .getObj().getBuyFlag());
    }
}
