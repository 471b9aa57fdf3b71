/*
 * Binds the history fragment's views by id and sends clicks on the two tab buttons, the sort icon
 * and the delete-all text to onViewClicked. The four view fields keep those clickable views so
 * unbind can detach their listeners. unbind also clears the fragment's bound fields and throws if
 * it is called a second time.
 */
package com.bravatro.longbao.fragment.yiGouFragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravatro.longbao.R;

public class YiGouHistoryFragment_ViewBinding implements Unbinder {
    private YiGouHistoryFragment target;

    private View view7f0900b5;
    private View view7f0900b3;
    private View view7f0901df;
    private View view7f090367;

    @UiThread
    public YiGouHistoryFragment_ViewBinding(final YiGouHistoryFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.bt_yinpin, "field 'btYinpin' and method 'onViewClicked'");
        target.btYinpin = Utils.castView(view, R.id.bt_yinpin, "field 'btYinpin'", Button.class);
        view7f0900b5 = view;
        // DebouncingOnClickListener, from Butter Knife, drops repeated clicks until the current
        // one has been handled, which prevents rapid double taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_shipin, "field 'btShipin' and method 'onViewClicked'");
        target.btShipin = Utils.castView(view, R.id.bt_shipin, "field 'btShipin'", Button.class);
        view7f0900b3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These three views are only stored on the fragment and get no listener.
        target.refreshLayout = Utils.castView(Utils.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.rvHistory = Utils.castView(Utils.findRequiredView(source, R.id.rv_history, "field 'rvHistory'"), R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
        target.tvAllCount = Utils.castView(Utils.findRequiredView(source, R.id.tv_all_count, "field 'tvAllCount'"), R.id.tv_all_count, "field 'tvAllCount'", TextView.class);
        // The sort icon and delete-all text have no field in the fragment, so only a listener is
        // attached here.
        view = Utils.findRequiredView(source, R.id.iv_sort, "method 'onViewClicked'");
        view7f0901df = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_all_delete, "method 'onViewClicked'");
        view7f090367 = view;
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
        // this.target is nulled before the fields are cleared, so any later unbind call hits the
        // IllegalStateException above.
        YiGouHistoryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btYinpin = null;
        target.btShipin = null;

        target.refreshLayout = null;
        target.rvHistory = null;
        target.tvAllCount = null;

        // Detaching each listener drops its reference to the fragment, so the views do not keep it
        // alive.
        view7f0900b5.setOnClickListener(null);
        view7f0900b5 = null;
        view7f0900b3.setOnClickListener(null);
        view7f0900b3 = null;
        view7f0901df.setOnClickListener(null);
        view7f0901df = null;
        view7f090367.setOnClickListener(null);
        view7f090367 = null;
    }
}
