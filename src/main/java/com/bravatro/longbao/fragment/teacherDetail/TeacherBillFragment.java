/*
 * Shows a teacher's bill for one month: real and gift coin totals, a subscription count, a picker
 * of the month's specials, and a paged list of bill rows for the chosen special. A month summary
 * request is answered in getTeacherBillBean, which fills the special picker and selects its first
 * special. initSpecialListData then resets paging and asks for page 1 of that special's rows,
 * which getTeacherBillDetailBean appends. Scrolling to the end asks for the next page with the
 * same special and month. The fields year, month, currentSpecialId, pageNum and mCurrentCounter
 * are shared by all of these steps.
 */
package com.bravatro.longbao.fragment.teacherDetail;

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
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.widget.wheel.RxCommonWheel;
import cn.droidlover.xdroidmvp.widget.wheel.RxDialogWheelYearMonthDay;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxtool.view.RxToast;
import com.bravatro.longbao.R;
import com.bravatro.longbao.adapter.TeacherBillDetailAdapter;
import com.bravatro.longbao.bean.TeacherBillDetailBean;
import com.bravatro.longbao.bean.TeacherBillTitleBean;
import com.bravatro.longbao.present.PBillF;
import com.bravatro.longbao.util.RxDialogSureUtil;
import com.bravatro.longbao.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class TeacherBillFragment extends XFragment<PBillF> {

    @BindView(R.id.rv_teacher)
    RecyclerView rvTeacher;
    @BindView(R.id.ll_select_month)
    LinearLayout llSelectMonth;
    @BindView(R.id.tv_real_all_money)
    TextView tvRealAllMoney;
    @BindView(R.id.tv_buy_count)
    TextView tv_buy_count;
    @BindView(R.id.tv_select_month)
    TextView tvSelectMonth;
    @BindView(R.id.tv_virtual_money)
    TextView tvVirtualMoney;
    @BindView(R.id.iv_select_special)
    ImageView ivSelectSpecial;
    @BindView(R.id.tv_special_name)
    TextView tvSpecialName;
    /**
     * Year and month of the period being shown, with month from 1 to 12. Both start at the current
     * date and are replaced by the dialog's picked values, and each detail request builds its
     * period from them.
     */
    private int year, month;
    private String memberId;
    private RxDialogWheelYearMonthDay mRxDialogWheelYearMonthDay;//选择月份
    private TeacherBillDetailAdapter teacherBillAdapter;
    /**
     * Special names for the special wheel, in the same order as the list passed to
     * initSelectSpecial, so a wheel position is also an index into that list. When it is empty,
     * the special icon shows only a warning.
     */
    List<String> listBean = new ArrayList<>();
    /**
     * Rebuilt by each month summary that has specials; it stays null until the first such summary
     * arrives.
     */
    private RxCommonWheel rxCommonWheel;
    /**
     * Page of detail rows last requested, counted from 1 and reset to 1 for each new special or
     * month.
     */
    private int pageNum = 1;
    private String currentSpecialId;
    /**
     * Backing list handed to the adapter; it is cleared in place so the adapter keeps working on
     * the same list object.
     */
    List<TeacherBillDetailBean.ObjBean.MonthlyBillsBean.BillListBean> data = new ArrayList<>();
    /**
     * Number of rows the adapter held after the last page was appended; it is compared with the
     * server's billListCnt to decide when paging ends.
     */
    private int mCurrentCounter = 0;

    @Override
    public void initData(Bundle savedInstanceState) {
        // getCurrentYear has to run before initSelectMonth, because it sets year, which the month
        // dialog uses for its year range.
        getCurrentYear();//获取当前年月
        initSelectMonth();
        initBillDetail();
    }

    private void initBillDetail() {
        memberId = SharedPref.getInstance().getString("memberId", "");
        rvTeacher.setLayoutManager(new LinearLayoutManager(context));
        teacherBillAdapter = new TeacherBillDetailAdapter(R.layout.item_teacher_bill_detail, data);
        rvTeacher.setAdapter(teacherBillAdapter);
        teacherBillAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNum++;
                // The period is built from the year and month fields (the picked month once one is
                // chosen), unpadded: March 2024 is sent as "2024-3".
                getP().getTeacherBillDetailData(currentSpecialId, year + "-" + month, "" + pageNum);
            }
        }, rvTeacher);
        // Keeps load-more off while the rows do not fill the screen, so a short or empty list does
        // not start a page request by itself.
        teacherBillAdapter.disableLoadMoreIfNotFullPage();
    }

    @SuppressLint("SetTextI18n")
    private void getCurrentYear() {
        //当前时间的毫秒值
        year = Kits.Date.getYear(System.currentTimeMillis());
        //1-12月
        month = Kits.Date.getMonth(System.currentTimeMillis());
        // The label pads the month to two digits, but the request below sends it unpadded: for
        // March 2024 the label reads 2024-03 and the period sent is 2024-3.
        if (month < 10) {
            tvSelectMonth.setText(year + "-0" + month);
        } else {
            tvSelectMonth.setText(year + "-" + month);
        }
        //开始数据请求
        getP().getTeacherBillData(year + "-" + month);
    }

    //选择年月
    private void initSelectMonth() {
        // The dialog gets year - 10 and year as its bounds, for example 2014 and 2024 when year is
        // 2024. The bounds are set once here and are not rebuilt when the year changes.
        mRxDialogWheelYearMonthDay = new RxDialogWheelYearMonthDay(context, year - 10, year);
        mRxDialogWheelYearMonthDay.setMonthType(true);
        LinearLayout monthType = mRxDialogWheelYearMonthDay.findViewById(R.id.ll_month_type);
        monthType.setVisibility(View.GONE);
        mRxDialogWheelYearMonthDay.getSureView().setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                // The selector values are not zero-padded here. This text is sent as the request
                // period on the next line; the rows are requested with the picked year and month.
                year = mRxDialogWheelYearMonthDay.getSelectorYear();
                month = mRxDialogWheelYearMonthDay.getSelectorMonth();
                tvSelectMonth.setText(mRxDialogWheelYearMonthDay.getSelectorYear() + "-" + mRxDialogWheelYearMonthDay.getSelectorMonth());
                mRxDialogWheelYearMonthDay.cancel();
                //开始数据请求
                ViewUtil.showLoading(context, true);
                getP().getTeacherBillData(tvSelectMonth.getText().toString());
            }
        });
        mRxDialogWheelYearMonthDay.getCancleView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRxDialogWheelYearMonthDay.cancel();
            }
        });
    }

    /**
     * Requires a non-empty list, because the first entry is selected at the end;
     * getTeacherBillBean calls it only when billInfo has entries. A new wheel is built on each
     * call, and its sure button looks up the picked position in this same list.
     */
    private void initSelectSpecial(List<TeacherBillTitleBean.ObjBean.MonthlyBillsBean.BillInfoBean> list) {
        listBean.clear();
        //得到数据
        for (int i = 0; i < list.size(); i++) {
            listBean.add(list.get(i).getSpecialName());
        }

        rxCommonWheel = new RxCommonWheel(context, listBean);
        rxCommonWheel.getSureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wheel position indexes both listBean and list, because listBean was filled
                // from list in the same order.
                currentSpecialId = list.get(rxCommonWheel.getYearView().getCurrentItem()).getSpecialId();
                String specialName = list.get(rxCommonWheel.getYearView().getCurrentItem()).getSpecialName();
                tvSpecialName.setText(specialName);
                initSpecialListData(currentSpecialId);
                rxCommonWheel.cancel();
            }
        });
        rxCommonWheel.getCancleView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxCommonWheel.cancel();
            }
        });

        //默认第一个
        currentSpecialId = list.get(0).getSpecialId();
        // Each month summary with specials therefore clears the rows and fetches page 1 of the
        // first special again.
        initSpecialListData(currentSpecialId);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_bill;
    }

    @Override
    public PBillF newP() {
        return new PBillF();
    }

    @OnClick({R.id.ll_select_month, R.id.iv_select_special})
    public void onViewClicked(View view) {
        // 对于同一事件的多控件监听，在这里统一的处理。
        switch (view.getId()) {
            case R.id.ll_select_month:
                mRxDialogWheelYearMonthDay.show();
                break;
            case R.id.iv_select_special:
                // listBean is empty before any summary with specials has arrived and after a
                // summary without specials.
                if (listBean.size() == 0) {
                    RxToast.warning("当前月份暂无专题");
                    return;
                }
                if (rxCommonWheel != null) {
                    rxCommonWheel.show();
                }
                break;
            default:
                break;
        }
    }

    //老师标题月份账单返回
    public void getTeacherBillBean(TeacherBillTitleBean bean) {
        ViewUtil.dismissLoading();
        String code = bean.getCode();
        // Code 996 shows the RxDialogSureUtil dialog only while the stored "type" flag is true,
        // and then clears the flag. Later 996 responses go to the toast branch at the end.
        if (code.equals("996") && SharedPref.getInstance().getBoolean("type", true)) {
            RxDialogSureUtil.showLoading(context);
            SharedPref.getInstance().putBoolean("type", false);
        } else if ("0".equals(code)) {
            TeacherBillTitleBean.ObjBean obj = bean.getObj();
            TeacherBillTitleBean.ObjBean.MonthlyBillsBean monthlyBills = obj.getMonthlyBills();
            String kCoinTotal = monthlyBills.getKCoinTotal();
            String giftCoinTotal = monthlyBills.getGiftCoinTotal();
            tvRealAllMoney.setText("真实消费汇总：¥" + RxDataTool.format2Decimals(kCoinTotal));
            tvVirtualMoney.setText("赠送币消费汇总：¥" + RxDataTool.format2Decimals(giftCoinTotal));
            // 默认获取第一个专题名称
            if (monthlyBills.getSpecials().size() > 0) {
                tvSpecialName.setText(monthlyBills.getSpecials().get(0).getSpecialName());
            }
            tv_buy_count.setText("订阅数：" + monthlyBills.getBillListCnt() + "次");
            // 处理下拉框数据
            List<TeacherBillTitleBean.ObjBean.MonthlyBillsBean.BillInfoBean> billInfo = monthlyBills.getBillInfo();
            // With no specials, the rows, the picker names and the adapter are cleared so the
            // previous month's data does not stay on screen. The old rxCommonWheel object is kept,
            // but the empty listBean keeps it from being shown.
            if (billInfo.size() > 0) {
                initSelectSpecial(billInfo);
            } else {
                tvSpecialName.setText("暂无专题");
                data.clear();
                listBean.clear();
                teacherBillAdapter.notifyDataSetChanged();
            }
        } else {
            RxToast.showToast("" + bean.getContent());
        }
    }

    /**
     * 初始化专题列表 发送请求
     */
    private void initSpecialListData(String trim) {
        // Resets paging for a new special or month: page 1, zero rows counted, and an emptied list
        // before the request, so the new rows start from an empty list.
        pageNum = 1;
        mCurrentCounter = 0;
        data.clear();
        teacherBillAdapter.notifyDataSetChanged();
        // trim carries the special id. The period uses the same unpadded year-month form as the
        // summary request.
        getP().getTeacherBillDetailData(trim, year + "-" + month, pageNum + "");
    }

    // 专题老师返回账单
    public void getTeacherBillDetailBean(TeacherBillDetailBean bean) {
        ViewUtil.dismissLoading();
        String code = bean.getCode();
        if (code.equals("996") && SharedPref.getInstance().getBoolean("type", true)) {
            RxDialogSureUtil.showLoading(context);
            SharedPref.getInstance().putBoolean("type", false);
        } else if ("0".equals(code)) {
            TeacherBillDetailBean.ObjBean obj = bean.getObj();
            TeacherBillDetailBean.ObjBean.MonthlyBillsBean monthlyBills = obj.getMonthlyBills();
            int billListCnt = monthlyBills.getBillListCnt();
            List<TeacherBillDetailBean.ObjBean.MonthlyBillsBean.BillListBean> billList = monthlyBills.getBillList();
            // Paging stops once the rows already shown reach the server's total. Example: with
            // billListCnt 25 and pages of 10, 10 and 5 rows, the count goes to 10, 20 and 25. The
            // next load-more response finds 25 >= 25 and ends loading without adding its rows.
            // With billListCnt 0, the first page ends loading at once and nothing is shown.
            if (mCurrentCounter >= billListCnt) {
                teacherBillAdapter.loadMoreEnd();
            } else {
                teacherBillAdapter.addData(billList);
                // Counted from the adapter's data rather than from billList, so it includes every
                // row appended so far.
                mCurrentCounter = teacherBillAdapter.getData().size();
                teacherBillAdapter.loadMoreComplete();
            }
        } else {
            RxToast.showToast("" + bean.getContent());
            // Lets the adapter offer a retry. The load-more request's increment of pageNum is
            // undone so the retry asks for the same page.
            if (pageNum > 1) {
                pageNum--;
            }
            teacherBillAdapter.loadMoreFail();
        }
    }

}
