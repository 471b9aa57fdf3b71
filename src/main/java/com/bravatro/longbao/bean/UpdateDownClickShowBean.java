/*
 * Event carrying one tagClick string, which the constructor sets and setTagClick can replace.
 * getTag returns 0.
 */
package com.bravatro.longbao.bean;

import cn.droidlover.xdroidmvp.event.IBus;

public class UpdateDownClickShowBean implements IBus.IEvent {

    private String tagClick;

    /**
     * The only constructor, so a tagClick value, possibly null, is given at creation.
     */
    public UpdateDownClickShowBean(String tagClick) {
        this.tagClick = tagClick;
    }

    public String getTagClick() {
        return tagClick;
    }

    public void setTagClick(String tagClick) {
        this.tagClick = tagClick;
    }

    @Override
    public int getTag() {
        return 0;
    }
}
