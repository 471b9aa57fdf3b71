/*
 * Shows one agent's monthly commission summary and purchase rows, for the agent id passed in the
 * launching intent. initData reads that id, sets the month label to the current month and sends
 * the first request, then builds the month picker and the list. Picking a month sends a new
 * request through the presenter. getYiJiDetailAgent takes the response bean and either fills the
 * summary texts and replaces the list contents, or shows a dialog or a toast for other result
 * codes. The fields year and month are shared by the first request and the picker's year range.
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
import cn.droidlover.xdroidmvp.widget.wheel.RxCommonWheel;
import cn.droidlover.xdroidmvp.widget.wheel.RxDialogWheelYearMonthDay;

import com.gyf.barlibrary.ImmersionBar;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxtool.view.RxToast;
import com.bravatro.longbao.R;
import com.bravatro.longbao.adapter.AgentYijiDetailAdapter;
import com.bravatro.longbao.bean.AgentYiJiBean;
import com.bravatro.longbao.present.PAgentYijiDetailA;
import com.bravatro.longbao.util.RxDialogSureUtil;
import com.bravatro.longbao.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：代理商查看二级代理商业绩明细界面
 */
public class AgentYiJiDetailActivity extends XActivity<PAgentYijiDetailA> {


    @BindView(R.id.tv_daiyongming)
    TextView tvDaiyongming;
    @BindView(R.id.tv_select_month)
    TextView tvSelectMonth;
    @BindView(R.id.ll_select_month)
    LinearLayout llSelectMonth;
    private int pageNum = 1;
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
    private RxCommonWheel rxCommonWheel;
    private AgentYijiDetailAdapter teacherBillAdapter;
    List<String> listBean = new ArrayList<>();
    List<AgentYiJiBean.ObjBean.BuyLogsBean> data = new ArrayList<>();
    private int mCurrentCounter = 0;
    private String memberId;
    private String agentId;
    private String currentSpecialId;
    private RxDialogWheelYearMonthDay mRxDialogWheelYearMonthDay;
    @BindView(R.id.rv_teacher)
    RecyclerView rvTeacher;

    private int year;
    private int month;

    @Override
    public void initData(Bundle savedInstanceState) {
        ImmersionBar.with(context).statusBarDarkFont(true).init();
        // The id must be read before getCurrentYear runs, because that method sends the first
        // request with it. If the intent has no such extra, getStringExtra leaves it null.
        agentId = getIntent().getStringExtra("agentId");
        getCurrentYear(); //定位当前月份
        // Runs after getCurrentYear because the picker's year range is built from the year field,
        // which is still 0 before that call.
        initSelectMonth();  //选择月份
        initBillDetail();  //流水明细
    }

    /**
     * 初始化流水明细列表
     */
    private void initBillDetail() {
        memberId = SharedPref.getInstance().getString("memberId", "");
        rvTeacher.setLayoutManager(new LinearLayoutManager(context));
        // The list starts with the empty data list; rows arrive later through replaceData in
        // getYiJiDetailAgent.
        teacherBillAdapter = new AgentYijiDetailAdapter(R.layout.item_agent_erji, data);
        rvTeacher.setAdapter(teacherBillAdapter);

    }


    /**
     * 获取当前的年份
     */
    @SuppressLint("SetTextI18n")
    private void getCurrentYear() {
        year = Kits.Date.getYear(System.currentTimeMillis());
        month = Kits.Date.getMonth(System.currentTimeMillis());
        // Pads single-digit months on the label only: year 2024 and month 3 display "2024-03",
        // while the request below is built separately as "2024-3".
        if (month < 10) {
            tvSelectMonth.setText(year + "-0" + month);
        } else {
            tvSelectMonth.setText(year + "-" + month);
        }
        getP().getYiJiDetailAgent(year + "-" + month, agentId);
    }

    /**
     * 创建视图
     */
    private void initSelectMonth() {
        // 年份范围：往前10年到今年
        mRxDialogWheelYearMonthDay = new RxDialogWheelYearMonthDay(context, year - 10, year);
        mRxDialogWheelYearMonthDay.setMonthType(true);
        // The ll_month_type row inside the dialog is looked up on the dialog itself and hidden
        // before the dialog is first shown.
        LinearLayout llMonthType = (LinearLayout) mRxDialogWheelYearMonthDay.findViewById(R.id.ll_month_type);
        llMonthType.setVisibility(View.GONE);

        mRxDialogWheelYearMonthDay.getSureView().setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                // The picked month is written without zero padding, so year 2023 and month 7 give
                // "2023-7". The request below reads this same text back, so after a pick the label
                // and the request parameter match.
                tvSelectMonth.setText(mRxDialogWheelYearMonthDay.getSelectorYear() + "-" + mRxDialogWheelYearMonthDay.getSelectorMonth());
                mRxDialogWheelYearMonthDay.cancel();
                // The loading indicator shown here is dismissed at the top of getYiJiDetailAgent.
                ViewUtil.showLoading(context, true);
                getP().getYiJiDetailAgent(tvSelectMonth.getText().toString(), agentId);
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
    public PAgentYijiDetailA newP() {
        return new PAgentYijiDetailA();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_agent_yiji_detail;
    }

    @OnClick({R.id.iv_back, R.id.tv_select_month, R.id.ll_select_month})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:  //返回
                finish();
                break;
            case R.id.tv_select_month:  //选择月份
            case R.id.ll_select_month:
                // Both the month label and its enclosing row open the same picker.
                mRxDialogWheelYearMonthDay.show();
                break;
            default:
                break;
        }
    }


    /**
     * 获取明细
     *
     * @param bean
     */
    @SuppressLint("SetTextI18n")
    public void getYiJiDetailAgent(AgentYiJiBean bean) {
        // Applies one detail response. Code "996" shows a dialog only while the stored "type" flag
        // is true and then stores false, so a later "996" falls through to the toast branch. Code
        // "0" fills the summary and the list, and any other code toasts the bean's content.
        ViewUtil.dismissLoading();
        String code = bean.getCode();
        final String content = bean.getContent();
        if (code.equals("996") && SharedPref.getInstance().getBoolean("type", true)) {
            RxDialogSureUtil.showLoading(context);
            SharedPref.getInstance().putBoolean("type", false);
        } else if ("0".equals(code)) {
            AgentYiJiBean.ObjBean obj = bean.getObj();
            List<AgentYiJiBean.ObjBean.BuyLogsBean> buyLogs = obj.getBuyLogs();
            int allSumKCoin = obj.getAllSumKCoin();
            int allSumGiftCoin = obj.getAllSumGiftCoin();
            String allShouldMoney = obj.getAllShouldMoney();
            // The integer coin sums are turned into strings before formatting, for example
            // allSumKCoin 150 is passed as "150". The total from allShouldMoney is already a
            // string and is formatted directly.
            String realMoney = RxDataTool.format2Decimals(allSumKCoin + "");
            String virtualMoney = RxDataTool.format2Decimals(allSumGiftCoin + "");
            String yingfaMoney = RxDataTool.format2Decimals(allShouldMoney);
            tvDaiyongming.setText(obj.getAgentName());
            tvRealAllMoney.setText("真实币消费汇总：￥" + realMoney);
            tvVirtualMoney.setText("赠送币消费汇总：￥" + virtualMoney + "（赠币不予提成）");
            tvYingfaMoney.setText("二级提成：￥" + yingfaMoney);
            // The ratio is appended exactly as getAgentTwoNum returns it, with no formatting.
            tvTichengBili.setText("提成比例：真实币消费额的" + obj.getAgentTwoNum());

            // Replaces the adapter's rows with this month's buyLogs, so switching months does not
            // pile up rows.
            teacherBillAdapter.replaceData(buyLogs);

        } else {
            RxToast.showToast(content);
        }
    }
}
