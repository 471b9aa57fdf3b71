/*
 * Shows one special (album) page: a header with cover, slogan and price, subscribe and collect
 * controls, a comment bar, and a tab strip over a ViewPager. initData reads the intent extras,
 * sets the buy bar from buyFlag and asks the PPlayListA presenter for the special's info.
 * getSpecialBean, given code "0", builds the tabs from the haveAudio and haveVideo flags and
 * subscribes to bus events that report purchase, subscribe and collect flags, and the total
 * comment count. Clicks call the presenter after a login check, and the get*Result methods update
 * the flags, counters and icons from each SubBean reply.
 */
package com.bravatro.longbao.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.XFragmentAdapter;
import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxtool.view.RxToast;
import com.bravatro.longbao.Interface.DialogFragmentDataCallback;
import com.bravatro.longbao.R;
import com.bravatro.longbao.bean.AllSpecialEvaluateCountBean;
import com.bravatro.longbao.bean.IsBuyBean;
import com.bravatro.longbao.bean.MusicPlayTitleBean;
import com.bravatro.longbao.bean.SpecialInfoBean;
import com.bravatro.longbao.bean.SubBean;
import com.bravatro.longbao.bean.TabEntity;
import com.bravatro.longbao.bean.UpdateCollectCount;
import com.bravatro.longbao.fragment.playListActivity.AppraiseFragment;
import com.bravatro.longbao.fragment.playListActivity.IntroFragment;
import com.bravatro.longbao.fragment.playListActivity.MusicListFragment;
import com.bravatro.longbao.fragment.playListActivity.PlayListCommentDialogFragment;
import com.bravatro.longbao.fragment.playListActivity.VideoListFragment;
import com.bravatro.longbao.present.PPlayListA;
import com.bravatro.longbao.util.RxDialogSureUtil;
import com.bravatro.longbao.util.Utils;
import com.bravatro.longbao.util.ViewUtil;
import com.bravatro.longbao.widget.MyRxdialogSure;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Also serves as the DialogFragmentDataCallback for the comment dialog, which reads and writes the
 * text of the fake comment button here.
 */
public class PlayListActivity extends XActivity<PPlayListA> implements DialogFragmentDataCallback {

    /**
     * Bundle key under which initVp passes the describe URL to IntroFragment's arguments.
     */
    public static final String DescribeUrl = "describeUrl";

    @BindView(R.id.bt_sub)
    Button btSub;
    @BindView(R.id.tv_collect_count)
    TextView tvCollectCount;
    @BindView(R.id.tv_evaluate_count)
    TextView tvEvaluateCount;
    @BindView(R.id.tl_1)
    CommonTabLayout tl1;
    @BindView(R.id.vp_home)
    ViewPager vpHome;
    @BindView(R.id.iv_login_back)
    ImageView llBack;
    @BindView(R.id.tv_play_list_special_name)
    TextView tvPlayListSpecialName;

    @BindView(R.id.tv_play_list_buy)
    TextView tvPlayListBuy;
    @BindView(R.id.tv_slogan)
    TextView tvSlogan;
    @BindView(R.id.ll_play_list_buy)
    LinearLayout llPlayListBuy;
    @BindView(R.id.ll_play_list_comment)
    LinearLayout llPlayListComment;
    @BindView(R.id.iv_play_list)
    ImageView ivPlayList;
    @BindView(R.id.tv_comment_fake_button)
    TextView tvCommentFakeButton;
    @BindView(R.id.search_iv)
    ImageView search_iv;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.tv_register)
    TextView tv_register;

    /**
     * Built once in initVp; a later call reuses the same adapter.
     */
    private XFragmentAdapter adapter;

    /**
     * Read by the tab and page listeners to choose whether the buy bar shows on non-comment tabs;
     * set from buyFlag in initData and forced true by an IsBuyBean event.
     */
    private boolean isBuy;
    private String secondId;
    private String specialName;
    private String specialNote;
    private String specialPrice;
    private String specialUrl;
    /**
     * Flags are compared only against "0"; "0" means not bought, not subscribed or not collected,
     * and any other value, null included, counts as set.
     */
    private String buyFlag;
    private String subFlag;
    private String collectFlag;
    private String collectionCount;
    private String evaluateCount;
    /**
     * Numeric copy of the collect count, seeded by initShowState and then changed by one locally
     * on each collect or uncollect instead of being reloaded.
     */
    private int intCollect;

    /**
     * Read from SharedPref at the start of every click, so a login made after this screen opened
     * is picked up.
     */
    private String memberId;

    /**
     * mTitles, mTabEntities and fragmentList are filled in the same order, so index i in each
     * refers to the same tab.
     */
    private List<String> mTitles = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    List<Fragment> fragmentList = new ArrayList<>();
    private PlayListCommentDialogFragment playListCommentDialogFragment;
    /**
     * Holds the bus subscriptions made in getSpecialBean so onDestroy can drop them together.
     */
    private final CompositeDisposable busDisposables = new CompositeDisposable();

    @Override
    public int getLayoutId() {
        return R.layout.activity_play_list;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PlayListActivity.this.finish();
            }
        });

        // The special's fields arrive as string extras; specialNote, specialPrice and specialUrl
        // are only kept to forward to EnsurePayActivity on purchase.
        secondId = getIntent().getStringExtra("secondId");
        specialName = getIntent().getStringExtra("specialName");
        specialNote = getIntent().getStringExtra("specialNote");
        specialPrice = getIntent().getStringExtra("specialPrice");
        specialUrl = getIntent().getStringExtra("specialUrl");
        buyFlag = getIntent().getStringExtra("buyFlag");
        int isSearch = getIntent().getIntExtra("isSearch", 0);

        // A missing buyFlag or "0" means not bought and shows the buy bar; any other value, for
        // example "1", hides it.
        if (RxDataTool.isEmpty(buyFlag) || "0".equals(buyFlag)) {
            isBuy = false;
            llPlayListBuy.setVisibility(View.VISIBLE);
        } else {
            isBuy = true;
            llPlayListBuy.setVisibility(View.GONE);
        }
        tvPlayListSpecialName.setText(specialName);
        title_tv.setText(specialName);
        // isSearch defaults to 0, which shows tv_register; any positive value shows the search
        // icon instead, which opens SearchActivity.
        if (isSearch > 0) {
            tv_register.setVisibility(View.GONE);
            search_iv.setVisibility(View.VISIBLE);
        } else {
            tv_register.setVisibility(View.VISIBLE);
            search_iv.setVisibility(View.GONE);
        }
        search_iv.setOnClickListener(v -> {
            Router.newIntent(context).to(SearchActivity.class).launch();
        });

        // The tabs are not built here; initVp runs only after getSpecialBean receives a code "0"
        // reply.
        getP().getSpecialInfoData(secondId, memberId);
    }

    private void initUpdateCollectEvent() {
        BusProvider.getBus().toFlowable(UpdateCollectCount.class).subscribe(new Consumer<UpdateCollectCount>() {
            @Override
            public void accept(UpdateCollectCount updateCollectCount) throws Exception {
                if (1 == updateCollectCount.getType()) {
                    tvCollectCount.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.iv_already_attention), null, null);
                    intCollect++;
                    tvCollectCount.setText("" + intCollect);
                    collectFlag = "1";
                } else {
                    tvCollectCount.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.iv_attention), null, null);
                    intCollect--;
                    tvCollectCount.setText("" + intCollect);
                    collectFlag = "0";
                }
            }
        });
    }

    /**
     * Replaces the evaluate count text with the bus event's total; the null check covers events
     * arriving when the bound view is not set.
     */
    private void initSpecialEvaluateCountEvent() {
        busDisposables.add(BusProvider.getBus().toFlowable(AllSpecialEvaluateCountBean.class).subscribe(new Consumer<AllSpecialEvaluateCountBean>() {
            @Override
            public void accept(AllSpecialEvaluateCountBean allSpecialEvaluateCountBean) throws Exception {
                if (tvEvaluateCount != null) {
                    String allCount = allSpecialEvaluateCountBean.getAllCount();
                    tvEvaluateCount.setText(allCount);
                }
            }
        }));
    }

    /**
     * Applies subFlag and collectFlag to the button text and collect icon, then writes both
     * counts. For example subFlag "0", collectFlag "1", collectionCount "12" gives "+ 订阅", the
     * filled attention icon, the text "12" and intCollect 12.
     */
    private void initShowState() {
        if (btSub != null) {
            if ("0".equals(subFlag)) {
                btSub.setText("+ 订阅");
            } else {
                btSub.setText("已订阅");
            }
            if ("0".equals(collectFlag)) {
                tvCollectCount.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.iv_attention), null, null);
            } else {
                tvCollectCount.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.iv_already_attention), null, null);
            }
            tvCollectCount.setCompoundDrawablePadding(8);
            tvEvaluateCount.setCompoundDrawablePadding(8);
            // Empty or null counts fall back to "0" so the views show a number and parseInt below
            // has a valid input.
            if (TextUtils.isEmpty(collectionCount)) {
                collectionCount = "0";
            }
            if (TextUtils.isEmpty(evaluateCount)) {
                evaluateCount = "0";
            }
            tvCollectCount.setText(collectionCount);
            // intCollect is re-seeded from the server count here; a non-numeric count would make
            // parseInt throw NumberFormatException.
            intCollect = Integer.parseInt(collectionCount);
            tvEvaluateCount.setText(evaluateCount);
        }
    }

    /**
     * Each MusicPlayTitleBean event carries the current subscribe and collect flags plus both
     * counts; storing them first lets the later click handlers choose between subscribe and
     * unsubscribe or collect and uncollect.
     */
    private void initCollectTagEvent() {
        busDisposables.add(BusProvider.getBus().toFlowable(MusicPlayTitleBean.class).subscribe(new Consumer<MusicPlayTitleBean>() {
            @Override
            public void accept(MusicPlayTitleBean musicPlayTitleBean) throws Exception {
                subFlag = musicPlayTitleBean.getObj().getSubFlag();
                collectFlag = musicPlayTitleBean.getObj().getCollectFlag();
                collectionCount = musicPlayTitleBean.getObj().getCollectionCount();
                evaluateCount = musicPlayTitleBean.getObj().getEvaluateCount();
                initShowState();
            }
        }));
    }

    /**
     * An IsBuyBean event marks the special as bought, so the tab listeners keep the buy bar hidden
     * from then on.
     */
    private void initEvent() {
        busDisposables.add(BusProvider.getBus().toFlowable(IsBuyBean.class).subscribe(new Consumer<IsBuyBean>() {
            @Override
            public void accept(IsBuyBean isBuyBean) throws Exception {
                isBuy = true;
                if (llPlayListBuy != null) {
                    llPlayListBuy.setVisibility(View.GONE);
                }
            }
        }));
    }

    /**
     * Builds the tabs in a fixed order: video if haveVideo is "1", audio if haveAudio is "1", then
     * intro and appraise. Both flags "1" gives four tabs 视频版, 音频版, 简介, 评价; both not "1" gives two,
     * 简介 and 评价. The appraise tab is always last, which the listeners below rely on.
     */
    private void initVp(String haveAudio, String haveVideo, String describeUrl) {
        IntroFragment introFragment = new IntroFragment();
        MusicListFragment musicListFragment = new MusicListFragment();
        // The header's cover, slogan and price are filled by whichever fragment holds this
        // listener: the music list when audio exists, otherwise the intro fragment.
        musicListFragment.setFragmentListener(new MusicListFragment.FragmentListener() {
            @Override
            public void getPicUrl(String specialUrl, String slogan, String specialPrice) {
                ILFactory.getLoader().loadNet(ivPlayList, specialUrl, null);
                tvSlogan.setText(slogan);
                // The price is shown with two decimals via RxDataTool.format2Decimals, after the
                // "购买：￥" prefix.
                tvPlayListBuy.setText("购买：￥" + RxDataTool.format2Decimals(specialPrice));
            }
        });
        if ("1".equals(haveVideo)) {
            fragmentList.add(new VideoListFragment());
            mTitles.add("视频版");
        }

        if ("1".equals(haveAudio)) {
            fragmentList.add(musicListFragment);
            mTitles.add("音频版");
        } else {
            introFragment.setFragmentListener(new IntroFragment.FragmentListener() {
                @Override
                @SuppressLint("SetTextI18n")
                public void getPicUrl(String specialUrl, String slogan, String specialPrice) {
                    ILFactory.getLoader().loadNet(ivPlayList, specialUrl, null);
                    tvSlogan.setText(slogan);
                    tvPlayListBuy.setText("购买：￥" + RxDataTool.format2Decimals(specialPrice));
                }
            });
        }
        // The intro fragment always gets the describe URL, empty when the server sent none.
        Bundle bundle = new Bundle();
        bundle.putString(DescribeUrl, describeUrl);
        introFragment.setArguments(bundle);
        fragmentList.add(introFragment);
        mTitles.add("简介");
        fragmentList.add(new AppraiseFragment());
        mTitles.add("评价");
        if (adapter == null) {
            adapter = new XFragmentAdapter(getSupportFragmentManager(), fragmentList, null);
        }

        vpHome.setAdapter(adapter);
        // A limit of 3 keeps pages within three of the current one; with at most four tabs every
        // page stays loaded.
        vpHome.setOffscreenPageLimit(3);

        // Tab entities use the titles only; both icon resources are passed as 0.
        for (int i = 0; i < mTitles.size(); i++) {
            mTabEntities.add(new TabEntity(mTitles.get(i), 0, 0));
        }
        tl1.setTabData(mTabEntities);

        tl1.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vpHome.setCurrentItem(position, true);
                // The last position is the appraise tab: there the buy bar hides and the comment
                // bar shows. With four tabs, position 3 shows comments and positions 0 to 2 show
                // the buy bar only while isBuy is false.
                if (position == fragmentList.size() - 1) {
                    llPlayListBuy.setVisibility(View.GONE);
                    llPlayListComment.setVisibility(View.VISIBLE);
                } else {
                    if (isBuy) {
                        llPlayListBuy.setVisibility(View.GONE);
                    } else {
                        llPlayListBuy.setVisibility(View.VISIBLE);
                    }
                    llPlayListComment.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        vpHome.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Tab clicks and swipes apply the same visibility rule, so the bars agree
                // whichever way the page changed.
                tl1.setCurrentTab(position);
                if (position == fragmentList.size() - 1) {
                    llPlayListBuy.setVisibility(View.GONE);
                    llPlayListComment.setVisibility(View.VISIBLE);
                } else {
                    if (isBuy) {
                        llPlayListBuy.setVisibility(View.GONE);
                    } else {
                        llPlayListBuy.setVisibility(View.VISIBLE);
                    }
                    llPlayListComment.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public PPlayListA newP() {
        return new PPlayListA();
    }

    public String getSecondId() {
        return secondId;
    }

    public boolean isBuy() {
        return isBuy;
    }

    public void setBuy(boolean buy) {
        isBuy = buy;
    }

    /**
     * Every handled click first needs a non-empty memberId; without one a dialog offers to open
     * NewLoginActivity and the click goes no further.
     */
    @OnClick({R.id.bt_sub, R.id.tv_collect_count, R.id.ll_comment, R.id.tv_play_list_buy})
    public void onViewClicked(View view) {

        memberId = SharedPref.getInstance().getString("memberId", "");
        if (RxDataTool.isEmpty(memberId)) {
            final MyRxdialogSure rxDialogSure = new MyRxdialogSure(context);
            rxDialogSure.getTitleView().setVisibility(View.GONE);
            rxDialogSure.getContentView().setText("您还未登录，请先登录");
            rxDialogSure.getSureView().setText("去登录");
            rxDialogSure.setSureListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router.newIntent(context).to(NewLoginActivity.class).launch();
                    rxDialogSure.dismiss();
                }
            });
            rxDialogSure.show();
            return;
        }

        switch (view.getId()) {
            case R.id.bt_sub:
                // The subscribe request is sent only when Utils.isFastClick() returns true; the
                // loading indicator shown here is dismissed in the matching result method.
                if (Utils.isFastClick()) {
                    ViewUtil.showLoading(context, true);
                    if ("0".equals(subFlag)) {
                        getP().getSubData(memberId, secondId);
                    } else {
                        getP().getUnSubData(memberId, secondId);
                    }
                }
                break;
            case R.id.tv_collect_count:
                ViewUtil.showLoading(context, true);
                // Collect and uncollect are chosen from the current collectFlag, so the flag must
                // be kept in step with the icon by the result and bus handlers.
                if ("0".equals(collectFlag)) {
                    getP().getCollectData(memberId, secondId);
                } else {
                    getP().getUnCollectData(memberId, secondId);
                }
                break;
            case R.id.tv_play_list_buy:
                if (RxDataTool.isEmpty(memberId)) {
                    Router.newIntent(context).to(NewLoginActivity.class).launch();
                } else {
                    // The purchase screen gets the special's fields from this screen's intent,
                    // with secondId sent under the "specialId" key.
                    Router.newIntent(context)
                            .putString("specialId", secondId)
                            .putString("specialName", specialName)
                            .putString("specialNote", specialNote)
                            .putString("specialPrice", specialPrice)
                            .putString("specialUrl", specialUrl)
                            .to(EnsurePayActivity.class)
                            .launch();
                }
                break;
            case R.id.ll_comment:
                // The comment dialog fragment is created once and reused on later clicks.
                if (playListCommentDialogFragment == null) {
                    playListCommentDialogFragment = new PlayListCommentDialogFragment();
                }
                playListCommentDialogFragment.show(getSupportFragmentManager(), "PlayListCommentDialogFragment");
                break;
            default:
                break;
        }

    }

    /**
     * Handles a subscribe reply. Code "0" sets the button to "已订阅" and subFlag to "1"; any other
     * code toasts the reply's content.
     */
    public void getSubResult(SubBean subBean) {
        ViewUtil.dismissLoading();
        String msg = subBean.getCode();
        String content = subBean.getContent();
        // Code "996" shows the RxDialogSureUtil dialog only while the "type" preference is still
        // true (default true) and then sets it false; after that a "996" reply falls through to
        // the toast branch.
        if (msg.equals("996") && SharedPref.getInstance().getBoolean("type", true)) {
            RxDialogSureUtil.showLoading(context);
            SharedPref.getInstance().putBoolean("type", false);
        } else {
            if ("0".equals(msg)) {
                RxToast.showToast("订阅成功");
                btSub.setText("已订阅");
                subFlag = "1";
            } else {
                RxToast.showToast(content);
            }
        }
    }

    /**
     * Mirror of getSubResult: on code "0" the button returns to "+ 订阅" and subFlag to "0".
     */
    public void getUnSubResult(SubBean subBean) {
        ViewUtil.dismissLoading();
        String msg = subBean.getCode();
        String content = subBean.getContent();
        if (msg.equals("996") && SharedPref.getInstance().getBoolean("type", true)) {
            RxDialogSureUtil.showLoading(context);
            SharedPref.getInstance().putBoolean("type", false);
        } else {
            if ("0".equals(msg)) {
                RxToast.showToast("取消订阅");
                btSub.setText("+ 订阅");
                subFlag = "0";
            } else {
                RxToast.showToast(content);
            }
        }
    }

    /**
     * On code "0" the collect count goes up by one locally. For example 12 becomes 13, with the
     * filled icon and collectFlag "1".
     */
    public void getCollectResult(SubBean subBean) {
        ViewUtil.dismissLoading();
        String msg = subBean.getCode();
        String content = subBean.getContent();
        if (msg.equals("996") && SharedPref.getInstance().getBoolean("type", true)) {
            RxDialogSureUtil.showLoading(context);
            SharedPref.getInstance().putBoolean("type", false);
        } else {
            if ("0".equals(msg)) {
                RxToast.showToast("已收藏");
                tvCollectCount.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.iv_already_attention), null, null);
                intCollect++;
                tvCollectCount.setText("" + intCollect);
                collectFlag = "1";
            } else {
                RxToast.showToast(content);
            }
        }
    }

    /**
     * On code "0" the count goes down by one, for example 13 back to 12, with the empty icon and
     * collectFlag "0".
     */
    public void getUnCollectResult(SubBean subBean) {
        ViewUtil.dismissLoading();
        String msg = subBean.getCode();
        String content = subBean.getContent();
        if (msg.equals("996") && SharedPref.getInstance().getBoolean("type", true)) {
            RxDialogSureUtil.showLoading(context);
            SharedPref.getInstance().putBoolean("type", false);
        } else {
            if ("0".equals(msg)) {
                RxToast.showToast("取消收藏");
                tvCollectCount.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.iv_attention), null, null);
                intCollect--;
                tvCollectCount.setText("" + intCollect);
                collectFlag = "0";
            } else {
                RxToast.showToast(content);
            }
        }
    }

    /**
     * Lets the comment dialog prefill its input with text kept on the fake comment button.
     */
    @Override
    public String getCommentText() {
        return tvCommentFakeButton.getText().toString();
    }

    /**
     * Stores the dialog's draft text on the fake comment button so it survives the dialog being
     * closed.
     */
    @Override
    public void setCommentText(String result) {
        tvCommentFakeButton.setText(result);
    }

    @Override
    protected void onDestroy() {
        // Dropping the bus subscriptions before the activity is destroyed keeps later events from
        // touching its views.
        busDisposables.clear();
        super.onDestroy();
    }

    /**
     * Handles the special-info reply. Only code "0" builds the tabs and starts the bus listeners;
     * code "996" follows the same one-time dialog rule as the result methods, and other codes
     * toast the content.
     */
    public void getSpecialBean(SpecialInfoBean specialInfoBean) {
        String msg = specialInfoBean.getCode();
        String content = specialInfoBean.getContent();
        if (msg.equals("996") && SharedPref.getInstance().getBoolean("type", true)) {
            RxDialogSureUtil.showLoading(context);
            SharedPref.getInstance().putBoolean("type", false);
        } else {
            if ("0".equals(msg)) {
                SpecialInfoBean.ObjBean objBean = specialInfoBean.getObj();
                String haveAudio = objBean.getHaveAudio();
                String haveVideo = objBean.getHaveVideo();
                String describeUrl = objBean.getSpecial().getDescribeUrl();

                // A null describeUrl is turned into an empty string before it reaches the intro
                // fragment's arguments.
                String describe = "";
                if (describeUrl == null) {
                    describe = "";
                } else {
                    describe = describeUrl;
                }

                // The bus listeners are registered after the tabs exist, so events that update the
                // header and counters find the views ready.
                initVp(haveAudio, haveVideo, describe);
                initEvent();//监听购买的事件
                initCollectTagEvent();//监听收藏与订阅标志
                initSpecialEvaluateCountEvent();//监听专辑的总评论数
            } else {
                RxToast.showToast(content);
            }
        }
    }

}
