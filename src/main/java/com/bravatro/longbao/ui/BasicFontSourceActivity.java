/*
 * Lists the basic character sources of category "jbzy" in a four-column grid and filters them by
 * the value picked in a spinner. Requests go through the PBasicFontSourceA presenter, which is
 * expected to deliver results back through getWordsListByDrawNum. The special and buyFlag from the
 * launching intent go to the presenter and are forwarded unchanged to the screens opened from the
 * header buttons. Tapping a grid item opens the detail screen only when the presenter's isBuy is
 * true. A purchase-state event on the bus reloads both the list and the special.
 */
package com.bravatro.longbao.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.marshalchen.ultimaterecyclerview.grid.GridSpacingItemDecoration;
import com.bravatro.longbao.R;
import com.bravatro.longbao.adapter.BasicFontSourceAdapter;
import com.bravatro.longbao.bean.BaseResonseModel;
import com.bravatro.longbao.bean.BuyChangeStateModel;
import com.bravatro.longbao.bean.WordsListByDrawBean;
import com.bravatro.longbao.bean.WordsSpecialBean;
import com.bravatro.longbao.present.PBasicFontSourceA;
import com.bravatro.longbao.widget.IOSToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.angmarch.views.NiceSpinner;

public class BasicFontSourceActivity extends XActivity<PBasicFontSourceA> {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * The adapter is built on this same list object. Results are cleared and refilled in place,
     * never replaced, so that notifyDataSetChanged sees them.
     */
    List<WordsListByDrawBean> categorieListBeans = new ArrayList<>();
    @BindView(R.id.bushou_sp)
    NiceSpinner bushou_sp;
    private BasicFontSourceAdapter basicFontSourceAdapter;
    /**
     * The special is kept in its raw Serializable form so it can be passed on to other screens as
     * received.
     */
    private Serializable special;
    private String buyFlag;

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getIntent() != null) {
            special = getIntent().getSerializableExtra("special");
            buyFlag = getIntent().getStringExtra("buyFlag");
            // The presenter's special is set only when the extra is present and non-empty. The
            // cast throws ClassCastException if the extra has any other type.
            if (ObjectUtils.isNotEmpty(special)) {
                getP().special = (WordsSpecialBean.Special) special;
            }
            getP().buyFlag = buyFlag;
        }
        basicFontSourceAdapter = new BasicFontSourceAdapter(R.layout.base_font_source_item, categorieListBeans);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, SizeUtils.dp2px(10f), false));
        recyclerView.setAdapter(basicFontSourceAdapter);
        // The first load uses "2" directly. The spinner index is set before the listener is
        // attached, so that call cannot fire a second request.
        getP().getWordsListByDrawNum("jbzy", "2");
        bushou_sp.setSelectedIndex(1);
        bushou_sp.setPadding(0, 0, 0, 0);
        bushou_sp.setGravity(Gravity.CENTER);
        bushou_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner position indexes the bushouBihuaAtr resource array. That array needs
                // at least as many entries as the spinner shows, or this throws
                // ArrayIndexOutOfBoundsException.
                String bushouBihuaAtr[] = getResources().getStringArray(R.array.bushouBihuaAtr);
                getP().getWordsListByDrawNum("jbzy", bushouBihuaAtr[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        basicFontSourceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is read from the shared list. While isBuy is false, the tap does
                // nothing.
                WordsListByDrawBean itemData = categorieListBeans.get(position);
                if (getP().isBuy()) {
                    Router.newIntent(context).putString("id", itemData.getId()).to(BascWordsDetailActivity.class).launch();
                }
            }
        });
        // The special is requested once at start. The bus subscription below repeats the request
        // after each purchase-state change.
        getP().getWordsSpecial();
        // Reload the list and refetch the special whenever the purchase state changes
        BusProvider.getBus().toFlowable(BuyChangeStateModel.class).subscribe(buyChangeStateModel -> {
            getP().getWordsListByDrawNum("jbzy", "2");
            getP().getWordsSpecial();
        });
    }

    @Override
    public PBasicFontSourceA newP() {
        return new PBasicFontSourceA();
    }

    @Override
    public int getLayoutId() {
        return R.layout.basic_font_source_activity;
    }

    /**
     * A tap on iv_back runs this overload and then the View overload. Both call finish.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * The four header images open BasicWordSourceActivity with baseType "zr", "dw", "rt" or "qw"
     * respectively. The expert button opens SourceExpertsWordsActivity without a baseType. Every
     * branch forwards special and buyFlag.
     */
    @OnClick({R.id.iv_back, R.id.iv_mainf_head_second_one, R.id.zhuanjia_btn, R.id.iv_mainf_head_second_two, R.id.iv_mainf_head_second_three, R.id.iv_mainf_head_second_four})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_mainf_head_second_one:
                Router.newIntent(context).putString("baseType", "zr").putSerializable("special", special).putString("buyFlag", buyFlag).to(BasicWordSourceActivity.class).launch();
                break;
            case R.id.iv_mainf_head_second_two:
                Router.newIntent(context).putString("baseType", "dw").putSerializable("special", special).putString("buyFlag", buyFlag).to(BasicWordSourceActivity.class).launch();
                break;
            case R.id.zhuanjia_btn:
                Router.newIntent(context).putSerializable("special", special).putString("buyFlag", buyFlag).to(SourceExpertsWordsActivity.class).launch();
                break;
            case R.id.iv_mainf_head_second_three:
                Router.newIntent(context).putString("baseType", "rt").putSerializable("special", special).putString("buyFlag", buyFlag).to(BasicWordSourceActivity.class).launch();
                break;
            case R.id.iv_mainf_head_second_four:
                Router.newIntent(context).putString("baseType", "qw").putSerializable("special", special).putString("buyFlag", buyFlag).to(BasicWordSourceActivity.class).launch();
                break;

        }
    }

    /**
     * Presenter callback. The list is cleared before the code is checked, so a failed response
     * (any code other than "0") leaves an empty grid and shows the response content as a failure
     * toast.
     */
    public void getWordsListByDrawNum(BaseResonseModel<WordsListByDrawBean> model) {
        Log.d("基本字源请求: ", model.toString());
        categorieListBeans.clear();
        if (!"0".equals(model.getCode())) {
            basicFontSourceAdapter.notifyDataSetChanged();
            IOSToast.showFail(context, model.getContent());
            return;
        }
        // On code "0", obj and its list are assumed to be non-null.
        List<WordsListByDrawBean> list = model.getObj().getList();
        categorieListBeans.addAll(list);
        basicFontSourceAdapter.notifyDataSetChanged();

    }

}
