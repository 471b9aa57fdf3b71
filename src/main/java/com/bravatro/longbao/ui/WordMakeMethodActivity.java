/*
 * Shows the four zzff entries, one at a time, as a single full-width image. initData wires the
 * back arrow and the four type buttons, sets up the WebView, marks xx and requests the "zzff" data
 * once. getWordsCommon caches the returned list in commonBeanList and shows xx. Each later button
 * tap calls showType with its wordsType. showType searches the cache, and showView renders the
 * match's descripUrl into an HTML page. Because of the cache, switching types sends no new
 * request.
 */
package com.bravatro.longbao.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RadioButton;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.StringUtils;
import com.bravatro.longbao.R;
import com.bravatro.longbao.bean.BaseResonseModel;
import com.bravatro.longbao.bean.WordsCommonBean;
import com.bravatro.longbao.present.PWordMakeMethodA;
import com.bravatro.longbao.util.ViewUtil;
import com.bravatro.longbao.widget.IOSToast;

import java.util.List;

/**
 * 造字法 screen: shows the xx (象形), zs (指事), hy (会意) or xs (形声) entry of the "zzff" data as
 * one image inside the WebView, the same way ChineseCharactersOriginActivity shows "hzqy".
 */
public class WordMakeMethodActivity extends XActivity<PWordMakeMethodA> {

    RadioButton xxRb;
    WebView zaozi_webView;

    /**
     * Null before a successful answer, and also after an answer whose obj is null. showType treats
     * null like an empty list.
     */
    private List<WordsCommonBean> commonBeanList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_word_make_method;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        xxRb = findViewById(R.id.xx_rb);
        zaozi_webView = findViewById(R.id.zaozi_webView);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onViewClicked(view);
            }
        };
        findViewById(R.id.iv_back).setOnClickListener(listener);
        xxRb.setOnClickListener(listener);
        findViewById(R.id.zs_rb).setOnClickListener(listener);
        findViewById(R.id.hy_rb).setOnClickListener(listener);
        findViewById(R.id.xs_rb).setOnClickListener(listener);

        WebSettings settings = zaozi_webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");

        //默认选中象形
        xxRb.setChecked(true);
        // One request returns every type; the buttons later pick from the cached list.
        getP().getWordsCommon("zzff");

        zaozi_webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Each progress step under 100 asks for the loading indicator, and 100 dismisses
                // it.
                if (newProgress == 100) {
                    ViewUtil.dismissLoading();
                } else {
                    ViewUtil.showLoading(context, false);
                }
            }
        });
    }

    @Override
    public PWordMakeMethodA newP() {
        return new PWordMakeMethodA();
    }

    /**
     * Presenter callback. A failed response shows a toast and keeps the page; otherwise the xx
     * entry is shown. An empty list shows a warning and an empty page.
     */
    public void getWordsCommon(BaseResonseModel<WordsCommonBean> model) {
        Log.d("造字法: {}", model.toString());
        // A failed answer leaves both the current page and the earlier cache untouched.
        if (!"0".equals(model.getCode())) {
            IOSToast.showFail(context, model.getContent());
            return;
        }
        // A null obj leaves a null cache, so the showType call below takes its warning branch.
        commonBeanList = model.getObj() == null ? null : model.getObj().getWordCommon();
        showType("xx");
    }

    /**
     * Shows the cached entry of one wordsType; before data arrives, or with an empty list, it
     * warns and shows an empty page.
     */
    private void showType(String wordsType) {
        if (commonBeanList != null && commonBeanList.size() > 0) {
            for (WordsCommonBean bean : commonBeanList) {
                // Every matching entry is loaded in turn, so with duplicates the last one's page
                // stays. If none matches, nothing loads: tapping hy with no hy entry keeps the
                // previous image.
                if (StringUtils.equals(bean.getWordsType(), wordsType)) {
                    showView(bean);
                }
            }
        } else {
            IOSToast.showWarn(context, "暂无数据");
            // The empty bean replaces the previous image with a page that has no real image
            // address.
            showView(new WordsCommonBean());
        }
    }

    /**
     * The image address comes from the server and is escaped before it goes into the page.
     */
    private void showView(WordsCommonBean bean) {
        StringBuffer sb = new StringBuffer();
        // htmlEncode escapes quotes, so the address cannot end the src attribute early.
        sb.append("<!DOCTYPE html>\n" +
                "<html lang=\"en\">\n" +
                "<head>\n" +
                "    <meta charset=\"UTF-8\">\n" +
                "    <title>展示长图片</title>\n" +
                "</head>\n" +
                "<body style=\"margin: 0px;padding: 0px\">\n" +
                "<img src=\"").append(TextUtils.htmlEncode(String.valueOf(bean.getDescripUrl()))).append("\" style=\"width: 100%;height: auto\">\n" +
                "</body>\n" +
                "</html>");
        // No base URL, so the image address must be absolute.
        zaozi_webView.loadDataWithBaseURL(null, sb.toString(), "text/html", "utf-8", null);
    }

    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back: //返回
                finish();
                break;
            case R.id.xx_rb: //象形
                showType("xx");
                break;
            case R.id.zs_rb: //指事
                showType("zs");
                break;
            case R.id.hy_rb: //会意
                showType("hy");
                break;
            case R.id.xs_rb: //形声
                showType("xs");
                break;
        }
    }
}
