/*
 * Describes word entries grouped by firstCharacter, each with media URLs, voiceFocus, explains,
 * story, canTry and type. The outer instance holds the entries in a private list of the same
 * class. Only getters are provided, so every value comes from outside and is null until then.
 */
package com.bravatro.longbao.bean;

import java.util.List;

public class WordsListByFirstBean {
    /**
     * Private, so getList is the only way to reach the nested entries.
     */
    private List<WordsListByFirstBean> list;
    /**
     * All eleven values are Strings. firstCharacter is not limited to one character by anything
     * here, so callers should not assume its length.
     */
    private String id,name,voiceImageUrl,descripUrl,audioUrl,voiceFocus,explains,story,canTry,firstCharacter,type;

    public List<WordsListByFirstBean> getList() {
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

    public String getCanTry() {
        return canTry;
    }

    public String getFirstCharacter() {
        return firstCharacter;
    }

    public String getType() {
        return type;
    }

    /**
     * Prints all eleven string fields and the nested list. Nulls show as 'null', so an unfilled
     * entry prints as a row of 'null' values.
     */
    @Override
    public String toString() {
        return "WordsListByFirstBean{" +
                "list=" + list +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", voiceImageUrl='" + voiceImageUrl + '\'' +
                ", descripUrl='" + descripUrl + '\'' +
                ", audioUrl='" + audioUrl + '\'' +
                ", voiceFocus='" + voiceFocus + '\'' +
                ", explains='" + explains + '\'' +
                ", story='" + story + '\'' +
                ", canTry='" + canTry + '\'' +
                ", firstCharacter='" + firstCharacter + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
