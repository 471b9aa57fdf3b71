/*
 * Bus event carrying a single int type, set once in the constructor and only read afterwards
 * through getType.
 */
package com.bravatro.longbao.bean;

import cn.droidlover.xdroidmvp.event.IBus;

public class UpdateCollectCount implements IBus.IEvent {

    private int type;

    public UpdateCollectCount(int type) {
        this.type = type;
    }

    /**
     * Returns 0 like every other event in this package.
     */
    @Override
    public int getTag() {
        return 0;
    }

    public int getType() {
        return type;
    }
}
