/*
 * Shows Chinese character basics as one long image inside a WebView. Three tabs (基本介绍, 常见组字, 发展变革)
 * select entries by wordsType "jsjs", "cjzz" and "fxbg". initData configures the WebView,
 * preselects the first tab and requests the "hzqy" data through the presenter. The response lands
 * in getWordsCommon, which stores the list and shows the "jsjs" entry. Tab clicks reuse the stored
 * list, and showView wraps the chosen entry's descripUrl in a small HTML page while page-load
 * progress drives a shared loading indicator.
 */
package com.bravatro.longbao.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.StringUtils;
import com.bravatro.longbao.R;
import com.bravatro.longbao.bean.BaseResonseModel;
import com.bravatro.longbao.bean.WordsCommonBean;
import com.bravatro.longbao.present.PChineseCharactersOriginA;
import com.bravatro.longbao.util.ViewUtil;
import com.bravatro.longbao.widget.IOSToast;

import java.util.List;

public class ChineseCharactersOriginActivity extends XActivity<PChineseCharactersOriginA> {
    @BindView(R.id.jsjs_rb)
    RadioButton jsjsRb;
    @BindView(R.id.cjzz_rb)
    RadioButton cjzzRb;
    @BindView(R.id.fxbg_rb)
    RadioButton fxbgRb;
    @BindView(R.id.hanzi_webView)
    WebView hanzi_webView;

    @Override
    public int getLayoutId() {
        return R.layout.chinese_character_origin_activity;
    }

    /**
     * Entries from the latest successful response. It is null until then, so a tab tapped earlier
     * shows the empty-data warning and a default page.
     */
    private List<WordsCommonBean> commonBeanList;

    @Override
    public void initData(Bundle savedInstanceState) {

        WebSettings settings = hanzi_webView.getSettings();
        settings.setJavaScriptEnabled(true);  // 设置支持javascript脚本
        // Viewport plus overview mode make the page start zoomed out to the WebView width.
        settings.setUseWideViewPort(true);  //让webView启用 Viewport
        settings.setLoadWithOverviewMode(true); //将图片调整到适合webView的大小
        settings.setDefaultTextEncodingName("utf-8");

        //默认选中基本介绍
        jsjsRb.setChecked(true);
        getP().getWordsCommon("hzqy");

        // Any progress below 100 shows the loading indicator and 100 hides it; for example, a load
        // reporting 10, 70, then 100 shows it and then dismisses it.
        hanzi_webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress == 100) {
                    ViewUtil.dismissLoading();
                } else {
                    ViewUtil.showLoading(context, false);
                }
            }
        });

    }

    @Override
    public PChineseCharactersOriginA newP() {
        return new PChineseCharactersOriginA();
    }

    /**
     * A non-"0" code leaves commonBeanList untouched and only shows the server message.
     */
    public void getWordsCommon(BaseResonseModel<WordsCommonBean> model) {
        Log.d("汉字常识: {}", model.toString());

        if (!"0".equals(model.getCode())) {
            IOSToast.showFail(context, model.getContent());
            return;
        }

        commonBeanList = model.getObj().getWordCommon();
        if (commonBeanList != null && commonBeanList.size() > 0) {
            // Every entry of type "jsjs" is loaded in turn, so with duplicates the last one stays
            // displayed; with no match, the page is left as it was.
            for (WordsCommonBean bean : commonBeanList) {
                if (StringUtils.equals(bean.getWordsType(), "jsjs")) {
                    showView(bean);
                }
            }
        } else {
            // An empty list still loads a page built from a default bean, which replaces whatever
            // image was shown before.
            IOSToast.showWarn(context, "暂无数据");
            showView(new WordsCommonBean());
        }
    }

    /**
     * Width 100% with height auto scales the image to the WebView width while keeping its aspect
     * ratio; the null base URL makes the page load as about:blank.
     */
    private void showView(WordsCommonBean bean) {
        StringBuffer sb = new StringBuffer();
        sb.append("<!DOCTYPE html>\n" +
                "<html lang=\"en\">\n" +
                "<head>\n" +
                "    <meta charset=\"UTF-8\">\n" +
                "    <title>展示长图片</title>\n" +
                "</head>\n" +
                "<body style=\"margin: 0px;padding: 0px\">\n" +
                "<img src=\"").append(bean.getDescripUrl()).append("\" style=\"width: 100%;height: auto\">\n" +
                "</body>\n" +
                "</html>");
        hanzi_webView.loadDataWithBaseURL(null, sb.toString(), "text/html", "utf-8", null);
    }

    @OnClick({R.id.iv_back, R.id.jsjs_rb, R.id.cjzz_rb, R.id.fxbg_rb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back: //返回
                finish();
                break;
            // The three tab cases repeat the selection done in getWordsCommon and differ only in
            // the wordsType key they match.
            case R.id.jsjs_rb: //基本介绍
                if (commonBeanList != null && commonBeanList.size() > 0) {
                    for (WordsCommonBean bean : commonBeanList) {
                        if (StringUtils.equals(bean.getWordsType(), "jsjs")) {
                            showView(bean);
                        }
                    }
                } else {
                    IOSToast.showWarn(context, "暂无数据");
                    showView(new WordsCommonBean());
                }
                break;
            case R.id.cjzz_rb: //常见组字
                if (commonBeanList != null && commonBeanList.size() > 0) {
                    for (WordsCommonBean bean : commonBeanList) {
                        if (StringUtils.equals(bean.getWordsType(), "cjzz")) {
                            showView(bean);
                        }
                    }
                } else {
                    IOSToast.showWarn(context, "暂无数据");
                    showView(new WordsCommonBean());
                }
                break;
            case R.id.fxbg_rb: //发展变革
                if (commonBeanList != null && commonBeanList.size() > 0) {
                    for (WordsCommonBean bean : commonBeanList) {
                        if (StringUtils.equals(bean.getWordsType(), "fxbg")) {
                            showView(bean);
                        }
                    }
                } else {
                    IOSToast.showWarn(context, "暂无数据");
                    showView(new WordsCommonBean());
                }
                break;
        }
    }

}
