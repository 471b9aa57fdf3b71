// Stand-in for GSYVideoPlayer's GSYBaseVideoPlayer (with its control layer): inflates getLayoutId(), finds the standard ids, shows the controls for each state, and opens/closes a fullscreen copy.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.R;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.io.File;
import java.util.HashMap;

public abstract class GSYBaseVideoPlayer extends GSYVideoView {

    // No field initialisers in this class: init(Context) runs from GSYVideoView's constructor,
    // before they would run, and they would undo what it set.
    protected View mStartButton;
    protected View mLoadingProgressBar;
    protected ViewGroup mTopContainer;
    protected ViewGroup mBottomContainer;
    protected RelativeLayout mThumbImageViewLayout;
    protected ProgressBar mBottomProgressBar;
    protected SeekBar mProgressBar;
    protected TextView mTitleTextView;
    protected TextView mCurrentTimeTextView;
    protected TextView mTotalTimeTextView;
    protected ImageView mBackButton;
    protected ImageView mFullscreenButton;
    protected ImageView mLockScreen;
    protected boolean mLockCurScreen;
    protected boolean mNeedLockFull;
    protected LockClickListener mLockClickListener;
    /** On a fullscreen copy: the player it was opened from. */
    protected GSYBaseVideoPlayer mSmallPlayer;

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYBaseVideoPlayer(Context context) {
        super(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The layout inflated into the player; it holds the standard ids (start, title, progress, ...). */
    public abstract int getLayoutId();

    /** Shows the start button for mCurrentState. */
    protected abstract void updateStartImage();

    @Override
    protected void init(Context context) {
        super.init(context);
        View.inflate(context, getLayoutId(), this);
        mStartButton = findViewById(R.id.start);
        mLoadingProgressBar = findViewById(R.id.loading);
        mTopContainer = findViewById(R.id.layout_top);
        mBottomContainer = findViewById(R.id.layout_bottom);
        mThumbImageViewLayout = findViewById(R.id.thumb);
        mBottomProgressBar = findViewById(R.id.bottom_progressbar);
        mProgressBar = findViewById(R.id.progress);
        mTitleTextView = findViewById(R.id.title);
        mCurrentTimeTextView = findViewById(R.id.current);
        mTotalTimeTextView = findViewById(R.id.total);
        mBackButton = findViewById(R.id.back);
        mFullscreenButton = findViewById(R.id.fullscreen);
        mLockScreen = findViewById(R.id.lock_screen);
        if (mStartButton != null) {
            mStartButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickStartIcon();
                }
            });
        }
        if (mFullscreenButton != null) {
            mFullscreenButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mIfCurrentIsFullscreen) {
                        backFromFull();
                    } else {
                        startWindowFullscreen(getContext(), true, true);
                    }
                }
            });
        }
        if (mBackButton != null) {
            mBackButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mIfCurrentIsFullscreen) {
                        backFromFull();
                    }
                }
            });
        }
        if (mLockScreen != null) {
            mLockScreen.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    lockTouchLogic();
                    if (mLockClickListener != null) {
                        mLockClickListener.onClick(v, mLockCurScreen);
                    }
                }
            });
        }
        // A tap on the picture hides the controls, the next one shows them again.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLockCurScreen) {
                    return;
                }
                // Controls shown here stay until the next tap; the library also hides them again
                // on a timer while playing.
                View controls = mTopContainer != null ? mTopContainer : mBottomContainer;
                if (controls != null && controls.getVisibility() == VISIBLE) {
                    changeUiToClear();
                } else {
                    showControls(mCurrentState);
                }
            }
        });
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    @Override
    protected void setStateAndUi(int state) {
        mCurrentState = state;
        showControls(state);
        if (mProgressBar != null) {
            if (state == CURRENT_STATE_AUTO_COMPLETE) {
                mProgressBar.setProgress(mProgressBar.getMax());
            } else if (state == CURRENT_STATE_NORMAL || state == CURRENT_STATE_PREPAREING) {
                mProgressBar.setProgress(0);
            }
        }
        updateStartImage();
    }

    private void showControls(int state) {
        if (!mLockCurScreen) {
            setViewShowState(mTopContainer, VISIBLE);
            setViewShowState(mBottomContainer, VISIBLE);
            // While preparing only the loading ring shows.
            setViewShowState(mStartButton, state == CURRENT_STATE_PREPAREING ? INVISIBLE : VISIBLE);
        }
        setViewShowState(mLoadingProgressBar, state == CURRENT_STATE_PREPAREING ? VISIBLE : INVISIBLE);
        boolean showThumb = state == CURRENT_STATE_NORMAL || state == CURRENT_STATE_ERROR
                || state == CURRENT_STATE_AUTO_COMPLETE;
        setViewShowState(mThumbImageViewLayout, showThumb ? VISIBLE : INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen, mIfCurrentIsFullscreen && mNeedLockFull ? VISIBLE : GONE);
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /** Hides the controls (locked screen); the thin bottom progress bar stays. */
    protected void hideAllWidget() {
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
    }

    /** Clears the picture of controls (tap while shown). */
    protected void changeUiToClear() {
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
    }

    /** The lock button: locking hides the controls, unlocking shows them. */
    protected void lockTouchLogic() {
        // The lock icon keeps one picture here; the library swaps it between its locked and
        // unlocked images.
        mLockCurScreen = !mLockCurScreen;
        if (mLockCurScreen) {
            hideAllWidget();
        } else {
            showControls(mCurrentState);
        }
    }

    @Override
    protected boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title, boolean changeState) {
        boolean set = super.setUp(url, cacheWithPlay, cachePath, title, changeState);
        if (mTitleTextView != null && title != null) {
            mTitleTextView.setText(title);
        }
        return set;
    }

    /** Shows the view (e.g. a cover picture) in the thumb area. */
    public void setThumbImageView(View view) {
        if (mThumbImageViewLayout == null) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        mThumbImageViewLayout.removeAllViews();
        mThumbImageViewLayout.addView(view, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
    }

    public void setLockClickListener(LockClickListener lockClickListener) {
        mLockClickListener = lockClickListener;
    }

    /** The player in use: the fullscreen copy while it is open, else this one. */
    public GSYBaseVideoPlayer getCurrentPlayer() {
        GSYBaseVideoPlayer full = getFullWindowPlayer();
        return full != null ? full : this;
    }

    /** This player's fullscreen copy, if it is open. */
    protected GSYBaseVideoPlayer getFullWindowPlayer() {
        Activity activity = CommonUtil.scanForActivity(getContext());
        View full = activity != null ? activity.findViewById(R.id.full_id) : null;
        if (full instanceof GSYBaseVideoPlayer && ((GSYBaseVideoPlayer) full).mSmallPlayer == this) {
            return (GSYBaseVideoPlayer) full;
        }
        return null;
    }

    /**
     * Opens a copy of this player (same class, made with its (Context, Boolean) constructor) over
     * the whole Activity content; it goes on in this player's state and reports onEnterFullscreen
     * with itself. Action and status bars are left as they are.
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        GSYBaseVideoPlayer open = getFullWindowPlayer();
        if (open != null) {
            return open;
        }
        // actionBar and statusBar are ignored here; the library hides the action bar and status
        // bar when they are true.
        Activity activity = CommonUtil.scanForActivity(context);
        ViewGroup content = activity.findViewById(android.R.id.content);
        GSYBaseVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class, Boolean.class).newInstance(activity, Boolean.TRUE);
        } catch (Exception e) {
            throw new IllegalStateException(getClass().getName() + " needs a (Context, Boolean) constructor", e);
        }
        full.setId(R.id.full_id);
        full.mSmallPlayer = this;
        cloneParams(this, full);
        mSaveChangeViewTIme = System.currentTimeMillis();
        full.mSaveChangeViewTIme = mSaveChangeViewTIme;
        content.addView(full, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        full.takeOverFrom(this);
        full.setStateAndUi(full.mCurrentState);
        if (full.mVideoAllCallBack != null) {
            full.mVideoAllCallBack.onEnterFullscreen(full.mUrl, full.mTitle, full);
        }
        return full;
    }

    /** On a fullscreen copy: closes it; the small player goes on in its state and reports onQuitFullscreen with itself. */
    public void backFromFull() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        GSYBaseVideoPlayer small = mSmallPlayer;
        if (small == null) {
            return;
        }
        cloneParams(this, small);
        small.mSaveChangeViewTIme = System.currentTimeMillis();
        small.takeOverFrom(this);
        small.setStateAndUi(small.mCurrentState);
        if (small.mVideoAllCallBack != null) {
            small.mVideoAllCallBack.onQuitFullscreen(small.mUrl, small.mTitle, small);
        }
    }

    /** A turn to landscape opens fullscreen, a turn to portrait closes it. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
            boolean hideActionBar, boolean hideStatusBar) {
        GSYBaseVideoPlayer full = getFullWindowPlayer();
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!mIfCurrentIsFullscreen && full == null) {
                startWindowFullscreen(activity, hideActionBar, hideStatusBar);
            }
        } else if (full != null) {
            full.backFromFull();
        }
    }

    /** Copies the source, state and listeners between a player and its fullscreen copy. */
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        to.mUrl = from.mUrl;
        to.mTitle = from.mTitle;
        to.mCache = from.mCache;
        to.mCachePath = from.mCachePath;
        to.mMapHeadData = from.mMapHeadData != null ? new HashMap<>(from.mMapHeadData) : null;
        to.mPlayPosition = from.mPlayPosition;
        to.mCurrentState = from.mCurrentState;
        to.mPauseBeforePrepared = from.mPauseBeforePrepared;
        to.mVideoAllCallBack = from.mVideoAllCallBack;
        to.mLockClickListener = from.mLockClickListener;
        to.mNeedLockFull = from.mNeedLockFull;
        if (to.mTitleTextView != null) {
            to.mTitleTextView.setText(from.mTitle);
        }
    }
}
