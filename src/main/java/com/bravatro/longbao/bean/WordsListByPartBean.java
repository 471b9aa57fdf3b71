/*
 * Holds word entries split by part. Each has an id, name, canTry, part, surplusNum and type
 * string, and the list is of the same class. There are getters only, so values arrive from
 * outside.
 */
package com.bravatro.longbao.bean;

import java.util.List;

public class WordsListByPartBean {
    /**
     * This field is package-visible rather than private, so it can be changed directly by classes
     * in this package.
     */
    List<WordsListByPartBean> list;
    /**
     * part and surplusNum are Strings. Using surplusNum as a count needs parsing, and a null or
     * non-numeric value makes Integer.parseInt throw NumberFormatException.
     */
    private String id,name,canTry,part,surplusNum,type;

    public List<WordsListByPartBean> getList() {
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

    public String getPart() {
        return part;
    }

    public String getSurplusNum() {
        return surplusNum;
    }

    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        return "WordsListByPartBean{" +
                "list=" + list +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", canTry='" + canTry + '\'' +
                ", part='" + part + '\'' +
                ", surplusNum='" + surplusNum + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
