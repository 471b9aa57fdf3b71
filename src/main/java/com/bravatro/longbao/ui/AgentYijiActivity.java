/*
 * Shows the signed-in agent's own monthly commission summary with a list of per-agent rows. On
 * start it sets the month label to the current month and requests that month, builds a month
 * picker spanning the past ten years, and reads the agent id from SharedPref for the list
 * handlers. Tapping a row opens AgentYiJiDetailActivity with that row's agent id as the "agentId"
 * extra. Tapping a child view of a row opens the QR code screen instead. getYiJiAgent handles
 * responses the same way as the detail screen and also explains how the commission splits between
 * first and second level.
 */
package com.bravatro.longbao.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxtool.view.RxToast;
import com.bravatro.longbao.R;
import com.bravatro.longbao.adapter.AgentYijiAdapter;
import com.bravatro.longbao.bean.AgentYiJiBean;
import com.bravatro.longbao.present.PAgentYijiA;
import com.bravatro.longbao.util.RxDialogSureUtil;
import com.bravatro.longbao.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：代理商提成业绩界面
 */
public class AgentYijiActivity extends XActivity<PAgentYijiA> {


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
    @BindView(R.id.tv_ticheng_shuoming)
    TextView tvTichengShuoming;  //提成比例说明
    private RxCommonWheel rxCommonWheel;
    private AgentYijiAdapter agentYiJiAdapter;
    List<AgentYiJiBean.ObjBean.BuyLogsBean> data = new ArrayList<>();
    private RxDialogWheelYearMonthDay mRxDialogWheelYearMonthDay;
    private String agentId;


    @BindView(R.id.rv_teacher)
    RecyclerView rvTeacher;

    private int year;
    private int month;

    @Override
    public void initData(Bundle savedInstanceState) {
        ImmersionBar.with(context).statusBarDarkFont(true).init();
        // year is set here before initSelectMonth builds its year range from it; reversing the two
        // calls would build the picker from year 0.
        getCurrentYear(); //定位当前月份
        initSelectMonth();  //选择月份
        initAgent();  //流水明细
    }

    /**
     * 初始化流水明细列表
     */
    private void initAgent() {
        // The agent id comes from SharedPref with "" as the default. Unlike on the detail screen,
        // the month request does not send it.
        agentId = SharedPref.getInstance().getString("agentId", "");
        rvTeacher.setLayoutManager(new LinearLayoutManager(context));
        agentYiJiAdapter = new AgentYijiAdapter(R.layout.item_agent_yiji, data);
        rvTeacher.setAdapter(agentYiJiAdapter);
        //进入二级代理商业绩明细界面
        agentYiJiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read from the adapter's data at click time, so it reflects the latest
                // replaceData call.
                List<AgentYiJiBean.ObjBean.BuyLogsBean> data1 = agentYiJiAdapter.getData();
                String agentId1 = data1.get(position).getAgentId();
                // Rows with a null mobile are not opened. For the others, the row's agent id is
                // passed under the "agentId" key, which AgentYiJiDetailActivity reads in its
                // initData.
                if (data1.get(position).getMobile() != null) {  //手机号不为null时才进入明细
                    Router.newIntent(context)
                            .putString("agentId", agentId1)
                            .to(AgentYiJiDetailActivity.class)
                            .launch();
                }
            }
        });
        //进入二维码界面
        agentYiJiAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The QR code screen also receives its value under the "agentId" key, but the
                // value is the row's agent QR code id, not its agent id. This local shadows the
                // agentId field.
                String agentId = agentYiJiAdapter.getData().get(position).getAgentQrcodeId();
                Log.d("agentId", agentId);
                Router.newIntent(context)
                        .putString("agentId", agentId)
                        .to(ZhuanShuYiJiQRcodeActivity.class)
                        .launch();
            }
        });

    }

    /**
     * 创建视图
     */
    private void initSelectMonth() {
        // 年份范围：往前10年到今年
        mRxDialogWheelYearMonthDay = new RxDialogWheelYearMonthDay(context, year - 10, year);
        mRxDialogWheelYearMonthDay.setMonthType(true);
        LinearLayout llMonthType = (LinearLayout) mRxDialogWheelYearMonthDay.findViewById(R.id.ll_month_type);
        llMonthType.setVisibility(View.GONE);

        mRxDialogWheelYearMonthDay.getSureView().setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                // As on the detail screen, the picked month is written unpadded, for example
                // "2023-7", and the request reads this text back.
                tvSelectMonth.setText(mRxDialogWheelYearMonthDay.getSelectorYear() + "-" + mRxDialogWheelYearMonthDay.getSelectorMonth());
                mRxDialogWheelYearMonthDay.cancel();
                ViewUtil.showLoading(context, true);
                getP().getYiJiAgent(tvSelectMonth.getText().toString());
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
     * 获取当前的年份
     */
    @SuppressLint("SetTextI18n")
    private void getCurrentYear() {
        year = Kits.Date.getYear(System.currentTimeMillis());
        month = Kits.Date.getMonth(System.currentTimeMillis());
        // Single-digit months are padded only on the label: 2024 and 3 display "2024-03", while
        // the request carries "2024-3".
        if (month < 10) {
            tvSelectMonth.setText(year + "-0" + month);
        } else {
            tvSelectMonth.setText(year + "-" + month);
        }
        getP().getYiJiAgent(year + "-" + month);
    }

    @Override
    public PAgentYijiA newP() {
        return new PAgentYijiA();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_agent_yiji;
    }

    /**
     * Only the back icon and the month row are handled here; the month label itself is not in the
     * click list.
     */
    @OnClick({R.id.iv_back, R.id.ll_select_month})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:  //返回
                finish();
                break;
            case R.id.ll_select_month:  //选择月份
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
    public void getYiJiAgent(AgentYiJiBean bean) {
        ViewUtil.dismissLoading();
        // The loading indicator from a month pick is dismissed first. Code "996" shows the dialog
        // only while the SharedPref "type" flag is still true, then stores false, so later "996"
        // responses reach the toast branch. Code "0" fills the summary and the list, and anything
        // else toasts the content.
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
            // The integer sums become strings before formatting, for example 150 is passed as
            // "150"; allShouldMoney is formatted as the string it already is.
            String realMoney = RxDataTool.format2Decimals(allSumKCoin + "");
            String virtualMoney = RxDataTool.format2Decimals(allSumGiftCoin + "");
            String yingfaMoney = RxDataTool.format2Decimals(allShouldMoney);
            tvRealAllMoney.setText("真实币消费汇总：￥" + realMoney);
            tvVirtualMoney.setText("赠送币消费汇总：￥" + virtualMoney + "（赠币不予提成）");
            tvYingfaMoney.setText("一级提成：￥" + yingfaMoney);
            // The total ratio comes from getTotalCommission. The explanation below splits it into
            // getAgentOneNum for the first level and getAgentTwoNum for the second, both inserted
            // as returned.
            tvTichengBili.setText("提成比例：真实币消费额的" + obj.getTotalCommission());
            tvTichengShuoming.setText("提成说明：其中" + obj.getAgentOneNum() + "为一级代理商提成，" + obj.getAgentTwoNum() + "为二级代理商提成，由一级代理商代发给二级代理商");
            // Replaces the adapter's rows with this month's buyLogs, so earlier months' rows do
            // not remain.
            agentYiJiAdapter.replaceData(buyLogs);
        } else {
            RxToast.showToast(content);
        }
    }
}
