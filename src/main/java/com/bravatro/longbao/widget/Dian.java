/*
 * Callback contract for stepping to the next or previous video.
 */
package com.bravatro.longbao.widget;

/**
 * 功能描述：为视频下一个视频
 */
public interface Dian {
     void next();
     void previous();
}
