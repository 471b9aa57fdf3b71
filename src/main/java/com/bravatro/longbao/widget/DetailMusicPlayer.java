/*
 * Audio player widget built on the GSY standard player, with its own music layout.
 * updateStartImage maps each player state to a play, pause or error icon. For an ImageView start
 * button it also fires the matching registered callback and updates isPlay. hideAllWidget and
 * changeUiToClear keep the start button visible, so playback can still be toggled while the other
 * controls are hidden. reset, pause, setStart and isPlaying wrap the base class's state calls for
 * outside use.
 */
package com.bravatro.longbao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.bravatro.longbao.R;

import moe.codeest.enviews.ENDownloadView;
import moe.codeest.enviews.ENPlayView;

/**
 * 功能描述：音乐播放
 */
public class DetailMusicPlayer extends StandardGSYVideoPlayer {

  /**
   * Optional listeners; each one is checked for null before it is called.
   */
  private PlayButton playButton;
  private PauseButton pauseButton;
  private ErrorButton errorButton;

  public DetailMusicPlayer(Context context, Boolean fullFlag) {
    super(context, fullFlag);
  }

  public DetailMusicPlayer(Context context) {
    super(context);
  }

  public DetailMusicPlayer(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Set by updateStartImage: false after the playing state is shown, and true after any state
   * other than playing or error.
   */
  public boolean isPlay = false;

  /**
   * 根据播放状态更新开始按钮图标，并回调对应的监听
   */
  @Override
  protected void updateStartImage() {
    // The animated ENPlayView only switches between play and pause, so the error state shows as
    // paused, and no callback fires on this path.
    if (mStartButton instanceof ENPlayView) {
      ENPlayView enPlayView = (ENPlayView) mStartButton;
      enPlayView.setDuration(500);
      if (mCurrentState == CURRENT_STATE_PLAYING) {
        enPlayView.play();
      } else if (mCurrentState == CURRENT_STATE_ERROR) {
        enPlayView.pause();
      } else {
        enPlayView.pause();
      }
    } else if (mStartButton instanceof ImageView) {
      ImageView imageView = (ImageView) mStartButton;
      if (mCurrentState == CURRENT_STATE_PLAYING) {
        imageView.setImageResource(R.mipmap.iv_music_pause);
        // The callback runs on every refresh of the start image in the playing state, not only on
        // a tap.
        if (playButton != null) {
          playButton.onPlayButtonClick();
        }
        isPlay = false;
      } else if (mCurrentState == CURRENT_STATE_ERROR) {
        imageView.setImageResource(R.drawable.video_click_error_selector);
        if (errorButton != null) {
          errorButton.onErrorButtonClick();
        }
      } else {
        imageView.setImageResource(R.mipmap.iv_music_play);
        if (pauseButton != null) {
          pauseButton.onPauseButtonClick();
        }

        isPlay = true;
      }
    }
  }


  @Override
  protected void hideAllWidget() {
    setViewShowState(mBottomContainer, INVISIBLE);
    setViewShowState(mTopContainer, INVISIBLE);
    setViewShowState(mBottomProgressBar, INVISIBLE);
    // Unlike the video player, this player keeps the start button visible.
    setViewShowState(mStartButton, VISIBLE);
  }

  /**
   * 改为音乐播放显示的布局
   */
  @Override
  public int getLayoutId() {
    return R.layout.music_layout_detail;
  }

  @Override
  protected void changeUiToClear() {

    Debuger.printfLog("changeUiToClear");
    setViewShowState(mTopContainer, INVISIBLE);
    setViewShowState(mBottomContainer, VISIBLE);
    setViewShowState(mStartButton, VISIBLE);
    setViewShowState(mLoadingProgressBar, INVISIBLE);
    setViewShowState(mThumbImageViewLayout, INVISIBLE);
    setViewShowState(mBottomProgressBar, INVISIBLE);
    setViewShowState(mLockScreen, GONE);
    if (mLoadingProgressBar instanceof ENDownloadView) {
      ((ENDownloadView) mLoadingProgressBar).reset();
    }
  }


  public void reset() {
    // The state ends as preparing, after first passing through pause.
    super.setStateAndUi(CURRENT_STATE_PAUSE);
    super.setStateAndUi(CURRENT_STATE_PREPAREING);
  }

  public void setStart() {
    // Goes through the base class's start-icon handling, the same as tapping the start button.
    clickStartIcon();
  }

  public void pause() {
    super.setStateAndUi(CURRENT_STATE_PAUSE);
  }

  public boolean isPlaying() {
    return super.isInPlayingState();
  }

  public PauseButton getPauseButton() {
    return pauseButton;
  }

  public void setPauseButton(PauseButton pauseButton) {
    this.pauseButton = pauseButton;
  }

  public PlayButton getPlayButton() {
    return playButton;
  }

  public void setPlayButton(PlayButton playButton) {
    this.playButton = playButton;
  }

  public ErrorButton getErrorButton() {
    return errorButton;
  }

  public void setErrorButton(ErrorButton errorButton) {
    this.errorButton = errorButton;
  }

  /**
   * 播放按钮点击监听
   */
  public interface PlayButton {
    void onPlayButtonClick();
  }

  /**
   * 暂停按钮点击监听
   */
  public interface PauseButton {
    void onPauseButtonClick();
  }

  /* 出错按钮点击监听
   */
  public interface ErrorButton {
    void onErrorButtonClick();
  }
}
