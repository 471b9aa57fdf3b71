/*
 * Looks up the activity's views by id in a root view, stores eight of them in the activity's
 * fields, and routes clicks from seven views to the activity's single onViewClicked method. The
 * constructor does all lookups and listener wiring at once, and unbind reverses it by nulling the
 * fields and detaching the listeners. The View fields kept here exist so unbind can reach click
 * sources the activity holds no field for. An instance is single-use: after unbind has run,
 * calling it again throws.
 */
package com.bravatro.longbao.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravatro.longbao.R;

public class BlastingSingleChineseCharacterActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that null is also how a repeated unbind is
   * detected.
   */
  private BlastingSingleChineseCharacterActivity target;

  /**
   * Click sources are kept here only so unbind can remove their listeners later.
   */
  private View shiyiRbView;

  private View ivBackView;

  private View chongboBtnView;

  private View duyinBtnView;

  private View chengyudianguRbView;

  private View burenshiTvView;

  private View renshiTvView;

  @UiThread
  public BlastingSingleChineseCharacterActivity_ViewBinding(
      BlastingSingleChineseCharacterActivity target) {
    // Uses the window's decor view as the root, so every id must resolve somewhere in the
    // activity's whole view tree; this only works after the content view has been set, or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BlastingSingleChineseCharacterActivity_ViewBinding(
      final BlastingSingleChineseCharacterActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or the view is of another class; the quoted
    // description goes into that error message.
    target.fayin_imageView = Utils.findRequiredViewAsType(source, R.id.fayin_imageView, "field 'fayin_imageView'", ImageView.class);
    target.jianjie_imageView = Utils.findRequiredViewAsType(source, R.id.jianjie_imageView, "field 'jianjie_imageView'", ImageView.class);
    target.neirong_txt = Utils.findRequiredViewAsType(source, R.id.neirong_txt, "field 'neirong_txt'", TextView.class);
    target.sydg_content_tv = Utils.findRequiredViewAsType(source, R.id.sydg_content_tv, "field 'sydg_content_tv'", TextView.class);
    // shiyi_rb is both a field and a click source, so it is found once, cast for the field and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.shiyi_rb, "field 'shiyi_rb' and method 'onViewClicked'");
    target.shiyi_rb = Utils.castView(view, R.id.shiyi_rb, "field 'shiyi_rb'", RadioButton.class);
    shiyiRbView = view;
    // Each listener passes the clicked view itself, so one handler can tell the seven sources
    // apart; the debouncing base class ignores clicks that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.center_txt = Utils.findRequiredViewAsType(source, R.id.center_txt, "field 'center_txt'", TextView.class);
    target.burenshiNum_tv = Utils.findRequiredViewAsType(source, R.id.burenshiNum_tv, "field 'burenshiNum_tv'", TextView.class);
    target.renshiNum_tv = Utils.findRequiredViewAsType(source, R.id.renshiNum_tv, "field 'renshiNum_tv'", TextView.class);
    // From here on, the click sources have no activity field; the reference kept in this class is
    // the only one unbind can use.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chongbo_btn, "method 'onViewClicked'");
    chongboBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.duyin_btn, "method 'onViewClicked'");
    duyinBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chengyudiangu_rb, "method 'onViewClicked'");
    chengyudianguRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.burenshi_tv, "method 'onViewClicked'");
    burenshiTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.renshi_tv, "method 'onViewClicked'");
    renshiTvView = view;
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
    BlastingSingleChineseCharacterActivity target = this.target;
    // A second call fails here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other steps, so any later call sees the binding as released.
    this.target = null;

    target.fayin_imageView = null;
    target.jianjie_imageView = null;
    target.neirong_txt = null;
    target.sydg_content_tv = null;
    target.shiyi_rb = null;
    target.center_txt = null;
    target.burenshiNum_tv = null;
    target.renshiNum_tv = null;

    // Removing each listener drops the anonymous listener's reference to the activity, and nulling
    // the field drops this object's reference to the view.
    shiyiRbView.setOnClickListener(null);
    shiyiRbView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    chongboBtnView.setOnClickListener(null);
    chongboBtnView = null;
    duyinBtnView.setOnClickListener(null);
    duyinBtnView = null;
    chengyudianguRbView.setOnClickListener(null);
    chengyudianguRbView = null;
    burenshiTvView.setOnClickListener(null);
    burenshiTvView = null;
    renshiTvView.setOnClickListener(null);
    renshiTvView = null;
  }
}
