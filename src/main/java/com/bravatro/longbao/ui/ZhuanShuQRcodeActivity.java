/*
 * Base class of the agent poster screens. initData sets the status bar and the back arrow, reads
 * "agentId", shows the loading indicator and calls the subclass's requestPoster. The presenter
 * answers through getZhuanShuErJiBean, which closes the indicator and then loads the poster or
 * shows the message. Subclasses give the layout, which must contain iv_poster and iv_back, along
 * with the presenter type.
 */
package com.bravatro.longbao.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.gyf.barlibrary.ImmersionBar;
import com.vondear.rxtool.view.RxToast;
import com.bravatro.longbao.R;
import com.bravatro.longbao.bean.ZhuanShuErJiBean;
import com.bravatro.longbao.util.ViewUtil;

/**
 * What the two agent poster screens share: the "agentId" extra goes to the presenter, and the
 * answer's obj is the poster image URL.
 */
abstract class ZhuanShuQRcodeActivity<P> extends XActivity<P> {

    /**
     * Assigned in initData and used by the presenter callback to show the poster.
     */
    private ImageView ivPoster;

    /** Asks this screen's presenter for the poster. */
    abstract void requestPoster(String agentId);

    @Override
    public void initData(Bundle savedInstanceState) {
        ImmersionBar.with(context).statusBarDarkFont(true).init();
        ivPoster = findViewById(R.id.iv_poster);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        String agentId = getIntent().getStringExtra("agentId");
        // The presenter closes the loading only on failure; getZhuanShuErJiBean closes it on an
        // answer.
        ViewUtil.showLoading(context, true);
        // A missing extra is sent as "" rather than null.
        requestPoster(agentId == null ? "" : agentId);
    }

    /**
     * Presenter callback: code "0" shows the poster, any other code the server's message.
     */
    public void getZhuanShuErJiBean(ZhuanShuErJiBean bean) {
        ViewUtil.dismissLoading();
        if ("0".equals(bean.getCode())) {
            // On success, obj holds the image URL and is loaded straight into ivPoster.
            ILFactory.getLoader().loadNet(ivPoster, bean.getObj(), null);
        } else {
            // Appending "" turns a null content into the text "null" instead of passing null to
            // the toast.
            RxToast.showToast(bean.getContent() + "");
        }
    }
}
