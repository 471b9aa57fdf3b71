/*
 * Binds VideoPlayActivity's views in the ButterKnife style. The constructor looks up each required
 * view in source and writes it into the target's same-named field. It also keeps the five
 * clickable views so their listeners can be removed later. Every click goes to
 * target.onViewClicked. unbind clears the target's fields and the listeners, and a second call
 * throws.
 */
package com.bravatro.longbao.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravatro.longbao.widget.DetailVideoPlayer;
import com.bravatro.longbao.R;

/**
 * Binds the player, the comment list and the buttons under the player. Five views route their
 * clicks to onViewClicked.
 */
public class VideoPlayActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private VideoPlayActivity target;

  /**
   * This and the four view fields below are kept only so unbind can detach their listeners.
   */
  private View llPlayNextView;

  private View llPlayPreviousView;

  private View tvCollectCountView;

  private View tvPlayListView;

  private View llCommentView;

  @UiThread
  public VideoPlayActivity_ViewBinding(VideoPlayActivity target) {
    // The decor view covers the whole window, so ids are found anywhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPlayActivity_ViewBinding(final VideoPlayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type. The
    // quoted text names the field in that error.
    target.detailPlayer = Utils.findRequiredViewAsType(source, R.id.videoPlayer, "field 'detailPlayer'", DetailVideoPlayer.class);
    view = Utils.findRequiredView(source, R.id.ll_play_next, "field 'llPlayNext' and method 'onViewClicked'");
    target.llPlayNext = Utils.castView(view, R.id.ll_play_next, "field 'llPlayNext'", LinearLayout.class);
    llPlayNextView = view;
    // DebouncingOnClickListener drops a click that follows another before the main thread has run
    // its re-enable post, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_play_previous, "field 'llPlayPrevious' and method 'onViewClicked'");
    target.llPlayPrevious = Utils.castView(view, R.id.ll_play_previous, "field 'llPlayPrevious'", LinearLayout.class);
    llPlayPreviousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.rvVideoPlay = Utils.findRequiredViewAsType(source, R.id.rv_video_play, "field 'rvVideoPlay'", RecyclerView.class);
    // Bound only as a field, with no listener; the comment click is handled by ll_comment below.
    target.tvCommentFakeButton = Utils.findRequiredViewAsType(source, R.id.tv_comment_fake_button, "field 'tvCommentFakeButton'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_collect_count, "field 'tvCollectCount' and method 'onViewClicked'");
    target.tvCollectCount = Utils.castView(view, R.id.tv_collect_count, "field 'tvCollectCount'", TextView.class);
    tvCollectCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAppraiseCount = Utils.findRequiredViewAsType(source, R.id.tv_appraise_count, "field 'tvAppraiseCount'", TextView.class);
    // The field is named tvplaylist in lowercase, and the text and the assignment use that exact
    // name.
    view = Utils.findRequiredView(source, R.id.tv_play_list, "field 'tvplaylist' and method 'onViewClicked'");
    target.tvplaylist = Utils.castView(view, R.id.tv_play_list, "field 'tvplaylist'", TextView.class);
    tvPlayListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_comment has no field in the target. Only its listener is set, and llCommentView is its
    // only reference here.
    view = Utils.findRequiredView(source, R.id.ll_comment, "method 'onViewClicked'");
    llCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set on the target, so the activity no longer holds these
    // views.
    target.detailPlayer = null;
    target.llPlayNext = null;
    target.llPlayPrevious = null;
    target.refreshLayout = null;
    target.rvVideoPlay = null;
    target.tvCommentFakeButton = null;
    target.tvCollectCount = null;
    target.tvAppraiseCount = null;
    target.tvplaylist = null;

    // Each listener is an anonymous class that captures the target, so it is removed here to drop
    // that reference from the views.
    llPlayNextView.setOnClickListener(null);
    llPlayNextView = null;
    llPlayPreviousView.setOnClickListener(null);
    llPlayPreviousView = null;
    tvCollectCountView.setOnClickListener(null);
    tvCollectCountView = null;
    tvPlayListView.setOnClickListener(null);
    tvPlayListView = null;
    llCommentView.setOnClickListener(null);
    llCommentView = null;
  }
}
