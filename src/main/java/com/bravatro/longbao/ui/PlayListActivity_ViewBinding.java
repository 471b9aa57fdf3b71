/*
 * Wires PlayListActivity's view fields to the views of a layout and routes clicks on four of them
 * to the activity's onViewClicked. The constructor looks up each view by id in the source view and
 * stores it on the target. For each clickable view it also keeps the view in a private field.
 * unbind later clears the target's fields and detaches those listeners through the same private
 * fields. Binding needs the activity's content view to be set already, and unbind may run only
 * once.
 */
package com.bravatro.longbao.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.bravatro.longbao.R;

public class PlayListActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled here; unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private PlayListActivity target;

  /**
   * Holds the tv_play_list_buy view so unbind can remove its click listener; the three view fields
   * below do the same for bt_sub, tv_collect_count and ll_comment.
   */
  private View view2131297226;

  private View view2131296399;

  private View view2131297092;

  private View view2131296597;

  @UiThread
  public PlayListActivity_ViewBinding(PlayListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayListActivity_ViewBinding(final PlayListActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws IllegalStateException, naming the field in its message,
    // if the id is absent or the view is not of the given class. A layout change therefore fails
    // when binding runs instead of leaving a null field.
    target.ivPlayList = Utils.findRequiredViewAsType(source, R.id.iv_play_list, "field 'ivPlayList'", ImageView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.iv_login_back, "field 'llBack'", ImageView.class);
    target.tl1 = Utils.findRequiredViewAsType(source, R.id.tl_1, "field 'tl1'", CommonTabLayout.class);
    target.vpHome = Utils.findRequiredViewAsType(source, R.id.vp_home, "field 'vpHome'", ViewPager.class);
    target.llPlayListBuy = Utils.findRequiredViewAsType(source, R.id.ll_play_list_buy, "field 'llPlayListBuy'", LinearLayout.class);
    target.llPlayListComment = Utils.findRequiredViewAsType(source, R.id.ll_play_list_comment, "field 'llPlayListComment'", LinearLayout.class);
    // A clickable view is found once, then cast for the field and given a listener from that same
    // lookup.
    view = Utils.findRequiredView(source, R.id.tv_play_list_buy, "field 'tvPlayListBuy' and method 'onViewClicked'");
    target.tvPlayListBuy = Utils.castView(view, R.id.tv_play_list_buy, "field 'tvPlayListBuy'", TextView.class);
    view2131297226 = view;
    // The debouncing listener drops a second click that arrives while the first is still being
    // dispatched, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_sub, "field 'btSub' and method 'onViewClicked'");
    target.btSub = Utils.castView(view, R.id.bt_sub, "field 'btSub'", Button.class);
    view2131296399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSlogan = Utils.findRequiredViewAsType(source, R.id.tv_slogan, "field 'tvSlogan'", TextView.class);
    target.tvPlayListSpecialName = Utils.findRequiredViewAsType(source, R.id.tv_play_list_special_name, "field 'tvPlayListSpecialName'", TextView.class);
    target.tvCommentFakeButton = Utils.findRequiredViewAsType(source, R.id.tv_comment_fake_button, "field 'tvCommentFakeButton'", TextView.class);
    target.tvEvaluateCount = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_count, "field 'tvEvaluateCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_collect_count, "field 'tvCollectCount' and method 'onViewClicked'");
    target.tvCollectCount = Utils.castView(view, R.id.tv_collect_count, "field 'tvCollectCount'", TextView.class);
    view2131297092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.tv_register = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tv_register'", TextView.class);
    target.search_iv = Utils.findRequiredViewAsType(source, R.id.search_iv, "field 'search_iv'", ImageView.class);
    // ll_comment is bound for its click only; no activity field refers to it, so unbind clears
    // just its listener.
    view = Utils.findRequiredView(source, R.id.ll_comment, "method 'onViewClicked'");
    view2131296597 = view;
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
    PlayListActivity target = this.target;
    // A second call finds target already null and fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these drops the activity's references to the layout's views.
    target.ivPlayList = null;
    target.llBack = null;
    target.tl1 = null;
    target.vpHome = null;
    target.llPlayListBuy = null;
    target.llPlayListComment = null;
    target.tvPlayListBuy = null;
    target.btSub = null;
    target.tvSlogan = null;
    target.tvPlayListSpecialName = null;
    target.tvCommentFakeButton = null;
    target.tvEvaluateCount = null;
    target.tvCollectCount = null;
    target.title_tv = null;
    target.tv_register = null;
    target.search_iv = null;

    // Removing each listener also drops the anonymous listener's reference to the activity that
    // the view was holding.
    view2131297226.setOnClickListener(null);
    view2131297226 = null;
    view2131296399.setOnClickListener(null);
    view2131296399 = null;
    view2131297092.setOnClickListener(null);
    view2131297092 = null;
    view2131296597.setOnClickListener(null);
    view2131296597 = null;
  }
}
