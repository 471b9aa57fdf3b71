/*
 * Finds YiGouFragment's tab bar and pager in its root view and assigns them to its fields; unbind
 * sets both fields to null.
 */
package com.bravatro.longbao.fragment.mainActivity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravatro.longbao.widget.NoScrollViewPager;
import com.flyco.tablayout.CommonTabLayout;
import com.bravatro.longbao.R;

/**
 * Binds the tab bar and the pager of the bought tab.
 */
public class YiGouFragment_ViewBinding implements Unbinder {
  private YiGouFragment target;

  @UiThread
  public YiGouFragment_ViewBinding(YiGouFragment target, View source) {
    this.target = target;

    target.tlYigou = Utils.findRequiredViewAsType(source, R.id.tl_yigou, "field 'tlYigou'", CommonTabLayout.class);
    // The pager is looked up as the app's own NoScrollViewPager, so the layout must use that class
    // for this id.
    target.vpHome = Utils.findRequiredViewAsType(source, R.id.vp_home, "field 'vpHome'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YiGouFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target makes a second unbind throw.
    this.target = null;

    target.tlYigou = null;
    target.vpHome = null;
  }
}
