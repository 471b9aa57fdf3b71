/*
 * Bus event with mutable fields and no constructor of its own, so a sender fills imgUrl and
 * playing by setters before posting; left unset, they read null and false.
 */
package com.bravatro.longbao.bean;

import cn.droidlover.xdroidmvp.event.IBus;

public class UpdateMainPlayBean implements IBus.IEvent {

    private String imgUrl;
    private boolean playing;

    /**
     * Returns 0 like every other event in this package.
     */
    @Override
    public int getTag() {
        return 0;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
}
