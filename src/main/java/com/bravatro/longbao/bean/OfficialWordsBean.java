/*
 * Read-only holder for one entry, with getters but no setters or declared constructor. Code here
 * never writes its fields, so they stay null unless something sets them by reflection.
 */
package com.bravatro.longbao.bean;

import java.util.List;

// "金文字典" 是一个列表
    public class OfficialWordsBean{
    /**
     * A list of the same type, so entries can nest to any depth.
     */
    private List<OfficialWordsBean> list;
    private String id;
    private String name;
    private String videoUrl;
    private String canTry;
    private String type;
    private String isOfficial;
    private String baseType;
    /**
     * Boxed Integer, so it can be null, and unboxing a null value into an int throws
     * NullPointerException.
     */
    private Integer buyFlag;
    private String specialId;
    private String price;

    public Integer getBuyFlag() {
        return buyFlag;
    }

    public String getSpecialId() {
        return specialId;
    }

    public String getPrice() {
        return price;
    }

    public List<OfficialWordsBean> getList() {
        return list;
    }

   public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getCanTry() {
        return canTry;
    }

    public String getType() {
        return type;
    }

    public String getIsOfficial() {
        return isOfficial;
    }

    public String getBaseType() {
        return baseType;
    }

    /**
     * Prints list through its own toString, so nested entries expand recursively, and a null field
     * prints as null. buyFlag, specialId and price are not included.
     */
    @Override
    public String toString() {
        return "OfficialWordsBean{" +
                "list=" + list +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", canTry='" + canTry + '\'' +
                ", type='" + type + '\'' +
                ", isOfficial='" + isOfficial + '\'' +
                ", baseType='" + baseType + '\'' +
                '}';
    }
}
