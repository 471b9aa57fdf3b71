/*
 * Bus event carrying a search string fixed at construction. The constructor stores whatever it
 * receives, null included, and getKeyWords returns it unchanged.
 */
package com.bravatro.longbao.bean;

import cn.droidlover.xdroidmvp.event.IBus;

public class UpdateSearchBean implements IBus.IEvent {

    private String keyWords;

    public UpdateSearchBean(String keyWords) {
        this.keyWords = keyWords;
    }

    /**
     * Returns 0 like every other event in this package.
     */
    @Override
    public int getTag() {
        return 0;
    }

    public String getKeyWords() {
        return keyWords;
    }
}
