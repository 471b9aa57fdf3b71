/*
 * Shows the user's coin balance and a grid of preset top-up amounts, lets them type a custom
 * amount instead, and charges the chosen amount through Alipay or WeChat Pay. initData wires the
 * grid, the custom-amount field and its listeners, then asks the presenter for the balance and the
 * preset list, whose replies land in the public result methods below. The charge button opens
 * BottomPayDialog, and its submit asks the presenter for an order number. getOrderNoBean then
 * starts the matching payment SDK, and every successful payment requests the balance again. The
 * amount and pay-method fields are shared between listeners and callbacks, and they stay null
 * until a preset or custom amount is chosen and a method submitted.
 */
package com.bravatro.longbao.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.gyf.barlibrary.ImmersionBar;
import com.vondear.rxfeature.module.alipay.AliPayModel;
import com.vondear.rxfeature.module.wechat.pay.WechatPayTools;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxtool.interfaces.OnSuccessAndErrorListener;
import com.vondear.rxtool.view.RxToast;
import com.bravatro.longbao.R;
import com.bravatro.longbao.adapter.MyAccountAdapter;
import com.bravatro.longbao.bean.ALiResultBean;
import com.bravatro.longbao.bean.BalanceBean;
import com.bravatro.longbao.bean.MoneySelectBean;
import com.bravatro.longbao.bean.OrderNoBean;
import com.bravatro.longbao.present.PMyAccountA;
import com.bravatro.longbao.util.MyAliPayTool;
import com.bravatro.longbao.util.RxDialogSureUtil;
import com.bravatro.longbao.util.ViewUtil;
import com.bravatro.longbao.widget.BottomPayDialog;

import java.util.ArrayList;
import java.util.List;

public class MyAccountActivity extends XActivity<PMyAccountA> {
    @BindView(R.id.iv_setting_back)
    ImageView ivSettingBack;
    @BindView(R.id.rv_my_account)
    RecyclerView rvMyAccount;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.ll_other_money)
    LinearLayout llOtherMoney;
    @BindView(R.id.et_item_account_KB)
    EditText etItemAccountKB;
    @BindView(R.id.tv_item_account_RMB)
    TextView tvItemAccountRMB;
    @BindView(R.id.tv_kb)
    TextView tvKb;
    /**
     * Backing list handed to the adapter; getMoneySelectResult swaps its contents through
     * replaceData.
     */
    List<MoneySelectBean.ObjBean.CoinListBean> listBeans = new ArrayList<>();
    private MyAccountAdapter myAccountAdapter;
    private BottomPayDialog bottomPayDialog;
    private String memberId;
    /**
     * Coin amount and yuan amount of the current choice, kept as strings because they go straight
     * into the order request. A preset tap or the custom field sets them.
     */
    private String currentKB;
    private String currentRMB;
    /**
     * Pay method string from the dialog, set in onPay and read back in getOrderNoBean to pick the
     * SDK.
     */
    private String currentPay;
    /**
     * For WeChat this holds the app order string from the reply, for Alipay the out trade number.
     */
    private String payOrderNo;

    @Override
    public void initData(Bundle savedInstanceState) {
        ImmersionBar
                .with(context)
                .statusBarDarkFont(true, 0.2f)
                .init();
        // The field sits inside llOtherMoney, whose drawable carries the visible border and is
        // swapped by the focus listener.
        etItemAccountKB.setBackground(null);
        myAccountAdapter = new MyAccountAdapter(R.layout.item_my_account, listBeans);
        rvMyAccount.setLayoutManager(new GridLayoutManager(context, 3));
        rvMyAccount.setAdapter(myAccountAdapter);
        myAccountAdapter.setMyAccountItemSelect(new MyAccountAdapter.MyAccountItemSelect() {
            @Override
            public void onItemSelect(MoneySelectBean.ObjBean.CoinListBean data) {
                // Items tagged 1 are ignored here and leave the previous amounts in place.
                if (1 != data.getOtherTag()) {
                    String cdeName = data.getCdeName();
                    // cdeName is read as a "coins,yuan" pair, so "100,10" gives currentKB "100"
                    // and currentRMB "10".
                    String[] split = cdeName.split(",");
                    currentKB = split[0];
                    currentRMB = split[1];

                }

            }
        });

        // Tapping anywhere in the box focuses the field, which runs the focus listener below, and
        // opens the keyboard.
        llOtherMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etItemAccountKB.requestFocus();
                InputMethodManager imm = (InputMethodManager) etItemAccountKB.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(etItemAccountKB, 0);
            }
        });
        etItemAccountKB.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                Log.d("jiaodian", "" + hasFocus);

                // Gaining focus clears the field. That setText("") also runs afterTextChanged,
                // which empties currentKB and currentRMB, so an earlier preset choice is dropped.
                if (hasFocus) {
                    tvItemAccountRMB.setText("0元");
                    tvItemAccountRMB.setVisibility(View.VISIBLE);
                    etItemAccountKB.setText("");
                    tvItemAccountRMB.setTextColor(context.getResources().getColor(R.color.white));
                    etItemAccountKB.setTextColor(context.getResources().getColor(R.color.white));
                    llOtherMoney.setBackground(context.getResources().getDrawable(R.drawable.view_bg));
                    tvKb.setVisibility(View.VISIBLE);
                    tvKb.setTextColor(context.getResources().getColor(R.color.white));
                    InputMethodManager imm = (InputMethodManager) etItemAccountKB.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(etItemAccountKB, 0);
                } else {
                    tvItemAccountRMB.setVisibility(View.GONE);
                    etItemAccountKB.setText("其他金额");
                    tvItemAccountRMB.setTextColor(context.getResources().getColor(R.color.text_title_grey));
                    etItemAccountKB.setTextColor(context.getResources().getColor(R.color.titleColor));
                    llOtherMoney.setBackground(context.getResources().getDrawable(R.drawable.my_account_border_bg));
                    tvKb.setVisibility(View.GONE);
                }
            }
        });

        etItemAccountKB.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A custom amount maps one coin to one yuan, so typing "5" shows "5元" and sets
                // both fields to "5".
                String charK = s.toString();
                if (!RxDataTool.isEmpty(charK)) {
                    String substring = charK.substring(0, 1);
                    // A leading zero is rejected, so "0" or "05" clears the field.
                    if ("0".equals(substring)) {
                        // Clearing the text re-enters this method with empty text, which lands in
                        // the else branch.
                        etItemAccountKB.setText("");
                        currentKB = "";
                        currentRMB = "";
                    } else {
                        tvItemAccountRMB.setText(s + "元");
                        currentKB = s.toString();
                        currentRMB = s.toString();
                    }


                } else {
                    tvItemAccountRMB.setText("0元");
                    currentKB = "";
                    currentRMB = "";
                }


            }
        });
        // Defaults to "" when no member is stored. Every presenter request below reuses this id.
        memberId = SharedPref.getInstance().getString("memberId", "");
        getP().getBalanceData(memberId);
        getP().getMoneySelectData();
    }

    @Override
    public PMyAccountA newP() {
        return new PMyAccountA();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_account;
    }

    /**
     * The generated binding calls this through debounced click listeners.
     */
    @OnClick({R.id.bt_charge, R.id.iv_setting_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_charge:
                // The dialog is built once and reused. Its submit listener is set again on every
                // tap.
                if (null == bottomPayDialog) {
                    bottomPayDialog = new BottomPayDialog(context);
                }
                bottomPayDialog.setOnPaySubmitClick(new BottomPayDialog.OnPaySubmitClick() {
                    @Override
                    public void onPay(String type, String payType) {
                        // 支付宝是10A,微信是10B
                        currentPay = payType;
                        // Only "wx" requests a WeChat order; any other value requests an Alipay
                        // one.
                        if ("wx".equals(payType)) {
                            getP().getOrderNoData(currentRMB, currentKB, "10B", memberId);
                        } else {
                            getP().getOrderNoData(currentRMB, currentKB, "10A", memberId);

                        }

                    }
                });
                bottomPayDialog.show();
                break;
            case R.id.iv_setting_back:
                finish();
                break;
        }
    }

    public void getOrderNoBean(OrderNoBean orderBean) {
        String code = orderBean.getCode();
        OrderNoBean.ObjBean obj = orderBean.getObj();

        // Code "996" shows the dialog only while the stored "type" flag is still true. Clearing
        // the flag sends later "996" replies to the toast branch below.
        if (code.equals("996") && SharedPref.getInstance().getBoolean("type", true)) {
            RxDialogSureUtil.showLoading(context);
            SharedPref.getInstance().putBoolean("type", false);
            return;


        }
        if ("0".equals(code)) {
            if (currentPay.equals("wx")) {
                payOrderNo = obj.getAppOrderStr();
            } else {
                payOrderNo = obj.getOutTradeNo();
            }

            notifyUrl = obj.getNotifyUrl();
            // Only "zfb" runs Alipay. Every other value goes to WeChat Pay with the app order
            // string.
            if (currentPay.equals("zfb")) {
                doPay();
            } else {
                WechatPayTools.wechatPayApp(context, WX_ID, WX_PARTNER_ID, WX_PRIVATE, payOrderNo, new
                        OnSuccessAndErrorListener() {
                            @Override
                            public void onSuccess(String message) {
                                RxToast.success(message);
                                // After a successful payment the dialog is closed and the balance
                                // fetched again so tvBalance updates.
                                bottomPayDialog.dismiss();
                                getP().getBalanceData(memberId);
                            }

                            @Override
                            public void onError(String message) {
                                RxToast.warning(message);
                            }
                        });
            }
        } else {
            // Any other code shows the server's message and starts no payment.
            RxToast.showToast("" + orderBean.getContent());

        }

    }

    /**
     * Taken from the order reply and passed to Alipay with the order.
     */
    private String notifyUrl;
    private static final String APP_ID = "YOUR_ALIPAY_APP_ID";
    private String sign;
    private String timestamp;
    private String nonce_str;
    private static final String WX_ID = "YOUR_WECHAT_APP_ID";
    private static final String WX_PARTNER_ID = "YOUR_WECHAT_PARTNER_ID";
    private static final String WX_PRIVATE = "YOUR_WECHAT_API_KEY";
    private String RSA_PRIVATE = "YOUR_RSA_PRIVATE_KEY";

    /**
     * Needs getOrderNoBean to have set payOrderNo and notifyUrl first. currentRMB is the amount
     * charged.
     */
    private void doPay() {
        MyAliPayTool.aliPay(context, APP_ID, true, RSA_PRIVATE, new AliPayModel(payOrderNo, currentRMB, "K币", "充值" +
                        "K币"),
                new OnSuccessAndErrorListener() {
                    @Override
                    public void onSuccess(String message) {
                        RxToast.success("支付成功");
                        bottomPayDialog.dismiss();
                        getP().getBalanceData(memberId);
                    }

                    @Override
                    public void onError(String message) {
                        RxToast.error("支付失败");
                    }
                }
                , notifyUrl);

    }

    public void getBalanceResult(BalanceBean balanceBean) {
        // The loading indicator is dismissed before the code is checked, so failed replies close
        // it too.
        ViewUtil.dismissLoading();
        String code = balanceBean.getCode();
        String content = balanceBean.getContent();
        // Same one-time "996" handling as in getOrderNoBean, sharing the same "type" flag.
        if (code.equals("996") && SharedPref.getInstance().getBoolean("type", true)) {
            RxDialogSureUtil.showLoading(context);
            SharedPref.getInstance().putBoolean("type", false);
            return;

        }

        if ("0".equals(code)) {
            BalanceBean.ObjBean obj = balanceBean.getObj();
            // The balance is an int and is shown as plain digits.
            int balance = obj.getBalance();
            tvBalance.setText(balance + "");
        } else {
            RxToast.showToast(content);
        }
    }

    /**
     * On a non-zero code the grid keeps whatever items it already had.
     */
    public void getMoneySelectResult(MoneySelectBean moneySelectBean) {
        String code = moneySelectBean.getCode();
        String content = moneySelectBean.getContent();
        if ("0".equals(code)) {
            MoneySelectBean.ObjBean obj = moneySelectBean.getObj();
            List<MoneySelectBean.ObjBean.CoinListBean> coinList = obj.getCoinList();
            myAccountAdapter.replaceData(coinList);
        } else {
            RxToast.showToast(content);
        }
    }

    /**
     * A successful reply here refreshes the balance but leaves the pay dialog open.
     */
    public void getALiResult(ALiResultBean aliBean) {
        String code = aliBean.getCode();
        String content = aliBean.getContent();
        if ("0".equals(code)) {
            RxToast.success("支付成功");
            getP().getBalanceData(memberId);
        } else {
            RxToast.showToast(content);
        }
    }
}
