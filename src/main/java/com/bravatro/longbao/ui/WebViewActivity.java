/*
 * Shows the page from the "url" extra under the "title" extra. The back arrow and the system back
 * key both step back through the page history before closing the screen. Links stay in the same
 * WebView. The WebView is destroyed before the activity finishes tearing down.
 */
package com.bravatro.longbao.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.gyf.barlibrary.ImmersionBar;
import com.bravatro.longbao.R;
import com.bravatro.longbao.util.ViewUtil;

/**
 * Shows the page given by the "url" extra under the "title" extra. It has no presenter. The
 * "from" extra (CheckLoginActivity.COMR_FROM) only tells where it was opened from; nothing here
 * depends on it.
 */
public class WebViewActivity extends XActivity {

    private WebView webView;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Dark status bar icons for a light title bar.
        ImmersionBar.with(context).statusBarDarkFont(true).init();
        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");

        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(title);
        // The listener reads webView at click time, after initData has assigned it further down.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back steps through the page history first.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });

        webView = findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
        // Links open inside this screen, not in an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Only the dismiss side is here; this class never shows the loading indicator
                // itself.
                if (newProgress == 100) {
                    ViewUtil.dismissLoading();
                }
            }
        });
        // A null or empty url leaves a blank page under the title.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // webView is checked for null because it is only assigned in initData.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroyed before super.onDestroy so the WebView's resources are released while the
        // activity still exists.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public Object newP() {
        // No presenter, so getP is never used here.
        return null;
    }
}
