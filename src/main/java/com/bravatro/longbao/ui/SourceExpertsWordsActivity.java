/*
 * Lists the expert videos of one category in a four-column grid and plays the tapped one inline.
 * initData hands the intent's special and buyFlag to the presenter, builds the adapter over
 * wordsList and requests the first category, "rt". Each category radio button asks for the list
 * again with its own type, and every answer comes back through getOfficialWordsBean. That method
 * refills wordsList in place, so the adapter always shows the latest answer. Before playing, an
 * item tap checks the presenter's isBuy. The player is paused in onPause and all videos are
 * released in onDestroy.
 */
package com.bravatro.longbao.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.bravatro.longbao.R;
import com.bravatro.longbao.adapter.SourceExpertsWordsAdapter;
import com.bravatro.longbao.bean.BaseResonseModel;
import com.bravatro.longbao.bean.OfficialWordsBean;
import com.bravatro.longbao.bean.WordsSpecialBean;
import com.bravatro.longbao.present.PSourceExpertsWordsA;
import com.bravatro.longbao.widget.IOSToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 专家讲字: the experts' character videos of one category (人体 rt, 动物 dw, 自然 zr, 器物 qw, the
 * baseTypes BasicFontSourceActivity uses). A tapped item plays in detail_player once the special
 * is bought.
 */
public class SourceExpertsWordsActivity extends XActivity<PSourceExpertsWordsA> {

    /**
     * Sent as isOfficial: this screen lists the official (expert) videos.
     */
    private static final String OFFICIAL = "1";

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ren_rb)
    RadioButton ren_rb;
    @BindView(R.id.detail_player)
    StandardGSYVideoPlayer detailPlayer;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private SourceExpertsWordsAdapter adapter;
    /**
     * This one list instance is shared with the adapter. It is only cleared and refilled, never
     * replaced, so notifyDataSetChanged shows the new contents.
     */
    private List<OfficialWordsBean> wordsList = new ArrayList<>();

    @Override
    public void initData(Bundle savedInstanceState) {
        // special and buyFlag go to the presenter before any request, as in
        // BasicFontSourceActivity.
        if (getIntent() != null) {
            Serializable special = getIntent().getSerializableExtra("special");
            // A missing or empty special is not cast and leaves the presenter's special as it was.
            if (ObjectUtils.isNotEmpty(special)) {
                getP().special = (WordsSpecialBean.Special) special;
            }
            // getStringExtra returns null when the extra is absent, and that null is stored as is.
            getP().buyFlag = getIntent().getStringExtra("buyFlag");
        }
        adapter = new SourceExpertsWordsAdapter(R.layout.item_source_experts_words, wordsList);
        // Four items per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The position indexes wordsList directly, which holds the same items the adapter
                // draws.
                OfficialWordsBean item = wordsList.get(position);
                // Without purchase isBuy shows the buy dialog and nothing plays.
                if (getP().isBuy()) {
                    // setUp has to run before startPlayLogic so that the player starts the newly
                    // tapped URL rather than the previous one.
                    detailPlayer.setUp(item.getVideoUrl(), true, null, item.getName());
                    detailPlayer.startPlayLogic();
                }
            }
        });

        // setChecked does not trigger the @OnClick handler, so the first category is requested
        // explicitly below to match the checked tab.
        ren_rb.setChecked(true);
        getP().getWordsSpecial();
        getP().getOfficialWordsList(OFFICIAL, "rt");
    }

    /**
     * Presenter callback: code "0" replaces the list, any other code empties it and shows the
     * server's message.
     */
    public void getOfficialWordsBean(BaseResonseModel<OfficialWordsBean> model) {
        Log.d("专家讲字: ", model.toString());
        // The list is cleared before the code is checked. For example, switching from rt to dw and
        // getting a failure leaves an empty grid rather than the rt items.
        wordsList.clear();
        if (!"0".equals(model.getCode())) {
            adapter.notifyDataSetChanged();
            IOSToast.showFail(context, model.getContent());
            return;
        }
        // A code "0" answer with a null obj or list also ends as an empty grid, with no message.
        if (model.getObj() != null && model.getObj().getList() != null) {
            wordsList.addAll(model.getObj().getList());
        }
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.iv_back, R.id.ren_rb, R.id.dongwu_rb, R.id.ziran_tb, R.id.qiwu_rb})
    public void onViewClicked(View view) {
        // Every tab tap sends a new request, even for the tab already shown.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ren_rb: //人体
                getP().getOfficialWordsList(OFFICIAL, "rt");
                break;
            case R.id.dongwu_rb: //动物
                getP().getOfficialWordsList(OFFICIAL, "dw");
                break;
            case R.id.ziran_tb: //自然
                getP().getOfficialWordsList(OFFICIAL, "zr");
                break;
            case R.id.qiwu_rb: //器物
                getP().getOfficialWordsList(OFFICIAL, "qw");
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the video when the screen leaves the foreground, so playback does not continue
        // behind other screens.
        detailPlayer.onVideoPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // GSYVideoManager holds player state globally, so it is released here when the screen goes
        // away.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_source_experts_words;
    }

    @Override
    public PSourceExpertsWordsA newP() {
        return new PSourceExpertsWordsA();
    }
}
