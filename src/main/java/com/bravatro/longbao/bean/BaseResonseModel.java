/*
 * Makes obj generic so one class fits many answers. Because T is erased at run time, the concrete
 * type of obj has to come from the caller.
 */
package com.bravatro.longbao.bean;

/**
 * Common answer of the words endpoints: code, content and a typed obj.
 */
public class BaseResonseModel<T> extends BaseModel {

    private String code;
    private String content;
    private T obj;

    public String getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }

    public T getObj() {
        return obj;
    }
}
