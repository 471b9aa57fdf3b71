/*
 * Gives every answer bean fixed IModel results: not null, no auth or business error, and no
 * message.
 */
package com.bravatro.longbao.bean;

import cn.droidlover.xdroidmvp.net.IModel;

/**
 * Base of the beans parsed from the server's answers. It declares no fields, so subclasses can
 * declare their own code, content and obj for Gson. A parsed answer is never treated as an error
 * here: callers read code/content themselves.
 */
public class BaseModel implements IModel {

    public BaseModel() {
    }

    /**
     * Always false, whatever the parsed fields hold, so no code or content value changes any of
     * these four results.
     */
    @Override
    public boolean isNull() {
        return false;
    }

    @Override
    public boolean isAuthError() {
        return false;
    }

    @Override
    public boolean isBizError() {
        return false;
    }

    @Override
    public String getErrorMsg() {
        // No message is ever supplied, so a caller that needs text must read the subclass's
        // content.
        return null;
    }
}
