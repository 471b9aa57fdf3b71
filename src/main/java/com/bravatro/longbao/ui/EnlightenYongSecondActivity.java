/*
 * Shows a two-column grid of second-level categories under a header image, plus a small play
 * button that mirrors the app's current playback. initData builds the adapter, asks the presenter
 * for categories and subscribes to play events. The presenter answers through getCategoryErBean
 * and getPlayBean. Playback state arrives two ways: onResume reads it from SharedPref, and
 * UpdateMainPlayBean events on the bus update it live. Both start or stop one shared
 * CountDownTimer that spins the button. Tapping the button either reopens a live MusicPlayActivity
 * or fetches the play list and opens a new one.
 */
package com.bravatro.longbao.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.kit.ActivityCollector;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxtool.view.RxToast;
import com.yatoooon.screenadaptation.ScreenAdapterTools;
import com.bravatro.longbao.R;
import com.bravatro.longbao.adapter.EnlightenYongSecondAdapter;
import com.bravatro.longbao.bean.CategoryErTitleBean;
import com.bravatro.longbao.bean.MusicPlayTitleBean;
import com.bravatro.longbao.bean.UpdateMainPlayBean;
import com.bravatro.longbao.present.PEnlightenYongSecondA;
import com.bravatro.longbao.util.RxDialogSureUtil;
import com.bravatro.longbao.util.ViewUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class EnlightenYongSecondActivity extends XActivity<PEnlightenYongSecondA> {
    @BindView(R.id.rv_enlighten_yong_second)
    RecyclerView rvEnlightenYongSecond;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.iv_main_play_state)
    ImageView iv_main_play_state;
    private View head_view;
    private EnlightenYongSecondAdapter enlightenYongSecondAdapter;
    /**
     * Starts empty and is the adapter's backing list; replaceData later swaps in the loaded
     * categories.
     */
    List<CategoryErTitleBean.ObjBean.CategorieListBean> listBeans = new ArrayList<>();

    /**
     * Assigned only on a successful category response; item clicks index into it, so it stays null
     * until then.
     */
    private List<CategoryErTitleBean.ObjBean.CategorieListBean> categorieList;
    private int currentQuery = 0;
    private String categoryPicture;
    /**
     * One timer shared by initEvent, initCurrentPlay and onDestroy, created once in initData.
     */
    private CountDownTimer timer;
    /**
     * Subscription made in initEvent and disposed in onDestroy, so bus events stop reaching this
     * activity once it is destroyed.
     */
    private Disposable playEventDisposable;
    /**
     * Snapshot of the last playback, reread from SharedPref on every onResume and used when the
     * play button is tapped.
     */
    private String currentId;
    private String audition;
    private String specialId;
    private String memberId;
    private String currentPlayType;
    private boolean isPlay;
    private String currentImgUrl;
    private int currentPosition;
    private String buyFlag;

    @Override
    public void initData(Bundle savedInstanceState) {

        String type = getIntent().getStringExtra("type");

        enlightenYongSecondAdapter = new EnlightenYongSecondAdapter(R.layout.item_enlighten_second_fragment, listBeans);
        rvEnlightenYongSecond.setLayoutManager(new GridLayoutManager(context, 2));
        rvEnlightenYongSecond.setAdapter(enlightenYongSecondAdapter);
        enlightenYongSecondAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the third level with this category's id and name, taken from categorieList
                // at the clicked position.
                Router.newIntent(context)
                        .putString("secondId", categorieList.get(position).getId())
                        .putString("categoryName", categorieList.get(position).getCategoryName())
                        .to(EnlightenYongThirdActivity.class)
                        .launch();
            }
        });

        // The reply arrives later in getCategoryErBean, which fills the grid and adds the header.
        getP().getCategoryErData(type);
        // Must run before onResume, since initCurrentPlay uses the timer without a null check.
        initRotationTimer();

        initEvent();

    }

    /**
     * Sets the title and the back and search actions on the activity's own views, then loads
     * categoryPicture into the header image. It reads categoryPicture, so it must run after that
     * field is set.
     */
    private void initHeadView() {
        head_view = View.inflate(context, R.layout.activity_enlighten_yong_head, null);
        ScreenAdapterTools.getInstance().loadView(head_view);
        TextView title = findViewById(R.id.title);
        String categoryName = getIntent().getStringExtra("categoryName");
        title.setText(categoryName);
        View back_iv = findViewById(R.id.back_iv);
        back_iv.setOnClickListener(v -> finish());

        View search_iv = findViewById(R.id.search_iv);
        search_iv.setOnClickListener(v ->
                Router.newIntent(context)
                        .to(SearchActivity.class)
                        .launch());

        ImageView secondHead = head_view.findViewById(R.id.iv_enlighten_yong_second);
        ILFactory.getLoader().loadNet(secondHead, categoryPicture, null);
        // Adds another header on every call; getCategoryErBean calls it once per successful
        // response.
        enlightenYongSecondAdapter.addHeaderView(head_view);
    }

    @Override
    public PEnlightenYongSecondA newP() {
        return new PEnlightenYongSecondA();
    }

    public void getCategoryErBean(CategoryErTitleBean bean) {
        String code = bean.getCode();
        String content = bean.getContent();
        // Code "0" marks success; any other code shows the server's content text as a toast and
        // leaves the grid unchanged.
        if ("0".equals(code)) {
            categoryPicture = bean.getObj().getCategoryPicture();
            categorieList = bean.getObj().getCategorieList();
            enlightenYongSecondAdapter.replaceData(categorieList);
            // Runs after replaceData and after categoryPicture is assigned, so the header image
            // has its URL.
            initHeadView();
        } else {
            RxToast.showToast(content);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_enlighten_yong;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    // Spins the play button by one degree every tick while playback is running
    private void initRotationTimer() {
        // Integer.MAX_VALUE ms (about 24.8 days) keeps it running until cancelled. At 20 ms per
        // tick and one degree per tick, a full turn takes 360 × 20 = 7200 ms.
        timer = new CountDownTimer(Integer.MAX_VALUE, 20) {
            // Current angle in degrees. It lives on the reused timer object, so after cancel and
            // start the spin continues from where it stopped.
            int i = 1;

            @Override
            public void onTick(long millisUntilFinished) {
                // ivPlay is null once the views are unbound, and ticks after that do nothing.
                if (ivPlay != null) {
                    ivPlay.setPivotX(ivPlay.getWidth() / 2);
                    ivPlay.setPivotY(ivPlay.getHeight() / 2);
                    ivPlay.setRotation(i);
                    i++;
                    // After drawing 360 the counter becomes 361 and is reset, so angles cycle
                    // through 1..360.
                    if (i == 361) {
                        i = 1;
                    }
                }
            }

            @Override
            public void onFinish() {
            }
        };
    }

    private void initEvent() {
        playEventDisposable = BusProvider.getBus().toFlowable(UpdateMainPlayBean.class).subscribe(new Consumer<UpdateMainPlayBean>() {
            @Override
            public void accept(UpdateMainPlayBean updateMainPlayBean) throws Exception {

                boolean isPlaying = updateMainPlayBean.isPlaying();
                // Cancel before start restarts the same countdown rather than running a second
                // one. The state image is hidden while playing and shown otherwise.
                if (isPlaying) {
                    if (timer != null) {
                        timer.cancel();
                        timer.start();
                    }
                    if (iv_main_play_state != null) {
                        iv_main_play_state.setVisibility(View.GONE);
                    }
                } else {
                    if (timer != null) {
                        timer.cancel();
                    }
                    if (iv_main_play_state != null) {
                        iv_main_play_state.setVisibility(View.VISIBLE);
                    }
                }
                Log.i("image", updateMainPlayBean.getImgUrl());
                if (ivPlay != null) {
                    // Replaces the button image with the broadcast cover, rounded with radius 200,
                    // whether playback is running or not.
                    ILFactory.getLoader().loadNetCorner(ivPlay,
                            updateMainPlayBean.getImgUrl(), null, 200);
                }

            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        initCurrentPlay();
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        if (playEventDisposable != null) {
            playEventDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Every field is reread on each resume. The button, state image and timer change only when a
     * cover URL was saved.
     */
    private void initCurrentPlay() {
        currentId = SharedPref.getInstance().getString("currentId", "");
        buyFlag = SharedPref.getInstance().getString("buyFlag", "");
        audition = SharedPref.getInstance().getString("audition", "");
        specialId = SharedPref.getInstance().getString("specialId", "");
        currentPlayType = SharedPref.getInstance().getString("currentPlayType", "");
        currentImgUrl = SharedPref.getInstance().getString("currentImgUrl", "");
        // Index into the play list that getPlayBean uses to pick the track to open.
        currentPosition = SharedPref.getInstance().getInt("position", 0);
        isPlay = SharedPref.getInstance().getBoolean("isPlay", false);
        if (!RxDataTool.isEmpty(currentImgUrl)) {
            if (isPlay) {
                timer.cancel();
                timer.start();
                iv_main_play_state.setVisibility(View.GONE);
            } else {
                timer.cancel();
                iv_main_play_state.setVisibility(View.VISIBLE);
            }
            ILFactory.getLoader().loadNetCorner(ivPlay, currentImgUrl, null, 200);
        }
    }

    @OnClick(R.id.img_ll)
    void dian() {
        // An empty audition means no saved playback; the toast says there is no play record yet.
        if (RxDataTool.isEmpty(audition)) {
            RxToast.warning("暂无播放记录");
            return;
        }
        memberId = SharedPref.getInstance().getString("memberId", "");
        // A live MusicPlayActivity is brought back directly instead of fetching the list again.
        MusicPlayActivity fa = (MusicPlayActivity) ActivityCollector.getActivity(MusicPlayActivity.class);

        if (fa == null) {

            // Audition values 10A and 10C fetch the list without a login check. Other values need
            // a memberId, and do nothing when buyFlag is "10A".
            if ("10A".equals(audition) || "10C".equals(audition)) {
                ViewUtil.showLoading(context, true);
                getP().getPlayListData(specialId, memberId);
            } else {
                memberId = SharedPref.getInstance().getString("memberId", "");
                if (RxDataTool.isEmpty(memberId)) {
                    // Without a stored memberId, the user is sent to login instead of fetching.
                    Router.newIntent(context)
                            .to(NewLoginActivity.class)
                            .launch();
                } else {
                    if (!"10A".equals(buyFlag)) {
                        ViewUtil.showLoading(context, true);
                        getP().getPlayListData(specialId, memberId);
                    }

                }
            }
        } else {
            Router.newIntent(context)
                    .putString("fromContext", "secondMainPlay")
                    .to(MusicPlayActivity.class)
                    .launch();
        }
    }

    /**
     * Presenter callback for getPlayListData; it clears the loading indicator shown by dian before
     * checking the code.
     */
    public void getPlayBean(MusicPlayTitleBean bean) {

        String code = bean.getCode();
        String content = bean.getContent();
        ViewUtil.dismissLoading();
        // Code 996 shows the dialog only while the "type" flag is true, then clears the flag.
        // Later 996 replies fall through to the toast branch.
        if (code.equals("996") && SharedPref.getInstance().getBoolean("type", true)) {
            RxDialogSureUtil.showLoading(context);
            SharedPref.getInstance().putBoolean("type", false);
        } else {
            if ("0".equals(code)) {
                List<MusicPlayTitleBean.ObjBean.ResourceListBean> resourceList = bean.getObj().getResourceList();

                // Opens the player at the saved position in the newly loaded list, with price and
                // buyFlag from the response; that position must lie within the returned list.
                Router.newIntent(context)
                        .putSerializable("resourceBean", resourceList.get(currentPosition))
                        .putSerializable("secondId", specialId)
                        .putString("price", bean.getObj().getPrice())
                        .putInt("buyFlag", bean.getObj().getBuyFlag())
                        .putInt("position", currentPosition)
                        .to(MusicPlayActivity.class)
                        .launch();
            } else {
                RxToast.showToast(content);
            }
        }
    }

}
