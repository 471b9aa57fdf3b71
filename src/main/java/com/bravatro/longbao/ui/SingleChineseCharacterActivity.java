/*
 * Shows one dictionary entry fetched by the "id" extra. initData wires the views and asks the
 * presenter for the word, and the presenter answers through getWordsById. That callback stores
 * detailBean and fills the head, fayin and ziyuan views. After that, the two tab handlers in
 * onViewClicked switch between the ziyuan image and text and the shili WebView, building their
 * content from detailBean; before it arrives both tabs do nothing. The WebView's load progress
 * drives the shared loading indicator in ViewUtil.
 */
package com.bravatro.longbao.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.bravatro.longbao.R;
import com.bravatro.longbao.bean.BaseResonseModel;
import com.bravatro.longbao.bean.WordsDetailBean;
import com.bravatro.longbao.present.PSingleChineseCharacterA;
import com.bravatro.longbao.util.ViewUtil;
import com.bravatro.longbao.widget.IOSToast;

/**
 * One character of the etymology dictionary (opened with its "id"), laid out like
 * BascWordsDetailActivity: the ziyuan tab shows an image and text, the shili tab a long image in a
 * WebView.
 */
public class SingleChineseCharacterActivity extends XActivity<PSingleChineseCharacterA> {

    ImageView bascHeadImgView;
    ImageView fayin_imageView;
    RadioButton ziyuan_rb;
    ScrollView shili_sv;
    WebView shili_webView;
    TextView ziyuan_text;
    ImageView ziyuan_imageView;
    ScrollView ziyuan_ly;

    /**
     * Read from the "id" extra. It stays null when the intent lacks it, and then no request is
     * sent and the screen stays unfilled.
     */
    private String id;
    /**
     * Null until a successful getWordsById. Both tab branches of onViewClicked check it and return
     * early, so taps made before the answer arrives are ignored.
     */
    private WordsDetailBean detailBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_single_chinese_character;
    }

    @Override
    public void initData(Bundle bundle) {
        bascHeadImgView = findViewById(R.id.basc_headImgView);
        fayin_imageView = findViewById(R.id.fayin_imageView);
        ziyuan_rb = findViewById(R.id.ziyuan_rb);
        shili_sv = findViewById(R.id.shili_sv);
        shili_webView = findViewById(R.id.shili_webView);
        ziyuan_text = findViewById(R.id.ziyuan_text);
        ziyuan_imageView = findViewById(R.id.ziyuan_imageView);
        ziyuan_ly = findViewById(R.id.ziyuan_ly);
        // One listener serves the back arrow and both tabs and forwards to onViewClicked, which
        // branches on the view id.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onViewClicked(view);
            }
        };
        findViewById(R.id.iv_back).setOnClickListener(listener);
        findViewById(R.id.shili_rb).setOnClickListener(listener);
        ziyuan_rb.setOnClickListener(listener);

        Intent intent = getIntent();
        if (intent != null)
            id = intent.getStringExtra("id");
        // A null or empty id skips the request, so getWordsById is never called and detailBean
        // stays null.
        if (!TextUtils.isEmpty(id))
            getP().getWordsById(id);
        // setChecked does not fire the click listener, so this only marks the tab; the ziyuan
        // content is filled by getWordsById when the answer comes.
        ziyuan_rb.setChecked(true);
        WebSettings settings = shili_webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Wide viewport with overview mode lays the page out at screen width, so the 100% width
        // image built in onViewClicked fits the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
        shili_webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Every progress step under 100 asks for the loading indicator, and reaching 100
                // dismisses it.
                if (newProgress == 100) {
                    ViewUtil.dismissLoading();
                } else {
                    ViewUtil.showLoading(context, false);
                }
            }
        });
    }

    @Override
    public PSingleChineseCharacterA newP() {
        return new PSingleChineseCharacterA();
    }

    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.shili_rb:
                if (detailBean == null)
                    return;
                // Each tab hides the other tab's pair of views and shows its own, so exactly one
                // set is visible after a tap.
                ziyuan_ly.setVisibility(View.GONE);
                ziyuan_imageView.setVisibility(View.GONE);
                shili_webView.setVisibility(View.VISIBLE);
                shili_sv.setVisibility(View.VISIBLE);
                // The page is rebuilt and reloaded on every tap of the shili tab, always from the
                // same detailBean.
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
                // The HTML goes in as a string with no base URL, so the image address must be
                // absolute to load.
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
                // The ziyuan tab reloads its image and text from detailBean on every tap, matching
                // what getWordsById first put there.
                ILFactory.getLoader().loadNetCorner(ziyuan_imageView, detailBean.getWordsSourceUrl(), null, 20);
                ziyuan_text.setText(detailBean.getWordsSourceContent());
                break;
        }
    }

    /**
     * Presenter callback. On code "0" it keeps the word for the tabs and fills the ziyuan tab;
     * otherwise it shows the server's message.
     */
    public void getWordsById(BaseResonseModel<WordsDetailBean> model) {
        // All three checks must pass. For example, code "0" with a null obj or a null word falls
        // to the else branch and shows model.getContent() as a failure.
        if ("0".equals(model.getCode()) && model.getObj() != null && model.getObj().getWord() != null) {
            detailBean = model.getObj().getWord();
            // Three separate URLs of the word fill the head, fayin and ziyuan images.
            ILFactory.getLoader().loadNetCorner(bascHeadImgView, detailBean.getDescripUrl(), null, 20);
            ILFactory.getLoader().loadNetCorner(fayin_imageView, detailBean.getContentUrl(), null, 20);
            ILFactory.getLoader().loadNetCorner(ziyuan_imageView, detailBean.getWordsSourceUrl(), null, 20);
            ziyuan_text.setText(detailBean.getWordsSourceContent());
        } else {
            IOSToast.showFail(context, model.getContent());
        }
    }
}
