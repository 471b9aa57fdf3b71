/*
 * Fills four MainActivity fields with views from its layout and clears them on unbind: a
 * NoScrollViewPager, a CommonTabLayout and two ImageViews. No click handlers are attached here, so
 * unbind only has to clear field references.
 */
package com.bravatro.longbao.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.bravatro.longbao.R;
import com.bravatro.longbao.widget.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches the window's decor view, so the activity's content must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is absent or the view is of another
    // type.
    target.vpHome = Utils.findRequiredViewAsType(source, R.id.vp_home, "field 'vpHome'", NoScrollViewPager.class);
    target.tl1 = Utils.findRequiredViewAsType(source, R.id.tl_1, "field 'tl1'", CommonTabLayout.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    target.iv_main_play_state = Utils.findRequiredViewAsType(source, R.id.iv_main_play_state, "field 'iv_main_play_state'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // target is cleared before the fields, so calling unbind twice throws instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpHome = null;
    target.tl1 = null;
    target.ivPlay = null;
    target.iv_main_play_state = null;
  }
}
