/*
 * Carries only an answer's code and content strings, with no obj to read.
 */
package com.bravatro.longbao.bean;

public class BuyBean extends BaseModel {

    private String code;
    private String content;

    public String getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }
}
