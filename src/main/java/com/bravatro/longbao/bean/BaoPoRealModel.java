/*
 * Serializable holder for reading progress counters, kept as boxed Integers that start at 0, 0 and
 * page 1.
 */
package com.bravatro.longbao.bean;

import java.io.Serializable;

public class BaoPoRealModel implements Serializable{

    private Integer  knowNum = 0; // 认识的字数量
    private Integer NoNum = 0; // 不认识的字数量
    private Integer readPageNum = 1; // 当前朗读的页数

    public Integer getReadPageNum() {
        return readPageNum;
    }

    public void setReadPageNum(Integer readPageNum) {
        this.readPageNum = readPageNum;
    }

    public Integer getKnowNum() {
        return knowNum;
    }

    public void setKnowNum(Integer knowNum) {
        this.knowNum = knowNum;
    }

    public Integer getNoNum() {
        return NoNum;
    }

    /**
     * The setters accept null. A caller that then unboxes the value into an int, as in getNoNum()
     * + 1, throws NullPointerException.
     */
    public void setNoNum(Integer noNum) {
        NoNum = noNum;
    }

}
