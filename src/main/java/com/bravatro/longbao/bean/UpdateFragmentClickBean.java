/*
 * Event carrying a fromContext string. No constructor is declared, so fromContext is null until
 * setFromContext runs, and getTag returns 0.
 */
package com.bravatro.longbao.bean;

import cn.droidlover.xdroidmvp.event.IBus;

/**
 * MainActivity是否显示底部控制器
 */
public class UpdateFragmentClickBean implements IBus.IEvent {

    /**
     * fromContext : homeFg
     */

    private String fromContext;

    public String getFromContext() {
        return fromContext;
    }

    public void setFromContext(String fromContext) {
        this.fromContext = fromContext;
    }

    @Override
    public int getTag() {
        return 0;
    }
}
