/*
 * Connects MessageCenterActivity to its layout through Butter Knife's Unbinder. The constructor
 * looks up iv_back, tv_all_read and rv_message_center under a root view, stores them in the
 * activity's fields and sends both clicks to onViewClicked. unbind clears the fields and listeners
 * again and can run only once.
 */
package com.bravatro.longbao.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravatro.longbao.R;

/**
 * Binds the message list and routes back and mark-all-read clicks to onViewClicked.
 */
public class MessageCenterActivity_ViewBinding implements Unbinder {
  private MessageCenterActivity target;

  private View ivBackView;

  private View tvAllReadView;

  @UiThread
  public MessageCenterActivity_ViewBinding(MessageCenterActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set on the activity
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageCenterActivity_ViewBinding(final MessageCenterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the description text when the id is not in the layout, so a
    // missing view fails at bind time.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops further clicks until it re-enables after the current one is
    // handled, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_read, "field 'tvAllRead' and method 'onViewClicked'");
    target.tvAllRead = Utils.castView(view, R.id.tv_all_read, "field 'tvAllRead'", TextView.class);
    tvAllReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvMessageCenter = Utils.findRequiredViewAsType(source, R.id.rv_message_center, "field 'rvMessageCenter'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageCenterActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvAllRead = null;
    target.rvMessageCenter = null;

    // The views are kept in separate fields so their listeners can be removed here after the
    // target's fields are nulled.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvAllReadView.setOnClickListener(null);
    tvAllReadView = null;
  }
}
