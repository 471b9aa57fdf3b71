/*
 * Minimal list bean with id, name, canTry and type strings and a self-typed list. It exposes
 * read-only getters, and toString prints the list through each element's toString.
 */
package com.bravatro.longbao.bean;

import java.util.List;

public class WordsListByDrawBean {
    List<WordsListByDrawBean> list;
    /**
     * canTry and type are Strings, so callers compare text values. A null field makes equals calls
     * on it fail.
     */
    private String id,name,canTry,type;

    public List<WordsListByDrawBean> getList() {
        return list;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCanTry() {
        return canTry;
    }

    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        return "WordsListByDrawBean{" +
                "list=" + list +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", canTry='" + canTry + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
