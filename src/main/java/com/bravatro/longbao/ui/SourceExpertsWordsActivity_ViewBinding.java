/*
 * Connects SourceExpertsWordsActivity to its layout. The constructor looks up each required view
 * in the source tree, assigns the typed ones to the activity's fields, and routes clicks on five
 * views to the activity's single onViewClicked method. unbind later reverses every step. The
 * one-argument constructor uses the window's decor view as the source, so the activity's content
 * view must already be set when it runs. Each clickable view is also kept in a private field here,
 * because unbind needs that reference to remove the listener after the activity's own fields have
 * been cleared.
 */
package com.bravatro.longbao.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.bravatro.longbao.R;

public class SourceExpertsWordsActivity_ViewBinding implements Unbinder {
    private SourceExpertsWordsActivity target;

    /**
     * These fields exist only so unbind can detach the click listeners. dongwu_rb, ziran_tb and
     * qiwu_rb have no field on the activity, so these are the only references this binder holds to
     * them.
     */
    private View ivBackView;
    private View renRbView;
    private View dongwuRbView;
    private View ziranTbView;
    private View qiwuRbView;

    @UiThread
    public SourceExpertsWordsActivity_ViewBinding(SourceExpertsWordsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SourceExpertsWordsActivity_ViewBinding(final SourceExpertsWordsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, and the message names the field or method
        // given in the description string. A layout missing any of these ids therefore fails at
        // binding time instead of leaving a null field.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // calls onViewClicked once. All five listeners share that one method, which has to tell
        // them apart by the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ren_rb, "field 'ren_rb' and method 'onViewClicked'");
        target.ren_rb = Utils.castView(view, R.id.ren_rb, "field 'ren_rb'", RadioButton.class);
        renRbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // These two views get no listener. findRequiredViewAsType also checks the view against the
        // given class before assigning it.
        target.detailPlayer = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'detailPlayer'", StandardGSYVideoPlayer.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.dongwu_rb, "method 'onViewClicked'");
        dongwuRbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ziran_tb, "method 'onViewClicked'");
        ziranTbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.qiwu_rb, "method 'onViewClicked'");
        qiwuRbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SourceExpertsWordsActivity target = this.target;
        // A second unbind call stops here, because the first call already set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivBack = null;
        target.ren_rb = null;
        target.detailPlayer = null;
        target.mRecyclerView = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
        renRbView.setOnClickListener(null);
        renRbView = null;
        dongwuRbView.setOnClickListener(null);
        dongwuRbView = null;
        ziranTbView.setOnClickListener(null);
        ziranTbView = null;
        qiwuRbView.setOnClickListener(null);
        qiwuRbView = null;
    }
}
