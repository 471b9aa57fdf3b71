/*
 * Walks a freshly registered member through the agent application form. fillIn opens the form in
 * state "-1", fills every field and requests an SMS code. One test then submits with two ID-card
 * photos and the code the backend issued, and reopens the form in the resulting state to check the
 * read-only audit view. The other test submits a wrong code and expects a toast and no change. The
 * stored agentFlag preference is the state checked before and after each submission.
 */
package com.bravatro.longbao.agent;

import static com.bravatro.longbao.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.bravatro.longbao.R;
import com.bravatro.longbao.Screens;
import com.bravatro.longbao.TestBackend;
import com.bravatro.longbao.ui.AgentRegisterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import cn.droidlover.xdroidmvp.cache.SharedPref;

/** A member who is no agent applies with an SMS code, then sees the application under audit. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AgentRegisterActivityTest {
    private String mobile;

    @Before
    public void newMember() {
        // Called for its side effect before any request; the returned URL is not used here.
        TestBackend.url();
        // Grants camera and storage up front for the photo pick and crop steps that follow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A new mobile for every test keeps each registration and its SMS codes apart.
        mobile = Screens.newMobile();
        Screens.register(mobile);
        // Marks the member as no agent, the state fillIn opens the form in.
        SharedPref.getInstance().putString("agentFlag", "-1");
    }

    @Test
    public void applicationIsSentAndThenShownUnderAudit() throws Exception {
        AgentRegisterActivity form = fillIn();
        // Both ID-card images are set before the code is entered, and the agent info fetched
        // afterwards must name files ending in -justFile.png and -backFile.png.
        Screens.pickAndCropPhoto(form, form.findViewById(R.id.iv_id_card_front));
        Screens.pickAndCropPhoto(form, form.findViewById(R.id.iv_id_card_behind));
        ((EditText) form.findViewById(R.id.et_agent_check_code)).setText(TestBackend.server().smsCode(mobile, "10A"));
        form.findViewById(R.id.iv_agent_next).performClick();
        // The form finishes on success; only after that is agentFlag expected to hold the new
        // state "10A".
        TestBackend.await(form::isFinishing);
        assertEquals("10A", SharedPref.getInstance().getString("agentFlag", ""));
        String info = Screens.get("api/agent/info?memberId=" + Screens.sp("memberId"));
        assertTrue(info, info.contains("-justFile.png") && info.contains("-backFile.png"));

        // Reopening in state "10A" shows the saved application: the card number typed without
        // spaces comes back grouped in fours, and the next button, the code row and field focus
        // are gone.
        AgentRegisterActivity audit = open("10A");
        View root = audit.getWindow().getDecorView();
        TestBackend.await(() -> "审核中".equals(text(root, R.id.tv_audit_state)));
        assertEquals("孙三", text(root, R.id.et_agent_name));
        assertEquals("110101199303031234", text(root, R.id.et_agent_id_num));
        assertEquals(mobile, text(root, R.id.et_agent_phone));
        assertEquals("招商银行", text(root, R.id.et_agent_bank));
        assertEquals("6225 0000 0000 0003", text(root, R.id.et_agent_cardNum));
        assertEquals("sun3@example.com", text(root, R.id.et_agent_email));
        assertEquals("北京市东城区一号", text(root, R.id.et_agent_address));
        assertEquals(View.GONE, audit.findViewById(R.id.iv_agent_next).getVisibility());
        assertEquals(View.GONE, audit.findViewById(R.id.ll_check_code).getVisibility());
        assertFalse(audit.findViewById(R.id.et_agent_name).isFocusable());
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        AgentRegisterActivity form = fillIn();
        String code = TestBackend.server().smsCode(mobile, "10A");
        ((EditText) form.findViewById(R.id.et_agent_check_code)).setText("0000".equals(code) ? "1111" : "0000");
        // Counts toasts before the tap, so the wait below looks only for a new one.
        int toasts = ShadowToast.shownToastCount();
        form.findViewById(R.id.iv_agent_next).performClick();
        TestBackend.await(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        // A refused code leaves the form open and the flag at "-1".
        assertEquals("-1", SharedPref.getInstance().getString("agentFlag", ""));
    }

    /**
     * Builds the form with the given AUDIT_STATE extra, which both the fill-in and the audit views
     * are opened with.
     */
    private static AgentRegisterActivity open(String auditState) {
        return Robolectric.buildActivity(AgentRegisterActivity.class,
                new Intent().putExtra(AgentRegisterActivity.AUDIT_STATE, auditState)).setup().get();
    }

    /** Opens the form as MyFragment does for a member who is no agent, fills it in and asks for the SMS code. */
    private AgentRegisterActivity fillIn() {
        AgentRegisterActivity form = open("-1");
        ((EditText) form.findViewById(R.id.et_agent_name)).setText("孙三");
        ((EditText) form.findViewById(R.id.et_agent_id_num)).setText("110101199303031234");
        ((EditText) form.findViewById(R.id.et_agent_phone)).setText(mobile);
        ((EditText) form.findViewById(R.id.et_agent_bank)).setText("招商银行");
        ((EditText) form.findViewById(R.id.et_agent_cardNum)).setText("6225000000000003");
        ((EditText) form.findViewById(R.id.et_agent_email)).setText("sun3@example.com");
        ((EditText) form.findViewById(R.id.et_agent_address)).setText("北京市东城区一号");
        // Waits until the send button is disabled after the tap, taken as the sign that the code
        // request went out, before handing the form to the caller.
        View send = form.findViewById(R.id.bt_login_check_code);
        send.performClick();
        TestBackend.await(() -> !send.isEnabled());
        return form;
    }
}
