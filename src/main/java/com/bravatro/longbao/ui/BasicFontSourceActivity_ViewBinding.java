/*
 * Binds the recycler view and the spinner into BasicFontSourceActivity and sends clicks on the
 * back arrow, four header images and the expert button to its onViewClicked handlers. unbind
 * reverses every step exactly once.
 */
package com.bravatro.longbao.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravatro.longbao.R;

import org.angmarch.views.NiceSpinner;

public class BasicFontSourceActivity_ViewBinding implements Unbinder {
  private BasicFontSourceActivity target;

  private View ivBackView;

  private View ivMainfHeadSecondOneView;

  private View ivMainfHeadSecondTwoView;

  private View ivMainfHeadSecondThreeView;

  private View ivMainfHeadSecondFourView;

  private View zhuanjiaBtnView;

  @UiThread
  public BasicFontSourceActivity_ViewBinding(BasicFontSourceActivity target) {
    // The decor view is the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BasicFontSourceActivity_ViewBinding(final BasicFontSourceActivity target, View source) {
    this.target = target;

    // A missing id or wrong type throws at once, with the quoted field name in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.bushou_sp = Utils.findRequiredViewAsType(source, R.id.bushou_sp, "field 'bushou_sp'", NiceSpinner.class);
    View view;
    // Two @OnClick methods target iv_back, so a single listener calls both, the no-argument one
    // first.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked' and method 'onViewClicked'");
    ivBackView = view;
    // Debounced listeners drop a second click that comes before the previous one is re-enabled on
    // the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
        target.onViewClicked(v);
      }
    });
    // The remaining five click views share the View overload, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.iv_mainf_head_second_one, "method 'onViewClicked'");
    ivMainfHeadSecondOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mainf_head_second_two, "method 'onViewClicked'");
    ivMainfHeadSecondTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mainf_head_second_three, "method 'onViewClicked'");
    ivMainfHeadSecondThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mainf_head_second_four, "method 'onViewClicked'");
    ivMainfHeadSecondFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhuanjia_btn, "method 'onViewClicked'");
    zhuanjiaBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BasicFontSourceActivity target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The two bound fields are nulled so that the activity stops referencing its views.
    target.recyclerView = null;
    target.bushou_sp = null;

    // All six listeners are detached, since each one captures the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivMainfHeadSecondOneView.setOnClickListener(null);
    ivMainfHeadSecondOneView = null;
    ivMainfHeadSecondTwoView.setOnClickListener(null);
    ivMainfHeadSecondTwoView = null;
    ivMainfHeadSecondThreeView.setOnClickListener(null);
    ivMainfHeadSecondThreeView = null;
    ivMainfHeadSecondFourView.setOnClickListener(null);
    ivMainfHeadSecondFourView = null;
    zhuanjiaBtnView.setOnClickListener(null);
    zhuanjiaBtnView = null;
  }
}
