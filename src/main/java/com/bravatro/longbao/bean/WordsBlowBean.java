/*
 * Holds an id, schoolClass and a rangeStart/rangeEnd pair as strings, plus a list of the same type
 * for nested entries. Unlike the other beans here, it has a public no-argument constructor and
 * setters for id and both range ends. That lets code build an instance by hand instead of only
 * reading one.
 */
package com.bravatro.longbao.bean;

import java.util.List;

public class WordsBlowBean {
    private List<WordsBlowBean> list;
    /**
     * schoolClass has no setter, so a hand-built instance keeps it null. Range ends compared as
     * text order "10" before "9", so numeric use needs parsing.
     */
    private String id,schoolClass,rangeStart,rangeEnd;

    public List<WordsBlowBean> getList() {
        return list;
    }

    /**
     * An empty instance prints as WordsBlowBean{list=null, id='null', schoolClass='null',
     * rangeStart='null', rangeEnd='null'} until its setters are called.
     */
    public WordsBlowBean() {
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /**
     * These two setters accept any string, including null. No check keeps rangeStart at or below
     * rangeEnd.
     */
    public void setRangeStart(String rangeStart) {
        this.rangeStart = rangeStart;
    }

    public void setRangeEnd(String rangeEnd) {
        this.rangeEnd = rangeEnd;
    }

    public String getSchoolClass() {
        return schoolClass;
    }

    public String getRangeStart() {
        return rangeStart;
    }

    public String getRangeEnd() {
        return rangeEnd;
    }

    @Override
    public String toString() {
        return "WordsBlowBean{" +
                "list=" + list +
                ", id='" + id + '\'' +
                ", schoolClass='" + schoolClass + '\'' +
                ", rangeStart='" + rangeStart + '\'' +
                ", rangeEnd='" + rangeEnd + '\'' +
                '}';
    }
}
