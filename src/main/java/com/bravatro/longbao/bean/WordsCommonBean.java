/*
 * Describes a common word entry: id, commoonType, wordsType, description text and URL, and status.
 * The entries are grouped under wordCommon, a list of the same type. There are getters only, so
 * all values come from outside the class.
 */
package com.bravatro.longbao.bean;

import java.util.List;

public class WordsCommonBean {
    /**
     * The list is named wordCommon rather than list, unlike the sibling beans, so code reading it
     * must call getWordCommon.
     */
    private List<WordsCommonBean> wordCommon;
    /**
     * status and both type fields are plain Strings with no allowed set of values enforced here.
     * Any value, or null, is passed through unchanged.
     */
    private String id,commoonType,wordsType,descripContent,descripUrl,status;

    public List<WordsCommonBean> getWordCommon() {
        return wordCommon;
    }

    public String getId() {
        return id;
    }

    public String getCommoonType() {
        return commoonType;
    }

    public String getWordsType() {
        return wordsType;
    }

    public String getDescripContent() {
        return descripContent;
    }

    public String getDescripUrl() {
        return descripUrl;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "WordsCommonBean{" +
                "wordCommon=" + wordCommon +
                ", id='" + id + '\'' +
                ", commoonType='" + commoonType + '\'' +
                ", wordsType='" + wordsType + '\'' +
                ", descripContent='" + descripContent + '\'' +
                ", descripUrl='" + descripUrl + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
