/*
 * Connects RedemptionCodeActivity to its layout. The code input becomes the actCodeEt field. The
 * back and submit views have no fields and send their clicks to onViewClicked. unbind undoes both
 * and throws if called twice.
 */
package com.bravatro.longbao.ui;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravatro.longbao.R;

public class RedemptionCodeActivity_ViewBinding implements Unbinder {
  private RedemptionCodeActivity target;

  /**
   * Kept only so unbind can detach the iv_back listener; the next field does the same for
   * act_code_submit.
   */
  private View view2131296670;

  private View view2131296363;

  @UiThread
  public RedemptionCodeActivity_ViewBinding(RedemptionCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedemptionCodeActivity_ViewBinding(final RedemptionCodeActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the layout lacks act_code_et or that view is not an
    // EditText.
    target.actCodeEt = Utils.findRequiredViewAsType(source, R.id.act_code_et, "field 'actCodeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296670 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_code_submit, "method 'onViewClicked'");
    view2131296363 = view;
    // Debounced, so a double tap on submit reaches onViewClicked once.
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
    RedemptionCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // actCodeEt is the only activity field; the two clickable views are cleared through the
    // private fields below.
    target.actCodeEt = null;

    view2131296670.setOnClickListener(null);
    view2131296670 = null;
    view2131296363.setOnClickListener(null);
    view2131296363 = null;
  }
}
