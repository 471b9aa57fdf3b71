/*
 * Fills a static about page once in initData: dark status bar text, the build's version name, and
 * a back button that finishes the activity.
 */
package com.bravatro.longbao.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.gyf.barlibrary.ImmersionBar;
import com.bravatro.longbao.BuildConfig;
import com.bravatro.longbao.R;
import com.bravatro.longbao.present.PAboutUsA;

/**
 * 关于我们: a static page with the app name and version. Its presenter sends no requests.
 */
public class AboutUsActivity extends XActivity<PAboutUsA> {

    @Override
    public void initData(Bundle savedInstanceState) {
        ImmersionBar.with(context).statusBarDarkFont(true).init();
        TextView tvVersion = findViewById(R.id.tv_about_version);
        // VERSION_NAME is fixed at build time, so this label changes only with a new build. It is
        // shown after a V prefix.
        tvVersion.setText("版本号：V" + BuildConfig.VERSION_NAME);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public PAboutUsA newP() {
        return new PAboutUsA();
    }
}
