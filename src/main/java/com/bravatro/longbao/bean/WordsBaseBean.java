/*
 * Holds two lists of SYmBean, smList and ymList. Each is exposed only through a getter, so both
 * stay null unless something outside this class fills them.
 */
package com.bravatro.longbao.bean;

import java.util.List;

/**
 * 身韵系列的bean
 */

public class WordsBaseBean {

    private List<SYmBean> smList;
    private List<SYmBean> ymList;

    public List<SYmBean> getSmList() {
        return smList;
    }

    public List<SYmBean> getYmList() {
        return ymList;
    }

    @Override
    public String toString() {
        return "WordsBaseBean{" +
                "smList=" + smList +
                ", ymList=" + ymList +
                '}';
    }
}
