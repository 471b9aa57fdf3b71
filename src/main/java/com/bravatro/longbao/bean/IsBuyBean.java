/*
 * Event with no payload. getTag always returns 0, so instances carry no distinguishing tag.
 */
package com.bravatro.longbao.bean;

import cn.droidlover.xdroidmvp.event.IBus;

/**
 * 用于跳转课程列表 黄色图标点击状态 从是 -》 否
 */
public class IsBuyBean implements IBus.IEvent{

    @Override
    public int getTag() {
        return 0;
    }
}
