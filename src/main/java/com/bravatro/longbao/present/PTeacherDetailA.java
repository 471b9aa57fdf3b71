/*
 * Presenter for TeacherDetailActivity with no requests; it only holds the view link.
 */
package com.bravatro.longbao.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.bravatro.longbao.ui.TeacherDetailActivity;

public class PTeacherDetailA extends XPresent<TeacherDetailActivity> {

}
