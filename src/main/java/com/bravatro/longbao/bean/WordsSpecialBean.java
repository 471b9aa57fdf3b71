/*
 * Pairs a Special (id, title, cover and description URLs, description text, price) with a buyFlag
 * string. Both classes implement Serializable so the whole object can be written with Java
 * serialization. Unlike the other beans, the outer class has setters for both fields, while
 * Special exposes getters only.
 */
package com.bravatro.longbao.bean;

import java.io.Serializable;

public class WordsSpecialBean implements Serializable {
    private String buyFlag;
    /**
     * Neither class declares a serialVersionUID, so the JVM derives one from the class shape.
     * Adding or removing fields makes previously serialized instances unreadable.
     */
    private Special special;

    @Override
    public String toString() {
        return "WordsSpecialBean{" +
                "special=" + special +
                ", buyFlag='" + buyFlag + '\'' +
                '}';
    }

    public Special getSpecial() {
        return special;
    }

    /**
     * Replaces the held Special without a null check, so a later getSpecial() can return null.
     */
    public void setSpecial(Special special) {
        this.special = special;
    }

    public String getBuyFlag() {
        return buyFlag;
    }

    public void setBuyFlag(String buyFlag) {
        this.buyFlag = buyFlag;
    }

    /**
     * Special must stay Serializable. If it were not, serializing a WordsSpecialBean with a
     * non-null special would throw NotSerializableException. price is kept as a String, so any
     * arithmetic needs parsing first.
     */
    public static class Special implements Serializable{
        private String id,title,coverUrl,descripUrl,descripContent,price;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getDescripUrl() {
            return descripUrl;
        }

        public String getDescripContent() {
            return descripContent;
        }

        public String getPrice() {
            return price;
        }

        @Override
        public String toString() {
            return "Special{" +
                    "id='" + id + '\'' +
                    ", title='" + title + '\'' +
                    ", coverUrl='" + coverUrl + '\'' +
                    ", descripUrl='" + descripUrl + '\'' +
                    ", descripContent='" + descripContent + '\'' +
                    ", price='" + price + '\'' +
                    '}';
        }
    }
}
