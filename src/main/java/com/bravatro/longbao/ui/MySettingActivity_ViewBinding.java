/*
 * Connects MySettingActivity to its layout with ButterKnife. The constructor looks up each
 * required view under a source view, stores four of them in the activity's fields, and gives six
 * of them click listeners that all pass the clicked view to target.onViewClicked. The views that
 * carry listeners are also kept here, so that unbind can detach their listeners after clearing the
 * activity's fields. unbind may run only once per binding.
 */
package com.bravatro.longbao.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravatro.longbao.R;

public class MySettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings were already
   * released.
   */
  private MySettingActivity target;

  private View aboutUsView;

  private View exitView;

  private View backView;

  private View clearCacheView;

  private View cancelAccountView;

  private View complaintFeedbackView;

  @UiThread
  public MySettingActivity_ViewBinding(MySettingActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySettingActivity_ViewBinding(final MySettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the text passed here names
    // the field and method in that error, so every id bound below must exist.
    view = Utils.findRequiredView(source, R.id.ll_setting_about_us, "field 'llSettingAboutUs' and method 'onViewClicked'");
    target.llSettingAboutUs = Utils.castView(view, R.id.ll_setting_about_us, "field 'llSettingAboutUs'", LinearLayout.class);
    aboutUsView = view;
    // DebouncingOnClickListener drops repeated clicks fired in quick succession, so a fast double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_exit, "field 'tvSettingExit' and method 'onViewClicked'");
    target.tvSettingExit = Utils.castView(view, R.id.tv_setting_exit, "field 'tvSettingExit'", TextView.class);
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views are only assigned to fields and get no listener, so unbind has nothing to
    // detach for them.
    target.tv_cache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tv_cache'", TextView.class);
    target.etItemAccountKB = Utils.findRequiredViewAsType(source, R.id.et_item_account_KB, "field 'etItemAccountKB'", EditText.class);
    // From here on the views have listeners but no activity field, so only the references kept in
    // this object let unbind reach them.
    view = Utils.findRequiredView(source, R.id.iv_setting_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting_clearcache, "method 'onViewClicked'");
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cancel_account, "method 'onViewClicked'");
    cancelAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_complaint_feedback, "method 'onViewClicked'");
    complaintFeedbackView = view;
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
    MySettingActivity target = this.target;
    // A second unbind call fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSettingAboutUs = null;
    target.tvSettingExit = null;
    target.tv_cache = null;
    target.etItemAccountKB = null;

    // Each listener captures target, so clearing them stops the views from keeping the activity
    // referenced.
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    exitView.setOnClickListener(null);
    exitView = null;
    backView.setOnClickListener(null);
    backView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    cancelAccountView.setOnClickListener(null);
    cancelAccountView = null;
    complaintFeedbackView.setOnClickListener(null);
    complaintFeedbackView = null;
  }
}
