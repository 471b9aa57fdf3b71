/*
 * Presenter bound to SearchActivity with no requests of its own; it only supplies the XPresent
 * view link.
 */
package com.bravatro.longbao.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.bravatro.longbao.ui.SearchActivity;

public class PSearchA extends XPresent<SearchActivity> {

}
