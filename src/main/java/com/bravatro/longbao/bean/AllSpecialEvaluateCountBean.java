/*
 * An event object carrying one count string. It is built with the value and has no setter, so the
 * count never changes after construction.
 */
package com.bravatro.longbao.bean;

import cn.droidlover.xdroidmvp.event.IBus;

public class AllSpecialEvaluateCountBean implements IBus.IEvent {

    private String allCount;

    public AllSpecialEvaluateCountBean(String allCount) {
        this.allCount = allCount;
    }

    /**
     * Returns 0 like every other event in this package.
     */
    @Override
    public int getTag() {
        return 0;
    }

    public String getAllCount() {
        return allCount;
    }
}
