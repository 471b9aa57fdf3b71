/*
 * Carries no data as an IBus event; getTag returns 0, the same tag as UpdateMusicAppraise and
 * UpdateVideoAppraise.
 */
package com.bravatro.longbao.bean;

import cn.droidlover.xdroidmvp.event.IBus;

public class YiGouRefreshBean implements IBus.IEvent {

    @Override
    public int getTag() {
        return 0;
    }
}
