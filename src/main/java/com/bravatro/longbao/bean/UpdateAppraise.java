/*
 * Event with no payload. getTag returns the constant 0 for every instance.
 */
package com.bravatro.longbao.bean;

import cn.droidlover.xdroidmvp.event.IBus;

public class UpdateAppraise implements IBus.IEvent{
    @Override
    public int getTag() {
        return 0;
    }
}
