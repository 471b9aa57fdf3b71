/*
 * Uses ButterKnife to connect EtymologicalDictionaryActivity to its layout. The constructor looks
 * up each view by id, stores it in the activity's field and attaches debouncing click listeners
 * that forward to onViewClicked. The three clickable views are also kept here so unbind can detach
 * their listeners. unbind nulls the activity's view fields and listeners and may run only once.
 */
package com.bravatro.longbao.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravatro.longbao.R;

import org.angmarch.views.NiceSpinner;

public class EtymologicalDictionaryActivity_ViewBinding implements Unbinder {
    private EtymologicalDictionaryActivity target;

    /**
     * Kept only so unbind can remove the click listeners; iv_back has no field on the activity, so
     * this is its only reference here.
     */
    private View pinyinShunxuLyView;
    private View bushoushunxuLyView;
    private View ivBackView;

    @UiThread
    public EtymologicalDictionaryActivity_ViewBinding(EtymologicalDictionaryActivity target) {
        // Uses the window's decor view as the lookup root, so each id below must exist somewhere
        // in the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EtymologicalDictionaryActivity_ViewBinding(final EtymologicalDictionaryActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing and castView throws if the view is not a
        // RadioButton, so a layout mismatch fails at bind time rather than on first use.
        view = Utils.findRequiredView(source, R.id.pinyinshunxu_ly, "field 'pinyinshunxu_ly' and method 'onViewClicked'");
        target.pinyinshunxu_ly = Utils.castView(view, R.id.pinyinshunxu_ly, "field 'pinyinshunxu_ly'", RadioButton.class);
        pinyinShunxuLyView = view;
        // DebouncingOnClickListener drops clicks that follow in quick succession, so a rapid
        // double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bushoushunxu_ly, "field 'bushoushunxu_ly' and method 'onViewClicked'");
        target.bushoushunxu_ly = Utils.castView(view, R.id.bushoushunxu_ly, "field 'bushoushunxu_ly'", RadioButton.class);
        bushoushunxuLyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display-only views get no listener, so unbind needs only to null their fields.
        target.alpKeyboradRecyclerView = Utils.findRequiredViewAsType(source, R.id.alpKeyboradRecyclerView, "field 'alpKeyboradRecyclerView'", RecyclerView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mChineseRecyclerView = Utils.findRequiredViewAsType(source, R.id.mChineseRecyclerView, "field 'mChineseRecyclerView'", RecyclerView.class);
        target.zimushuju_view = Utils.findRequiredViewAsType(source, R.id.zimushuju_view, "field 'zimushuju_view'", Button.class);
        target.bushoushuju_view = Utils.findRequiredViewAsType(source, R.id.bushoushuju_view, "field 'bushoushuju_view'", LinearLayout.class);
        target.shoupinyin_view = Utils.findRequiredViewAsType(source, R.id.shoupinyin_view, "field 'shoupinyin_view'", Button.class);
        target.shengyubihua_view = Utils.findRequiredViewAsType(source, R.id.shengyubihua_view, "field 'shengyubihua_view'", LinearLayout.class);
        target.bushou_sp = Utils.findRequiredViewAsType(source, R.id.bushou_sp, "field 'bushou_sp'", NiceSpinner.class);
        target.shengyubihua_sp = Utils.findRequiredViewAsType(source, R.id.shengyubihua_sp, "field 'shengyubihua_sp'", NiceSpinner.class);
        // The back button is bound only for its click; the activity keeps no field for it.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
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
        EtymologicalDictionaryActivity target = this.target;
        // Clearing target first makes a second call throw instead of running again on a released
        // activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pinyinshunxu_ly = null;
        target.bushoushunxu_ly = null;
        target.alpKeyboradRecyclerView = null;
        target.mRecyclerView = null;
        target.mChineseRecyclerView = null;
        target.zimushuju_view = null;
        target.bushoushuju_view = null;
        target.shoupinyin_view = null;
        target.shengyubihua_view = null;
        target.bushou_sp = null;
        target.shengyubihua_sp = null;

        // Removing the listeners drops the views' references to the activity held through the
        // anonymous listeners.
        pinyinShunxuLyView.setOnClickListener(null);
        pinyinShunxuLyView = null;
        bushoushunxuLyView.setOnClickListener(null);
        bushoushunxuLyView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
