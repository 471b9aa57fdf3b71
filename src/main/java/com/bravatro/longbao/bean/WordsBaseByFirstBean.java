/*
 * Has the same shape as WordsBaseByCharBean: a self-typed list plus six string fields, with
 * getters only and no constructor or setter assigning anything. Callers therefore read either the
 * nested list or the flat values of one element.
 */
package com.bravatro.longbao.bean;

import java.util.List;

public class WordsBaseByFirstBean {
    /**
     * This field is private here, unlike the package-visible list in WordsBaseByCharBean, so the
     * only access is through getList.
     */
    private List<WordsBaseByFirstBean> list;
    private String id,name,sort,type,firstWord,characterNum;

    public List<WordsBaseByFirstBean> getList() {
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

    /**
     * Null fields print as the text null, and the list prints through each element's own toString,
     * so nested entries show their full field set too.
     */
    @Override
    public String toString() {
        return "WordsBaseByFirstBean{" +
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
