/*
 * Pairs a timer mode label with a selection flag.
 */
package com.bravatro.longbao.bean;

public class TimerModeBean extends BaseModel {

    /**
     * timerMode : 不启用
     * currentIsSelect : false
     */

    private String timerMode;
    private boolean currentIsSelect;

    /**
     * The only constructor, so every instance needs both values up front; there is no no-argument
     * constructor.
     */
    public TimerModeBean(String timerMode, boolean currentIsSelect) {
        this.timerMode = timerMode;
        this.currentIsSelect = currentIsSelect;
    }

    /**
     * Reads and writes the field timerMode under the name playMode.
     */
    public String getPlayMode() {
        return timerMode;
    }

    public void setPlayMode(String timerMode) {
        this.timerMode = timerMode;
    }

    public boolean isCurrentIsSelect() {
        return currentIsSelect;
    }

    public void setCurrentIsSelect(boolean currentIsSelect) {
        this.currentIsSelect = currentIsSelect;
    }
}
