/*
 * Empty presenter binding XPresent to RegisterActivity, adding no requests.
 */
package com.bravatro.longbao.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.bravatro.longbao.ui.RegisterActivity;

public class PAgentRegistA extends XPresent<RegisterActivity> {
}
