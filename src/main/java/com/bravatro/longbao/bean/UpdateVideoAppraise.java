/*
 * Data-free IBus event whose getTag returns the constant 0, the same tag that the music and
 * refresh events in this package return.
 */
package com.bravatro.longbao.bean;

import cn.droidlover.xdroidmvp.event.IBus;

public class UpdateVideoAppraise implements IBus.IEvent {
    @Override
    public int getTag() {
        return 0;
    }
}
