// Stand-in for GSYVideoPlayer's GSYVideoOptionBuilder: collects the options and hands URL, callbacks and look to a player on build.
package com.shuyu.gsyvideoplayer.builder;

import android.graphics.drawable.Drawable;

import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoOptionBuilder {

    // Touch gestures, rotation and fullscreen sizing/animation have no effect in the stand-in; they are only kept.
    private boolean isTouchWiget = true;
    private boolean rotateViewAuto = true;
    private boolean lockLand;
    private boolean autoFullWithSize;
    private boolean showFullAnimation = true;

    private Drawable bottomShowProgressDrawable;
    private Drawable bottomShowProgressThumbDrawable;
    private boolean needLockFull;
    private String url;
    private boolean cacheWithPlay;
    private int playPosition;
    private VideoAllCallBack videoAllCallBack;
    private LockClickListener lockClickListener;

    public GSYVideoOptionBuilder setIsTouchWiget(boolean isTouchWiget) {
        this.isTouchWiget = isTouchWiget;
        return this;
    }

    public GSYVideoOptionBuilder setRotateViewAuto(boolean rotateViewAuto) {
        this.rotateViewAuto = rotateViewAuto;
        return this;
    }

    public GSYVideoOptionBuilder setLockLand(boolean lockLand) {
        this.lockLand = lockLand;
        return this;
    }

    public GSYVideoOptionBuilder setAutoFullWithSize(boolean autoFullWithSize) {
        this.autoFullWithSize = autoFullWithSize;
        return this;
    }

    public GSYVideoOptionBuilder setShowFullAnimation(boolean showFullAnimation) {
        this.showFullAnimation = showFullAnimation;
        return this;
    }

    /** The seek bar's progress layers and its thumb. */
    public GSYVideoOptionBuilder setBottomShowProgressBarDrawable(Drawable drawable, Drawable thumb) {
        this.bottomShowProgressDrawable = drawable;
        this.bottomShowProgressThumbDrawable = thumb;
        return this;
    }

    public GSYVideoOptionBuilder setNeedLockFull(boolean needLockFull) {
        this.needLockFull = needLockFull;
        return this;
    }

    public GSYVideoOptionBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public GSYVideoOptionBuilder setCacheWithPlay(boolean cacheWithPlay) {
        this.cacheWithPlay = cacheWithPlay;
        return this;
    }

    public GSYVideoOptionBuilder setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
        return this;
    }

    public GSYVideoOptionBuilder setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        this.videoAllCallBack = videoAllCallBack;
        return this;
    }

    public GSYVideoOptionBuilder setLockClickListener(LockClickListener lockClickListener) {
        this.lockClickListener = lockClickListener;
        return this;
    }

    /** Applies the options and sets the URL up on the player (which goes back to its normal state). */
    public void build(StandardGSYVideoPlayer player) {
        if (bottomShowProgressDrawable != null) {
            player.setBottomShowProgressBarDrawable(bottomShowProgressDrawable, bottomShowProgressThumbDrawable);
        }
        player.setNeedLockFull(needLockFull);
        player.setVideoAllCallBack(videoAllCallBack);
        player.setLockClickListener(lockClickListener);
        player.setPlayPosition(playPosition);
        // The cache path is always null and the title always empty here, because this builder has
        // no setters for them, unlike GSYVideoPlayer's builder.
        player.setUp(url, cacheWithPlay, null, "");
    }
}
