/*
 * Wires MusicListFragment's views from its root view. Six fields are set, and four of those views
 * also get click listeners that call back into the fragment. Each clickable view is kept in its
 * own field so that unbind can remove its listener after the fragment's fields are cleared.
 */
package com.bravatro.longbao.fragment.playListActivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.bravatro.longbao.R;

/**
 * Binds the episode list and its controls. selections_tv opens the selections dialog; iv_sort,
 * xuanfu_but and last_time_tv go to onViewClicked. last_time_tv is looked up as required too.
 */
public class MusicListFragment_ViewBinding implements Unbinder {
  private MusicListFragment target;

  /**
   * Kept only so that unbind can remove the listener; the same holds for the three View fields
   * below.
   */
  private View selectionsTvView;

  private View ivSortView;

  private View xuanfuButView;

  private View lastTimeTvView;

  @UiThread
  public MusicListFragment_ViewBinding(final MusicListFragment target, View source) {
    this.target = target;

    View view;
    // Found as a plain View first so the listener can be set on it, then cast for the fragment's
    // field.
    view = Utils.findRequiredView(source, R.id.selections_tv, "field 'mSelectionTv' and method 'selectionsAlert'");
    target.mSelectionTv = Utils.castView(view, R.id.selections_tv, "field 'mSelectionTv'", TextView.class);
    selectionsTvView = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself on the main
    // thread after the first one, so a quick double tap calls selectionsAlert once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectionsAlert();
      }
    });
    // This view and tvPlaySize below get no listener.
    target.rvVideoPlayList = Utils.findRequiredViewAsType(source, R.id.rv_video_play_list, "field 'rvVideoPlayList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_sort, "field 'ivSort' and method 'onViewClicked'");
    target.ivSort = Utils.castView(view, R.id.iv_sort, "field 'ivSort'", ImageView.class);
    ivSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three onViewClicked views pass themselves as p0, so the fragment tells them apart by
        // the view it receives.
        target.onViewClicked(p0);
      }
    });
    target.tvPlaySize = Utils.findRequiredViewAsType(source, R.id.tv_play_size, "field 'tvPlaySize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.xuanfu_but, "field 'xuanfubut' and method 'onViewClicked'");
    target.xuanfubut = Utils.castView(view, R.id.xuanfu_but, "field 'xuanfubut'", FloatingActionButton.class);
    xuanfuButView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.last_time_tv, "field 'last_time_tv' and method 'onViewClicked'");
    target.last_time_tv = Utils.castView(view, R.id.last_time_tv, "field 'last_time_tv'", TextView.class);
    lastTimeTvView = view;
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
    MusicListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSelectionTv = null;
    target.rvVideoPlayList = null;
    target.ivSort = null;
    target.tvPlaySize = null;
    target.xuanfubut = null;
    target.last_time_tv = null;

    // The listeners come off after the fields are cleared. The View fields do not depend on
    // target, so the order of the two groups has no effect.
    selectionsTvView.setOnClickListener(null);
    selectionsTvView = null;
    ivSortView.setOnClickListener(null);
    ivSortView = null;
    xuanfuButView.setOnClickListener(null);
    xuanfuButView = null;
    lastTimeTvView.setOnClickListener(null);
    lastTimeTvView = null;
  }
}
