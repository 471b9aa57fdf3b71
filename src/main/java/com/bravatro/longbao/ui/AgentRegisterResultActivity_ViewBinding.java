/*
 * Binds the views of an AgentRegisterResultActivity layout to the activity's fields and sends
 * clicks on six views to its onViewClicked method. The constructor binds eight text fields, the
 * countdown button and three images as fields; it also finds the two back views only to attach
 * click listeners. unbind must be called exactly once; it clears the fields, detaches all six
 * listeners and throws on a repeat. Every lookup is required, so the layout must contain each id
 * or construction throws.
 */
package com.bravatro.longbao.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xdroidmvp.widget.CountDownButton;

import com.bravatro.longbao.R;

public class AgentRegisterResultActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity, kept until unbind and used to detect a second unbind.
     */
    private AgentRegisterResultActivity target;

    /**
     * The clickable views are kept only so that unbind can remove their listeners; two of them
     * have no matching field in the activity.
     */
    private View view7f0900af;
    private View view7f09019f;
    private View view7f0901b2;
    private View view7f0901b1;
    private View view7f09019e;
    private View view7f090365;

    @UiThread
    public AgentRegisterResultActivity_ViewBinding(AgentRegisterResultActivity target) {
        // Searches the whole window content through the decor view, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AgentRegisterResultActivity_ViewBinding(final AgentRegisterResultActivity target, View source) {
        this.target = target;

        View view;
        target.etAgentName = Utils.findRequiredViewAsType(source, R.id.et_agent_name, "field 'etAgentName'", EditText.class);
        target.etAgentIdNum = Utils.findRequiredViewAsType(source, R.id.et_agent_id_num, "field 'etAgentIdNum'", EditText.class);
        target.etAgentPhone = Utils.findRequiredViewAsType(source, R.id.et_agent_phone, "field 'etAgentPhone'", EditText.class);
        target.etAgentPwd = Utils.findRequiredViewAsType(source, R.id.et_agent_pwd, "field 'etAgentPwd'", EditText.class);
        target.etAgentEnsurePwd = Utils.findRequiredViewAsType(source, R.id.et_agent_ensure_pwd, "field 'etAgentEnsurePwd'", EditText.class);
        target.etAgentEmail = Utils.findRequiredViewAsType(source, R.id.et_agent_email, "field 'etAgentEmail'", EditText.class);
        target.etAgentAddress = Utils.findRequiredViewAsType(source, R.id.et_agent_address, "field 'etAgentAddress'", EditText.class);
        target.etAgentCheckCode = Utils.findRequiredViewAsType(source, R.id.et_agent_check_code, "field 'etAgentCheckCode'", EditText.class);
        // The check-code button is found once and used for both the field and the listener, so the
        // countdown runs on the same view that was clicked.
        view = Utils.findRequiredView(source, R.id.bt_login_check_code, "field 'btLoginCheckCode' and method 'onViewClicked'");
        target.btLoginCheckCode = Utils.castView(view, R.id.bt_login_check_code, "field 'btLoginCheckCode'", CountDownButton.class);
        view7f0900af = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_agent_next, "field 'ivAgentNext' and method 'onViewClicked'");
        target.ivAgentNext = Utils.castView(view, R.id.iv_agent_next, "field 'ivAgentNext'", ImageView.class);
        view7f09019f = view;
        // Debouncing lets rapid repeat taps reach onViewClicked only once, which keeps one tap
        // from starting the same action twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_id_card_front, "field 'ivIdCardFront' and method 'onViewClicked'");
        target.ivIdCardFront = Utils.castView(view, R.id.iv_id_card_front, "field 'ivIdCardFront'", ImageView.class);
        view7f0901b2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_id_card_behind, "field 'ivIdCardBehind' and method 'onViewClicked'");
        target.ivIdCardBehind = Utils.castView(view, R.id.iv_id_card_behind, "field 'ivIdCardBehind'", ImageView.class);
        view7f0901b1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back views have no activity field, so they are found only to attach the listener,
        // and the error description names just the method.
        view = Utils.findRequiredView(source, R.id.iv_agent_back, "method 'onViewClicked'");
        view7f09019e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both back views go to the same handler, which closes the screen for either id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_agent_back, "method 'onViewClicked'");
        view7f090365 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AgentRegisterResultActivity target = this.target;
        // A repeated unbind throws here rather than touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the twelve bound fields are cleared; the two back views never reached the activity.
        target.etAgentName = null;
        target.etAgentIdNum = null;
        target.etAgentPhone = null;
        target.etAgentPwd = null;
        target.etAgentEnsurePwd = null;
        target.etAgentEmail = null;
        target.etAgentAddress = null;
        target.etAgentCheckCode = null;
        target.btLoginCheckCode = null;
        target.ivAgentNext = null;
        target.ivIdCardFront = null;
        target.ivIdCardBehind = null;

        // Listeners are removed before each stored view is dropped, so no view keeps an anonymous
        // listener that captures the activity.
        view7f0900af.setOnClickListener(null);
        view7f0900af = null;
        view7f09019f.setOnClickListener(null);
        view7f09019f = null;
        view7f0901b2.setOnClickListener(null);
        view7f0901b2 = null;
        view7f0901b1.setOnClickListener(null);
        view7f0901b1 = null;
        view7f09019e.setOnClickListener(null);
        view7f09019e = null;
        view7f090365.setOnClickListener(null);
        view7f090365 = null;
    }
}
