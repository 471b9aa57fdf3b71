/*
 * Connects the views of a MyFragment layout to that fragment's fields and click handler, and later
 * undoes the connection. The constructor looks up each id inside the given root view and stores
 * typed references in the fragment. It attaches a listener to eighteen of those views, and each
 * listener forwards the click to the one method target.onViewClicked(View), so that method must
 * tell the views apart by the View it receives. The binder keeps its own reference to each
 * clickable view so that unbind, which may succeed only once, can detach those listeners and clear
 * every fragment field it set.
 */
package com.bravatro.longbao.fragment.mainActivity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravatro.longbao.R;

/**
 * Implements Butter Knife's Unbinder, so the fragment can hold this object and release all
 * bindings through a single unbind call.
 */
public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set to null in unbind; a null value marks the bindings as already
   * cleared.
   */
  private MyFragment target;

  /**
   * Each of these eighteen fields exists only so unbind can reach the clickable view again and
   * remove its listener, even where the fragment has no field for that view.
   */
  private View ivSettingView;

  private View ivMyHeadPortraitView;

  private View tvMyLoginView;

  private View tvMyRegisterView;

  private View llMyUserStateExitView;

  private View llMyBuyView;

  private View llMyRecentlyPlayView;

  private View llMyDownloadView;

  private View llMyAccountView;

  private View llMySubscribeView;

  private View llMyCollectView;

  private View llMyKnowledgeView;

  private View llMyHelpCenterView;

  private View llMyTeacherView;

  private View llMyExitView;

  private View tvUserNameView;

  private View flCenterMessageView;

  private View llRedemptionCodeView;

  /**
   * Must run on the UI thread and after the layout is inflated. Lookups run in order, so if an id
   * is missing, the fields set before it stay assigned and the rest do not.
   */
  @UiThread
  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent under source; the description string only
    // makes that error name the field and method that needed the view.
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView and throws otherwise, so a layout change
    // to another widget type fails here rather than at first use.
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    ivSettingView = view;
    // The anonymous listener captures the constructor parameter target, not this.target. Clearing
    // this.target therefore does not release the fragment; only removing the listener in unbind
    // does. The debouncing base class drops repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eighteen listeners call the same handler, so adding a clickable view means adding a
        // branch in onViewClicked as well as a binding here.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_my_head_portrait, "field 'ivMyHeadPortrait' and method 'onViewClicked'");
    target.ivMyHeadPortrait = Utils.castView(view, R.id.iv_my_head_portrait, "field 'ivMyHeadPortrait'", ImageView.class);
    ivMyHeadPortraitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call; this view gets no
    // listener, so no binder field is kept for it.
    target.llMyUserStateLogin = Utils.findRequiredViewAsType(source, R.id.ll_my_userState_login, "field 'llMyUserStateLogin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_my_login, "field 'tvMyLogin' and method 'onViewClicked'");
    target.tvMyLogin = Utils.castView(view, R.id.tv_my_login, "field 'tvMyLogin'", TextView.class);
    tvMyLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_register, "field 'tvMyRegister' and method 'onViewClicked'");
    target.tvMyRegister = Utils.castView(view, R.id.tv_my_register, "field 'tvMyRegister'", TextView.class);
    tvMyRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_userState_exit, "field 'llMyUserStateExit' and method 'onViewClicked'");
    target.llMyUserStateExit = Utils.castView(view, R.id.ll_my_userState_exit, "field 'llMyUserStateExit'", LinearLayout.class);
    llMyUserStateExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_buy, "field 'llMyBuy' and method 'onViewClicked'");
    target.llMyBuy = Utils.castView(view, R.id.ll_my_buy, "field 'llMyBuy'", LinearLayout.class);
    llMyBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_recently_play, "field 'llMyRecentlyPlay' and method 'onViewClicked'");
    target.llMyRecentlyPlay = Utils.castView(view, R.id.ll_my_recently_play, "field 'llMyRecentlyPlay'", LinearLayout.class);
    llMyRecentlyPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_download, "field 'llMyDownload' and method 'onViewClicked'");
    target.llMyDownload = Utils.castView(view, R.id.ll_my_download, "field 'llMyDownload'", LinearLayout.class);
    llMyDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_account, "field 'llMyAccount' and method 'onViewClicked'");
    target.llMyAccount = Utils.castView(view, R.id.ll_my_account, "field 'llMyAccount'", LinearLayout.class);
    llMyAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_subscribe, "field 'llMySubscribe' and method 'onViewClicked'");
    target.llMySubscribe = Utils.castView(view, R.id.ll_my_subscribe, "field 'llMySubscribe'", LinearLayout.class);
    llMySubscribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_collect, "field 'llMyCollect' and method 'onViewClicked'");
    target.llMyCollect = Utils.castView(view, R.id.ll_my_collect, "field 'llMyCollect'", LinearLayout.class);
    llMyCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_knowledge, "field 'llMyKnowledge' and method 'onViewClicked'");
    target.llMyKnowledge = Utils.castView(view, R.id.ll_my_knowledge, "field 'llMyKnowledge'", LinearLayout.class);
    llMyKnowledgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_help_center, "field 'llMyHelpCenter' and method 'onViewClicked'");
    target.llMyHelpCenter = Utils.castView(view, R.id.ll_my_help_center, "field 'llMyHelpCenter'", LinearLayout.class);
    llMyHelpCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_teacher, "field 'llMyTeacher' and method 'onViewClicked'");
    target.llMyTeacher = Utils.castView(view, R.id.ll_my_teacher, "field 'llMyTeacher'", LinearLayout.class);
    llMyTeacherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a plain View with no cast, so any widget type with this id is accepted.
    target.viewTeacher = Utils.findRequiredView(source, R.id.view_teacher, "field 'viewTeacher'");
    view = Utils.findRequiredView(source, R.id.ll_my_exit, "field 'llMyExit' and method 'onViewClicked'");
    target.llMyExit = Utils.castView(view, R.id.ll_my_exit, "field 'llMyExit'", LinearLayout.class);
    llMyExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The user name text is clickable as well, and its clicks reach the same handler as the login
    // and register views.
    view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName' and method 'onViewClicked'");
    target.tvUserName = Utils.castView(view, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    tvUserNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound without a listener; the fragment only reads or updates this text.
    target.tvSubscribeUpdate = Utils.findRequiredViewAsType(source, R.id.tv_subscribe_update, "field 'tvSubscribeUpdate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_center_message, "field 'flCenterMessage' and method 'onViewClicked'");
    target.flCenterMessage = Utils.castView(view, R.id.fl_center_message, "field 'flCenterMessage'", FrameLayout.class);
    flCenterMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound without a listener; the fragment only reads or updates this text.
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    // Only the click handler is bound for this id and the fragment gets no field, so
    // llRedemptionCodeView is the only reference that unbind can use to detach its listener.
    view = Utils.findRequiredView(source, R.id.ll_redemption_code, "method 'onViewClicked'");
    llRedemptionCodeView = view;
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
    MyFragment target = this.target;
    // A second call finds target null and throws, so callers must unbind exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so that a call to unbind made during the resets would also
    // fail.
    this.target = null;

    // Nulls every view field the constructor assigned on the fragment, so the fragment no longer
    // holds views from a layout that may already be destroyed.
    target.ivSetting = null;
    target.ivMyHeadPortrait = null;
    target.llMyUserStateLogin = null;
    target.tvMyLogin = null;
    target.tvMyRegister = null;
    target.llMyUserStateExit = null;
    target.llMyBuy = null;
    target.llMyRecentlyPlay = null;
    target.llMyDownload = null;
    target.llMyAccount = null;
    target.llMySubscribe = null;
    target.llMyCollect = null;
    target.llMyKnowledge = null;
    target.llMyHelpCenter = null;
    target.llMyTeacher = null;
    target.viewTeacher = null;
    target.llMyExit = null;
    target.tvUserName = null;
    target.tvSubscribeUpdate = null;
    target.flCenterMessage = null;
    target.tvNum = null;

    // Removing each listener breaks the view-to-fragment link held by the captured target; nulling
    // the binder field afterwards lets the view itself be collected.
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    ivMyHeadPortraitView.setOnClickListener(null);
    ivMyHeadPortraitView = null;
    tvMyLoginView.setOnClickListener(null);
    tvMyLoginView = null;
    tvMyRegisterView.setOnClickListener(null);
    tvMyRegisterView = null;
    llMyUserStateExitView.setOnClickListener(null);
    llMyUserStateExitView = null;
    llMyBuyView.setOnClickListener(null);
    llMyBuyView = null;
    llMyRecentlyPlayView.setOnClickListener(null);
    llMyRecentlyPlayView = null;
    llMyDownloadView.setOnClickListener(null);
    llMyDownloadView = null;
    llMyAccountView.setOnClickListener(null);
    llMyAccountView = null;
    llMySubscribeView.setOnClickListener(null);
    llMySubscribeView = null;
    llMyCollectView.setOnClickListener(null);
    llMyCollectView = null;
    llMyKnowledgeView.setOnClickListener(null);
    llMyKnowledgeView = null;
    llMyHelpCenterView.setOnClickListener(null);
    llMyHelpCenterView = null;
    llMyTeacherView.setOnClickListener(null);
    llMyTeacherView = null;
    llMyExitView.setOnClickListener(null);
    llMyExitView = null;
    tvUserNameView.setOnClickListener(null);
    tvUserNameView = null;
    flCenterMessageView.setOnClickListener(null);
    flCenterMessageView = null;
    // This view has no fragment field to clear, so the listener removal here is its only cleanup.
    llRedemptionCodeView.setOnClickListener(null);
    llRedemptionCodeView = null;
  }
}
