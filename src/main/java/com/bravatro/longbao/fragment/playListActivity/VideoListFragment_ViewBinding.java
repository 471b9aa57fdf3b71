/*
 * Connects VideoListFragment's annotated fields and click handlers to its layout. The constructor
 * looks up each required view by id, assigns it to the fragment's field, and attaches a debounced
 * click listener. A tap on the selections label calls selectionsAlert; taps on the last-played
 * label, the back-to-top button and the sort icon call onViewClicked. unbind clears those fields
 * and listeners, and throws if it is called a second time.
 */
package com.bravatro.longbao.fragment.playListActivity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.bravatro.longbao.R;

public class VideoListFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here is how a second unbind is detected.
   */
  private VideoListFragment target;

  private View selectionsTvView;

  private View lastTimeTvView;

  private View xuanfuButView;

  private View ivSortView;

  @UiThread
  public VideoListFragment_ViewBinding(final VideoListFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks the id or the view has the wrong type; the quoted text names the
    // field in that error.
    target.rvVideoPlayList = Utils.findRequiredViewAsType(source, R.id.rv_video_play_list, "field 'rvVideoPlayList'", RecyclerView.class);
    target.tvPlaySize = Utils.findRequiredViewAsType(source, R.id.tv_play_size, "field 'tvPlaySize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.selections_tv, "field 'mSelectionTv' and method 'selectionsAlert'");
    target.mSelectionTv = Utils.castView(view, R.id.selections_tv, "field 'mSelectionTv'", TextView.class);
    selectionsTvView = view;
    // DebouncingOnClickListener ignores a second click that arrives in the same frame, so a double
    // tap opens the dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectionsAlert();
      }
    });
    view = Utils.findRequiredView(source, R.id.last_time_tv, "method 'onViewClicked'");
    target.last_time_tv = Utils.castView(view, R.id.last_time_tv, "field 'last_time_tv'", TextView.class);
    lastTimeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xuanfu_but, "field 'xuanfubut' and method 'onViewClicked'");
    target.xuanfubut = Utils.castView(view, R.id.xuanfu_but, "field 'xuanfubut'", FloatingActionButton.class);
    xuanfuButView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The sort icon has no field in the fragment, so only its View is kept here, for removing its
    // listener in unbind.
    view = Utils.findRequiredView(source, R.id.iv_sort, "method 'onViewClicked'");
    ivSortView = view;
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
    VideoListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvVideoPlayList = null;
    target.tvPlaySize = null;
    target.mSelectionTv = null;
    target.last_time_tv = null;
    target.xuanfubut = null;

    // Removes every click listener so that the views no longer refer to the fragment once it is
    // unbound.
    selectionsTvView.setOnClickListener(null);
    selectionsTvView = null;
    lastTimeTvView.setOnClickListener(null);
    lastTimeTvView = null;
    xuanfuButView.setOnClickListener(null);
    xuanfuButView = null;
    ivSortView.setOnClickListener(null);
    ivSortView = null;
  }
}
