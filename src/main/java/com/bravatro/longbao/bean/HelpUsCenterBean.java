/*
 * A plain value built in code rather than from an answer. The constructor sets the title, note and
 * an int image id, and nothing changes them afterwards.
 */
package com.bravatro.longbao.bean;

public class HelpUsCenterBean {

    private String title;
    private String note;
    private int imageId;

    public HelpUsCenterBean(String title, String note, int imageId) {
        this.title = title;
        this.note = note;
        this.imageId = imageId;
    }


    public String getTitle() {
        return title;
    }

    public String getNote() {
        return note;
    }

    public int getImageId() {
        return imageId;
    }
}
