/*
 * Read-only record of id, name, sort, type, firstWord and characterNum strings, whose own type
 * also serves as its element type. An outer instance can hold a list of inner instances, and each
 * of those carries its own values. Nothing here assigns a field, so every getter returns null
 * until the object is populated from outside.
 */
package com.bravatro.longbao.bean;

import java.util.List;

/**
 * 词语基础部分首字母对应的其他数据
 */

public class WordsBaseByCharBean {
    /**
     * This field has no private modifier, so code in the same package can read or replace the list
     * directly without going through getList.
     */
    List<WordsBaseByCharBean> list;
    /**
     * sort and characterNum are Strings, so any numeric ordering needs parsing first; compared as
     * text, "10" sorts before "9".
     */
    private String id,name,sort,type,firstWord,characterNum;

    public List<WordsBaseByCharBean> getList() {
        return list;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSort() {
        return sort;
    }

    public String getType() {
        return type;
    }

    public String getFirstWord() {
        return firstWord;
    }

    public String getCharacterNum() {
        return characterNum;
    }

    @Override
    public String toString() {
        return "WordsBaseByCharBean{" +
                "list=" + list +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", sort='" + sort + '\'' +
                ", type='" + type + '\'' +
                ", firstWord='" + firstWord + '\'' +
                ", characterNum='" + characterNum + '\'' +
                '}';
    }
}
