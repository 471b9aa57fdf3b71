/*
 * Settings screen: shows the cache size and can clear it, opens the about and feedback screens,
 * and cancels the account after a confirmation dialog. The cancel request goes through the
 * PMySettingF presenter, which reports back to getCannelAccountResult. On success that method
 * clears the stored member id and mobile, posts LoginStateChangeBean and opens the login screen.
 * An EditText swaps between empty text and a placeholder as its focus changes.
 */
package com.bravatro.longbao.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.gyf.barlibrary.ImmersionBar;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.dialog.RxDialogSureCancel;
import com.bravatro.longbao.R;
import com.bravatro.longbao.bean.LoginStateChangeBean;
import com.bravatro.longbao.bean.SubBean;
import com.bravatro.longbao.present.PMySettingF;
import com.bravatro.longbao.util.CacheUtil;
import com.bravatro.longbao.util.ViewUtil;

public class MySettingActivity extends XActivity<PMySettingF> {


    @BindView(R.id.tv_setting_exit)
    TextView tvSettingExit;
    @BindView(R.id.et_item_account_KB)
    EditText etItemAccountKB;
    @BindView(R.id.ll_setting_about_us)
    LinearLayout llSettingAboutUs;
    @BindView(R.id.tv_cache)
    TextView tv_cache;

    /**
     * initUI shows the exit text only when this holds "true"; any other value, including null,
     * hides it.
     */
    private String loginState;
    private String memberId;

    private String memberName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_setting;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ImmersionBar.with(context).statusBarDarkFont(true, 0.2f).init();
        initUI();
        getCacheSize();
        memberId = SharedPref.getInstance().getString("memberId", "");
        memberName = SharedPref.getInstance().getString("memberName", "");
        //设置edittext焦点事件监听
        etItemAccountKB.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            //hasFocus是否得到焦点    true得到焦点         false失去焦点
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Log.d("jiaodian", "" + hasFocus);
                // The placeholder is real text, not a hint, so whatever the user typed is replaced
                // by "其他金额" as soon as the field loses focus.
                if (hasFocus) {  //得到焦点               清空edittext
                    etItemAccountKB.setText("");
                    etItemAccountKB.setTextColor(context.getResources().getColor(R.color.white));
                } else {  //失去焦点                显示"其他金额"
                    etItemAccountKB.setText("其他金额");
                    etItemAccountKB.setTextColor(context.getResources().getColor(R.color.titleColor));
                }
            }
        });

        //为edittext添加文字变化监听
        etItemAccountKB.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String gg = s.toString();
            }
        });
    }


    private void initUI() {
        if ("true".equals(loginState)) {
            tvSettingExit.setVisibility(View.VISIBLE);
        } else {
            tvSettingExit.setVisibility(View.GONE);
        }
    }

    /**
     * If reading the size throws, the error is only printed and the label keeps its old text.
     */
    public void getCacheSize() {
        String cacheTotalSize = null;
        try {
            cacheTotalSize = CacheUtil.getTotalCacheSize(this);
            tv_cache.setText(cacheTotalSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public PMySettingF newP() {
        return new PMySettingF();
    }


    @OnClick({R.id.iv_setting_back, R.id.ll_setting_about_us, 2131297262, R.id.ll_complaint_feedback, R.id.ll_cancel_account, R.id.ll_setting_clearcache})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_setting_back:
                finish();
                break;
            case R.id.ll_setting_about_us:
                Router.newIntent(context).to(AboutUsActivity.class).launch();
                break;
            case R.id.ll_complaint_feedback:
                Router.newIntent(context).to(ComplaintFeedbackActivity.class).launch();
                break;
            case R.id.ll_cancel_account:
                // Uses memberId as read in initData; when it is empty a warning is shown and no
                // dialog opens.
                if (TextUtils.isEmpty(memberId)) {
                    RxToast.warning("您还未登录，请先登录");
                    return;
                }
                RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(context);
                rxDialogSureCancel.setTitle("提示");
                rxDialogSureCancel.getTitleView().setTextSize(24);
                rxDialogSureCancel.setContent("注销后，账号将无法找回，账号下的内容、信息、数据、资产将会被删除，一旦注销，无法恢复！");
                rxDialogSureCancel.setSure("确认注销");
                rxDialogSureCancel.setCancel("让我想想");
                // Confirming only starts the presenter request; the outcome is handled in
                // getCannelAccountResult.
                rxDialogSureCancel.setSureListener(v -> getP().getCancelAccountData(memberId, memberName));
                rxDialogSureCancel.setCancelListener( v -> rxDialogSureCancel.dismiss());
                rxDialogSureCancel.show();
                break;
            case R.id.ll_setting_clearcache:
                // Clears the video player's cache and then the app cache, and re-reads the size so
                // the label shows what remains; the toast is shown even if that read fails.
                GSYVideoManager.instance().clearAllDefaultCache(context);
                CacheUtil.clearAllCache(this);

                try {
                    tv_cache.setText(CacheUtil.getTotalCacheSize(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Toast.makeText(this, "清理完成", Toast.LENGTH_SHORT).show();
                break;

        }
    }


    /**
     * Dismisses the loading view first on every outcome. On code "0" it opens login, empties the
     * stored memberId and mobile, then posts LoginStateChangeBean so any subscriber re-reading
     * memberId gets the empty value. Any other code shows the server's content as a warning.
     */
    public void getCannelAccountResult(SubBean bean) {
        ViewUtil.dismissLoading();
        String code = bean.getCode();
        String content = bean.getContent();
        if ("0".equals(code)) {
            RxToast.success("注销成功!");
            Router.newIntent(context).to(NewLoginActivity.class).launch();
            SharedPref.getInstance().putString("memberId", "");
            SharedPref.getInstance().putString("mobile", "");
            BusProvider.getBus().post(new LoginStateChangeBean());
            finish();
        } else {
            RxToast.warning(content);
        }
    }
}
