/*
 * A LitePal-persisted record of a play id, a play-type tag and the current playback position.
 * LitePalSupport supplies the save and query calls, and these accessors only read and write the
 * three fields.
 */
package com.bravatro.longbao.db;

import org.litepal.crud.LitePalSupport;

public class CacheVideoResource extends LitePalSupport {
    private int id;
    private String playTag;

    /**
     * Playback position to resume from; a long, so it can hold millisecond-scale values.
     */
    private long currentPlay;

    //播放的id
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    //播放类型
    public String getPlayTag() {
        return playTag;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    //当前播放时间
    public long getCurrentPlay() {
        return currentPlay;
    }

    public void setCurrentPlay(long currentPlay) {
        this.currentPlay = currentPlay;
    }

}
