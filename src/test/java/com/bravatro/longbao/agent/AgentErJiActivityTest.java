/*
 * Drives the level-2 agent screens under Robolectric with a paused looper, against a test backend
 * whose seed data the assertions name. It covers the current-month summary and its link to the
 * monthly bill, the bill for a picked month and its link to the agent's poster, and the poster
 * request itself. It also covers the bill, stat and QR fragments hosted in AgentErJiActivity. Each
 * test builds its screen after the @Before sign-in and then waits with the await helpers, because
 * loads finish asynchronously while the looper is paused. A test may sign in again to change the
 * member.
 */
package com.bravatro.longbao.agent;

import static com.bravatro.longbao.Screens.count;
import static com.bravatro.longbao.Screens.fragment;
import static com.bravatro.longbao.Screens.requests;
import static com.bravatro.longbao.Screens.row;
import static com.bravatro.longbao.Screens.text;
import static com.bravatro.longbao.agent.AgentScreens.awaitImage;
import static com.bravatro.longbao.agent.AgentScreens.awaitRequest;
import static com.bravatro.longbao.agent.AgentScreens.awaitText;
import static com.bravatro.longbao.agent.AgentScreens.lastRequest;
import static com.bravatro.longbao.agent.AgentScreens.next;
import static com.bravatro.longbao.agent.AgentScreens.pickMonth;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.bravatro.longbao.R;
import com.bravatro.longbao.Screens;
import com.bravatro.longbao.TestBackend;
import com.bravatro.longbao.bean.AgentYiJiBean;
import com.bravatro.longbao.fragment.agentDetail.AgentBillFragment;
import com.bravatro.longbao.fragment.agentDetail.AgentStatFragment;
import com.bravatro.longbao.fragment.agentDetail.QRCodeFragment;
import com.bravatro.longbao.net.Api;
import com.bravatro.longbao.ui.AgentErJiActivity;
import com.bravatro.longbao.ui.AgentErJiDetailActivity;
import com.bravatro.longbao.ui.ZhuanShuErJiQRcodeActivity;
import com.bravatro.longbao.util.Constant;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import cn.droidlover.xdroidmvp.cache.SharedPref;

/**
 * The level-2 agent a2 (member m4). Its seed sale: m1 (referred by a2) bought s2 for 40 K-coins on
 * 2024-05-10; the level-2 commission is 6%.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AgentErJiActivityTest {
    /**
     * Runs before every test: it signs member m4 in with the backend and stores agent id a2 and
     * rank "1" in shared preferences, so each screen opens for the same agent unless a test signs
     * in again.
     */
    @Before
    public void signInAsLevelTwoAgent() {
        TestBackend.signIn("m4", "13800000004");
        SharedPref.getInstance().putString("agentId", "a2");
        SharedPref.getInstance().putString("agentRank", "1");
    }

    /** This month's summary, as the store's purchases give it; a tap opens the monthly bill. */
    @Test
    public void summaryShowsThisMonthAndOpensTheMonthlyBill() {
        Calendar now = Calendar.getInstance();
        Map<String, String> map = new HashMap<>();
        // Calendar.MONTH counts from zero, so one is added; the month is written without a leading
        // zero, so the sixth month is sent as the year followed by "-6".
        map.put("month", now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1));
        map.put("agentId", "a2");
        map.put("version", Constant.VERSION);
        // Asks the service directly for this month's totals, with the map signed by
        // Constant.addSign, so the expected figures match whatever the backend holds for the month
        // the test runs in rather than fixed seed numbers.
        AgentYiJiBean.ObjBean month = Api.getRequestService().getErJiAgentInfoData(Constant.addSign(map)).blockingFirst().getObj();

        AgentErJiActivity screen = Robolectric.buildActivity(AgentErJiActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        awaitText(root, R.id.tv_daiyongming, "钱二");
        // The total is formatted with %d followed by two literal zeros, while the due amount is
        // the total times 0.06 with two decimals: a total of 40 shows as 40.00 and 2.40.
        assertEquals(String.format("真实币消费汇总：￥%d.00", month.getAllSumKCoin()), text(root, R.id.tv_real_all_money));
        assertEquals(String.format("应发金额：￥%.2f", month.getAllSumKCoin() * 0.06), text(root, R.id.tv_yingfa_money));
        assertEquals("提成比例：真实币消费额的6%", text(root, R.id.tv_ticheng_bili));

        // Tapping the summary must start AgentErJiDetailActivity; next checks the class of the
        // intent the screen started.
        screen.findViewById(R.id.ll_erji_summary).performClick();
        next(screen, AgentErJiDetailActivity.class);
    }

    /** The bill of a month; its name opens the agent's own poster. */
    @Test
    public void monthlyBillListsTheMonthsPurchases() {
        AgentErJiDetailActivity screen = Robolectric.buildActivity(AgentErJiDetailActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        // Picks the seed month, whose only purchase is the 40 K-coin sale, and waits for the
        // totals to reload: 40 × 6% gives the 2.40 due amount checked below.
        pickMonth(screen.findViewById(R.id.ll_select_month), 2024, 5);
        awaitText(root, R.id.tv_real_all_money, "真实币消费汇总：￥40.00");
        assertEquals("赠送币消费汇总：￥0.00（赠币不予提成）", text(root, R.id.tv_virtual_money));
        assertEquals("应发金额：￥2.40", text(root, R.id.tv_yingfa_money));
        assertEquals("提成比例：真实币消费额的6%", text(root, R.id.tv_ticheng_bili));
        // One row for the single purchase, showing the member's mobile with its middle four digits
        // masked and the paid amount with two decimals.
        RecyclerView list = screen.findViewById(R.id.rv_teacher);
        assertEquals(1, count(list));
        View purchase = row(list, 0);
        assertEquals("弟子规诵读", text(purchase, R.id.tv_er));
        assertEquals("138****0001", text(purchase, R.id.tv_huiyuan));
        assertEquals("2024-05-10", text(purchase, R.id.tv_time));
        assertEquals("40.00", text(purchase, R.id.tv_real_money));

        // Tapping the agent's name opens the poster screen, and the intent must carry agent id a2
        // in its agentId extra.
        screen.findViewById(R.id.tv_daiyongming).performClick();
        assertEquals("a2", next(screen, ZhuanShuErJiQRcodeActivity.class).getStringExtra("agentId"));
    }

    /** The agent's own poster is asked for and loaded. */
    @Test
    public void ownPosterIsLoaded() {
        // Counts the poster requests made so far, so awaitRequest waits for one beyond this count
        // rather than matching a request from an earlier test.
        long asked = requests("GET /api/member/AgentPoster?");
        ZhuanShuErJiQRcodeActivity screen = Robolectric.buildActivity(ZhuanShuErJiQRcodeActivity.class,
                new Intent().putExtra("agentId", "a2")).setup().get();
        awaitRequest("GET /api/member/AgentPoster?", asked);
        // The newest poster request must name agent a2, and the image view is then expected to
        // load that agent's poster from the test backend's URL.
        assertTrue(lastRequest("GET /api/member/AgentPoster?").contains("agentId=a2"));
        awaitImage(screen.getWindow().getDecorView(), R.id.iv_poster, TestBackend.url() + "images/poster/agent-a2.png");
    }

    /** The bill lists the picked special's purchases only: a1's May holds s1 (05-12) and s4 (05-20). */
    @Test
    public void billListsThePickedSpecialsPurchases() {
        // Signs in again as m3, replacing the member from @Before; the bill figures checked below
        // are the ones the class comment gives for this test.
        TestBackend.signIn("m3", "13800000003");
        AgentErJiActivity screen = Robolectric.buildActivity(AgentErJiActivity.class).setup().get();
        View bill = fragment(screen, AgentBillFragment.class).getView();
        pickMonth(bill.findViewById(R.id.ll_select_month), 2024, 5);
        // The summary counts both purchases of the month, but the list holds only the first
        // special's purchase, so the count text says two while the row count is one.
        awaitText(bill, R.id.tv_buy_count, "订阅数：2次");
        RecyclerView rows = bill.findViewById(R.id.rv_teacher);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rows.getAdapter();
        // Waits on the adapter's size and the first row's date together, since either can update
        // before the other.
        TestBackend.await(() -> adapter.getData().size() == 1 && "2024-05-12".equals(text(row(rows, 0), R.id.tv_year)));

        // Opens the special picker dialog, sets the wheel to value 1 and confirms; the list must
        // then show only the second special's purchase, and the last bill request must carry
        // specialId=s4.
        Screens.tap(bill.findViewById(R.id.iv_select_special));
        Dialog wheel = ShadowDialog.getLatestDialog();
        ((NumberPicker) wheel.findViewById(cn.droidlover.xdroidmvp.R.id.xdroid_wheel_items)).setValue(1);
        Screens.tap(wheel.findViewById(cn.droidlover.xdroidmvp.R.id.xdroid_wheel_sure));
        TestBackend.await(() -> adapter.getData().size() == 1 && "2024-05-20".equals(text(row(rows, 0), R.id.tv_year)));
        assertTrue(lastRequest("GET /api/pay/booking/monthly-bill/agent?").contains("specialId=s4"));
    }

    /** The bill, stat and QR tabs hosted in AgentErJiActivity. */
    @Test
    public void billStatAndQrTabsShowTheAgentsMonth() {
        // Uses the @Before sign-in, so all three fragments show agent a2, whose one purchase is
        // the 40 K-coin sale.
        AgentErJiActivity screen = Robolectric.buildActivity(AgentErJiActivity.class).setup().get();

        View stat = fragment(screen, AgentStatFragment.class).getView();
        pickMonth(stat.findViewById(R.id.tv_check_history), 2024, 5);
        awaitText(stat, R.id.tv_stat_realMoney, "真实币总收入：¥40.00");
        // The month title has no leading zero and ends in the month character.
        assertEquals("2024-5月实时账单", text(stat, R.id.tv_month));
        assertEquals("赠送币消费：¥0.00", text(stat, R.id.tv_stat_virtual_money));
        assertEquals("订阅数：1次", text(stat, R.id.tv_buy_count));
        RecyclerView specials = stat.findViewById(R.id.rv_special_pay);
        assertEquals(1, count(specials));
        // Each special row puts the amount and the subscription count on one line, separated by
        // two spaces.
        assertEquals("消费金额：¥40.00  订阅数：1次", text(row(specials, 0), R.id.tv_title));
        assertEquals("国学经典·第2辑", text(row(specials, 0), R.id.tv_note));

        View bill = fragment(screen, AgentBillFragment.class).getView();
        pickMonth(bill.findViewById(R.id.ll_select_month), 2024, 5);
        // The fragment's labels differ from AgentErJiDetailActivity's: there is no 币 after 真实, and
        // the narrow currency sign is used instead of the full-width one.
        awaitText(bill, R.id.tv_real_all_money, "真实消费汇总：¥40.00");
        assertEquals("赠送币消费汇总：¥0.00", text(bill, R.id.tv_virtual_money));
        assertEquals("订阅数：1次", text(bill, R.id.tv_buy_count));
        RecyclerView rows = bill.findViewById(R.id.rv_teacher);
        // The adapter is read again on each poll because it may not be set when the wait starts.
        TestBackend.await(() -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 1);
        assertEquals("2024-05-10", text(row(rows, 0), R.id.tv_year));

        // The QR tab loads the same poster image that ZhuanShuErJiQRcodeActivity shows for a2.
        awaitImage(fragment(screen, QRCodeFragment.class).getView(), R.id.iv_qr_code, TestBackend.url() + "images/poster/agent-a2.png");
    }
}
