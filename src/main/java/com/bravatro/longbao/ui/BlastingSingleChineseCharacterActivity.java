/*
 * Drills one range of characters one at a time. initData restores the saved progress for the "id"
 * extra and requests the characters of the school class, and getWordsByClass trims the answer to
 * rangeStart..rangeEnd before showing the character at the saved page. Each 认识 or 不认识 click goes
 * through mark, which updates the shared progress object, writes it back under the same id and
 * posts UpdateBlastingSingleChinese so the range list redraws its totals. At most one MediaPlayer
 * is alive at a time: a new character, a new playback and onDestroy all release the old one.
 */
package com.bravatro.longbao.ui;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.GsonUtils;
import com.bravatro.longbao.R;
import com.bravatro.longbao.bean.BaoPoRealModel;
import com.bravatro.longbao.bean.BaseResonseModel;
import com.bravatro.longbao.bean.UpdateBlastingSingleChinese;
import com.bravatro.longbao.bean.WordsByClassBean;
import com.bravatro.longbao.present.PBlastingSingleChineseCharacterA;
import com.bravatro.longbao.widget.IOSToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 爆破汉字 drill: one character at a time from a range of BlastingChineseCharactersActivity, with
 * its pronunciation, a meaning tab and an idiom/story tab. 认识 / 不认识 count the character and
 * move on; the progress is saved as BaoPoRealModel JSON under the range id (the "id" extra), the
 * key BlastingChineseCharactersAdapter reads.
 */
public class BlastingSingleChineseCharacterActivity extends XActivity<PBlastingSingleChineseCharacterA> {

    /**
     * Sent as "type" to getWordsByClass for the 爆破汉字 characters.
     */
    private static final String WORDS_TYPE = "bphz";

    @BindView(R.id.fayin_imageView)
    ImageView fayin_imageView;
    @BindView(R.id.jianjie_imageView)
    ImageView jianjie_imageView;
    @BindView(R.id.neirong_txt)
    TextView neirong_txt;
    @BindView(R.id.sydg_content_tv)
    TextView sydg_content_tv;
    @BindView(R.id.shiyi_rb)
    RadioButton shiyi_rb;
    @BindView(R.id.center_txt)
    TextView center_txt;
    @BindView(R.id.burenshiNum_tv)
    TextView burenshiNum_tv;
    @BindView(R.id.renshiNum_tv)
    TextView renshiNum_tv;

    /**
     * Doubles as the SharedPref key; when it is empty, progress is still counted on screen but
     * never saved.
     */
    private String id;
    private String rangeStart;
    private String rangeEnd;
    private List<WordsByClassBean> words = new ArrayList<>();
    /**
     * readPageNum is the 1-based position of the character to show next, with null read as 1;
     * after initData this field is never null.
     */
    private BaoPoRealModel progress;
    private MediaPlayer mediaPlayer;

    @Override
    public void initData(Bundle savedInstanceState) {
        id = getIntent().getStringExtra("id");
        String schoolClass = getIntent().getStringExtra("schoolClass");
        rangeStart = getIntent().getStringExtra("rangeStart");
        rangeEnd = getIntent().getStringExtra("rangeEnd");
        // Saved progress continues where it stopped; otherwise the model starts at page 1.
        String json = TextUtils.isEmpty(id) ? null : SharedPref.getInstance().getString(id, null);
        progress = json == null ? null : GsonUtils.fromJson(json, BaoPoRealModel.class);
        if (progress == null) {
            progress = new BaoPoRealModel();
        }
        // Selects the 释义 button; which text view is visible is left to the layout until a tab is
        // clicked.
        shiyi_rb.setChecked(true);
        // The totals come from the saved progress, so they show before the characters arrive.
        showCounts();
        getP().getWordsByClass(WORDS_TYPE, schoolClass);
    }

    /**
     * Presenter callback: code "0" keeps the characters of this range and shows the current one.
     */
    public void getWordsByClass(BaseResonseModel<WordsByClassBean> model) {
        Log.d("getWordsByClass: ", model.toString());
        if (!"0".equals(model.getCode())) {
            IOSToast.showFail(context, model.getContent());
            return;
        }
        // words is cleared first, so on a failed request the earlier list would stay, while an
        // empty answer leaves words empty and mark does nothing.
        words.clear();
        List<WordsByClassBean> list = model.getObj() == null ? null : model.getObj().getList();
        if (list != null) {
            words.addAll(rangeOf(list));
        }
        if (words.isEmpty()) {
            IOSToast.showWarn(context, "暂无数据");
            return;
        }
        showWord();
    }

    /**
     * The range's rangeStart..rangeEnd are 1-based positions in the class's list. When they are
     * not numbers or lie outside the list, the whole list is used.
     */
    private List<WordsByClassBean> rangeOf(List<WordsByClassBean> list) {
        try {
            // A null rangeStart or rangeEnd throws NullPointerException at trim, which is caught
            // like a non-numeric value.
            int start = Integer.parseInt(rangeStart.trim());
            int end = Integer.parseInt(rangeEnd.trim());
            // Example: with 50 characters, range "1".."20" gives subList(0, 20), which is 20
            // characters, while "41".."60" fails end <= 50 and the whole list of 50 is used.
            if (start >= 1 && end >= start && end <= list.size()) {
                return list.subList(start - 1, end);
            }
        } catch (NullPointerException | NumberFormatException e) {
            // not a numeric range
        }
        return list;
    }

    /**
     * Keeps the index inside words even when the saved page is past the end or below 1. With 20
     * words, page 21 gives min(21, 20) - 1 = 19, the last word, and page 0 gives max(0, -1) = 0.
     */
    private int currentIndex() {
        int page = progress.getReadPageNum() == null ? 1 : progress.getReadPageNum();
        return Math.max(0, Math.min(page, words.size()) - 1);
    }

    private void showWord() {
        WordsByClassBean word = words.get(currentIndex());
        center_txt.setText(word.getName());
        // Both images come from network URLs, and the null argument passes no loader options.
        ILFactory.getLoader().loadNet(fayin_imageView, word.getVoiceImageUrl(), null);
        ILFactory.getLoader().loadNet(jianjie_imageView, word.getDescripUrl(), null);
        neirong_txt.setText(word.getExplains());
        sydg_content_tv.setText(word.getStory());
        // A new character stops the previous one's sound; 读音 plays the new one.
        releasePlayer();
    }

    private void showCounts() {
        burenshiNum_tv.setText("" + (progress.getNoNum() == null ? 0 : progress.getNoNum()));
        renshiNum_tv.setText("" + (progress.getKnowNum() == null ? 0 : progress.getKnowNum()));
    }

    /**
     * Counts the current character as known or not, saves the progress and shows the next one.
     * After the last character the page stays there.
     */
    private void mark(boolean know) {
        if (words.isEmpty()) {
            return;
        }
        // A saved page beyond words.size() means the range is done, so no further click is
        // counted.
        int page = progress.getReadPageNum() == null ? 1 : progress.getReadPageNum();
        if (page > words.size()) {
            IOSToast.showWarn(context, "本组汉字已学完");
            return;
        }
        if (know) {
            progress.setKnowNum((progress.getKnowNum() == null ? 0 : progress.getKnowNum()) + 1);
        } else {
            progress.setNoNum((progress.getNoNum() == null ? 0 : progress.getNoNum()) + 1);
        }
        // Example with 20 words: marking at page 20 stores 21, saves, shows the done message and
        // leaves character 20 on screen, because currentIndex clamps 21 to index 19.
        progress.setReadPageNum(page + 1);
        saveProgress();
        showCounts();
        if (page + 1 > words.size()) {
            IOSToast.showWarn(context, "本组汉字已学完");
        } else {
            showWord();
        }
    }

    private void saveProgress() {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        // The whole model is saved again as JSON on every mark, replacing the earlier value under
        // the same key.
        SharedPref.getInstance().putString(id, GsonUtils.toJson(progress));
        // The range list listens for this event and rebuilds its summary row from the JSON just
        // written.
        BusProvider.getBus().post(new UpdateBlastingSingleChinese());
    }

    private void playAudio(String url) {
        // Any earlier sound is stopped before the URL is checked, so an empty URL still silences
        // the last character.
        releasePlayer();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .build());
            mediaPlayer.setDataSource(url);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            // Preparation runs asynchronously so a network URL does not block the UI thread, and
            // playback starts only in onPrepared.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Log.e("playAudio: ", e.toString());
            releasePlayer();
        }
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @OnClick({R.id.shiyi_rb, R.id.iv_back, R.id.chongbo_btn, R.id.duyin_btn, R.id.chengyudiangu_rb, R.id.burenshi_tv, R.id.renshi_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.shiyi_rb: //释义
                neirong_txt.setVisibility(View.VISIBLE);
                sydg_content_tv.setVisibility(View.GONE);
                break;
            case R.id.chengyudiangu_rb: //成语典故
                neirong_txt.setVisibility(View.GONE);
                sydg_content_tv.setVisibility(View.VISIBLE);
                break;
            case R.id.duyin_btn: //读音
            case R.id.chongbo_btn: //重播
                // Before the characters arrive, or when there are none, the sound buttons do
                // nothing, because currentIndex would give 0 on an empty list.
                if (!words.isEmpty()) {
                    playAudio(words.get(currentIndex()).getAudioUrl());
                }
                break;
            case R.id.burenshi_tv: //不认识
                mark(false);
                break;
            case R.id.renshi_tv: //认识
                mark(true);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Releasing here also stops a sound that is still preparing or playing when the screen
        // closes.
        releasePlayer();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_blasting_single_chinese_character;
    }

    @Override
    public PBlastingSingleChineseCharacterA newP() {
        return new PBlastingSingleChineseCharacterA();
    }
}
