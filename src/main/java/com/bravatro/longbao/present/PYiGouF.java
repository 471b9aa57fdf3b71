/*
 * Presenter bound to YiGouFragment that adds no requests of its own to XPresent.
 */
package com.bravatro.longbao.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.bravatro.longbao.fragment.mainActivity.YiGouFragment;

public class PYiGouF extends XPresent<YiGouFragment> {
}
