/*
 * Binds EnsurePayActivity's views by id into its fields and routes clicks on the back area and the
 * pay button to onViewClicked; unbind reverses all of it. The one-argument constructor searches
 * from the window's decor view, so the content view must already be set. Construction and unbind
 * are marked for the UI thread. unbind may run only once, because a second call finds target null
 * and throws.
 */
package com.bravatro.longbao.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravatro.longbao.R;

public class EnsurePayActivity_ViewBinding implements Unbinder {
  private EnsurePayActivity target;

  /**
   * Kept so unbind can remove the click listener it set on this view.
   */
  private View llBackView;

  private View btEnsurePayView;

  @UiThread
  public EnsurePayActivity_ViewBinding(EnsurePayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnsurePayActivity_ViewBinding(final EnsurePayActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted field description when the id is missing from the
    // layout or the view has another type.
    target.ivEnsureBuy = Utils.findRequiredViewAsType(source, R.id.iv_ensure_buy, "field 'ivEnsureBuy'", ImageView.class);
    target.tvEnsureTitle = Utils.findRequiredViewAsType(source, R.id.tv_ensure_title, "field 'tvEnsureTitle'", TextView.class);
    target.tvEnsurePrice = Utils.findRequiredViewAsType(source, R.id.tv_ensure_price, "field 'tvEnsurePrice'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // The debouncing listener drops a further click that arrives before the main thread has
    // handled the first, so a quick double tap on pay sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvEnsureNote = Utils.findRequiredViewAsType(source, R.id.tv_ensure_note, "field 'tvEnsureNote'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_ensure_pay, "field 'btEnsurePay' and method 'onViewClicked'");
    target.btEnsurePay = Utils.castView(view, R.id.bt_ensure_pay, "field 'btEnsurePay'", Button.class);
    btEnsurePayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBalancePrice = Utils.findRequiredViewAsType(source, R.id.tv_balance_price, "field 'tvBalancePrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnsurePayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind throw instead of nulling the
    // fields a second time.
    this.target = null;

    target.ivEnsureBuy = null;
    target.tvEnsureTitle = null;
    target.tvEnsurePrice = null;
    target.tvUserName = null;
    target.llBack = null;
    target.tvEnsureNote = null;
    target.btEnsurePay = null;
    target.tvBalancePrice = null;

    // Removing the listeners drops the anonymous listeners that hold the activity, so the views
    // stop referencing it.
    llBackView.setOnClickListener(null);
    llBackView = null;
    btEnsurePayView.setOnClickListener(null);
    btEnsurePayView = null;
  }
}
