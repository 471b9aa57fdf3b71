/*
 * Shows one image per writing style in a WebView, switched by a row of radio buttons. initData
 * sets up the WebView, checks the first button and asks the presenter for category "hzyb".
 * getWordsCommon stores the returned entries in commonBeanList and displays the one typed "jgw".
 * Each later click scans that stored list for its own wordsType code and passes the match to
 * showView, which wraps the entry's image URL in a minimal HTML page. A click that comes before a
 * successful response finds a null list and takes the empty-data branch.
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
import com.bravatro.longbao.present.PEvolutionChineseCharactersA;
import com.bravatro.longbao.util.ViewUtil;
import com.bravatro.longbao.widget.IOSToast;

import java.util.List;

public class EvolutionChineseCharactersActivity extends XActivity<PEvolutionChineseCharactersA> {
    @BindView(R.id.hanzi_webView)
    WebView hanzi_webView;
    @BindView(R.id.jiaguwen_rb)
    RadioButton jiaguwen_rb;
    /**
     * Entries from the last successful response. It is null until one arrives and is replaced, not
     * merged, on every success. All five style branches read it.
     */
    private List<WordsCommonBean> commonBeanList;
    @Override
    public void initData(Bundle savedInstanceState) {
        // Wide viewport together with overview mode zooms the page out to fit its content width,
        // so the full-width image fills the view.
        WebSettings settings = hanzi_webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
        hanzi_webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Any progress below 100 shows the loading indicator again and 100 hides it. A
                // page that never reaches 100 therefore leaves the indicator up.
                if (newProgress==100){
                    ViewUtil.dismissLoading();
                }else {
                    ViewUtil.showLoading(context,false);
                }
            }
        });
        // setChecked only sets the button's visual state and does not fire onViewClicked. The
        // first image comes from getWordsCommon choosing "jgw", which matches this button.
        jiaguwen_rb.setChecked(true);
        getP().getWordsCommon("hzyb");
    }

    @Override
    public PEvolutionChineseCharactersA newP() {
        return new PEvolutionChineseCharactersA();
    }
    /**
     * Only code "0" counts as success. Any other code shows the response content in a failure
     * toast and leaves both commonBeanList and the WebView unchanged. On success the new list
     * replaces the stored one even when it is null or empty.
     */
    public void  getWordsCommon(BaseResonseModel<WordsCommonBean>baseResonseModel){
        Log.d("汉字常识: {}", baseResonseModel.toString());
        if ("0".equals(baseResonseModel.getCode())) {
            commonBeanList = baseResonseModel.getObj().getWordCommon();
            if (commonBeanList!=null&&commonBeanList.size()>0){
                // Every entry typed "jgw" is loaded in turn, so with duplicates the last one stays
                // on screen. With no match, the WebView keeps its previous page.
                for (WordsCommonBean commonBean:commonBeanList
                ) {
                    if (StringUtils.equals(commonBean.getWordsType(),"jgw")){
                        showView(commonBean);
                    }
                }
            }else {
                // A null or empty list warns and loads the page built from a freshly constructed
                // bean, which replaces any image shown before.
                IOSToast.showWarn(context,"暂无数据");
                showView(new WordsCommonBean());
            }

        }else {
            IOSToast.showFail(context,baseResonseModel.getContent());
        }

    }

    /**
     * Zero body margin and padding, plus width 100% and auto height, make the image span the
     * WebView and keep its aspect ratio, so a tall image scrolls vertically.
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
        // With a null base URL, relative paths have nothing to resolve against, so the image shows
        // only when getDescripUrl returns an absolute URL.
        hanzi_webView.loadDataWithBaseURL(null, htmlBuffer.toString(), "text/html", "utf-8", null);
    }

    /**
     * One handler serves the back icon and all five style buttons. Each style case repeats the
     * same lookup with its own code: jgw, jw, zs, ls, ks. Adding a style needs its id here, a case
     * below and a listener in the binding class.
     */
    @OnClick({R.id.iv_back,R.id.jiaguwen_rb, R.id.jinwen_rb, R.id.zhuanshu_rb, R.id.lishu_rb, R.id.kaishu_rb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
              finish();
                break;
            case R.id.jiaguwen_rb:
                if (commonBeanList!=null&&commonBeanList.size()>0){
                    for (WordsCommonBean commonBean:commonBeanList
                    ) {
                        if (StringUtils.equals(commonBean.getWordsType(),"jgw")){
                            showView(commonBean);
                        }
                    }
                }else {
                    IOSToast.showWarn(context,"暂无数据");
                    showView(new WordsCommonBean());
                }
                break;
            case R.id.jinwen_rb:
                if (commonBeanList!=null&&commonBeanList.size()>0){
                    for (WordsCommonBean commonBean:commonBeanList
                    ) {
                        if (StringUtils.equals(commonBean.getWordsType(),"jw")){
                            showView(commonBean);
                        }
                    }
                }else {
                    IOSToast.showWarn(context,"暂无数据");
                    showView(new WordsCommonBean());
                }
                break;
            case R.id.zhuanshu_rb:
                if (commonBeanList!=null&&commonBeanList.size()>0){
                    for (WordsCommonBean commonBean:commonBeanList
                    ) {
                        if (StringUtils.equals(commonBean.getWordsType(),"zs")){
                            showView(commonBean);
                        }
                    }
                }else {
                    IOSToast.showWarn(context,"暂无数据");
                    showView(new WordsCommonBean());
                }
                break;
            case R.id.lishu_rb:
                if (commonBeanList!=null&&commonBeanList.size()>0){
                    for (WordsCommonBean commonBean:commonBeanList
                    ) {
                        if (StringUtils.equals(commonBean.getWordsType(),"ls")){
                            showView(commonBean);
                        }
                    }
                }else {
                    IOSToast.showWarn(context,"暂无数据");
                    showView(new WordsCommonBean());
                }
                break;
            case R.id.kaishu_rb:
                if (commonBeanList!=null&&commonBeanList.size()>0){
                    for (WordsCommonBean commonBean:commonBeanList
                    ) {
                        if (StringUtils.equals(commonBean.getWordsType(),"ks")){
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
        return R.layout.evolution_chinese_characters_activity;
    }
}
