/*
 * Shows the detail of one word record, requested by the id passed in the launching intent, with
 * two radio-button tabs. One tab shows a rounded image and a text block; the other renders a long
 * image inside a WebView page built when the tab is tapped. initData sends the request through
 * PBascWordsDetailA, and getWordsById stores the returned bean in detailBean, which both tab
 * handlers read; until it arrives, tapping either tab does nothing.
 */
package com.bravatro.longbao.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.bravatro.longbao.R;
import com.bravatro.longbao.bean.BaseResonseModel;
import com.bravatro.longbao.bean.WordsDetailBean;
import com.bravatro.longbao.present.PBascWordsDetailA;
import com.bravatro.longbao.util.ViewUtil;
import com.bravatro.longbao.widget.IOSToast;

public class BascWordsDetailActivity extends XActivity<PBascWordsDetailA> {


    @BindView(R.id.basc_headImgView)
    ImageView bascHeadImgView;
    @BindView(R.id.fayin_imageView)
    ImageView fayin_imageView;
    @BindView(R.id.ziyuan_rb)
    RadioButton ziyuan_rb;
    @BindView(R.id.shili_sv)
    ScrollView shili_sv;
    @BindView(R.id.shili_webView)
    WebView shili_webView;
    @BindView(R.id.ziyuan_text)
    TextView ziyuan_text;
    @BindView(R.id.ziyuan_imageView)
    ImageView ziyuan_imageView;
    @BindView(R.id.ziyuan_ly)
    ScrollView ziyuan_ly;

    private String id;
    /**
     * Null until a response with code "0" has been handled.
     */
    private WordsDetailBean detailBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_basc_words_detail;
    }

    @Override
    public void initData(Bundle bundle) {
        Intent intent = getIntent();
        if (intent != null)
            id = intent.getStringExtra("id");
        // With no id extra nothing is requested, so detailBean stays null and both tabs stay
        // inert.
        if (!TextUtils.isEmpty(id))
            getP().getWordsById(id);
        // Checking the button in code does not run its click handler, so the initial panel content
        // comes from getWordsById instead.
        ziyuan_rb.setChecked(true);
        WebSettings settings = shili_webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Wide viewport with overview mode makes the page fit the WebView width, which the 100%
        // width image relies on.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
        shili_webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The loading dialog is requested on every progress step below 100 and dismissed
                // once the page reports 100.
                if (newProgress == 100) {
                    ViewUtil.dismissLoading();
                }else{
                    ViewUtil.showLoading(context,false);
                }
            }
        });
    }

    @Override
    public PBascWordsDetailA newP() {
        return new PBascWordsDetailA();
    }

    @OnClick({R.id.iv_back, R.id.shili_rb, R.id.ziyuan_rb})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.shili_rb:
                if (detailBean == null)
                    return;
                ziyuan_ly.setVisibility(View.GONE);
                ziyuan_imageView.setVisibility(View.GONE);
                shili_webView.setVisibility(View.VISIBLE);
                shili_sv.setVisibility(View.VISIBLE);
                // The page has no margins and stretches the image to full width with automatic
                // height; String.valueOf turns a null source into the text null rather than
                // throwing.
                StringBuffer buffer = new StringBuffer();
                // the image address comes from the server and is escaped before it goes into the page
                buffer.append("<!DOCTYPE html>\n" +
                        "<html lang=\"en\">\n" +
                        "<head>\n" +
                        "    <meta charset=\"UTF-8\">\n" +
                        "    <title>展示长图片</title>\n" +
                        "</head>\n" +
                        "<body style=\"margin: 0px;padding: 0px\">\n" +
                        "<img src=\"")
                        .append(TextUtils.htmlEncode(String.valueOf(detailBean.getWordsSourceEx())))
                        .append("\" style=\"width: 100%;height: auto\">\n" +
                                "</body>\n" +
                                "</html>");
                // The page is built locally, so no base URL is given and the HTML is read as
                // UTF-8.
                shili_webView.loadDataWithBaseURL(null, buffer.toString(), "text/html",
                        "utf-8", null);
                break;
            case R.id.ziyuan_rb:
                if (detailBean == null)
                    return;
                ziyuan_ly.setVisibility(View.VISIBLE);
                ziyuan_imageView.setVisibility(View.VISIBLE);
                shili_webView.setVisibility(View.GONE);
                shili_sv.setVisibility(View.GONE);
                // The image is reloaded on each tap of this tab, with the same corner radius of 20
                // used in getWordsById.
                ILFactory.getLoader().loadNetCorner(ziyuan_imageView, detailBean.getWordsSourceUrl(), null, 20);
                ziyuan_text.setText(detailBean.getWordsSourceContent());
                break;
        }
    }

    public void getWordsById(BaseResonseModel<WordsDetailBean> model) {
        // Logs the whole response at error level on every call.
        Log.e("getWordsById: ", model.toString());
        if ("0".equals(model.getCode())) {
            // A code "0" response must carry a non-null obj, or this line throws.
            detailBean = model.getObj().getWord();
            ILFactory.getLoader().loadNetCorner(bascHeadImgView, detailBean.getDescripUrl(), null, 20);
            ILFactory.getLoader().loadNetCorner(fayin_imageView, detailBean.getContentUrl(), null, 20);
            // Fills the image-and-text panel directly so it shows content before any tab is
            // tapped.
            ILFactory.getLoader().loadNetCorner(ziyuan_imageView, detailBean.getWordsSourceUrl(), null, 20);
            ziyuan_text.setText(detailBean.getWordsSourceContent());

        } else {
            // On any other code detailBean keeps its previous value, so the tabs stay inert if
            // nothing was loaded before.
            IOSToast.showFail(context, model.getContent());
        }
    }
}
