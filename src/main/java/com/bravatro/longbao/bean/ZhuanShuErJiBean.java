/*
 * Result with code, content and a plain string obj, returned as given without parsing or checks.
 */
package com.bravatro.longbao.bean;

public class ZhuanShuErJiBean extends BaseModel {

    private String code;
    private String content;
    private String obj;

    public String getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }

    public String getObj() {
        return obj;
    }
}
