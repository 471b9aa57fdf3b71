/*
 * Shows the list of character ranges and keeps a summary row on top of it. initData passes the
 * intent's special and buyFlag to the presenter, wires the row clicks and subscribes to the drill
 * screen's update event, then starts both requests. getWordsBlowList stores the ranges in
 * blowList, and showList builds the visible rows from blowList plus the progress JSON kept in
 * SharedPref under each range id. The same showList runs again after a bus event or a clear, so
 * blowList must hold the last answer before any redraw can show the right counts.
 */
package com.bravatro.longbao.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bravatro.longbao.R;
import com.bravatro.longbao.adapter.BlastingChineseCharactersAdapter;
import com.bravatro.longbao.bean.BaoPoRealModel;
import com.bravatro.longbao.bean.BaseResonseModel;
import com.bravatro.longbao.bean.UpdateBlastingSingleChinese;
import com.bravatro.longbao.bean.WordsBlowBean;
import com.bravatro.longbao.bean.WordsSpecialBean;
import com.bravatro.longbao.present.BlastingChineseCharactersP;
import com.bravatro.longbao.widget.IOSToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * 爆破汉字: the ranges of characters per school class. A range with no progress starts the drill,
 * one with progress continues it, and the "缓存数据" row on top sums the saved progress
 * (不认识 left, 认识 right) and clears it. Progress is the BaoPoRealModel JSON that
 * BlastingSingleChineseCharacterActivity saves under the range's id.
 */
public class BlastingChineseCharactersActivity extends XActivity<BlastingChineseCharactersP> {

    /**
     * Id of the summary row; BlastingChineseCharactersAdapter draws a row with this id as the
     * cached-data row.
     */
    private static final String CACHE_ROW_ID = "缓存数据";

    private RecyclerView recyclerView;
    private BlastingChineseCharactersAdapter adapter;
    /**
     * The adapter was built on this list object, so showList refills it in place and calls
     * notifyDataSetChanged instead of handing the adapter a new list.
     */
    private List<WordsBlowBean> data = new ArrayList<>();
    /**
     * The ranges of the last answer, without the summary row.
     */
    private List<WordsBlowBean> blowList = new ArrayList<>();
    /**
     * Kept so that onDestroy can stop bus events from redrawing an adapter whose screen is gone.
     */
    private Disposable updateDisposable;

    @Override
    public void initData(Bundle savedInstanceState) {
        // special and buyFlag go to the presenter before any request, as in
        // EtymologicalDictionaryActivity.
        if (getIntent() != null) {
            Serializable special = getIntent().getSerializableExtra("special");
            // A missing extra gives null, which this check skips, so the presenter's special keeps
            // whatever it had before.
            if (ObjectUtils.isNotEmpty(special)) {
                getP().special = (WordsSpecialBean.Special) special;
            }
            getP().buyFlag = getIntent().getStringExtra("buyFlag");
        }
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BlastingChineseCharactersAdapter(R.layout.item_blasting_chinese_characters, data);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Positions count the summary row, so while some range has progress, position 0 is
                // that row and the ranges start at 1.
                WordsBlowBean item = adapter.getData().get(position);
                if (StringUtils.equals(CACHE_ROW_ID, item.getId())) {
                    clearProgress();
                } else if (getP().isBuy()) {
                    // Without purchase isBuy shows the buy dialog instead.
                    Router.newIntent(context)
                            .putString("id", item.getId())
                            .putString("schoolClass", item.getSchoolClass())
                            .putString("rangeStart", item.getRangeStart())
                            .putString("rangeEnd", item.getRangeEnd())
                            .to(BlastingSingleChineseCharacterActivity.class)
                            .launch();
                }
            }
        });
        // The drill screen posts this after saving progress, so the counts here are redrawn.
        updateDisposable = BusProvider.getBus().toFlowable(UpdateBlastingSingleChinese.class)
                .subscribe(event -> showList());

        // Only the range list answers through getWordsBlowList on this screen; what happens with
        // the special answer is left to the presenter.
        getP().getWordsSpecial();
        getP().getWordsBlowList();
    }

    /**
     * Presenter callback: code "0" replaces the ranges, any other code shows the server's
     * message.
     */
    public void getWordsBlowList(BaseResonseModel<WordsBlowBean> model) {
        // On failure blowList and the rows stay as they were, so an earlier list stays on screen.
        if (!"0".equals(model.getCode())) {
            IOSToast.showFail(context, model.getContent());
            return;
        }
        // Clearing before adding keeps a repeated answer from listing a range twice; a null obj or
        // list leaves blowList empty and hides the summary row as well.
        blowList.clear();
        if (model.getObj() != null && model.getObj().getList() != null) {
            blowList.addAll(model.getObj().getList());
        }
        showList();
    }

    /**
     * Rebuilds the rows from blowList and the saved progress; the summary row appears only while
     * some range has progress.
     */
    private void showList() {
        // A range with progress counts even when both totals are null or 0, so the summary row can
        // show "0" and "0". Example: range A saved noNum 3 and knowNum 5, range B saved noNum null
        // and knowNum 2, and range C has nothing saved, which gives noNum 3, knowNum 7 and a
        // summary row.
        int noNum = 0;
        int knowNum = 0;
        boolean hasProgress = false;
        for (WordsBlowBean bean : blowList) {
            BaoPoRealModel model = readProgress(bean.getId());
            if (model != null) {
                hasProgress = true;
                noNum += model.getNoNum() == null ? 0 : model.getNoNum();
                knowNum += model.getKnowNum() == null ? 0 : model.getKnowNum();
            }
        }
        data.clear();
        if (hasProgress) {
            WordsBlowBean cacheRow = new WordsBlowBean();
            cacheRow.setId(CACHE_ROW_ID);
            // The summary row reuses rangeStart and rangeEnd to carry the two totals as text.
            cacheRow.setRangeStart("" + noNum);
            cacheRow.setRangeEnd("" + knowNum);
            data.add(cacheRow);
        }
        // The summary row goes in first so it sits above the ranges.
        data.addAll(blowList);
        adapter.notifyDataSetChanged();
    }

    private BaoPoRealModel readProgress(String id) {
        // An empty id is never looked up as a key, so a range without an id never counts as having
        // progress.
        if (ObjectUtils.isEmpty(id)) {
            return null;
        }
        String json = SharedPref.getInstance().getString(id, null);
        return json == null ? null : GsonUtils.fromJson(json, BaoPoRealModel.class);
    }

    /**
     * 清除数据: after a confirmation, removes the saved progress of every range.
     */
    private void clearProgress() {
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("确定清除所有学习记录吗？")
                .setPositiveButton("清除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Only ids in the last answer are removed, so progress saved for ranges
                        // the server no longer lists stays in SharedPref.
                        for (WordsBlowBean bean : blowList) {
                            if (ObjectUtils.isNotEmpty(bean.getId())) {
                                SharedPref.getInstance().remove(bean.getId());
                            }
                        }
                        // With every key gone, hasProgress stays false and the summary row
                        // disappears.
                        showList();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    @Override
    protected void onDestroy() {
        if (updateDisposable != null) {
            updateDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_blasting_chinese_characters;
    }

    @Override
    public BlastingChineseCharactersP newP() {
        return new BlastingChineseCharactersP();
    }
}
