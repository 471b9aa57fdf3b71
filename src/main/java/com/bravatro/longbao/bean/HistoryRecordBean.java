/*
 * Carries only an answer's code and content strings; no obj is declared.
 */
package com.bravatro.longbao.bean;

public class HistoryRecordBean extends BaseModel {

    private String code;
    private String content;

    public String getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }
}
