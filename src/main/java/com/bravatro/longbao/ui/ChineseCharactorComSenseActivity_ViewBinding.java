/*
 * Connects ChineseCharactorComSenseActivity to its layout. It fills headDesImageView,
 * tv_play_list_buy and ll_play_list_buy, and sends clicks from the buy text, the back image and
 * the five entry layouts to the activity's onViewClicked, which chooses an action by view id. Each
 * clickable view is also kept in a private field so that unbind() can remove its listener.
 * unbind() clears the activity's fields and these listeners, and throws if called a second time.
 * The clickable ids here are the same ones listed in the activity's @OnClick annotation.
 */
package com.bravatro.longbao.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravatro.longbao.R;

public class ChineseCharactorComSenseActivity_ViewBinding implements Unbinder {
  @UiThread
  public ChineseCharactorComSenseActivity_ViewBinding(ChineseCharactorComSenseActivity target) {
    // Looks views up under the window's decor view, so the activity's layout must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChineseCharactorComSenseActivity_ViewBinding(final ChineseCharactorComSenseActivity target,
                                                      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not an ImageView, with the
    // description in the message.
    target.headDesImageView = Utils.findRequiredViewAsType(source, R.id.head_des_imageView, "field 'headDesImageView'", ImageView.class);
    // tv_play_list_buy is both a field and a click target, so the view is found once, cast for the
    // field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_play_list_buy, "field 'tv_play_list_buy' and method 'onViewClicked'");
    target.tv_play_list_buy = Utils.castView(view, R.id.tv_play_list_buy, "field 'tv_play_list_buy'", TextView.class);
    tvPlayListBuyView = view;
    // The debouncing listener drops rapid repeated taps, which keeps a double tap from sending two
    // purchase requests or opening a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener()
        {
          @Override
          public void doClick(View clicked)
          {
            target.onViewClicked(clicked);
          }
        });
    // ll_play_list_buy is only a field; the activity toggles its visibility from buyFlag.
    target.ll_play_list_buy = Utils.findRequiredViewAsType(source, R.id.ll_play_list_buy, "field 'll_play_list_buy'", LinearLayout.class);
    // The remaining views are click-only: the activity has no field for them, and only a private
    // reference is kept here.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
        {
          @Override
          public void doClick(View clicked)
          {
            target.onViewClicked(clicked);
          }
        });
    view = Utils.findRequiredView(source, R.id.pinyin_ly, "method 'onViewClicked'");
    pinyinLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
        {
          @Override
          public void doClick(View clicked)
          {
            target.onViewClicked(clicked);
          }
        });
    view = Utils.findRequiredView(source, R.id.hanzichangshi_ly, "method 'onViewClicked'");
    hanzichangshiLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
        {
          @Override
          public void doClick(View clicked)
          {
            target.onViewClicked(clicked);
          }
        });
    view = Utils.findRequiredView(source, R.id.jibenziyuan_ly, "method 'onViewClicked'");
    jibenziyuanLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
        {
          @Override
          public void doClick(View clicked)
          {
            target.onViewClicked(clicked);
          }
        });
    view = Utils.findRequiredView(source, R.id.baopohanzi_ly, "method 'onViewClicked'");
    baopohanziLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
        {
          @Override
          public void doClick(View clicked)
          {
            target.onViewClicked(clicked);
          }
        });
    view = Utils.findRequiredView(source, R.id.ziyuan_ly, "method 'onViewClicked'");
    ziyuanLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
        {
          @Override
          public void doClick(View clicked)
          {
            target.onViewClicked(clicked);
          }
        });
  }

  @Override
  @CallSuper
  public void unbind()
  {
    // The local copy lets target be cleared first, so a repeated unbind() throws.
    ChineseCharactorComSenseActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Drops the activity's references to its views after unbinding.
    target.headDesImageView = null;
    target.tv_play_list_buy = null;
    target.ll_play_list_buy = null;

    // Removing each listener releases the activity captured by the anonymous listener classes.
    tvPlayListBuyView.setOnClickListener(null);
    tvPlayListBuyView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    pinyinLyView.setOnClickListener(null);
    pinyinLyView = null;
    hanzichangshiLyView.setOnClickListener(null);
    hanzichangshiLyView = null;
    jibenziyuanLyView.setOnClickListener(null);
    jibenziyuanLyView = null;
    baopohanziLyView.setOnClickListener(null);
    baopohanziLyView = null;
    ziyuanLyView.setOnClickListener(null);
    ziyuanLyView = null;
  }

  private ChineseCharactorComSenseActivity target;

  /**
   * Kept only so unbind() can reach these views again to detach their listeners.
   */
  private View tvPlayListBuyView;

  private View ivBackView;

  private View pinyinLyView;

  private View hanzichangshiLyView;

  private View jibenziyuanLyView;

  private View baopohanziLyView;

  private View ziyuanLyView;
}
