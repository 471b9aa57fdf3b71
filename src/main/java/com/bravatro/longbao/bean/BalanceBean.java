/*
 * Holds an answer whose obj carries a single int balance. An absent obj leaves getObj() null, and
 * an absent balance reads 0.
 */
package com.bravatro.longbao.bean;

public class BalanceBean extends BaseModel {

    private String code;
    private String content;
    private ObjBean obj;

    public String getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {

        private int balance;

        public int getBalance() {
            return balance;
        }
    }
}
