/*
 * Shows a two-mode character dictionary. In pinyin mode an 8-column grid of initials drives a
 * 6-column grid of entries for that initial, which in turn drives a 5-column grid of characters.
 * In bushou mode the same top and bottom grids are switched to radical and character adapters,
 * filtered by two spinners. Each tap or spinner change asks the presenter for data, and the four
 * result methods at the end refill the list fields in place and notify the matching adapter. The
 * first-level results also request the next level for their first entry right away. Opening a
 * character needs getP().isBuy(), and getWordsSpecial runs at start and again on each
 * BuyChangeStateModel event until onDestroy disposes that subscription.
 */
package com.bravatro.longbao.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bravatro.longbao.R;
import com.bravatro.longbao.adapter.EtymologicalDictBushouAdapter;
import com.bravatro.longbao.adapter.EtymologicalDictionaryAdapter;
import com.bravatro.longbao.adapter.PinyinCharactersAdapter;
import com.bravatro.longbao.adapter.PinyinFirstLetterAdapter;
import com.bravatro.longbao.adapter.ShengYuBihuaAdapter;
import com.bravatro.longbao.bean.BaseResonseModel;
import com.bravatro.longbao.bean.BuyChangeStateModel;
import com.bravatro.longbao.bean.WordsBaseByCharBean;
import com.bravatro.longbao.bean.WordsBaseByFirstBean;
import com.bravatro.longbao.bean.WordsListByFirstBean;
import com.bravatro.longbao.bean.WordsListByPartBean;
import com.bravatro.longbao.bean.WordsSpecialBean;
import com.bravatro.longbao.present.PEtymologicalDictionaryA;
import com.bravatro.longbao.util.DataUtils;
import com.bravatro.longbao.widget.IOSToast;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.angmarch.views.NiceSpinner;

public class EtymologicalDictionaryActivity extends XActivity<PEtymologicalDictionaryA> {

    /**
     * Initials for the pinyin top grid, filled once by DataUtils.addInitials; the top-grid tap
     * listener reads positions straight from this list.
     */
    private List<String> fonts = new ArrayList<>();

    private EtymologicalDictionaryAdapter chineseCharacterSourceAdapter;

    @BindView(R.id.alpKeyboradRecyclerView)
    RecyclerView alpKeyboradRecyclerView;
    @BindView(R.id.pinyinshunxu_ly)
    RadioButton pinyinshunxu_ly;
    @BindView(R.id.bushoushunxu_ly)
    RadioButton bushoushunxu_ly;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Middle-grid data in pinyin mode; every result method except getWordsListByFirst clears it,
     * so any new top-level load empties it before refilling.
     */
    private List<WordsBaseByFirstBean> wordsBaseByFirstBeans = new ArrayList<>();

    private PinyinFirstLetterAdapter pinyinFirstLetterAdapter;

    /**
     * Bottom-grid data in pinyin mode; every one of the four result methods clears it first.
     */
    private List<WordsListByFirstBean> wordsListByFirstBeans = new ArrayList<>();


    private PinyinCharactersAdapter pinyinCharactersAdapter;

    @BindView(R.id.mChineseRecyclerView)
    RecyclerView mChineseRecyclerView;

    private EtymologicalDictBushouAdapter etymologicalDictBushouAdapter;

    /**
     * Radical list for bushou mode, filled only by getWordsBaseByChar; radical tap positions index
     * into it.
     */
    private List<WordsBaseByCharBean> wordsBaseByCharBeans = new ArrayList<>();

    @BindView(R.id.zimushuju_view)
    Button zimushuju_view;
    @BindView(R.id.bushoushuju_view)
    LinearLayout bushoushuju_view;
    @BindView(R.id.shoupinyin_view)
    Button shoupinyin_view;

    @BindView(R.id.shengyubihua_view)
    LinearLayout shengyubihua_view;

    @BindView(R.id.bushou_sp)
    NiceSpinner bushou_sp;
    @BindView(R.id.shengyubihua_sp)
    NiceSpinner shengyubihua_sp;

    /**
     * Currently chosen radical; null until one is tapped or auto-selected, and while it is null
     * the stroke spinner only stores its value.
     */
    private WordsBaseByCharBean wordsBaseByCharBean;

    /**
     * Bottom-grid data in bushou mode, replaced on each getWordsListByPart result.
     */
    private List<WordsListByPartBean> wordsListByPartBeans = new ArrayList<>();
    private ShengYuBihuaAdapter shengYuBihuaAdapter;


    /**
     * Stroke filter passed as the third argument of every getWordsListByPart request; it stays "1"
     * until shengyubihua_sp reports a selection and keeps its value across mode switches.
     */
    private String surplusNum = "1";

    /**
     * Held so onDestroy can dispose the bus subscription.
     */
    private Disposable buyChangeDisposable;


    @Override
    public void initData(Bundle savedInstanceState) {
        // Extras are copied onto the presenter before any request below is issued.
        if (getIntent() != null) {
            getP().special = (WordsSpecialBean.Special) getIntent().getSerializableExtra("special");
            getP().buyFlag = getIntent().getStringExtra("buyFlag");
        }

        // The adapters below are built over the list fields, and the code refreshes every grid by
        // clearing and adding to those same lists and then calling notifyDataSetChanged, never by
        // passing a new list.
        DataUtils.addInitials(fonts);
        chineseCharacterSourceAdapter = new EtymologicalDictionaryAdapter(R.layout.chinese_character_source_item, fonts);

        alpKeyboradRecyclerView.setLayoutManager(new GridLayoutManager(context, 8));
        alpKeyboradRecyclerView.setAdapter(chineseCharacterSourceAdapter);

        pinyinFirstLetterAdapter = new PinyinFirstLetterAdapter(R.layout.chinese_character_dict_item, wordsBaseByFirstBeans);
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 6));
        mRecyclerView.setAdapter(pinyinFirstLetterAdapter);

        pinyinCharactersAdapter = new PinyinCharactersAdapter(R.layout.chinese_character_dict_item, wordsListByFirstBeans);
        mChineseRecyclerView.setLayoutManager(new GridLayoutManager(context, 5));
        mChineseRecyclerView.setAdapter(pinyinCharactersAdapter);

        // The bushou adapters are created now but attached only when the bushou radio button is
        // clicked; their listeners are wired below so they work from the first switch.
        etymologicalDictBushouAdapter = new EtymologicalDictBushouAdapter(R.layout.chinese_character_source_item, wordsBaseByCharBeans);
        shengYuBihuaAdapter = new ShengYuBihuaAdapter(R.layout.chinese_character_dict_item, wordsListByPartBeans);

        // Pinyin is the starting mode; the request for "a" fills the middle grid, and its result
        // chains on to the bottom grid.
        pinyinshunxu_ly.setChecked(true);

        getP().getWordsBaseByFirst("py", "a");

        // A tap marks the initial as selected and reloads the middle grid, which also empties the
        // bottom grid until the chained request returns.
        chineseCharacterSourceAdapter.setOnItemClickListener((adapter, view, position) -> {
            chineseCharacterSourceAdapter.setSelectIndex(position);
            String str = fonts.get(position);
            getP().getWordsBaseByFirst("py", str);
        });

        // Picking an entry loads the characters for its name into the bottom grid.
        pinyinFirstLetterAdapter.setOnItemClickListener((adapter, view, position) -> {
            pinyinFirstLetterAdapter.setSelectIndex(position);
            WordsBaseByFirstBean wordsBaseByFirstBean = wordsBaseByFirstBeans.get(position);
            getP().getWordsListByFirst("zyzd", wordsBaseByFirstBean.getName());
        });

        // Spinner position i is used as an index into R.array.bushouBihuaAtr, so the spinner items
        // must match that array in order and count.
        bushou_sp.setSelectedIndex(1);
        bushou_sp.setPadding(0, 0, 0, 0);
        bushou_sp.setGravity(Gravity.CENTER);
        bushou_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String[] bushouBihuaAtrs = getResources().getStringArray(R.array.bushouBihuaAtr);
                getP().getWordsBaseByChar("bs", bushouBihuaAtrs[i]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Tapping a radical stores it for the stroke spinner and reloads the bottom grid with the
        // current surplusNum.
        etymologicalDictBushouAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                etymologicalDictBushouAdapter.setSelectIndex(position);
                wordsBaseByCharBean = wordsBaseByCharBeans.get(position);
                getP().getWordsListByPart("zyzd", wordsBaseByCharBean.getName(), surplusNum);
            }
        });

        // Reads the same array as bushou_sp; each selection updates surplusNum and reloads only if
        // a radical is already chosen, otherwise the value waits for the next radical request.
        shengyubihua_sp.setSelectedIndex(0);
        shengyubihua_sp.setPadding(0, 0, 0, 0);
        shengyubihua_sp.setGravity(Gravity.CENTER);
        shengyubihua_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String[] bushouBihuaAtrs = getResources().getStringArray(R.array.bushouBihuaAtr);
                surplusNum = bushouBihuaAtrs[i];
                if (wordsBaseByCharBean != null) {
                    getP().getWordsListByPart("zyzd", wordsBaseByCharBean.getName(), surplusNum);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Without a purchase the tap is ignored; otherwise the character's id is the only data
        // passed to the detail screen.
        pinyinCharactersAdapter.setOnItemClickListener((adapter, view, position) -> {
            WordsListByFirstBean wordsListByFirstBean = wordsListByFirstBeans.get(position);
            if (getP().isBuy()) {
                Router.newIntent(context)
                        .putString("id", wordsListByFirstBean.getId())
                        .to(SingleChineseCharacterActivity.class).launch();
            }

        });

        // Same purchase gating as the pinyin character grid, applied to the bushou bottom grid.
        shengYuBihuaAdapter.setOnItemClickListener((adapter, view, position) -> {
            WordsListByPartBean wordsListByFirstBean = wordsListByPartBeans.get(position);
            if (getP().isBuy()) {
                Router.newIntent(context)
                        .putString("id", wordsListByFirstBean.getId())
                        .to(SingleChineseCharacterActivity.class).launch();
            }
        });

        // Loaded once now, and the subscription below repeats the load whenever a
        // BuyChangeStateModel is posted while the screen is open.
        getP().getWordsSpecial();

        buyChangeDisposable = BusProvider.getBus().toFlowable(BuyChangeStateModel.class)
                .subscribe(buyChangeStateModel -> {
                    getP().getWordsSpecial();
                });
    }

    @Override
    protected void onDestroy() {
        // Disposed before super.onDestroy so no later bus event calls into the presenter of a
        // finished activity.
        if (buyChangeDisposable != null && !buyChangeDisposable.isDisposed()) {
            buyChangeDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_etymological_dictionary;
    }

    @Override
    public PEtymologicalDictionaryA newP() {
        return new PEtymologicalDictionaryA();
    }


    /**
     * Both radio buttons reuse the same RecyclerViews. Switching modes swaps their adapters, gives
     * them fresh GridLayoutManagers with the same 8 and 5 spans, shows the matching header views
     * and reloads from the start, so earlier selections are not restored.
     */
    @OnClick({R.id.iv_back, R.id.bushoushunxu_ly, R.id.pinyinshunxu_ly})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bushoushunxu_ly:
                zimushuju_view.setVisibility(View.GONE);
                shoupinyin_view.setVisibility(View.GONE);
                bushoushuju_view.setVisibility(View.VISIBLE);
                shengyubihua_view.setVisibility(View.VISIBLE);

                // The middle grid exists only in pinyin mode, so it is hidden here and shown again
                // in the other branch.
                mRecyclerView.setVisibility(View.GONE);
                alpKeyboradRecyclerView.setLayoutManager(new GridLayoutManager(context, 8));
                alpKeyboradRecyclerView.setAdapter(etymologicalDictBushouAdapter);
                mChineseRecyclerView.setLayoutManager(new GridLayoutManager(context, 5));
                mChineseRecyclerView.setAdapter(shengYuBihuaAdapter);

                // Bushou mode always starts with the value "2", whatever item bushou_sp currently
                // shows.
                getP().getWordsBaseByChar("bs", "2");
                break;
            case R.id.pinyinshunxu_ly:
                zimushuju_view.setVisibility(View.VISIBLE);
                shoupinyin_view.setVisibility(View.VISIBLE);
                bushoushuju_view.setVisibility(View.GONE);
                shengyubihua_view.setVisibility(View.GONE);

                mRecyclerView.setVisibility(View.VISIBLE);
                alpKeyboradRecyclerView.setLayoutManager(new GridLayoutManager(context, 8));
                alpKeyboradRecyclerView.setAdapter(chineseCharacterSourceAdapter);
                mChineseRecyclerView.setLayoutManager(new GridLayoutManager(context, 5));
                mChineseRecyclerView.setAdapter(pinyinCharactersAdapter);

                // Going back to pinyin mode reloads from "a", as at startup.
                getP().getWordsBaseByFirst("py", "a");
                break;
        }
    }

    /**
     * Clears the lists of both modes, so nothing stale from pinyin mode survives. On success both
     * bushou grids are notified, and the bottom grid fills again when the chained
     * getWordsListByPart response arrives.
     */
    public void getWordsBaseByChar(BaseResonseModel<WordsBaseByCharBean> baseResonseModel) {
        Log.d("getWordsBaseByChar: ", baseResonseModel.toString());
        wordsBaseByCharBeans.clear();
        wordsListByPartBeans.clear();
        wordsBaseByFirstBeans.clear();
        wordsListByFirstBeans.clear();
        // Code "0" is treated as success; any other code notifies the adapters so they redraw
        // empty and shows getContent() in a failure toast.
        if ("0".equals(baseResonseModel.getCode())) {
            List<WordsBaseByCharBean> list = baseResonseModel.getObj().getList();
            wordsBaseByCharBeans.addAll(list);
            etymologicalDictBushouAdapter.notifyDataSetChanged();
            shengYuBihuaAdapter.notifyDataSetChanged();

            // The first item is auto-selected so the bottom grid fills without a tap.
            if (list.size() > 0) {
                this.wordsBaseByCharBean = list.get(0);
                getP().getWordsListByPart("zyzd", this.wordsBaseByCharBean.getName(), surplusNum);
            }
        } else {
            etymologicalDictBushouAdapter.notifyDataSetChanged();
            shengYuBihuaAdapter.notifyDataSetChanged();
            pinyinCharactersAdapter.notifyDataSetChanged();
            IOSToast.showFail(context, baseResonseModel.getContent());
        }
    }

    /**
     * Handles a bushou character-list result; it also clears the pinyin lists, which is why the
     * failure branch notifies the pinyin adapters as well.
     */
    public void getWordsListByPart(BaseResonseModel<WordsListByPartBean> baseResonseModel) {
        Log.d("getWordsListByPart: ", baseResonseModel.toString());
        wordsListByPartBeans.clear();
        wordsBaseByFirstBeans.clear();
        wordsListByFirstBeans.clear();
        if ("0".equals(baseResonseModel.getCode())) {
            // This local shadows the field, so the field the adapter displays must be written
            // through this.
            List<WordsListByPartBean> wordsListByPartBeans = baseResonseModel.getObj().getList();
            this.wordsListByPartBeans.addAll(wordsListByPartBeans);
            shengYuBihuaAdapter.notifyDataSetChanged();
        } else {
            shengYuBihuaAdapter.notifyDataSetChanged();
            pinyinFirstLetterAdapter.notifyDataSetChanged();
            pinyinCharactersAdapter.notifyDataSetChanged();
            IOSToast.showFail(context, baseResonseModel.getContent());
        }
    }

    /**
     * Handles a pinyin middle-grid result and, like getWordsBaseByChar, auto-requests the first
     * entry's characters; the bottom list is cleared first so old characters do not show in the
     * meantime.
     */
    public void getWordsBaseByFirst(BaseResonseModel<WordsBaseByFirstBean> baseResonseModel) {
        Log.d("getWordsBaseByFirst: ", baseResonseModel.toString());
        wordsBaseByFirstBeans.clear();
        wordsListByFirstBeans.clear();
        if ("0".equals(baseResonseModel.getCode())) {
            // From here on the unqualified name means this response list, not the field.
            List<WordsBaseByFirstBean> wordsBaseByFirstBeans = baseResonseModel.getObj().getList();
            this.wordsBaseByFirstBeans.addAll(wordsBaseByFirstBeans);
            pinyinFirstLetterAdapter.notifyDataSetChanged();
            pinyinCharactersAdapter.notifyDataSetChanged();

            if (wordsBaseByFirstBeans.size() > 0) {
                WordsBaseByFirstBean wordsBaseByFirstBean1 = wordsBaseByFirstBeans.get(0);
                getP().getWordsListByFirst("zyzd", wordsBaseByFirstBean1.getName());
            }
        } else {
            pinyinFirstLetterAdapter.notifyDataSetChanged();
            pinyinCharactersAdapter.notifyDataSetChanged();
            IOSToast.showFail(context, baseResonseModel.getContent());
        }
    }

    /**
     * Last level of the pinyin chain: it replaces only the character list and issues no further
     * request.
     */
    public void getWordsListByFirst(BaseResonseModel<WordsListByFirstBean> baseResonseModel) {
        Log.d("getWordsListByFirst: ", baseResonseModel.toString());
        wordsListByFirstBeans.clear();
        if ("0".equals(baseResonseModel.getCode())) {
            List<WordsListByFirstBean> list = baseResonseModel.getObj().getList();
            wordsListByFirstBeans.addAll(list);
            pinyinCharactersAdapter.notifyDataSetChanged();
        } else {
            pinyinCharactersAdapter.notifyDataSetChanged();
            IOSToast.showFail(context, baseResonseModel.getContent());
        }
    }
}
