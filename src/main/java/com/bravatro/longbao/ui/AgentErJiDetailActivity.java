/*
 * Shows a monthly summary for a second-level agent. On start it requests the current month through
 * the presenter, and a year-month wheel dialog lets the user pick another month and request again.
 * The presenter answers through getErJiDetailAgent, which dismisses the loading indicator, fills
 * four summary text views and hands the purchase logs to the RecyclerView adapter. Other result
 * codes show a toast, except that code 996 shows a dialog once, guarded by a shared-preference
 * flag.
 */
package com.bravatro.longbao.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xdroidmvp.widget.wheel.RxCommonWheel;
import cn.droidlover.xdroidmvp.widget.wheel.RxDialogWheelYearMonthDay;

import com.gyf.barlibrary.ImmersionBar;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxtool.view.RxToast;
import com.bravatro.longbao.R;
import com.bravatro.longbao.adapter.AgentErjiDetailAdapter;
import com.bravatro.longbao.bean.AgentYiJiBean;
import com.bravatro.longbao.present.PAgentErjiDetailA;
import com.bravatro.longbao.util.RxDialogSureUtil;
import com.bravatro.longbao.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class AgentErJiDetailActivity extends XActivity<PAgentErjiDetailA> {

    @BindView(R.id.tv_daiyongming)
    TextView tvDaiyongming;
    @BindView(R.id.tv_select_month)
    TextView tvSelectMonth;
    @BindView(R.id.ll_select_month)
    LinearLayout llSelectMonth;
    @BindView(R.id.tv_real_all_money)
    TextView tvRealAllMoney;
    @BindView(R.id.tv_virtual_money)
    TextView tvVirtualMoney;
    @BindView(R.id.tv_yingfa_money)
    TextView tvYingfaMoney;
    @BindView(R.id.tv_ticheng_bili)
    TextView tvTichengBili;
    @BindView(R.id.tv_special_name)
    TextView tvSpecialName;
    @BindView(R.id.iv_select_special)
    ImageView ivSelectSpecial;
    @BindView(R.id.rv_teacher)
    RecyclerView rvTeacher;
    private int pageNum = 1;
    private String memberId, qrcodeUrl;
    List<String> listBean = new ArrayList<>();
    private AgentErjiDetailAdapter teacherBillAdapter;
    /**
     * Backing list given to the adapter when it is created; it starts empty, so the list shows
     * nothing until a successful response arrives.
     */
    List<AgentYiJiBean.ObjBean.BuyLogsBean> data = new ArrayList<>();
    private RxCommonWheel rxCommonWheel;
    /**
     * Set by getCurrentYear and read by initSelectMonth to bound the wheel's year range, so
     * getCurrentYear has to run first.
     */
    private int year, month;
    private RxDialogWheelYearMonthDay mRxDialogWheelYearMonthDay;
    private String currentSpecialId;
    private int mCurrentCounter = 0;

    @Override
    public void initData(Bundle savedInstanceState) {
        ImmersionBar.with(context)
                .statusBarDarkFont(true)
                .init();
        // Order matters: getCurrentYear fills year before initSelectMonth builds the wheel from
        // it, and it also fires the first request.
        getCurrentYear();
        initSelectMonth();
        // Creates the adapter that a successful response later fills through replaceData.
        initBillDetail();
    }

    private void initBillDetail() {
        // Read from shared preferences, with an empty string when nothing was stored.
        memberId = SharedPref.getInstance().getString("memberId", "");
        rvTeacher.setLayoutManager(new LinearLayoutManager(context));
        teacherBillAdapter = new AgentErjiDetailAdapter(R.layout.item_agent_erji_detail, data);
        rvTeacher.setAdapter(teacherBillAdapter);
    }

    @SuppressLint("SetTextI18n")
    private void getCurrentYear() {
        year = Kits.Date.getYear(System.currentTimeMillis());
        month = Kits.Date.getMonth(System.currentTimeMillis());
        // Single-digit months get a leading zero for display, e.g. month 3 shows as year-03 while
        // month 11 shows as year-11.
        if (month < 10) {
            tvSelectMonth.setText(year + "-0" + month);
        } else {
            tvSelectMonth.setText(year + "-" + month);
        }
        // The request string is built without that padding, so month 3 is sent as year-3.
        getP().getErJiDetailAgent(year + "-" + month);
    }

    private void initSelectMonth() {
        // The wheel spans the ten years before the current one up to the current year: a year
        // value of Y gives Y-10 through Y.
        mRxDialogWheelYearMonthDay = new RxDialogWheelYearMonthDay(context, year - 10, year);
        mRxDialogWheelYearMonthDay.setMonthType(true);
        LinearLayout lldata = mRxDialogWheelYearMonthDay.findViewById(R.id.ll_month_type);
        lldata.setVisibility(View.GONE);
        mRxDialogWheelYearMonthDay.getSureView().setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                // The label shows the selector's year and month joined by a dash with no padding,
                // and that same label text becomes the request month.
                tvSelectMonth.setText(mRxDialogWheelYearMonthDay.getSelectorYear() + "-" + mRxDialogWheelYearMonthDay.getSelectorMonth());
                mRxDialogWheelYearMonthDay.cancel();
                // The indicator stays up until the response callback calls
                // ViewUtil.dismissLoading.
                ViewUtil.showLoading(context, true);
                getP().getErJiDetailAgent(tvSelectMonth.getText().toString());
            }
        });
        mRxDialogWheelYearMonthDay.getCancleView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRxDialogWheelYearMonthDay.cancel();
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_agent_erji_detail;
    }

    @Override
    public PAgentErjiDetailA newP() {
        return new PAgentErjiDetailA();
    }

    @OnClick({R.id.tv_select_month, R.id.ll_select_month, R.id.iv_back, R.id.tv_daiyongming})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The month label and its container both open the same dialog.
            case R.id.tv_select_month:
            case R.id.ll_select_month:
                mRxDialogWheelYearMonthDay.show();
                break;
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_daiyongming:
                // Passes the stored agent id, or an empty string if none was stored, to the QR
                // code screen.
                String agentId = SharedPref.getInstance().getString("agentId", "");
                Router.newIntent(context).putString("agentId", agentId).to(ZhuanShuErJiQRcodeActivity.class).launch();
                break;
        }
    }

    /**
     * Presenter callback with the month's result; it runs after the initial request and after each
     * request made from the picker.
     */
    public void getErJiDetailAgent(AgentYiJiBean agentYiJiBean) {
        // Runs first so that every outcome, including the early 996 return and error codes, clears
        // an indicator the picker may have opened.
        ViewUtil.dismissLoading();
        String code = agentYiJiBean.getCode();
        String content = agentYiJiBean.getContent();
        // The type flag defaults to true, so the first 996 response shows the dialog and clears
        // the flag. Any later 996 response falls through to the toast with the response content.
        boolean type = SharedPref.getInstance().getBoolean("type", true);
        if (code.equals("996") && type) {
            RxDialogSureUtil.showLoading(context);
            SharedPref.getInstance().putBoolean("type", false);
            // Returns without touching the summary views or the list.
            return;
        }
        if ("0".equals(code)) {
            AgentYiJiBean.ObjBean obj = agentYiJiBean.getObj();
            List<AgentYiJiBean.ObjBean.BuyLogsBean> buyLogs = obj.getBuyLogs();
            int allSumKCoin = obj.getAllSumKCoin();
            int allSumGiftCoin = obj.getAllSumGiftCoin();
            qrcodeUrl = obj.getQrcodeUrl();
            String allShouldMoney = obj.getAllShouldMoney();
            // The integer coin totals are turned into strings and formatted to two decimals for
            // display.
            String kCoin = RxDataTool.format2Decimals(allSumKCoin + "");
            String giftCoin = RxDataTool.format2Decimals("" + allSumGiftCoin);
            String allShouldMoney1 = RxDataTool.format2Decimals(allShouldMoney);
            tvRealAllMoney.setText("真实币消费汇总：￥" + kCoin);
            tvVirtualMoney.setText("赠送币消费汇总：￥" + giftCoin + "（赠币不予提成）");
            tvYingfaMoney.setText("应发金额：￥" + allShouldMoney1);
            String agentTwoNum = obj.getAgentTwoNum();
            tvTichengBili.setText("提成比例：真实币消费额的" + agentTwoNum);
            // Swaps the adapter's items for this month's purchase logs.
            teacherBillAdapter.replaceData(buyLogs);
        } else {
            RxToast.showToast(content);
        }
    }
}
