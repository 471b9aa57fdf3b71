/*
 * Presenter for HelpUsCenterActivity that adds no requests of its own.
 */
package com.bravatro.longbao.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.bravatro.longbao.ui.HelpUsCenterActivity;

public class PHelpUsCenterA extends XPresent<HelpUsCenterActivity> {
}
