/*
 * Connects MusicPlayActivity to its layout through Butter Knife's Unbinder. The constructor fills
 * the comment list, refresh layout and count views, and sends clicks on tv_collect_count, ll_back
 * and ll_comment to onViewClicked. ll_back and ll_comment are never stored in the activity, only
 * here, so that unbind can remove their listeners. unbind must come after binding and can run only
 * once.
 */
package com.bravatro.longbao.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravatro.longbao.R;

/**
 * Binds the comment list, its refresh layout and the count and comment views. ll_back,
 * tv_collect_count and ll_comment go to onViewClicked.
 */
public class MusicPlayActivity_ViewBinding implements Unbinder {
  private MusicPlayActivity target;

  private View tvCollectCountView;

  private View llBackView;

  private View llCommentView;

  @UiThread
  public MusicPlayActivity_ViewBinding(MusicPlayActivity target) {
    // Searches the whole window, so the content view must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MusicPlayActivity_ViewBinding(final MusicPlayActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with its description string when the id is missing from the
    // layout or the view has a different type.
    target.rvVideoPlay = Utils.findRequiredViewAsType(source, R.id.rv_video_play, "field 'rvVideoPlay'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.tvAppraiseCount = Utils.findRequiredViewAsType(source, R.id.tv_appraise_count, "field 'tvAppraiseCount'", TextView.class);
    // tv_collect_count is both a field of the activity and a click target, so it goes through
    // findRequiredView and castView rather than findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.tv_collect_count, "field 'tvCollectCount' and method 'onViewClicked'");
    target.tvCollectCount = Utils.castView(view, R.id.tv_collect_count, "field 'tvCollectCount'", TextView.class);
    tvCollectCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCommentFakeButton = Utils.findRequiredViewAsType(source, R.id.tv_comment_fake_button, "field 'tvCommentFakeButton'", TextView.class);
    // No activity field for this view, so only the listener is attached and the view is kept here.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    MusicPlayActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvVideoPlay = null;
    target.refreshLayout = null;
    target.tvAppraiseCount = null;
    target.tvCollectCount = null;
    target.tvCommentFakeButton = null;

    // Listeners are removed from the kept views so the detached views no longer point back into
    // the activity.
    tvCollectCountView.setOnClickListener(null);
    tvCollectCountView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    llCommentView.setOnClickListener(null);
    llCommentView = null;
  }
}
