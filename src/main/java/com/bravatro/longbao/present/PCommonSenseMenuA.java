/*
 * Presenter that binds CommonSenseMenuActivity to XPresent, with no requests or state of its own.
 */
package com.bravatro.longbao.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.bravatro.longbao.ui.CommonSenseMenuActivity;

public class PCommonSenseMenuA extends XPresent<CommonSenseMenuActivity> {
}
