/*
 * Carries an answer's code and content plus a top-level value string, with no nested obj.
 */
package com.bravatro.longbao.bean;

public class DeviceIdTitleBean extends BaseModel {

    private String code;
    private String content;
    private String value;

    public String getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }

    public String getValue() {
        return value;
    }
}
