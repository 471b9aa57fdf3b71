/*
 * Connects RegisterActivity to its layout. Each of the nine views is looked up once, stored in its
 * matching field on the activity and given a click listener that calls onViewClicked; this
 * includes the three input fields and the three social rows. A private field for each view keeps
 * it reachable for unbind. unbind clears the activity's fields, detaches every listener, and
 * throws if the binding was already cleared.
 */
package com.bravatro.longbao.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xdroidmvp.widget.CountDownButton;

import com.google.android.material.textfield.TextInputEditText;
import com.bravatro.longbao.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is the check that stops a second unbind.
   */
  private RegisterActivity target;

  /**
   * Each of these nine fields holds one clickable view, in the order the constructor binds them,
   * so unbind can detach its listener without looking the view up again.
   */
  private View view2131296700;

  private View view2131296561;

  private View view2131296562;

  private View view2131296560;

  private View view2131296428;

  private View view2131296432;

  private View view2131296831;

  private View view2131296833;

  private View view2131296832;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searches the whole window through the decor view, which requires the activity's content view
    // to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener: findRequiredView throws
    // IllegalStateException if the id is missing, and castView throws if the view is not an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.iv_register_back, "field 'ivRegisterBack' and method 'onViewClicked'");
    target.ivRegisterBack = Utils.castView(view, R.id.iv_register_back, "field 'ivRegisterBack'", ImageView.class);
    view2131296700 = view;
    // Debouncing drops a repeat click while the first is still being dispatched, so a fast double
    // tap on a view calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The input fields get click listeners too, so tapping one calls onViewClicked with its id,
    // which the activity's switch then ignores.
    view = Utils.findRequiredView(source, R.id.et_register_phone, "field 'etRegisterPhone' and method 'onViewClicked'");
    target.etRegisterPhone = Utils.castView(view, R.id.et_register_phone, "field 'etRegisterPhone'", TextInputEditText.class);
    view2131296561 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_register_pwd, "field 'etRegisterPwd' and method 'onViewClicked'");
    target.etRegisterPwd = Utils.castView(view, R.id.et_register_pwd, "field 'etRegisterPwd'", TextInputEditText.class);
    view2131296562 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_register_check_code, "field 'etRegisterCheckCode' and method 'onViewClicked'");
    target.etRegisterCheckCode = Utils.castView(view, R.id.et_register_check_code, "field 'etRegisterCheckCode'", TextInputEditText.class);
    view2131296560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Cast to CountDownButton so the activity can call start on it.
    view = Utils.findRequiredView(source, R.id.bt_check_code, "field 'btCheckCode' and method 'onViewClicked'");
    target.btCheckCode = Utils.castView(view, R.id.bt_check_code, "field 'btCheckCode'", CountDownButton.class);
    view2131296428 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_register, "field 'btRegister' and method 'onViewClicked'");
    target.btRegister = Utils.castView(view, R.id.bt_register, "field 'btRegister'", Button.class);
    view2131296432 = view;
    // A single debounced tap on bt_register leads to one presenter call if the phone and password
    // are filled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three social rows follow the same pattern and reach the same handler.
    view = Utils.findRequiredView(source, R.id.ll_register_qq, "field 'llRegisterQq' and method 'onViewClicked'");
    target.llRegisterQq = Utils.castView(view, R.id.ll_register_qq, "field 'llRegisterQq'", LinearLayout.class);
    view2131296831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_register_wx, "field 'llRegisterWx' and method 'onViewClicked'");
    target.llRegisterWx = Utils.castView(view, R.id.ll_register_wx, "field 'llRegisterWx'", LinearLayout.class);
    view2131296833 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_register_wb, "field 'llRegisterWb' and method 'onViewClicked'");
    target.llRegisterWb = Utils.castView(view, R.id.ll_register_wb, "field 'llRegisterWb'", LinearLayout.class);
    view2131296832 = view;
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
    RegisterActivity target = this.target;
    // Fails fast on a second call instead of clearing already-null fields and calling
    // setOnClickListener on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the nine views.
    target.ivRegisterBack = null;
    target.etRegisterPhone = null;
    target.etRegisterPwd = null;
    target.etRegisterCheckCode = null;
    target.btCheckCode = null;
    target.btRegister = null;
    target.llRegisterQq = null;
    target.llRegisterWx = null;
    target.llRegisterWb = null;

    // Clearing each listener removes the view's reference to the anonymous listener and through it
    // to the activity; nulling the private field then releases the view from this binding.
    view2131296700.setOnClickListener(null);
    view2131296700 = null;
    view2131296561.setOnClickListener(null);
    view2131296561 = null;
    view2131296562.setOnClickListener(null);
    view2131296562 = null;
    view2131296560.setOnClickListener(null);
    view2131296560 = null;
    view2131296428.setOnClickListener(null);
    view2131296428 = null;
    view2131296432.setOnClickListener(null);
    view2131296432 = null;
    view2131296831.setOnClickListener(null);
    view2131296831 = null;
    view2131296833.setOnClickListener(null);
    view2131296833 = null;
    view2131296832.setOnClickListener(null);
    view2131296832 = null;
  }
}
