// Stand-in for GSYVideoPlayer's GSYVideoView: the player's state machine (takes a URL, prepares, plays, pauses, completes) reporting to VideoAllCallBack; it decodes and draws nothing.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public abstract class GSYVideoView extends FrameLayout {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    /**
     * How long preparing a source takes here. It is longer than the 100-200 ms after which the
     * screens tap start following their own startPlayLogic, so that tap finds the player still
     * preparing (and ignores it) as with a real source.
     */
    protected static final long PREPARE_TIME = 500;

    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected int mPlayPosition;
    protected boolean mCache;
    protected boolean mIfCurrentIsFullscreen;
    /** Paused while still preparing: the player stays paused once prepared. */
    protected boolean mPauseBeforePrepared;
    protected long mSaveChangeViewTIme;
    protected String mUrl;
    protected String mTitle = "";
    protected File mCachePath;
    protected Map<String, String> mMapHeadData = new HashMap<>();
    protected VideoAllCallBack mVideoAllCallBack;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mPrepared = new Runnable() {
        @Override
        public void run() {
            prepared();
        }
    };

    public GSYVideoView(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = Boolean.TRUE.equals(fullFlag);
        init(context);
    }

    public GSYVideoView(Context context) {
        super(context);
        init(context);
    }

    public GSYVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** Called from the constructors; subclasses build their views here (super first). */
    protected void init(Context context) {
    }

    /** Sets the state and shows the controls for it. */
    protected abstract void setStateAndUi(int state);

    public void setUp(String url, boolean cacheWithPlay, File cachePath, String title) {
        setUp(url, cacheWithPlay, cachePath, title, true);
    }

    /**
     * Takes the source. With changeState the player stops and goes back to its normal state;
     * without it the current state stays until the next startPlayLogic.
     */
    protected boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title, boolean changeState) {
        mUrl = url;
        mCache = cacheWithPlay;
        mCachePath = cachePath;
        mTitle = title == null ? "" : title;
        if (changeState) {
            mHandler.removeCallbacks(mPrepared);
            mPauseBeforePrepared = false;
            setStateAndUi(CURRENT_STATE_NORMAL);
        }
        // Always true here; the library can answer false when called on the active player just
        // after a switch to or from fullscreen.
        return true;
    }

    /**
     * Starts the source from the beginning: preparing, then (after PREPARE_TIME) playing. Any
     * other player that was playing is released first. An empty URL is an error.
     */
    public void startPlayLogic() {
        mHandler.removeCallbacks(mPrepared);
        mPauseBeforePrepared = false;
        if (TextUtils.isEmpty(mUrl)) {
            onError(0, 0);
            return;
        }
        GSYVideoManager manager = GSYVideoManager.instance();
        GSYVideoView previous = manager.listener();
        if (previous != null && previous != this) {
            previous.release();
        }
        manager.setListener(this);
        setStateAndUi(CURRENT_STATE_PREPAREING);
        mHandler.postDelayed(mPrepared, PREPARE_TIME);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onStartPrepared(mUrl, mTitle, this);
        }
    }

    private void prepared() {
        if (mCurrentState != CURRENT_STATE_PREPAREING) {
            return;
        }
        setStateAndUi(mPauseBeforePrepared ? CURRENT_STATE_PAUSE : CURRENT_STATE_PLAYING);
        mPauseBeforePrepared = false;
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPrepared(mUrl, mTitle, this);
        }
    }

    /** The start button: start, pause or resume, as the state asks; nothing while preparing. */
    protected void clickStartIcon() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            onVideoResume(false);
        } else if (mCurrentState != CURRENT_STATE_PREPAREING) {
            startPlayLogic();
        }
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PREPAREING) {
            mPauseBeforePrepared = true;
        } else if (mCurrentState == CURRENT_STATE_PLAYING) {
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume(boolean seek) {
        // seek is unused here; the library seeks back to the saved position before resuming when
        // it is true.
        mPauseBeforePrepared = false;
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    /** The source has played to its end (there is no real source, so whoever drives the player calls this). */
    public void onAutoCompletion() {
        mHandler.removeCallbacks(mPrepared);
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onAutoComplete(mUrl, mTitle, this);
        }
    }

    /** The source cannot be played. */
    public void onError(int what, int extra) {
        mHandler.removeCallbacks(mPrepared);
        setStateAndUi(CURRENT_STATE_ERROR);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPlayError(mUrl, mTitle, this);
        }
    }

    /** Stops playing and goes back to the normal state. */
    public void release() {
        mHandler.removeCallbacks(mPrepared);
        mPauseBeforePrepared = false;
        GSYVideoManager manager = GSYVideoManager.instance();
        if (manager.listener() == this) {
            manager.setListener(null);
        }
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    /** This player goes on where the other one (its fullscreen or small twin) was. */
    protected void takeOverFrom(GSYVideoView other) {
        other.mHandler.removeCallbacks(other.mPrepared);
        if (mCurrentState == CURRENT_STATE_PREPAREING) {
            mHandler.postDelayed(mPrepared, PREPARE_TIME);
        }
        GSYVideoManager manager = GSYVideoManager.instance();
        if (manager.listener() == other) {
            manager.setListener(this);
        }
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    /** Preparing, playing or paused. */
    public boolean isInPlayingState() {
        return mCurrentState == CURRENT_STATE_PREPAREING || mCurrentState == CURRENT_STATE_PLAYING
                || mCurrentState == CURRENT_STATE_PAUSE;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        mVideoAllCallBack = videoAllCallBack;
    }
}
