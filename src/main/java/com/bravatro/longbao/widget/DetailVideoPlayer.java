/*
 * Video player widget built on the GSY standard player that holds a list of videos and can step
 * forward through it. setUp stores the list and an index, sets up the single video at that index
 * and shows its title. playNext advances the index, repeats that setup without a state change, and
 * then starts playback. The widget also hides the layout's previous and next controls, toggles a
 * screen-lock icon, and copies the list position when the base class clones one player into
 * another.
 */
package com.bravatro.longbao.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;

import com.shuyu.gsyvideoplayer.model.GSYVideoModel;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.bravatro.longbao.R;
import com.bravatro.longbao.ui.VideoPlayActivity;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能描述：视频播放
 */
public class DetailVideoPlayer extends StandardGSYVideoPlayer {

  /**
   * Holds the object passed to initDian; VideoPlayActivity must implement Dian for that assignment
   * to compile.
   */
  private Dian dian;
  private String currentPlayUrl;
  /**
   * Set by setUp and read by playNext, so setUp has to run before playNext.
   */
  private List<GSYVideoModel> mUriList;

  public DetailVideoPlayer(Context context, Boolean fullFlag) {
    super(context, fullFlag);
  }

  public DetailVideoPlayer(Context context) {
    super(context);
  }

  public DetailVideoPlayer(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void init(Context context) {
    super.init(context);
    // Runs after the base init so the layout's views exist; previous and next then start hidden.
    initView();
  }

  /**
   * 设置上一个/下一个的回调
   */
  public void initDian(VideoPlayActivity previous) {
    dian = previous;
  }

  private void initView() {
    LinearLayout previous = findViewById(R.id.ll_play_gsprevious);
    LinearLayout next = findViewById(R.id.ll_play_gsnext);
    previous.setVisibility(GONE);
    next.setVisibility(GONE);
  }

  @Override
  protected int getVolumeLayoutId() {
    return super.getVolumeLayoutId();
  }

  @Override
  protected void showVolumeDialog(float deltaY, int volumePercent) {
    super.showVolumeDialog(deltaY, volumePercent);
  }

  @Override
  public int getLayoutId() {
    return R.layout.video_layout_detail;
  }

  public void setStart() {
    clickStartIcon();
  }

  @Override
  protected void lockTouchLogic() {
    // Unlocking only swaps the icon, while locking also hides the controls.
    if (mLockCurScreen) {
      mLockScreen.setImageResource(R.mipmap.iv_play_unlock);
      mLockCurScreen = false;
    } else {
      mLockScreen.setImageResource(R.mipmap.iv_play_lock);
      mLockCurScreen = true;
      hideAllWidget();
    }
  }

  @Override
  protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
    super.cloneParams(from, to);
    DetailVideoPlayer sf = (DetailVideoPlayer) from;
    DetailVideoPlayer st = (DetailVideoPlayer) to;
    // Copies the list index so the receiving player keeps the same position in the list.
    st.mPlayPosition = sf.mPlayPosition;
  }

  /**
   * The shorter overloads fill in no cache path, an empty header map and a state change, and all
   * end in the six-argument form.
   */
  public boolean setUp(List<GSYVideoModel> list, boolean cacheWithPlay, int defaultIndex) {
    return setUp(list, cacheWithPlay, defaultIndex, null, new HashMap<String, String>());
  }

  public boolean setUp(List<GSYVideoModel> list, boolean cacheWithPlay, int defaultIndex,
      File cachePath) {
    return setUp(list, cacheWithPlay, defaultIndex, cachePath, new HashMap<String, String>());
  }

  public boolean setUp(List<GSYVideoModel> url, boolean cacheWithPlay, int defaultIndex,
      File cachePath, Map<String, String> mapHeadData) {
    return setUp(url, cacheWithPlay, defaultIndex, cachePath, mapHeadData, true);
  }

  public boolean setUp(List<GSYVideoModel> list, boolean cacheWithPlay, int defaultIndex,
      File cachePath, Map<String, String> mapHeadData, boolean changeState) {
    mUriList = list;
    mPlayPosition = defaultIndex;
    mMapHeadData = mapHeadData;
    // defaultIndex must lie within the list, or get throws IndexOutOfBoundsException.
    GSYVideoModel gsyVideoModel = list.get(mPlayPosition);
    boolean setSucess = setUp(gsyVideoModel.getUrl(), cacheWithPlay, cachePath,
        gsyVideoModel.getTitle(), changeState);
    if (!TextUtils.isEmpty(gsyVideoModel.getTitle())) {
      mTitleTextView.setText(gsyVideoModel.getTitle());
    }
    return setSucess;
  }

  @Override
  protected void hideAllWidget() {
    setViewShowState(mBottomContainer, INVISIBLE);
    setViewShowState(mTopContainer, INVISIBLE);
    setViewShowState(mBottomProgressBar, GONE);
    // Unlike the music player, this one hides the start button too.
    setViewShowState(mStartButton, INVISIBLE);
  }

  public void reset() {
    super.setStateAndUi(CURRENT_STATE_PREPAREING);

    Log.d("当前状态：", super.getCurrentState() + "");
  }

  public void pause() {
    super.setStateAndUi(CURRENT_STATE_PAUSE);
  }

  /**
   * 播放列表中的下一个
   * @return 有下一个并开始播放时返回 true
   */
  public boolean playNext() {
    boolean hasNext =
        mPlayPosition < mUriList.size() - 1;

    if (hasNext) {
      mPlayPosition++;
      GSYVideoModel gsyVideoModel = mUriList.get(mPlayPosition);
      // Cleared before switching, so the value from the current video is not carried into the next
      // one.
      mSaveChangeViewTIme = 0;
      // Keeps the current cache flag and headers; changeState false sets up the URL without the UI
      // state change that the public overloads request.
      setUp(mUriList, mCache, mPlayPosition, null, mMapHeadData, false);
      if (!TextUtils.isEmpty(gsyVideoModel.getTitle())) {
        mTitleTextView.setText(gsyVideoModel.getTitle());
      }
      // setUp only prepares the source; playback starts here.
      startPlayLogic();
      return true;
    }
    return false;
  }
}
