/*
 * Empty presenter for AboutUsActivity; it adds nothing to XPresent.
 */
package com.bravatro.longbao.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.bravatro.longbao.ui.AboutUsActivity;

public class PAboutUsA extends XPresent<AboutUsActivity> {
}
