/*
 * Event with no payload. getTag returns the constant 0, the same for every instance.
 */
package com.bravatro.longbao.bean;

import cn.droidlover.xdroidmvp.event.IBus;

/**
 * 登陆状态改变后发送消息
 */
public class LoginStateChangeBean implements IBus.IEvent {
    @Override
    public int getTag() {
        return 0;
    }
}
