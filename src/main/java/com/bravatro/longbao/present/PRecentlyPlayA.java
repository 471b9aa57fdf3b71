/*
 * Empty presenter that ties RecentlyPlayActivity to XPresent and issues no requests.
 */
package com.bravatro.longbao.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.bravatro.longbao.ui.RecentlyPlayActivity;

public class PRecentlyPlayA extends XPresent<RecentlyPlayActivity> {
    public PRecentlyPlayA() {
    }
}
