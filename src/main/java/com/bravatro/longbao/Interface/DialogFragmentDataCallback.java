/*
 * Getter and setter pair for one comment text value passed between implementers.
 */
package com.bravatro.longbao.Interface;

/**
 *  dialogFragment与Fragment传值的接口
 */
public interface DialogFragmentDataCallback {

    void setCommentText(String commentText);

    String getCommentText();
}
