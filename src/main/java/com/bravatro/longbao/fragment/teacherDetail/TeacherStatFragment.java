/*
 * Shows a teacher's earnings for one month: real coin income, gift coin spending, subscription
 * count and a list of per-special entries. At start it requests the current month. The history
 * link opens a year-month dialog whose sure button requests the picked month. getTeacherStatBean
 * then fills the totals and replaces the whole list, with no paging.
 */
package com.bravatro.longbao.fragment.teacherDetail;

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
import com.bravatro.longbao.adapter.TeacherStatDetailAdapter;
import com.bravatro.longbao.bean.TeacherStatBean;
import com.bravatro.longbao.present.PTeacherStatF;
import com.bravatro.longbao.util.RxDialogSureUtil;
import com.bravatro.longbao.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class TeacherStatFragment extends XFragment<PTeacherStatF> {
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
    @BindView(R.id.tv_buy_count)
    TextView tv_buy_count;
    /**
     * These hold the current date only; a picked month goes straight into the label and the
     * request and does not update them.
     */
    private int year, month;
    private String memberId;
    private RxDialogWheelYearMonthDay mRxDialogWheelYearMonthDay;//选择月份
    private TeacherStatDetailAdapter teacherStatDetailAdapter;
    /**
     * Backing list for the adapter; each successful response replaces its contents.
     */
    List<TeacherStatBean.ObjBean.MonthlyBillsBean.BillInfoBean> data = new ArrayList<>();
    @Override
    public void initData(Bundle savedInstanceState) {
        // getCurrentYear runs first because it sets year, which initSelectMonth uses for the
        // dialog's year range.
        getCurrentYear();//获取当前年月
        initSelectMonth();
        initStatDetail();
    }

    private void initStatDetail() {
        memberId = SharedPref.getInstance().getString("memberId", "");
        rvSpecialPay.setLayoutManager(new LinearLayoutManager(context));
        teacherStatDetailAdapter = new TeacherStatDetailAdapter(R.layout.item_teacher_stat_detail, data);
        rvSpecialPay.setAdapter(teacherStatDetailAdapter);
    }

    //选择年月
    private void initSelectMonth() {
        // The dialog's bounds are year - 10 and year, for example 2014 and 2024 when year is 2024.
        // They are fixed at creation.
        mRxDialogWheelYearMonthDay = new RxDialogWheelYearMonthDay(context, year - 10, year);
        mRxDialogWheelYearMonthDay.setMonthType(true);
        LinearLayout monthType = mRxDialogWheelYearMonthDay.findViewById(R.id.ll_month_type);
        monthType.setVisibility(View.GONE);
        mRxDialogWheelYearMonthDay.getSureView().setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                // The picked month is not zero-padded here, while the startup label pads it: March
                // 2024 reads 2024-3 here but 2024-03 at startup.
                tvMonth.setText(mRxDialogWheelYearMonthDay.getSelectorYear() + "-" + mRxDialogWheelYearMonthDay.getSelectorMonth() + "月实时账单");
                mRxDialogWheelYearMonthDay.cancel();
                //开始数据请求
                ViewUtil.showLoading(context, true);
                getP().getTeacherstatData(mRxDialogWheelYearMonthDay.getSelectorYear() + "-" + mRxDialogWheelYearMonthDay.getSelectorMonth());
            }
        });
        mRxDialogWheelYearMonthDay.getCancleView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRxDialogWheelYearMonthDay.cancel();
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void getCurrentYear() {
        //当前时间的毫秒值
        year = Kits.Date.getYear(System.currentTimeMillis());
        //1-12月
        month = Kits.Date.getMonth(System.currentTimeMillis());
        // The label pads the month, but the request below sends it unpadded: March 2024 is shown
        // as 2024-03 and requested as 2024-3.
        if (month < 10) {
            tvMonth.setText(year + "-0" + month + "月实时账单");
        } else {
            tvMonth.setText(year + "-" + month + "月实时账单");
        }
        //开始数据请求
        getP().getTeacherstatData(year + "-" + month);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_teacher_stat;
    }

    @Override
    public PTeacherStatF newP() {
        return new PTeacherStatF();
    }


    @OnClick({R.id.tv_check_history})
    public void onViewClicked(View view) {
        // 对于同一事件的多控件监听，在这里统一的处理。
        switch (view.getId()) {
            case R.id.tv_check_history:
                // Opening the dialog sends nothing; the request is sent only from its sure button.
                mRxDialogWheelYearMonthDay.show();
            default:
                break;
        }
    }

    // 老师收益返回
    @SuppressLint("SetTextI18n")
    public void getTeacherStatBean(TeacherStatBean bean) {
        ViewUtil.dismissLoading();
        String code = bean.getCode();
        // Code 996 shows the RxDialogSureUtil dialog only while the stored "type" flag is true,
        // then clears it. Later 996 responses show the response content as a toast.
        if (code.equals("996") && SharedPref.getInstance().getBoolean("type", true)) {
            RxDialogSureUtil.showLoading(context);
            SharedPref.getInstance().putBoolean("type", false);
        } else if ("0".equals(code)) {
            TeacherStatBean.ObjBean obj = bean.getObj();
            String kCoinTotal = obj.getMonthlyBills().getKCoinTotal();
            String giftCoinTotal = obj.getMonthlyBills().getGiftCoinTotal();
            tvStatRealMoney.setText("真实币总收入：¥" + RxDataTool.format2Decimals(kCoinTotal));
            tvStatVirtualMoney.setText("赠送币消费：¥"+RxDataTool.format2Decimals(giftCoinTotal));
            tv_buy_count.setText("订阅数："+obj.getMonthlyBills().getBillListCnt()+"次");
            List<TeacherStatBean.ObjBean.MonthlyBillsBean.BillInfoBean> billInfo = obj.getMonthlyBills().getBillInfo();
            // replaceData swaps in the whole list for this month, so the previous month's entries
            // do not remain.
            teacherStatDetailAdapter.replaceData(billInfo);
        } else {
            RxToast.showToast(""+bean.getContent());
        }
    }
}
