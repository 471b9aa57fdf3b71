/*
 * Checks CheckLoginActivity, the password prompt in front of the agent and teacher areas. reAuth
 * signs a seeded member in, opens the prompt with an optional COMR_FROM extra and types the
 * password. It waits for the prompt to finish and returns the intent of the screen it started.
 * Which screen follows depends on the member: a level-1 agent, a level-2 agent, a member with no
 * agent record, or a teacher entered without the extra. Each leaves the agent id, rank or teacher
 * flag in SharedPref. A wrong password only shows a toast and opens nothing.
 */
package com.bravatro.longbao.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.bravatro.longbao.R;
import com.bravatro.longbao.Screens;
import com.bravatro.longbao.TestBackend;
import com.bravatro.longbao.ui.AgentErJiActivity;
import com.bravatro.longbao.ui.AgentRegisterActivity;
import com.bravatro.longbao.ui.AgentYijiActivity;
import com.bravatro.longbao.ui.CheckLoginActivity;
import com.bravatro.longbao.ui.TeacherDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import cn.droidlover.xdroidmvp.cache.SharedPref;

/** The agent/teacher area asks for the password again and opens the screen of the member's role. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CheckLoginActivityTest {
    @Before
    public void backend() {
        TestBackend.url();
    }

    @Test
    public void reAuthOpensTheScreenOfEachRole() {
        // With from 1 and m3's password, the prompt opens AgentYijiActivity and stores a1 with
        // rank 0.
        assertEquals(AgentYijiActivity.class.getName(), reAuth("m3", "13800000003", 1, "123456").getComponent().getClassName());
        assertEquals("a1", SharedPref.getInstance().getString("agentId", ""));
        assertEquals("0", SharedPref.getInstance().getString("agentRank", ""));

        assertEquals(AgentErJiActivity.class.getName(), reAuth("m4", "13800000004", 1, "123456").getComponent().getClassName());
        assertEquals("a2", SharedPref.getInstance().getString("agentId", ""));

        // m5 is no agent, so the prompt opens the application form in its -1 state.
        Intent register = reAuth("m5", "13800000005", 1, "123456");
        assertEquals(AgentRegisterActivity.class.getName(), register.getComponent().getClassName());
        assertEquals("-1", register.getStringExtra(AgentRegisterActivity.AUDIT_STATE));

        // the teacher entry sends no "from" extra
        assertEquals(TeacherDetailActivity.class.getName(), reAuth("m2", "13800000002", -1, "123456").getComponent().getClassName());
        // Entering as a teacher stores teacherFlag 1.
        assertEquals("1", SharedPref.getInstance().getString("teacherFlag", ""));
    }

    @Test
    public void wrongPasswordIsRefused() {
        TestBackend.signIn("m3", "13800000003");
        CheckLoginActivity screen = open(1);
        ((EditText) screen.findViewById(R.id.et_login_pwd)).setText("654321");
        // ll_my_knowledge acts as the confirm control on this screen.
        screen.findViewById(R.id.ll_my_knowledge).performClick();
        // Any toast means the reply came back. The checks below then show that nothing was opened.
        TestBackend.await(() -> ShadowToast.getLatestToast() != null);
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
    }

    private static CheckLoginActivity open(int from) {
        Intent intent = new Intent();
        // A negative from leaves the extra out, as the teacher entry does.
        if (from >= 0) {
            intent.putExtra(CheckLoginActivity.COMR_FROM, from);
        }
        return Robolectric.buildActivity(CheckLoginActivity.class, intent).setup().get();
    }

    /** Signs in as this member, enters the password on CheckLoginActivity and returns the screen it opens. */
    private static Intent reAuth(String memberId, String mobile, int from, String password) {
        TestBackend.signIn(memberId, mobile);
        Activity screen = open(from);
        // The phone field is prefilled from the signed-in member. Spaces are stripped in case it
        // is shown grouped.
        assertEquals(mobile, ((EditText) screen.findViewById(R.id.et_login_phone)).getText().toString().replace(" ", ""));
        ((EditText) screen.findViewById(R.id.et_login_pwd)).setText(password);
        screen.findViewById(R.id.ll_my_knowledge).performClick();
        // The prompt finishes once the password is accepted, and only then is the started screen
        // read.
        TestBackend.await(screen::isFinishing);
        return Screens.next(screen);
    }
}
