/*
 * A feedback screen whose only behavior is dark status-bar text and a back image that finishes the
 * activity.
 */
package com.bravatro.longbao.ui;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.gyf.barlibrary.ImmersionBar;
import com.bravatro.longbao.R;
import com.bravatro.longbao.present.PComplaintFeedbackA;

public class ComplaintFeedbackActivity extends XActivity<PComplaintFeedbackA> {

    @Override
    public void initData(Bundle bundle) {
        // Asks for dark status-bar text; the 0.2f is the status bar alpha ImmersionBar applies
        // where dark text is unsupported.
        ImmersionBar.with(context).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    public PComplaintFeedbackA newP() {
        return new PComplaintFeedbackA();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_complaint_feedback;
    }

    /**
     * Only the back image is bound, so the switch has a single case.
     */
    @OnClick(R.id.iv_setting_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_setting_back:
               finish();
                break;
        }
    }
}
