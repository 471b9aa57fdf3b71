package com.bravatro.longbao.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.bravatro.longbao.ui.ComplaintFeedbackActivity;

/**
 * 投诉反馈
 */

public class PComplaintFeedbackA extends XPresent<ComplaintFeedbackActivity> {
}
