/*
 * Stores one downloaded episode row through LitePal. Callers set fields by setters, persist them
 * with the inherited save methods and read rows back as instances of this class. Getters and
 * setters copy values straight through with no checks, so nulls and empty strings are stored as
 * given. All columns are strings, duration and playCount included, so sorting or summing them
 * needs parsing.
 */
package com.bravatro.longbao.db;

import org.litepal.crud.LitePalSupport;

/**
 * LitePal model of a downloaded (cached) audio or video episode; each private field is a column,
 * and callers query by the column resourceId.
 */
public class DownloadResource extends LitePalSupport {
    private String resourceId;
    /**
     * LitePal derives the column from the field name, so renaming speicalId changes the column
     * that existing rows were saved under.
     */
    private String speicalId;
    private String resourceName;
    private String specialName;
    private String duration;
    private String playCount;
    private String playType;
    private String buyFlag;
    /**
     * playUrl is stored as given, and nothing here checks that it points to an existing file.
     */
    private String playUrl;

    //资源 id
    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    //专辑 id
    public String getSpeicalId() {
        return speicalId;
    }

    public void setSpeicalId(String speicalId) {
        this.speicalId = speicalId;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public String getSpecialName() {
        return specialName;
    }

    public void setSpecialName(String specialName) {
        this.specialName = specialName;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getPlayCount() {
        return playCount;
    }

    public void setPlayCount(String playCount) {
        this.playCount = playCount;
    }

    //"10A" 音频 / "10B" 视频
    public String getPlayType() {
        return playType;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public String getBuyFlag() {
        return buyFlag;
    }

    public void setBuyFlag(String buyFlag) {
        this.buyFlag = buyFlag;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }
}
