/*
 * Connects LauncherActivity's ivAd and countTimeProgressView fields to views from its layout and
 * clears them again. The one-argument constructor searches the window's decor view. Each lookup
 * fails with the quoted field description if the id is missing or the view has another type.
 */
package com.bravatro.longbao.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sfyc.ctpv.CountTimeProgressView;
import com.bravatro.longbao.R;

public class LauncherActivity_ViewBinding implements Unbinder {
  private LauncherActivity target;

  @UiThread
  public LauncherActivity_ViewBinding(LauncherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LauncherActivity_ViewBinding(LauncherActivity target, View source) {
    this.target = target;

    target.ivAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'ivAd'", ImageView.class);
    target.countTimeProgressView = Utils.findRequiredViewAsType(source, R.id.countTimeProgressView, "field 'countTimeProgressView'", CountTimeProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LauncherActivity target = this.target;
    // target is nulled before the fields, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAd = null;
    target.countTimeProgressView = null;
  }
}
