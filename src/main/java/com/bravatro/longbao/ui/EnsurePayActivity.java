/*
 * Shows a confirmation screen for buying a special item: initData fills the title, subtitle, price
 * and image either from a serialized resource bean in the intent or, when that extra is absent,
 * from separate string extras. Each onResume asks the presenter for the member's balance, and
 * getBalanceResult stores it in balance and displays it. Tapping pay compares balance with
 * specialPrice and either opens a recharge dialog or asks the presenter to buy. getBuyResult or
 * special then handles the reply; on success it posts bus events, may reopen a player screen with
 * the same extras, and closes this screen.
 */
package com.bravatro.longbao.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.utilcode.util.ObjectUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.vondear.rxtool.view.RxToast;
import com.bravatro.longbao.R;
import com.bravatro.longbao.bean.BalanceBean;
import com.bravatro.longbao.bean.BaseResonseModel;
import com.bravatro.longbao.bean.BuyBean;
import com.bravatro.longbao.bean.BuyChangeStateModel;
import com.bravatro.longbao.bean.IsBuyBean;
import com.bravatro.longbao.bean.MusicPlayTitleBean;
import com.bravatro.longbao.present.PEnsurePayA;
import com.bravatro.longbao.util.RxDialogSureUtil;
import com.bravatro.longbao.util.ViewUtil;
import com.bravatro.longbao.widget.MyRxdialogSure;

public class EnsurePayActivity extends XActivity<PEnsurePayA> {
    @BindView(R.id.iv_ensure_buy)
    ImageView ivEnsureBuy;
    @BindView(R.id.tv_ensure_title)
    TextView tvEnsureTitle;
    @BindView(R.id.tv_ensure_price)
    TextView tvEnsurePrice;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_ensure_note)
    TextView tvEnsureNote;
    @BindView(R.id.tv_balance_price)
    TextView tvBalancePrice;
    @BindView(R.id.bt_ensure_pay)
    Button btEnsurePay;
    private String userName;
    /**
     * Set only when the caller passes a resourceBean extra; whether it is set selects the branch
     * in initData and decides, after a successful purchase, whether a player screen is relaunched.
     */
    private MusicPlayTitleBean.ObjBean.ResourceListBean resouceBean;
    private String secondId;
    /**
     * Read from the currentType extra; after a successful purchase "10A" routes to
     * MusicPlayActivity, and values other than "10B" route to VideoPlayActivity.
     */
    private String currentPlayType;
    private String specialId;
    private String price;
    private MusicPlayTitleBean musicPlayTitleBean;
    private int position;
    private String specialName;
    private String specialNote;
    /**
     * Price text from the intent, used for display and, parsed as a double, for the balance check
     * when pay is tapped.
     */
    private String specialPrice;
    private String specialUrl;
    /**
     * Whole-number balance from the last successful balance reply; it stays 0 until one arrives,
     * so a tap before then is treated as insufficient for any positive price.
     */
    private int balance;

    @Override
    public void initData(Bundle savedInstanceState) {
        ImmersionBar.with(context)
                .statusBarDarkFont(true)
                .init();
        userName = SharedPref.getInstance().getString("memberName", "");
        tvUserName.setText(userName);
        // The resourceBean extra decides where the display fields come from; the two branches read
        // the price from different extra keys, "price" versus "specialPrice".
        resouceBean = (MusicPlayTitleBean.ObjBean.ResourceListBean) getIntent().getSerializableExtra("resourceBean");
        if (resouceBean != null) {
            musicPlayTitleBean = (MusicPlayTitleBean) getIntent().getSerializableExtra("musicPlayTitleBean");
            position = getIntent().getIntExtra("position", 0);
            specialId = resouceBean.getSpecialId();
            secondId = getIntent().getStringExtra("secondId");
            currentPlayType = getIntent().getStringExtra("currentType");
            String title = resouceBean.getSpecialName();
            tvEnsureTitle.setText(title);
            String note = resouceBean.getSpecialSubheading();
            tvEnsureNote.setText(note);
            specialPrice = getIntent().getStringExtra("price");
            tvEnsurePrice.setText(specialPrice + "K币");
            // Loads the cover image with a corner radius argument of 10, matching the other
            // branch.
            ILFactory.getLoader().loadNetCorner(ivEnsureBuy, resouceBean.getSpImageUrl(), null, 10);
        } else {
            specialName = getIntent().getStringExtra("specialName");
            specialNote = getIntent().getStringExtra("specialNote");
            specialPrice = getIntent().getStringExtra("specialPrice");
            specialUrl = getIntent().getStringExtra("specialUrl");
            specialId = getIntent().getStringExtra("specialId");
            currentPlayType = getIntent().getStringExtra("currentType");
            // Null or empty extras show as blank text rather than "null"; the price line still
            // gets the K币 suffix, so an empty price shows only the suffix.
            tvEnsureTitle.setText(ObjectUtils.isNotEmpty(specialName) ? specialName : "");
            tvEnsureNote.setText(ObjectUtils.isNotEmpty(specialNote) ? specialNote : "");
            tvEnsurePrice.setText((ObjectUtils.isNotEmpty(specialPrice) ? specialPrice : "") + "K币");
            ILFactory.getLoader().loadNetCorner(ivEnsureBuy, specialUrl, null, 10);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume means the balance is current again when the user returns from
        // the recharge screen opened by the dialog.
        String memberId = SharedPref.getInstance().getString("memberId", "");
        getP().getBalanceData(memberId);
    }

    @Override
    public PEnsurePayA newP() {
        return new PEnsurePayA();
    }

    @OnClick({R.id.ll_back, R.id.bt_ensure_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.bt_ensure_pay:
                String memberId = SharedPref.getInstance().getString("memberId", "");
                // specialPrice is parsed on each tap, so it must hold a number here; for example,
                // balance 5 against price "9.9" gives 5 < 9.9 and opens the recharge dialog, while
                // balance 10 sends the buy request.
                if (balance < Double.parseDouble(specialPrice)) {
                    MyRxdialogSure myRxdialogSure = new MyRxdialogSure(context);
                    myRxdialogSure.getTitleView().setVisibility(View.GONE);
                    myRxdialogSure.getContentView().setText("账户余额不足，请先充值");
                    myRxdialogSure.getSureView().setText("去充值");
                    // The confirm button opens MyAccountActivity and dismisses the dialog; this
                    // screen stays underneath, and its onResume reloads the balance on return.
                    myRxdialogSure.setSureListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Router.newIntent(context)
                                    .to(MyAccountActivity.class)
                                    .launch();
                            myRxdialogSure.dismiss();
                        }
                    });
                    myRxdialogSure.show();
                } else {
                    // The reply arrives later through getBuyResult or special, depending on which
                    // one the presenter calls back.
                    getP().getBuyData(memberId, specialId);
                }
                break;
        }
    }

    //专辑、单品购买结果
    public void getBuyResult(BuyBean bean) {
        // Hides the loading indicator first, so it goes away whatever code the reply carries.
        ViewUtil.dismissLoading();
        String code = bean.getCode();
        String content = bean.getContent();
        // The "996" branch runs only while the stored "type" flag is true; the first such reply
        // shows a dialog and sets the flag false, so a following "996" reply reaches the final
        // branch and toasts its content.
        if (code.equals("996") && SharedPref.getInstance().getBoolean("type", true)) {
            RxDialogSureUtil.showLoading(context);
            SharedPref.getInstance().putBoolean("type", false);
        } else {
            if ("0".equals(code)) {
                RxToast.success("购买成功");
                //更行播放页面
                BusProvider.getBus().post(new IsBuyBean());
                if (resouceBean != null) {
                    // The relaunch passes back the same extras this screen received, so the player
                    // can rebuild its state; it happens only on the resourceBean path.
                    Router router = Router.newIntent(context)
                            .putSerializable("resourceBean", resouceBean)
                            .putSerializable("musicPlayTitleBean", musicPlayTitleBean)
                            .putString("secondId", secondId)
                            .putInt("position", position);
                    if ("10A".equals(currentPlayType)) {
                        router.to(MusicPlayActivity.class).launch();
                    } else if ("10B".equals(currentPlayType)) {

                    } else {
                        router.to(VideoPlayActivity.class).launch();
                    }
                }
                BusProvider.getBus().post(new BuyChangeStateModel());
                // Finishing here closes the confirmation screen after any success, whether or not
                // a player was launched.
                finish();
            } else if("202".equals(code)) {
                MyRxdialogSure myRxdialogSure = new MyRxdialogSure(context);
                myRxdialogSure.getTitleView().setVisibility(View.GONE);
                myRxdialogSure.getContentView().setText("账户余额不足，请先充值");
                myRxdialogSure.getSureView().setText("去充值");
                myRxdialogSure.setSureListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.newIntent(context)
                                .to(MyAccountActivity.class)
                                .launch();
                        myRxdialogSure.dismiss();
                    }
                });
                myRxdialogSure.show();
            } else {
                // Any other code shows the reply content as a toast and leaves the screen open for
                // another try.
                RxToast.showToast(content);
            }
        }
    }
    //专辑、单品购买结果
    public void special(BaseResonseModel<Object> bean) {
        String code = bean.getCode();
        String content = bean.getContent();
        if (code.equals("996") && SharedPref.getInstance().getBoolean("type", true)) {
            RxDialogSureUtil.showLoading(context);
            SharedPref.getInstance().putBoolean("type", false);
        } else {
            if ("0".equals(code)) {
                RxToast.success("购买成功");
                //更行播放页面
                BusProvider.getBus().post(new IsBuyBean());
                if (resouceBean != null) {
                    Router router = Router.newIntent(context)
                            .putSerializable("resourceBean", resouceBean)
                            .putSerializable("musicPlayTitleBean", musicPlayTitleBean)
                            .putString("secondId", secondId)
                            .putInt("position", position);
                    if ("10A".equals(currentPlayType)) {
                        router.to(MusicPlayActivity.class).launch();
                    } else if ("10B".equals(currentPlayType)) {

                    } else {
                        router.to(VideoPlayActivity.class).launch();
                    }
                }
                BusProvider.getBus().post(new BuyChangeStateModel());
                finish();
            } else if("202".equals(code)) {
                MyRxdialogSure myRxdialogSure = new MyRxdialogSure(context);
                myRxdialogSure.getTitleView().setVisibility(View.GONE);
                myRxdialogSure.getContentView().setText("账户余额不足，请先充值");
                myRxdialogSure.getSureView().setText("去充值");
                myRxdialogSure.setSureListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.newIntent(context)
                                .to(MyAccountActivity.class)
                                .launch();
                        myRxdialogSure.dismiss();
                    }
                });
                myRxdialogSure.show();
            } else {
                RxToast.showToast(content);
            }
        }
    }

    //获取余额结果
    public void getBalanceResult(BalanceBean bean) {
        ViewUtil.dismissLoading();
        String code = bean.getCode();
        String content = bean.getContent();
        if (code.equals("996") && SharedPref.getInstance().getBoolean("type", true)) {
            RxDialogSureUtil.showLoading(context);
            SharedPref.getInstance().putBoolean("type", false);
        } else {
            if ("0".equals(code)) {
                // Only a "0" reply updates balance; on any other code the previous value stays,
                // and the pay check keeps using it.
                balance = bean.getObj().getBalance();
                tvBalancePrice.setText(balance + "K币");
            } else {
                RxToast.showToast(content);
            }
        }
    }

    @Override
    public int getLayoutId() {
        // Layout that must contain every id bound in EnsurePayActivity_ViewBinding.
        return R.layout.activity_ensure_pay;
    }
}
