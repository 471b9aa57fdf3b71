/*
 * Drives the teacher detail screen as signed-in teacher m2 against the test backend, and checks
 * the bill and stats fragments for May 2024. Each test finds a fragment's view and picks the month
 * through that fragment's own month control. It then waits until the first total shows the
 * expected text and reads the other labels and list rows. The expected sums follow the seed on the
 * class: 40 plus 20 gives the real total of 60, the gift gives 10, and the two purchases give a
 * count of 2.
 */
package com.bravatro.longbao.agent;

import static com.bravatro.longbao.Screens.count;
import static com.bravatro.longbao.Screens.fragment;
import static com.bravatro.longbao.Screens.row;
import static com.bravatro.longbao.Screens.text;
import static com.bravatro.longbao.agent.AgentScreens.awaitText;
import static com.bravatro.longbao.agent.AgentScreens.pickMonth;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bravatro.longbao.R;
import com.bravatro.longbao.TestBackend;
import com.bravatro.longbao.fragment.teacherDetail.TeacherBillFragment;
import com.bravatro.longbao.fragment.teacherDetail.TeacherStatFragment;
import com.bravatro.longbao.ui.TeacherDetailActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * Teacher m2 teaches s1 and s2. Seed purchases in 2024-05: s2 by m1 for 40, s1 by m5 for 20 + 10 gift.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TeacherDetailActivityTest {
    /**
     * Rebuilt before each test, so the two tests never share an activity.
     */
    private TeacherDetailActivity screen;

    @Before
    public void openAsTeacher() {
        // Signing in has to happen before the activity is built, so that the screen loads as this
        // teacher.
        TestBackend.signIn("m2", "13800000002");
        screen = Robolectric.buildActivity(TeacherDetailActivity.class).setup().get();
    }

    /** The picked month's totals over the teacher's specials, and that month's rows. */
    @Test
    public void billShowsTheMonthsTotals() {
        View bill = fragment(screen, TeacherBillFragment.class).getView();
        // pickMonth takes the control to use plus a year and a month. The bill uses its month
        // layout, while the stats fragment uses its history label.
        pickMonth(bill.findViewById(R.id.ll_select_month), 2024, 5);
        // Polls because the backend answer arrives later under the paused looper. The labels after
        // it are asserted without waiting.
        awaitText(bill, R.id.tv_real_all_money, "真实消费汇总：¥60.00");
        assertEquals("赠送币消费汇总：¥10.00", text(bill, R.id.tv_virtual_money));
        assertEquals("订阅数：2次", text(bill, R.id.tv_buy_count));
        // The label names the special whose rows are shown: s2's 2024-05-10 purchase.
        assertEquals("弟子规诵读", text(bill, R.id.tv_special_name));
        RecyclerView rows = bill.findViewById(R.id.rv_teacher);
        // The rows list is filled apart from the totals, so this waits for exactly one adapter row
        // before reading its date.
        TestBackend.await(() -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 1);
        assertEquals("2024-05-10", text(row(rows, 0), R.id.tv_year));
    }

    /** The month's stats per special. */
    @Test
    public void statsShowTheMonthPerSpecial() {
        View stat = fragment(screen, TeacherStatFragment.class).getView();
        pickMonth(stat.findViewById(R.id.tv_check_history), 2024, 5);
        awaitText(stat, R.id.tv_stat_realMoney, "真实币总收入：¥60.00");
        assertEquals("赠送币消费：¥10.00", text(stat, R.id.tv_stat_virtual_money));
        assertEquals("订阅数：2次", text(stat, R.id.tv_buy_count));
        RecyclerView specials = stat.findViewById(R.id.rv_special_pay);
        // One row per special the teacher teaches, with s2's special first.
        assertEquals(2, count(specials));
        assertEquals("专题1：弟子规诵读", text(row(specials, 0), R.id.tv_note));
        // s2's row is m1's single purchase of 40.
        assertEquals("消费金额：¥40.00  订阅数：1次", text(row(specials, 0), R.id.tv_title));
        assertEquals("专题2：三字经精讲", text(row(specials, 1), R.id.tv_note));
        // s1's row shows 30, which is m5's 20 plus the 10 gift, while the header totals keep real
        // and gift spending apart.
        assertEquals("消费金额：¥30.00  订阅数：1次", text(row(specials, 1), R.id.tv_title));
    }
}
