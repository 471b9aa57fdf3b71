/*
 * Represents a word entry with name, several media URLs, voiceFocus, explains, story and
 * wordsSourceContent. It also has a list of the same type, so one instance can hold many entries.
 * There are getters only and nothing assigns fields here, so values stay null until populated
 * externally.
 */
package com.bravatro.longbao.bean;

import java.util.List;

/**
 * 词句内的数据
 */

public class WordsByClassBean {
    /**
     * This field is package-visible rather than private, so classes in this package can touch it
     * directly as well as through getList.
     */
    List<WordsByClassBean> list;
    /**
     * Every value is a String, URLs included, and no method checks or normalises them. An empty or
     * null URL reaches the caller unchanged.
     */
    private String id,name,voiceImageUrl,descripUrl,audioUrl,voiceFocus,explains,story,wordsSourceContent;

    public List<WordsByClassBean> getList() {
        return list;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getVoiceImageUrl() {
        return voiceImageUrl;
    }

    public String getWordsSourceContent() {
        return wordsSourceContent;
    }

    public String getDescripUrl() {
        return descripUrl;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getVoiceFocus() {
        return voiceFocus;
    }

    public String getExplains() {
        return explains;
    }

    public String getStory() {
        return story;
    }

    /**
     * wordsSourceContent is not included in this output, so it never appears in logs even when it
     * is set.
     */
    @Override
    public String toString() {
        return "WordsByClassBean{" +
                "list=" + list +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", voiceImageUrl='" + voiceImageUrl + '\'' +
                ", descripUrl='" + descripUrl + '\'' +
                ", audioUrl='" + audioUrl + '\'' +
                ", voiceFocus='" + voiceFocus + '\'' +
                ", explains='" + explains + '\'' +
                ", story='" + story + '\'' +
                '}';
    }
}
