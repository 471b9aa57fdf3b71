/*
 * Carries only an answer's code and content strings, with no payload object.
 */
package com.bravatro.longbao.bean;

public class GoToEvaluateBean extends BaseModel {

    private String code;
    private String content;

    public String getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }
}
