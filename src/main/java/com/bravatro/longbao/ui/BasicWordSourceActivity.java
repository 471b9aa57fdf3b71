/*
 * Shows the characters of one base type under category "jbzy" in a five-column grid. baseType, the
 * special and buyFlag come from the launching intent, and the last two are handed to the
 * PBasicWordSourceA presenter. The presenter loads the list and reports back through
 * getWordsListByBaseType. Tapping an item opens the detail screen only when isBuy is true. A bus
 * subscription refetches the special after purchase-state changes and is disposed in onDestroy.
 */
package com.bravatro.longbao.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.marshalchen.ultimaterecyclerview.grid.GridSpacingItemDecoration;
import com.bravatro.longbao.R;
import com.bravatro.longbao.adapter.BasicWordSourceAdapter;
import com.bravatro.longbao.bean.BaseResonseModel;
import com.bravatro.longbao.bean.BuyChangeStateModel;
import com.bravatro.longbao.bean.WordsListByBaseTypeBean;
import com.bravatro.longbao.bean.WordsSpecialBean;
import com.bravatro.longbao.present.PBasicWordSourceA;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

public class BasicWordSourceActivity extends XActivity<PBasicWordSourceA> {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * The adapter holds this same list object, so updates clear and refill it in place.
     */
    List<WordsListByBaseTypeBean> wordsListByBaseTypeBeans = new ArrayList<>();
    private BasicWordSourceAdapter basicWordSourceAdapter;
    private String baseType;
    /**
     * Kept so that onDestroy can end the bus subscription.
     */
    private Disposable buyStateDisposable;

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            baseType = intent.getStringExtra("baseType");
            // The cast has no type check beyond the JVM's own. A missing extra leaves the
            // presenter's special null, and a value of another type throws ClassCastException.
            getP().special = (WordsSpecialBean.Special) getIntent().getSerializableExtra("special");
            getP().buyFlag=getIntent().getStringExtra("buyFlag");
        }
        basicWordSourceAdapter = new BasicWordSourceAdapter(R.layout.basic_word_source_item, wordsListByBaseTypeBeans);
        // Five columns, with 8dp spacing added by the decoration below.
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 5));
        mRecyclerView.setAdapter(basicWordSourceAdapter);
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(5, SizeUtils.dp2px(8f), false));
        // With no baseType, no list is requested and the grid stays empty.
        if (!TextUtils.isEmpty(baseType))
            getP().getWordsListByBaseType(baseType, "jbzy");
        basicWordSourceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // While isBuy is false, the tap is ignored.
                WordsListByBaseTypeBean itemData = wordsListByBaseTypeBeans.get(position);
                if (getP().isBuy()) {
                    Router.newIntent(context).putString("id", itemData.getId()).to(BascWordsDetailActivity.class).launch();
                }

            }
        });
        getP().getWordsSpecial();
        // Refresh the special info whenever the purchase state changes
        buyStateDisposable = BusProvider.getBus().toFlowable(BuyChangeStateModel.class).subscribe(buyChangeStateModel -> {
          getP().getWordsSpecial();
        });
    }

    @Override
    public PBasicWordSourceA newP() {
        return new PBasicWordSourceA();
    }

    /**
     * The subscription is disposed before super.onDestroy, so no bus event reaches a destroyed
     * activity. The null check covers the case where initData never ran.
     */
    @Override
    protected void onDestroy() {
        if (buyStateDisposable != null) {
            buyStateDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.basic_word_source_activity;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * No response code is checked here, and obj and its list are assumed to be non-null. The old
     * items are cleared only after the new list is read.
     */
    public void getWordsListByBaseType(BaseResonseModel<WordsListByBaseTypeBean> model) {
        List<WordsListByBaseTypeBean> list = model.getObj().getList();
        wordsListByBaseTypeBeans.clear();
        wordsListByBaseTypeBeans.addAll(list);
        basicWordSourceAdapter.notifyDataSetChanged();

    }
}
