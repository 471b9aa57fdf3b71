/*
 * Home-screen popup that shows an image, hands a link to a listener when the notice view is
 * tapped, and closes itself after a countdown. The setters must be called before the dialog is
 * first shown, because onCreate reads imageUrl and time. Back presses and outside taps are
 * disabled. It closes only through the close button, the countdown, or a tap on the notice view
 * when no link is set.
 */
package com.bravatro.longbao.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gcssloop.widget.RCImageView;
import com.bravatro.longbao.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class HomeDialog extends Dialog {
  @BindView(R.id.home_show_image)
  RCImageView homeShowImage;
  private String imageUrl;
  private Disposable disposable;
  private String jumpUrl;
  /**
   * Holds seconds as a decimal string; onCreate parses it with Integer.parseInt, so it must be set
   * and numeric.
   */
  private String time;
  public onClickListener onClickListener;

  public HomeDialog(@NonNull Context context, int themeResId) {
    super(context, themeResId);
  }

  public HomeDialog setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
    return this;
  }


  public void setJumpUrl(String jumpUrl) {
    this.jumpUrl = jumpUrl;
  }

  public void setTime(String time) {
    this.time = time;
  }

  @Override
  protected void onStart() {
    super.onStart();
    DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
    WindowManager.LayoutParams p = getWindow().getAttributes();
    // 宽度设为屏幕宽度的 80%，高度保持不变
    getWindow().setLayout((int) (dm.widthPixels * 0.8), p.height);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.fragment_home_dialog);
    setCancelable(false);
    getWindow().setWindowAnimations(R.style.push_up_in);
    setCanceledOnTouchOutside(false);
    // Must follow setContentView, because the binding looks up views in the decor view.
    ButterKnife.bind(this);
    if (homeShowImage != null)
      if (!TextUtils.isEmpty(imageUrl)) {
        Glide.with(getContext())
            .load(imageUrl)
            .placeholder(R.drawable.no_banner)
            .into(homeShowImage);
      }
    findViewById(R.id.home_notive_view).setOnClickListener(view -> {
      // With a link, the dialog stays open and the listener decides what happens; without one, the
      // tap just closes it.
      if (!TextUtils.isEmpty(jumpUrl)) {
        if (onClickListener != null) {
          onClickListener.onClickListener(jumpUrl);
        }
      } else {
        dismiss();
      }
    });
    // interval emits 0, 1, 2 and so on each second, mapped to time minus that count; take(time +
    // 1) stops after zero. For example, time "3" yields 3, 2, 1, 0 and closes the dialog at 3
    // seconds.
    disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
        .map(aLong -> Integer.parseInt(time) - aLong.intValue())
        .take(Integer.parseInt(time) + 1)
        .subscribe(integer -> {
          Log.e("首页弹窗倒计时---->", integer.toString());
          if (integer == 0) {
            dismiss();
            disposable.dispose();
          }
        });
  }

  @OnClick(R.id.close_btn)
  public void onViewClicked() {
    dismiss();
  }

  public HomeDialog setOnClickListener(HomeDialog.onClickListener listener) {
    onClickListener = listener;
    return this;
  }

  public interface onClickListener {
    void onClickListener(String url);
  }
}
