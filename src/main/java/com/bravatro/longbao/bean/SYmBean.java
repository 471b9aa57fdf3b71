/*
 * Read-only bean whose six fields are all Strings, exposed through getters with no setters.
 */
package com.bravatro.longbao.bean;

public class SYmBean {

    /**
     * characterNum : 28
     * id : 440300
     * name : 康熙
     * sort : 704
     * type : 1
     * firstWord : 𢎿
     */

    private String id;
    private String name;
    /**
     * Though the sample shows 704, sort is a String, so comparing it as text puts "704" before
     * "80". Parse it to order the entries numerically.
     */
    private String sort;
    private String type;
    private String firstWord;
    private String characterNum;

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
     * Prints every field in quotes, so a null field appears as 'null'.
     */
    @Override
    public String toString() {
        return "SYmBean{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", sort='" + sort + '\'' +
                ", type='" + type + '\'' +
                ", firstWord='" + firstWord + '\'' +
                ", characterNum='" + characterNum + '\'' +
                '}';
    }
}
