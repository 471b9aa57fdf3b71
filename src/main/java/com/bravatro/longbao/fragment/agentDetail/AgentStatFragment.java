/*
 * Shows a month's agent income statistics: real coin income, gift coin use, subscription count and
 * a per-special list. initData shows the current month and asks the PAgentStatF presenter for its
 * figures, then builds the month picker and the list adapter. tv_check_history opens the picker,
 * and a confirmed pick requests that month. The presenter returns each result to
 * getTeacherStatBean, which fills the texts and replaces the whole list, with no paging.
 */
package com.bravatro.longbao.fragment.agentDetail;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.widget.wheel.RxDialogWheelYearMonthDay;

import com.vondear.rxtool.RxDataTool;
import com.vondear.rxtool.view.RxToast;
import com.bravatro.longbao.R;
import com.bravatro.longbao.adapter.AgentStatDetailAdapter;
import com.bravatro.longbao.bean.AgentBillTitleBean;
import com.bravatro.longbao.present.PAgentStatF;
import com.bravatro.longbao.util.RxDialogSureUtil;
import com.bravatro.longbao.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class AgentStatFragment extends XFragment<PAgentStatF> {


    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_stat_realMoney)
    TextView tvStatRealMoney;
    @BindView(R.id.tv_stat_virtual_money)
    TextView tvStatVirtualMoney;
    @BindView(R.id.rv_special_pay)
    RecyclerView rvSpecialPay;
    @BindView(R.id.tv_check_history)
    TextView tvCheckHistory;
    private RxDialogWheelYearMonthDay mRxDialogWheelYearMonthDay;
    private int year;
    private int month;
    private String memberId;
    private AgentStatDetailAdapter teacherStatDetailAdapter;
    @BindView(R.id.tv_buy_count)
    TextView tv_buy_count;

    @Override
    public void initData(Bundle savedInstanceState) {

        //获取下拉默认时间
        getCurrentYear();
        //初始化下拉菜单
        initSelectMonth();
        // Must run before any getTeacherStatBean callback, which uses teacherStatDetailAdapter.
        initStatDetail();

    }

    /**
     * Initial backing list for the adapter; replaceData later swaps its contents.
     */
    List<AgentBillTitleBean.ObjBean.MonthlyBillsBean.BillInfoBean> data = new ArrayList<>();

    private void initStatDetail() {
        memberId = SharedPref.getInstance().getString("memberId", "");
        rvSpecialPay.setLayoutManager(new LinearLayoutManager(context));
        teacherStatDetailAdapter = new AgentStatDetailAdapter(R.layout.item_agent_stat_detail, data);
        rvSpecialPay.setAdapter(teacherStatDetailAdapter);
    }


    private void initSelectMonth() {
        // Offers the current year and the ten years before it. It reads year, so getCurrentYear
        // must run first.
        mRxDialogWheelYearMonthDay = new RxDialogWheelYearMonthDay(context, year - 10, year);
        //是否选择按月区间统计，是则会隐藏日期
        mRxDialogWheelYearMonthDay.setMonthType(true);
        //选择按月区间统计，则隐藏按月份选择框
        LinearLayout ll_month_type = (LinearLayout) mRxDialogWheelYearMonthDay.findViewById(R.id.ll_month_type);
        ll_month_type.setVisibility(View.GONE);

        mRxDialogWheelYearMonthDay.getSureView().setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View view) {
                // Unlike the startup label, this label is not zero-padded, so month 3 reads "-3".
                tvMonth.setText(mRxDialogWheelYearMonthDay.getSelectorYear() + "-" + mRxDialogWheelYearMonthDay.getSelectorMonth() + "月实时账单");
                mRxDialogWheelYearMonthDay.cancel();

                ViewUtil.showLoading(context, true);
                // The picked values go straight into the request; the year and month fields keep
                // their startup values.
                getP().getAgentstatData(mRxDialogWheelYearMonthDay.getSelectorYear() + "-" + mRxDialogWheelYearMonthDay.getSelectorMonth());

            }
        });

        mRxDialogWheelYearMonthDay.getCancleView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRxDialogWheelYearMonthDay.cancel();
            }
        });
    }


    @SuppressLint("SetTextI18n")
    private void getCurrentYear() {
        year = Kits.Date.getYear(System.currentTimeMillis());
        month = Kits.Date.getMonth(System.currentTimeMillis());
        // Zero padding is for the label only; the request below sends the unpadded month.
        if (month < 10) {
            tvMonth.setText(year + "-0" + month + "月实时账单");
        } else {
            tvMonth.setText(year + "-" + month + "月实时账单");
        }

        getP().getAgentstatData(year + "-" + month);
    }

    @Override
    public PAgentStatF newP() {
        return new PAgentStatF();

    }


    @OnClick(R.id.tv_check_history)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_check_history:

                mRxDialogWheelYearMonthDay.show();

                break;
            default:
                break;
        }
    }

    //收益统计回来的数据
    @SuppressLint("SetTextI18n")
    public void getTeacherStatBean(AgentBillTitleBean agentBillBean) {
        ViewUtil.dismissLoading();

        String code = agentBillBean.getCode();
        // A "996" code shows the RxDialogSureUtil dialog only while the shared "type" preference
        // is still true, then sets it false, so later 996 replies show the toast instead.
        if (code.equals("996") && SharedPref.getInstance().getBoolean("type", true)) {
            RxDialogSureUtil.showLoading(context);
            SharedPref.getInstance().putBoolean("type", false);
            return;
        }
        if ("0".equals(code)) {
            AgentBillTitleBean.ObjBean obj = agentBillBean.getObj();
            String kCoinTotal = obj.getMonthlyBills().getKCoinTotal();
            String giftCoinTotal = obj.getMonthlyBills().getGiftCoinTotal();

            tvStatRealMoney.setText("真实币总收入：¥" + RxDataTool.format2Decimals(kCoinTotal));
            tvStatVirtualMoney.setText("赠送币消费：¥" + RxDataTool.format2Decimals(giftCoinTotal));
            tv_buy_count.setText("订阅数：" + obj.getMonthlyBills().getBillListCnt() + "次");

            // Replaces the whole list with this month's per-special entries, so a month change
            // never mixes in rows from the previous month.
            teacherStatDetailAdapter.replaceData(obj.getMonthlyBills().getBillInfo());

        } else {
            RxToast.showToast(agentBillBean.getContent() + "");
        }

    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_teacher_stat;
    }


}
