/*
 * Lists word entries grouped by a base type. Each entry has an id, name, coverUrl, canTry, type
 * and baseType string, and the list is of the same class. There are getters only, so fields remain
 * null until populated from outside.
 */
package com.bravatro.longbao.bean;

import java.util.List;

public class WordsListByBaseTypeBean {
    /**
     * This field is package-visible, so same-package code can bypass getList and read or replace
     * it directly.
     */
    List<WordsListByBaseTypeBean> list;
    /**
     * baseType and type are independent Strings. Nothing here checks that an entry's baseType
     * matches the group it came in.
     */
    private String id,name,coverUrl,canTry,type,baseType;

    public List<WordsListByBaseTypeBean> getList() {
        return list;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getCanTry() {
        return canTry;
    }

    public String getType() {
        return type;
    }

    public String getBaseType() {
        return baseType;
    }

    @Override
    public String toString() {
        return "WordsListByBaseTypeBean{" +
                "list=" + list +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", coverUrl='" + coverUrl + '\'' +
                ", canTry='" + canTry + '\'' +
                ", type='" + type + '\'' +
                ", baseType='" + baseType + '\'' +
                '}';
    }
}
