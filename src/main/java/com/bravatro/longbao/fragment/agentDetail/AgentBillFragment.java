/*
 * Shows one month's agent bill: coin totals and a subscription count, plus a paged list of bill
 * entries for one chosen special. initData reads the current month and asks the PAgentBillF
 * presenter for the summary, then builds the month picker and the list adapter. The presenter
 * answers in getTeacherBillBean. A non-empty special list there builds the special picker, picks
 * the first special and starts a fresh detail load, whose pages come back through
 * getTeacherBillDetailBean. year, month, pageNum, currentSpecialId and mCurrentCounter are shared
 * by the pickers, the load-more listener and both callbacks.
 */
package com.bravatro.longbao.fragment.agentDetail;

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
import com.bravatro.longbao.adapter.AgentBillDetailAdapter;
import com.bravatro.longbao.bean.AgentBillDetailBean;
import com.bravatro.longbao.bean.AgentBillTitleBean;
import com.bravatro.longbao.present.PAgentBillF;
import com.bravatro.longbao.util.RxDialogSureUtil;
import com.bravatro.longbao.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class AgentBillFragment extends XFragment<PAgentBillF> {


    @BindView(R.id.rv_teacher)
    RecyclerView rvTeacher;
    @BindView(R.id.ll_select_month)
    LinearLayout llSelectMonth;
    @BindView(R.id.tv_real_all_money)
    TextView tvRealAllMoney;
    @BindView(R.id.tv_select_month)
    TextView tvSelectMonth;
    @BindView(R.id.tv_virtual_money)
    TextView tvVirtualMoney;
    @BindView(R.id.iv_select_special)
    ImageView ivSelectSpecial;
    @BindView(R.id.tv_special_name)
    TextView tvSpecialName;
    @BindView(R.id.tv_buy_count)
    TextView tv_buy_count;
    private AgentBillDetailAdapter teacherBillAdapter;

    private RxDialogWheelYearMonthDay mRxDialogWheelYearMonthDay;
    private RxCommonWheel rxCommonWheel;
    private int year;
    private int month;
    /**
     * One-based page number sent as a string. Load-more raises it, initAgentDetailListData resets
     * it to 1, and a failed page steps it back.
     */
    private int pageNum = 1;
    private String memberId;
    /**
     * Special names shown by the special picker, in the same order as the list they came from. Its
     * emptiness is what blocks the picker in onViewClicked.
     */
    List<String> listBean = new ArrayList<>();
    /**
     * The adapter's backing list; clearing it and calling notifyDataSetChanged empties the view.
     */
    List<AgentBillDetailBean.ObjBean.MonthlyBillsBean.BillListBean> data = new ArrayList<>();

    @Override
    public void initData(Bundle savedInstanceState) {
        //获取下拉默认时间
        getCurrentYear();
        //初始化下拉菜单
        initSelectMonth();
        // Must run before any summary callback uses teacherBillAdapter.
        initBillDetail();

    }


    private void initBillDetail() {
        memberId = SharedPref.getInstance().getString("memberId", "");
        rvTeacher.setLayoutManager(new LinearLayoutManager(context));
        teacherBillAdapter = new AgentBillDetailAdapter(R.layout.item_agent_bill_detail, data);
        rvTeacher.setAdapter(teacherBillAdapter);

        teacherBillAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNum++;
                // Asks for the next page of the current special. The month goes out without zero
                // padding, so month 3 is sent as "-3", not "-03".
                getP().getAgentBillDetailData(currentSpecialId, year + "-" + month, pageNum + "");
            }
        }, rvTeacher);
        // With BaseQuickAdapter this turns load-more off when the first page does not fill the
        // list, so a short list never triggers a second request.
        teacherBillAdapter.disableLoadMoreIfNotFullPage();


    }

    @SuppressLint("SetTextI18n")
    private void getCurrentYear() {
        year = Kits.Date.getYear(System.currentTimeMillis());
        month = Kits.Date.getMonth(System.currentTimeMillis());
        // Zero padding is for the label only; the request below sends the unpadded month.
        if (month < 10) {
            tvSelectMonth.setText(year + "-0" + month + "");
        } else {
            tvSelectMonth.setText(year + "-" + month + "");
        }
        getP().getAgentBillData(year + "-" + month);

    }

    private void initSelectMonth() {
        // The picker offers the current year and the ten years before it. It reads year, so
        // getCurrentYear must have run first.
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
                // Stores the picked month so later detail requests, from the special picker or
                // from load-more, ask for the same month.
                year = mRxDialogWheelYearMonthDay.getSelectorYear();
                month = mRxDialogWheelYearMonthDay.getSelectorMonth();
                tvSelectMonth.setText(mRxDialogWheelYearMonthDay.getSelectorYear() + "-" + mRxDialogWheelYearMonthDay.getSelectorMonth());
                mRxDialogWheelYearMonthDay.cancel();

                ViewUtil.showLoading(context, true);
                // Requests the summary with the label text, which here is unpadded year-month, the
                // same form as the startup request.
                getP().getAgentBillData(tvSelectMonth.getText().toString());

            }
        });

        mRxDialogWheelYearMonthDay.getCancleView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRxDialogWheelYearMonthDay.cancel();
            }
        });
    }

    private String currentSpecialId;

    /**
     * Runs on every non-empty summary. It rebuilds the name list and a new wheel, so the picker
     * always matches the latest month. list must have at least one entry because list.get(0) is
     * read below; the caller checks this.
     */
    private void initSelectSpecial(List<AgentBillTitleBean.ObjBean.MonthlyBillsBean.BillInfoBean> list) {
        listBean.clear();
        for (int i = 0; i < list.size(); i++) {
            listBean.add(list.get(i).getSpecialName());
        }
        rxCommonWheel = new RxCommonWheel(context, listBean);

        rxCommonWheel.getSureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //更新分销临时专题ID，切换
                currentSpecialId = list.get(rxCommonWheel.getYearView().getCurrentItem()).getSpecialId();
                String specialName = list.get(rxCommonWheel.getYearView().getCurrentItem()).getSpecialName();
                tvSpecialName.setText(specialName);
                initAgentDetailListData();
                rxCommonWheel.cancel();

            }
        });
        rxCommonWheel.getCancleView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rxCommonWheel.cancel();
            }
        });


        // Defaults to the first special and loads its first page at once, so rows show without a
        // pick.
        currentSpecialId = list.get(0).getSpecialId();
        initAgentDetailListData();

    }

    /**
     * Rows loaded so far for the current special, compared with the server's billListCnt to decide
     * when paging ends.
     */
    private int mCurrentCounter = 0;

    @Override
    public PAgentBillF newP() {
        return new PAgentBillF();

    }

    //账单页获取数据的回调
    public void getTeacherBillBean(AgentBillTitleBean agentBillBean) {
        ViewUtil.dismissLoading();

        String code = agentBillBean.getCode();
        // A "996" code shows the RxDialogSureUtil dialog only while the shared "type" preference
        // is still true, then sets it false. Later 996 replies fall through to the toast branch.
        // The same key is used by the detail callback and by AgentStatFragment.
        if (code.equals("996") && SharedPref.getInstance().getBoolean("type", true)) {
            RxDialogSureUtil.showLoading(context);
            SharedPref.getInstance().putBoolean("type", false);
            return;
        }
        if ("0".equals(code)) {
            AgentBillTitleBean.ObjBean.MonthlyBillsBean monthlyBills = agentBillBean.getObj().getMonthlyBills();
            String kCoinTotal = monthlyBills.getKCoinTotal();    //总真实币
            String giftCoinTotal = monthlyBills.getGiftCoinTotal(); //总赠送币
            tvRealAllMoney.setText("真实消费汇总：¥" + RxDataTool.format2Decimals(kCoinTotal));
            tvVirtualMoney.setText("赠送币消费汇总：¥" + RxDataTool.format2Decimals(giftCoinTotal));
            tv_buy_count.setText("订阅数：" + monthlyBills.getBillListCnt() + "次");
            List<AgentBillTitleBean.ObjBean.MonthlyBillsBean.BillInfoBean> billInfo = monthlyBills.getBillInfo();
            // With no specials, both the rows and listBean are cleared, so the special button then
            // warns instead of opening a stale picker.
            if (billInfo.size() > 0) {
                initSelectSpecial(billInfo);
            } else {
                tvSpecialName.setText("暂无专题");
                data.clear();
                listBean.clear();
                teacherBillAdapter.notifyDataSetChanged();

            }

        } else {
            RxToast.showToast(agentBillBean.getContent() + "");
        }
    }

    private void initAgentDetailListData() {
        // Resets paging and clears the old rows before the fetch, so a new special's rows are not
        // appended to the previous special's rows.
        pageNum = 1;
        mCurrentCounter = 0;
        data.clear();
        teacherBillAdapter.notifyDataSetChanged();
        getP().getAgentBillDetailData(currentSpecialId, year + "-" + month, String.valueOf(pageNum));

    }

    //分销获取数据的回调
    public void getTeacherBillDetailBean(AgentBillDetailBean agentBillBeanDetail) {
        ViewUtil.dismissLoading();

        String code = agentBillBeanDetail.getCode();
        if (code.equals("996") && SharedPref.getInstance().getBoolean("type", true)) {
            RxDialogSureUtil.showLoading(context);
            SharedPref.getInstance().putBoolean("type", false);
            return;
        }
        if ("0".equals(code)) {
            AgentBillDetailBean.ObjBean.MonthlyBillsBean monthlyBills = agentBillBeanDetail.getObj().getMonthlyBills();
            int billListCnt = monthlyBills.getBillListCnt();
            List<AgentBillDetailBean.ObjBean.MonthlyBillsBean.BillListBean> billList = monthlyBills.getBillList();


            // The check runs before adding, so a page that arrives once the count is reached is
            // dropped. With billListCnt 25 and 25 rows shown, the next reply ends load-more. With
            // billListCnt 0, the first reply ends it with no rows.
            if (mCurrentCounter >= billListCnt) {
                teacherBillAdapter.loadMoreEnd();
            } else {
                teacherBillAdapter.addData(billList);
                // Takes the count from the adapter's data size, so it covers every page appended
                // so far.
                mCurrentCounter = teacherBillAdapter.getData().size();
                teacherBillAdapter.loadMoreComplete();
            }

        } else {

            RxToast.showToast(agentBillBeanDetail.getContent() + "");
            // Steps the page back so the retry asks for the same page again.
            pageNum--;
            // Marks load-more as failed, so the adapter can request the page again.
            teacherBillAdapter.loadMoreFail();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_agent_bill;
    }


    @OnClick({R.id.ll_select_month, R.id.iv_select_special})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_select_month:
                //弹出时间选择
                mRxDialogWheelYearMonthDay.show();
                break;
            case R.id.iv_select_special:

                // Empty when no summary has listed a special for this month, or after it was
                // cleared for an empty month.
                if (listBean.size() == 0) {
                    RxToast.warning("当前月份暂无专题");
                    return;
                }
                //弹出专题选择器
                if (rxCommonWheel != null) {
                    rxCommonWheel.show();
                }
                break;
            default:
                break;
        }
    }
}
