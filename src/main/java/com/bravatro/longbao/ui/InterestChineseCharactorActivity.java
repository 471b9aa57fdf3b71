/*
 * Shows one image per category of the "qwhz" response in a WebView, chosen with four radio
 * buttons. initData sets up the WebView, checks the first button and asks the presenter for
 * "qwhz". getWordsCommon keeps the returned entries in commonBeanList and displays the one typed
 * "xyg". Later clicks search the stored list for their own code and pass the match to showView,
 * which embeds its image URL in a small HTML page. A click before a successful response sees a
 * null list and shows the empty-data warning.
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
import com.bravatro.longbao.present.PInterestChineseCharactorA;
import com.bravatro.longbao.util.ViewUtil;
import com.bravatro.longbao.widget.IOSToast;

import java.util.List;

public class InterestChineseCharactorActivity extends XActivity<PInterestChineseCharactorA> {
    @BindView(R.id.hanzi_webView)
    WebView hanzi_webView;
    @BindView(R.id.jieyinguan_rb)
    RadioButton jieyinguan_rb;
    /**
     * Set only by a successful response, and replaced each time. It stays null until then, which
     * every click branch treats like an empty list.
     */
    private List<WordsCommonBean> commonBeanList;
    @Override
    public void initData(Bundle savedInstanceState) {
        // These settings are applied before any content loads. Wide viewport with overview mode
        // scales the page down to fit its content width.
        WebSettings settings = hanzi_webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
        hanzi_webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The loading indicator is shown again on every progress value below 100 and
                // hidden at 100.
                if (newProgress==100){
                    ViewUtil.dismissLoading();
                }else {
                    ViewUtil.showLoading(context,false);
                }
            }
        });
        // setChecked does not trigger onViewClicked. The first image comes from getWordsCommon
        // choosing "xyg", which is the code this button uses.
        jieyinguan_rb.setChecked(true);
        getP().getWordsCommon("qwhz");
    }

    @Override
    public PInterestChineseCharactorA newP() {
        return new PInterestChineseCharactorA();
    }
    /**
     * Code "0" is the only success value. Anything else shows the response content as a failure
     * toast and keeps the previous list and page. On success the list replaces commonBeanList even
     * when it is null or empty.
     */
    public void  getWordsCommon(BaseResonseModel<WordsCommonBean>baseResonseModel){
        Log.d("汉字常识: {}", baseResonseModel.toString());
        if ("0".equals(baseResonseModel.getCode())) {
            commonBeanList = baseResonseModel.getObj().getWordCommon();
            if (commonBeanList!=null&&commonBeanList.size()>0){
                // Each entry typed "xyg" is shown in turn, so the last duplicate wins. If none
                // matches, the WebView is left as it was.
                for (WordsCommonBean commonBean:commonBeanList
                ) {
                    if (StringUtils.equals(commonBean.getWordsType(),"xyg")){
                        showView(commonBean);
                    }
                }
            }else {
                // With no entries, a warning is shown and the page is rebuilt from a new bean,
                // replacing the current image.
                IOSToast.showWarn(context,"暂无数据");
                showView(new WordsCommonBean());
            }

        }else {
            IOSToast.showFail(context,baseResonseModel.getContent());
        }

    }

    /**
     * The body has no margin or padding, and the image is full width with auto height. A long
     * image keeps its proportions and scrolls vertically.
     */
    private void showView(WordsCommonBean commonbean) {
        StringBuffer htmlBuffer = new StringBuffer();
        htmlBuffer
                .append("<!DOCTYPE html>\n" +
                        "<html lang=\"en\">\n" +
                        "<head>\n" +
                        "    <meta charset=\"UTF-8\">\n" +
                        "    <title>展示长图片</title>\n" +
                        "</head>\n" +
                        "<body style=\"margin: 0px;padding: 0px\">\n" +
                        "<img src=\"")
                .append(commonbean.getDescripUrl())
                .append("\" style=\"width: 100%;" +
                        "height: auto\">\n" +
                        "</body>\n" +
                        "</html>");
        // The base URL is null, so only an absolute image URL from getDescripUrl can load.
        hanzi_webView.loadDataWithBaseURL(null, htmlBuffer.toString(), "text/html", "utf-8", null);
    }

    /**
     * Handles the back icon and the four category buttons. The buttons map to codes in order:
     * jieyinguan_rb to "xyg", quweihanzi_rb to "qwhz", cuobiezi_rb to "cbzqh", sanjiaoxing_rb to
     * "sjz". Each case repeats the same search over commonBeanList.
     */
    @OnClick({R.id.iv_back,R.id.jieyinguan_rb, R.id.quweihanzi_rb, R.id.cuobiezi_rb, R.id.sanjiaoxing_rb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.jieyinguan_rb:
                if (commonBeanList!=null&&commonBeanList.size()>0){
                    for (WordsCommonBean commonBean:commonBeanList
                    ) {
                        if (StringUtils.equals(commonBean.getWordsType(),"xyg")){
                            showView(commonBean);
                        }
                    }
                }else {
                    IOSToast.showWarn(context,"暂无数据");
                    showView(new WordsCommonBean());
                }
                break;
            case R.id.quweihanzi_rb:
                if (commonBeanList!=null&&commonBeanList.size()>0){
                    for (WordsCommonBean commonBean:commonBeanList
                    ) {
                        if (StringUtils.equals(commonBean.getWordsType(),"qwhz")){
                            showView(commonBean);
                        }
                    }
                }else {
                    IOSToast.showWarn(context,"暂无数据");
                    showView(new WordsCommonBean());
                }
                break;
            case R.id.cuobiezi_rb:
                if (commonBeanList!=null&&commonBeanList.size()>0){
                    for (WordsCommonBean commonBean:commonBeanList
                    ) {
                        if (StringUtils.equals(commonBean.getWordsType(),"cbzqh")){
                            showView(commonBean);
                        }
                    }
                }else {
                    IOSToast.showWarn(context,"暂无数据");
                    showView(new WordsCommonBean());
                }
                break;
            case R.id.sanjiaoxing_rb:
                if (commonBeanList!=null&&commonBeanList.size()>0){
                    for (WordsCommonBean commonBean:commonBeanList
                    ) {
                        if (StringUtils.equals(commonBean.getWordsType(),"sjz")){
                            showView(commonBean);
                        }
                    }
                }else {
                    IOSToast.showWarn(context,"暂无数据");
                    showView(new WordsCommonBean());
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.interest_chinese_charactor_activity;
    }
}
