/*
 * Lets the user redeem an activation code. A submit click checks that the entered text is not
 * empty, shows a loading indicator and passes the code to the presenter. getRedemptionCodeResult
 * then hides the indicator. On result code "0" it shows a dialog with the face value, and the
 * dialog's OK button moves on to the account screen; any other code gets a warning toast with the
 * response content.
 */
package com.bravatro.longbao.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.gyf.barlibrary.ImmersionBar;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxtool.view.RxToast;
import com.bravatro.longbao.R;
import com.bravatro.longbao.bean.RedemptionCodeBean;
import com.bravatro.longbao.present.PRedemptionCodeA;
import com.bravatro.longbao.util.ViewUtil;
import com.bravatro.longbao.widget.RedemptionSuccessDialog;

public class RedemptionCodeActivity extends XActivity<PRedemptionCodeA> {

    @BindView(R.id.act_code_et)
    EditText actCodeEt;
    /**
     * Created on the first successful redemption and reused for later ones.
     */
    private RedemptionSuccessDialog redemptionSuccessDialog;


    @Override
    public PRedemptionCodeA newP() {
        return new PRedemptionCodeA();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ImmersionBar.with(context).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_redemption_code;
    }

    public void getRedemptionCodeResult(RedemptionCodeBean bean) {
        ViewUtil.dismissLoading();
        String code = bean.getCode();
        String content = bean.getContent();
        // Comparing with the literal first means a null code takes the warning branch instead of
        // throwing.
        if ("0".equals(code)) {
            RxToast.success(content);
            // initDialog has to run before setTvAmount, which would otherwise be called on a null
            // dialog.
            if (redemptionSuccessDialog == null) {
                initDialog();
            }
            String faceValue = bean.getObj().getFaceValue();
            redemptionSuccessDialog.setTvAmount(faceValue);
            redemptionSuccessDialog.show();
        } else {
            RxToast.warning(content);
        }
    }

    /**
     * Builds the dialog with the MyProgressDialog style and attaches the OK handler; calling it
     * again replaces the existing dialog.
     */
    public void initDialog() {
        redemptionSuccessDialog = new RedemptionSuccessDialog(context, R.style.MyProgressDialog);
        redemptionSuccessDialog.settvOkOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到我的账户并退出当前页面
                Router.newIntent(context)
                        .to(MyAccountActivity.class)
                        .launch();
                Router.pop(context);
            }
        });

    }

    @OnClick({R.id.iv_back, R.id.act_code_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                Router.pop(context);
                break;
            case R.id.act_code_submit:
                // The code is sent exactly as typed, without trimming.
                String actCode = actCodeEt.getText().toString();
                if (RxDataTool.isEmpty(actCode)) {
                    RxToast.success("请输入激活码");
                    return;
                }
                // The loading indicator stays up until getRedemptionCodeResult dismisses it.
                ViewUtil.showLoading(context, true);
                getP().getRedemptionCodeData(actCode);
                break;
        }
    }
}
