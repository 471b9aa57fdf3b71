/*
 * Checks the level-1 agent screens against the seeded May 2024 purchases: the month summary with
 * its per-agent rows, one level-2 agent's detail, and the level-2 poster screen, including an
 * unknown agent. Setup signs in as m3 and stores agentId a1 and agentRank 0 before any screen
 * opens. The expected figures follow from the seed: level-1 real sales are 20 + 20 + 40 = 80, with
 * 10 in gift coins, and the commission is 10% at level 1 and 6% at level 2. Each test awaits a
 * label that only the loaded month can show before it reads rows or started screens.
 */
package com.bravatro.longbao.agent;

import static com.bravatro.longbao.Screens.count;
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bravatro.longbao.R;
import com.bravatro.longbao.TestBackend;
import com.bravatro.longbao.ui.AgentYiJiDetailActivity;
import com.bravatro.longbao.ui.AgentYijiActivity;
import com.bravatro.longbao.ui.ZhuanShuYiJiQRcodeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import cn.droidlover.xdroidmvp.cache.SharedPref;

/**
 * The level-1 agent a1 (member m3) with its level-2 agent a2 (member m4). Seed purchases in 2024-05:
 * m5 (referred by a1) bought s1 for 20 + 10 gift and s4 for 20; m1 (referred by a2) bought s2 for 40.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AgentYijiActivityTest {
    @Before
    public void signInAsLevelOneAgent() {
        TestBackend.signIn("m3", "13800000003");
        SharedPref.getInstance().putString("agentId", "a1");
        SharedPref.getInstance().putString("agentRank", "0");
    }

    /** The month's level-2 agents, with each row's sales and poster. */
    @Test
    public void monthShowsCommissionAndSubAgentRows() {
        AgentYijiActivity screen = Robolectric.buildActivity(AgentYijiActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        // 2024-05 holds all the seed purchases.
        pickMonth(screen.findViewById(R.id.ll_select_month), 2024, 5);
        // 80 is m5's 20 for s1 and 20 for s4, plus m1's 40 through a2. The 10 gift coins are
        // counted separately.
        awaitText(root, R.id.tv_real_all_money, "真实币消费汇总：￥80.00");
        assertEquals("赠送币消费汇总：￥10.00（赠币不予提成）", text(root, R.id.tv_virtual_money));
        // 10% of 80 in real coins is 8.00. Gift coins earn nothing.
        assertEquals("一级提成：￥8.00", text(root, R.id.tv_yingfa_money));
        assertEquals("提成比例：真实币消费额的10%", text(root, R.id.tv_ticheng_bili));

        RecyclerView list = screen.findViewById(R.id.rv_teacher);
        // The first row is a1's direct sales: m5's 20 + 20 real and 10 gift.
        View own = row(list, 0);
        assertEquals("赵一（直属）", text(own, R.id.tv_name));
        assertEquals("40.00", text(own, R.id.tv_real_money));
        assertEquals("10.00", text(own, R.id.tv_virtual_money));
        // Tapping the direct row opens no screen.
        own.performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());

        // The level-2 row is found by agent name rather than by a fixed index.
        int sub = position(list, "钱二");
        View a2 = row(list, sub);
        assertEquals("138****0004", text(a2, R.id.tv_phone));
        assertEquals("40.00", text(a2, R.id.tv_real_money));
        assertEquals("0.00", text(a2, R.id.tv_virtual_money));
        a2.performClick();
        // A level-2 row opens its detail screen with that agent's id.
        assertEquals("a2", next(screen, AgentYiJiDetailActivity.class).getStringExtra("agentId"));
        row(list, sub).findViewById(R.id.iv_qr_code).performClick();
        assertEquals("a2", next(screen, ZhuanShuYiJiQRcodeActivity.class).getStringExtra("agentId"));
    }

    /** One level-2 agent's sales in the month and its level-2 commission. */
    @Test
    public void subAgentDetailShowsItsSales() {
        AgentYiJiDetailActivity screen = Robolectric.buildActivity(AgentYiJiDetailActivity.class,
                new Intent().putExtra("agentId", "a2")).setup().get();
        View root = screen.getWindow().getDecorView();
        pickMonth(screen.findViewById(R.id.tv_select_month), 2024, 5);
        awaitText(root, R.id.tv_real_all_money, "真实币消费汇总：￥40.00");
        assertEquals("钱二", text(root, R.id.tv_daiyongming));
        assertEquals("赠送币消费汇总：￥0.00（赠币不予提成）", text(root, R.id.tv_virtual_money));
        // a2's 40 in real coins at 6% is 2.40.
        assertEquals("二级提成：￥2.40", text(root, R.id.tv_yingfa_money));
        assertEquals("提成比例：真实币消费额的6%", text(root, R.id.tv_ticheng_bili));
        RecyclerView list = screen.findViewById(R.id.rv_teacher);
        assertEquals(1, count(list));
        View purchase = row(list, 0);
        // The row shows the special first, then the item that was bought.
        assertEquals("国学经典·第2辑", text(purchase, R.id.tv_yi));
        assertEquals("弟子规诵读", text(purchase, R.id.tv_san));
        assertEquals("40.00", text(purchase, R.id.tv_real_money));
        assertEquals("0.00", text(purchase, R.id.tv_virtual_money));
    }

    /** The poster of the row's agent is asked for and loaded. */
    @Test
    public void subAgentPosterIsLoaded() {
        // Counted first so the wait below sees this screen's own request.
        long asked = requests("GET /api/member/yijiAgentPoster?");
        ZhuanShuYiJiQRcodeActivity screen = Robolectric.buildActivity(ZhuanShuYiJiQRcodeActivity.class,
                new Intent().putExtra("agentId", "a2")).setup().get();
        awaitRequest("GET /api/member/yijiAgentPoster?", asked);
        // This endpoint names the agent agentQrcodeId, not agentId.
        assertTrue(lastRequest("GET /api/member/yijiAgentPoster?").contains("agentQrcodeId=a2"));
        awaitImage(screen.getWindow().getDecorView(), R.id.iv_poster, TestBackend.url() + "images/poster/agent-a2.png");
    }

    @Test
    public void unknownAgentPosterShowsTheServersMessage() {
        // a404 matches none of the seeded agents, and the server's error text reaches the user as
        // a toast.
        Robolectric.buildActivity(ZhuanShuYiJiQRcodeActivity.class, new Intent().putExtra("agentId", "a404")).setup();
        // Any toast ends the wait, and its text is checked next.
        TestBackend.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("代理商不存在", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Scans the bound rows in order. No match fails the test with the missing name.
     */
    private static int position(RecyclerView list, String agentName) {
        for (int i = 0; i < count(list); i++) {
            if (agentName.equals(text(row(list, i), R.id.tv_name))) {
                return i;
            }
        }
        throw new AssertionError("no row for " + agentName);
    }
}
