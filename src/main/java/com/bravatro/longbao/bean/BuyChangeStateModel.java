/*
 * Event with no payload. getTag returns the constant 0, so every instance reports the same tag.
 */
package com.bravatro.longbao.bean;

import cn.droidlover.xdroidmvp.event.IBus;

/**
 * 标识购买讲师页面的购买按钮状态改变
 */

public class BuyChangeStateModel implements IBus.IEvent {

    @Override
    public int getTag() {
        return 0;
    }
}
