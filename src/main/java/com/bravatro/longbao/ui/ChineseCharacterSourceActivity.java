/*
 * Shows a pinyin browser: a grid of initials (声母) or finals (韵母) fetched through the presenter,
 * with the selected sound's images, texts and up to three audio clips. Loading a list
 * automatically requests its first entry, and tapping a cell requests that entry. Each successful
 * word response releases the previous players and prepares new ones from the returned URLs. The
 * sm/ym radio buttons swap both the list and smType, which is sent with every word request.
 * Purchase-state events on the bus refetch the special data until onDestroy disposes the
 * subscription and releases all audio.
 */
package com.bravatro.longbao.ui;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.bravatro.longbao.R;
import com.bravatro.longbao.adapter.ChineseCharacterSourceAdapter;
import com.bravatro.longbao.bean.BaseResonseModel;
import com.bravatro.longbao.bean.BuyChangeStateModel;
import com.bravatro.longbao.bean.SYmBean;
import com.bravatro.longbao.bean.WordsBaseBean;
import com.bravatro.longbao.bean.WordsBean;
import com.bravatro.longbao.bean.WordsSpecialBean;
import com.bravatro.longbao.present.PChineseCharacterSourceF;
import com.bravatro.longbao.widget.IOSToast;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ChineseCharacterSourceActivity extends XActivity<PChineseCharacterSourceF> {
    @BindView(R.id.alpKeyboradRecyclerView)
    RecyclerView alpKeyboradRecyclerView;
    @BindView(R.id.shengmu_rb)
    RadioButton shengmuRb;
    @BindView(R.id.yunmu_rb)
    RadioButton yunmuRb;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.fayin_imageView)
    ImageView fayinImageView;
    @BindView(R.id.chongbo_btn)
    TextView chongboBtn;
    @BindView(R.id.jianjie_imageView)
    ImageView jianjieImageView;
    @BindView(R.id.fayinyaoling_txt)
    TextView fayinyaoling_txt;
    @BindView(R.id.pinyipin_txt)
    TextView pinyipin_txt;
    @BindView(R.id.duyidu1_txt)
    TextView duyidu1_txt;
    @BindView(R.id.duyidu2_txt)
    TextView duyidu2_txt;

    /**
     * Backing list shared with the adapter; it is cleared and refilled in place, so the adapter
     * only shows new content after notifyDataSetChanged.
     */
    private List<SYmBean> fonts = new ArrayList<>();
    private ChineseCharacterSourceAdapter chineseCharacterSourceAdapter;
    /**
     * Sent as the second argument of every getWords request, so it must match the list on screen;
     * 0 pairs with the sm list that initData loads by default.
     */
    private int smType = 0; //0 表示选中默认是声母的子母。 1--韵母
    /**
     * Word from the latest successful getWords response; its URLs feed the three players.
     */
    private WordsBean objWord;
    /**
     * Kept so onDestroy can dispose the subscription and stop refetching once the activity is
     * gone.
     */
    private Disposable buyChangeDisposable;

    @Override
    public int getLayoutId() {
        return R.layout.chinese_character_source_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //状态栏字体颜色
        ImmersionBar.with(context).statusBarDarkFont(true, 0.2f).init();

        // The extras are copied onto the presenter before any request below, so requests started
        // from initData can already read special and buyFlag.
        if (getIntent() != null) {
            getP().special = (WordsSpecialBean.Special) getIntent().getSerializableExtra("special");
            getP().buyFlag = getIntent().getStringExtra("buyFlag");
        }

        chineseCharacterSourceAdapter = new ChineseCharacterSourceAdapter(R.layout.chinese_character_source_item, fonts);
        // Eight columns per row; for example, 23 sounds lay out as rows of 8, 8 and 7.
        GridLayoutManager manager = new GridLayoutManager(context, 8);
        alpKeyboradRecyclerView.setLayoutManager(manager);
        alpKeyboradRecyclerView.setAdapter(chineseCharacterSourceAdapter);
        chineseCharacterSourceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Highlight first, then request the word; the response arrives in getWords and
                // replaces the detail views and audio.
                chineseCharacterSourceAdapter.setSelectIndex(position);
                SYmBean bean = fonts.get(position);
                getP().getWords("pyxx", smType + "", bean.getName());
            }
        });

        //默认选中声母
        shengmuRb.setChecked(true);
        getP().wordsBaseList("sm");

        getP().getWordsSpecial();
        // Every BuyChangeStateModel posted on the bus reruns getWordsSpecial, so the screen picks
        // up a purchase made elsewhere.
        buyChangeDisposable = BusProvider.getBus().toFlowable(BuyChangeStateModel.class).subscribe(model -> getP().getWordsSpecial());
    }

    @Override
    public PChineseCharacterSourceF newP() {
        return new PChineseCharacterSourceF();
    }

    @OnClick({R.id.shengmu_rb, R.id.yunmu_rb, R.id.iv_back, R.id.chongbo_btn, R.id.tingfayin_btn, R.id.duyidu1_ly, R.id.duyidu2_ly})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shengmu_rb: { //声母
                // Audio of the previous list's word is released before switching, so no clip from
                // the old tab keeps playing.
                stopAudio();
                getP().wordsBaseList("sm");
                // getWordsBaseList and later item taps read this value when they request a word.
                smType = 0;
                break;
            }
            case R.id.yunmu_rb: { //韵母
                stopAudio();
                getP().wordsBaseList("ym");
                smType = 1;
                break;
            }
            case R.id.iv_back: { //返回
                finish();
                break;
            }
            case R.id.chongbo_btn:
            // pauseAudio rewinds every playing clip, including this one, so a replay always starts
            // from the beginning and never overlaps another clip; a null player means no word is
            // loaded or its URL was empty.
            case R.id.tingfayin_btn: { //重播
                if (tingFaYinMediaPlayer != null) {
                    pauseAudio();
                    tingFaYinMediaPlayer.start();
                }
                break;
            }
            case R.id.duyidu1_ly: {
                if (duyidu1MediaPlayer != null) {
                    pauseAudio();
                    duyidu1MediaPlayer.start();
                }
                break;
            }
            case R.id.duyidu2_ly: {
                if (duyidu2MediaPlayer != null) {
                    pauseAudio();
                    duyidu2MediaPlayer.start();
                }
                break;
            }
        }
    }

    /**
     * Handles a list response for type "sm" or "ym". A non-"0" code leaves the grid empty and
     * shows the server message. Otherwise the matching list replaces fonts, and its first entry is
     * requested so the detail pane follows the new list.
     */
    public void getWordsBaseList(BaseResonseModel<WordsBaseBean> model, String type) {
        fonts.clear();

        if (!"0".equals(model.getCode())) {
            // fonts was already cleared above, so this refresh empties the grid on failure.
            chineseCharacterSourceAdapter.notifyDataSetChanged();
            IOSToast.showFail(context, model.getContent());
            return;
        }

        WordsBaseBean obj = model.getObj();
        if ("sm".equals(type)) { // 声母
            fonts.addAll(obj.getSmList());
        } else if ("ym".equals(type)) { // 韵母
            fonts.addAll(obj.getYmList());
        }

        // An empty list requests nothing, so the previous word's texts and images stay on screen.
        if (fonts != null && fonts.size() > 0) {
            SYmBean bean = fonts.get(0);
            getP().getWords("pyxx", smType + "", bean.getName());
        }
        chineseCharacterSourceAdapter.notifyDataSetChanged();
    }

    /**
     * Handles a word response. On a non-"0" code the current word and its players are kept, and
     * only the message is shown.
     */
    public void getWords(BaseResonseModel<WordsBean> model, String s) {
        Log.e("请求数据: ", model.toString());

        if (!"0".equals(model.getCode())) {
            IOSToast.showFail(context, model.getContent());
            return;
        }

        // 释放上一个字的播放器
        stopAudio();

        // Images and texts are replaced first. Each of the three players below is then created
        // only for a non-empty URL, independently of the others.
        objWord = model.getObj().getWord();
        ILFactory.getLoader().loadNetCorner(fayinImageView, objWord.getVoiceImageUrl(), null, 20);
        ILFactory.getLoader().loadNetCorner(jianjieImageView, objWord.getDescripUrl(), null, 20);

        fayinyaoling_txt.setText(objWord.getVoiceFocus());   //发音要领
        pinyipin_txt.setText(objWord.getTyr());
        duyidu1_txt.setText(objWord.getAudio1Content());
        duyidu2_txt.setText(objWord.getAudio2Content());

        // prepareAsync returns at once and preparation continues in the background.
        if (ObjectUtils.isNotEmpty(objWord) && ObjectUtils.isNotEmpty(objWord.getAudioUrl())) {
            try {
                tingFaYinMediaPlayer = new MediaPlayer();
                tingFaYinMediaPlayer.setDataSource(objWord.getAudioUrl());
                tingFaYinMediaPlayer.prepareAsync();
            } catch (IOException e) {
                // If setDataSource throws, the player is released and the field is nulled, so the
                // replay button for this clip does nothing.
                tingFaYinMediaPlayer.release();
                tingFaYinMediaPlayer = null;
            }
        }

        if (ObjectUtils.isNotEmpty(objWord) && ObjectUtils.isNotEmpty(objWord.getAudio1Url())) {
            try {
                duyidu1MediaPlayer = new MediaPlayer();
                duyidu1MediaPlayer.setDataSource(objWord.getAudio1Url());
                duyidu1MediaPlayer.prepareAsync();
            } catch (IOException e) {
                duyidu1MediaPlayer.release();
                duyidu1MediaPlayer = null;
            }
        }

        if (ObjectUtils.isNotEmpty(objWord) && ObjectUtils.isNotEmpty(objWord.getAudio2Url())) {
            try {
                duyidu2MediaPlayer = new MediaPlayer();
                duyidu2MediaPlayer.setDataSource(objWord.getAudio2Url());
                duyidu2MediaPlayer.prepareAsync();
            } catch (IOException e) {
                duyidu2MediaPlayer.release();
                duyidu2MediaPlayer = null;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checked for null because the subscription is only assigned in initData.
        if (buyChangeDisposable != null) {
            buyChangeDisposable.dispose();
        }
        // Releases all three players so none keeps playing after the screen closes.
        stopAudio();
    }

    /**
     * Null whenever no playable clip is loaded; the click handlers and pauseAudio rely on that
     * null check.
     */
    private MediaPlayer tingFaYinMediaPlayer;
    private MediaPlayer duyidu1MediaPlayer;
    private MediaPlayer duyidu2MediaPlayer;

    /**
     * 暂停播放
     */
    private void pauseAudio() {
        // Pause plus seekTo(0) rewinds rather than just pausing, so the next start() of any clip
        // begins at its start.
        if (duyidu2MediaPlayer != null && duyidu2MediaPlayer.isPlaying()) {
            duyidu2MediaPlayer.pause();
            duyidu2MediaPlayer.seekTo(0);
        }
        if (duyidu1MediaPlayer != null && duyidu1MediaPlayer.isPlaying()) {
            duyidu1MediaPlayer.pause();
            duyidu1MediaPlayer.seekTo(0);
        }
        if (tingFaYinMediaPlayer != null && tingFaYinMediaPlayer.isPlaying()) {
            tingFaYinMediaPlayer.pause();
            tingFaYinMediaPlayer.seekTo(0);
        }
    }

    /**
     * 停止播放
     */
    private void stopAudio() {
        // Unlike pauseAudio, this frees the players. The fields are nulled so later clicks skip
        // playback until getWords creates new players.
        if (tingFaYinMediaPlayer != null) {
            tingFaYinMediaPlayer.stop();
            tingFaYinMediaPlayer.release();
            tingFaYinMediaPlayer = null;
        }
        if (duyidu1MediaPlayer != null) {
            duyidu1MediaPlayer.stop();
            duyidu1MediaPlayer.release();
            duyidu1MediaPlayer = null;
        }
        if (duyidu2MediaPlayer != null) {
            duyidu2MediaPlayer.stop();
            duyidu2MediaPlayer.release();
            duyidu2MediaPlayer = null;
        }
    }

}
