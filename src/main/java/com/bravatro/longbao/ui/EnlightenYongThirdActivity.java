/*
 * Shows a two-column grid of the specials in the category whose id arrives in the intent extra
 * "secondId". On the first successful load it also sets the footer text and adds a header image.
 * Two event-bus subscriptions run alongside. One reloads the data after an IsBuyBean event. The
 * other keeps a rotating cover image and a play-state icon in step with UpdateMainPlayBean events.
 * onResume restores the last-played state from SharedPref, and tapping the player strip either
 * reopens MusicPlayActivity or requests a play list whose reply, in getPlayBean, starts playback
 * at the saved position.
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
import com.bravatro.longbao.adapter.EnlightenYongThirdAdapter;
import com.bravatro.longbao.bean.CategoryThirdTitleBean;
import com.bravatro.longbao.bean.IsBuyBean;
import com.bravatro.longbao.bean.MusicPlayTitleBean;
import com.bravatro.longbao.bean.UpdateMainPlayBean;
import com.bravatro.longbao.present.PEnlightenYongThirdA;
import com.bravatro.longbao.util.RxDialogSureUtil;
import com.bravatro.longbao.util.ViewUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class EnlightenYongThirdActivity extends XActivity<PEnlightenYongThirdA> {

    @BindView(R.id.rv_enlighten_yong_third)
    RecyclerView rvEnlightenYongThird;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.iv_main_play_state)
    ImageView iv_main_play_state;
    private String secondId;
    /**
     * Backing list handed to the adapter at construction; it starts empty and is replaced through
     * replaceData once data arrives.
     */
    List<CategoryThirdTitleBean.ObjBean.SpecialListBean> list = new ArrayList<>();
    private EnlightenYongThirdAdapter enlightenYongThirdAdapter;
    private View head_view;
    private String categoryPicture;
    /**
     * Last special list from a successful response; item clicks read their extras from it by
     * position, so it is null until the first "0" response.
     */
    private List<CategoryThirdTitleBean.ObjBean.SpecialListBean> specialList;
    /**
     * 0 marks the first load; initEvent sets it to 1 so later reloads skip the footer text and do
     * not add another header.
     */
    private int currentQuery = 0;
    private View foot_view;
    private TextView tv_bright;
    private TextView tv_introduce;
    /**
     * Drives the spin of ivPlay; it is started and cancelled by play-state events and by
     * initCurrentPlay.
     */
    private CountDownTimer timer;
    /**
     * Values restored from SharedPref in initCurrentPlay on each onResume and read later by dian.
     */
    private String currentId;
    private String buyFlag;
    private String audition;
    private String memberId;
    private int currentPosition;
    private String specialId;
    private String currentPlayType;
    private String currentImgUrl;
    private boolean isPlay;
    /**
     * Both subscriptions are held so onDestroy can dispose them.
     */
    private Disposable buyDisposable;
    private Disposable playStateDisposable;


    @Override
    public void initData(Bundle savedInstanceState) {
        secondId = getIntent().getStringExtra("secondId");

        rvEnlightenYongThird.setLayoutManager(new GridLayoutManager(context, 2));
        enlightenYongThirdAdapter = new EnlightenYongThirdAdapter(R.layout.item_enlighten_third_fragment, list);

        // The footer must be inflated before any response arrives, because getCategoryThirdBean
        // writes into tv_bright and tv_introduce.
        initFootView();
        enlightenYongThirdAdapter.addFooterView(foot_view,0);

        rvEnlightenYongThird.setAdapter(enlightenYongThirdAdapter);


        // Opens the play list for the tapped special, passing its id, name, subheading, price,
        // image URL, buy flag and grid position as extras.
        enlightenYongThirdAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Router.newIntent(context)
                        .to(PlayListActivity.class)
                        .putString("secondId", specialList.get(position).getId())
                        .putString("specialName", specialList.get(position).getSpecialName())
                        .putString("specialNote", specialList.get(position).getSpecialSubheading())
                        .putString("specialPrice", specialList.get(position).getPrice())
                        .putString("specialUrl", specialList.get(position).getImageUrl())
                        .putString("buyFlag",specialList.get(position).getBuyFlag())
                        .putInt("position",position)
                        .launch();

            }
        });


        TextView title = findViewById(R.id.title);
        title.setText(getIntent().getStringExtra("categoryName"));

        findViewById(R.id.back_iv).setOnClickListener(v -> finish());

        findViewById(R.id.search_iv).setOnClickListener(v -> Router.newIntent(context).to(SearchActivity.class).launch());

        // Requests the grid data; the timer is created afterwards, before onResume, where
        // initCurrentPlay calls it without a null check.
        getP().getCategoryThirdData(secondId);

        initEvent();

        initRotationTimer();

        initEventBottom();

    }

    /**
     * Any IsBuyBean event marks the next response as a refresh and requests the same category
     * again, so updated buy flags reach the grid.
     */
    private void initEvent() {
        //支付完成 刷新购买状态
        buyDisposable = BusProvider.getBus().toFlowable(IsBuyBean.class).subscribe(new Consumer<IsBuyBean>() {
            @Override
            public void accept(IsBuyBean isBuyBean) throws Exception {
                currentQuery = 1;
                getP().getCategoryThirdData(secondId);
            }
        });

    }

    private void initFootView() {
        foot_view = View.inflate(context, R.layout.activity_enlighten_yong_third_foot,null);

        ScreenAdapterTools.getInstance().loadView(foot_view);

        tv_bright = foot_view.findViewById(R.id.tv_bright);
        tv_introduce = foot_view.findViewById(R.id.tv_introduce);

    }

    /**
     * Builds the header from categoryPicture, so it has to run after that field is set; it is only
     * called on the first load, giving one header.
     */
    private void initHeadView() {
        head_view = View.inflate(context,R.layout.activity_enlighten_yong_third_head,null);

        ScreenAdapterTools.getInstance().loadView(head_view);

        ImageView iv_enlighten_yong_third = head_view.findViewById(R.id.iv_enlighten_yong_third);

        ILFactory.getLoader().loadNet(iv_enlighten_yong_third, categoryPicture,null);

        enlightenYongThirdAdapter.addHeaderView(head_view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_enlighten_yong_third;
    }

    @Override
    public PEnlightenYongThirdA newP() {
        return new PEnlightenYongThirdA();
    }

    /**
     * Handles the category response. Code "996" shows a dialog only while the stored "type" flag
     * is true (true by default), then clears the flag. A later "996" therefore falls through to
     * the else branch and shows the content as a toast.
     */
    public void getCategoryThirdBean(CategoryThirdTitleBean bean) {

        String code = bean.getCode();
        String content = bean.getContent();
        if (code.equals("996") && (SharedPref.getInstance().getBoolean("type", true))) {
            RxDialogSureUtil.showLoading(context);
            SharedPref.getInstance().putBoolean("type", false);
            return;
        }
        if ( "0".equals(code)) {
            categoryPicture = bean.getObj().getCategoryPicture();
            specialList = bean.getObj().getSpecialList();

            enlightenYongThirdAdapter.replaceData(specialList);

            // Footer text and header come from the first response only; a refresh after purchase
            // updates just the grid items.
            if (currentQuery == 0){
                tv_bright.setText(bean.getObj().getBright());
                tv_introduce.setText(bean.getObj().getIntroduce());

                initHeadView();

            }

        }else {
            RxToast.showToast(content);
        }
    }


    /**
     * Builds a timer of Integer.MAX_VALUE ms (about 24.8 days) ticking every 20 ms, so it keeps
     * running for as long as playback lasts. Each tick turns the image by one degree, so a full
     * turn is 360 ticks × 20 ms = 7.2 s. The pivot is reset every tick because the view's size can
     * change after layout.
     */
    private void initRotationTimer() {

        timer = new CountDownTimer(Integer.MAX_VALUE, 20) {
            int rotation = 1;
            @Override
            public void onTick(long millisUntilFinished) {
                if (ivPlay != null){
                    ivPlay.setPivotX(ivPlay.getWidth() / 2);
                    ivPlay.setPivotY(ivPlay.getHeight() / 2);
                    ivPlay.setRotation(rotation);
                    rotation++;
                    // Keeps rotation in the range 1..360.
                    if (rotation == 361) {
                        rotation = 1;
                    }
                }
            }

            @Override
            public void onFinish() {

            }
        };
    }

    /**
     * Playing events restart the spin and hide the paused icon; other events stop it and show the
     * icon. Both cases then reload the cover with corner value 200.
     */
    private void initEventBottom() {
        playStateDisposable = BusProvider.getBus().toFlowable(UpdateMainPlayBean.class)
                .subscribe(new Consumer<UpdateMainPlayBean>() {
                    @Override
                    public void accept(UpdateMainPlayBean updateMainPlayBean) throws Exception {
                        if (updateMainPlayBean.isPlaying()) {
                            if (timer != null) {
                                // The timer is cancelled before start, so repeated playing events
                                // restart a single countdown.
                                timer.cancel();
                                timer.start();
                            }
                            if (iv_main_play_state != null){
                                iv_main_play_state.setVisibility(View.GONE);
                            }
                        } else {
                            if (timer != null) {
                                timer.cancel();
                            }
                            if (iv_main_play_state != null){
                                iv_main_play_state.setVisibility(View.VISIBLE);
                            }
                        }

                        Log.i("image",updateMainPlayBean.getImgUrl());

                        if (ivPlay != null){
                            ILFactory.getLoader().loadNetCorner(ivPlay, updateMainPlayBean.getImgUrl(), null, 200);
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        initCurrentPlay();
    }

    /**
     * Restores the saved playback state. Views are only updated when a cover URL was saved; its
     * default "" means nothing has played, and then the strip is left untouched.
     */
    private void initCurrentPlay() {
        currentId = SharedPref.getInstance().getString("currentId", "");
        buyFlag = SharedPref.getInstance().getString("buyFlag", "");
        audition = SharedPref.getInstance().getString("audition", "");
        specialId = SharedPref.getInstance().getString("specialId", "");
        currentPlayType = SharedPref.getInstance().getString("currentPlayType", "");
        currentImgUrl = SharedPref.getInstance().getString("currentImgUrl", "");
        currentPosition = SharedPref.getInstance().getInt("position", 0);
        isPlay = SharedPref.getInstance().getBoolean("isPlay",false);

        if (!RxDataTool.isEmpty(currentImgUrl)){
            if (isPlay){
                timer.cancel();
                timer.start();
                iv_main_play_state.setVisibility(View.GONE);
            }else {
                timer.cancel();
                iv_main_play_state.setVisibility(View.VISIBLE);
            }
            ILFactory.getLoader().loadNetCorner(ivPlay, currentImgUrl, null, 200);
        }

    }

    /**
     * Handles a tap on the player strip. With no saved audition value it only warns that there is
     * no play record.
     */
    @OnClick(R.id.img_ll)
    void dian(){
        if (RxDataTool.isEmpty(audition)) {
            RxToast.warning("暂无播放记录");
            return;
        }

        memberId = SharedPref.getInstance().getString("memberId", "");
        // If a MusicPlayActivity is still tracked by ActivityCollector, it is reopened with
        // fromContext "secondMainPlay" instead of fetching data again.
        MusicPlayActivity mainPlayActivity = (MusicPlayActivity) ActivityCollector.getActivity(MusicPlayActivity.class);
        if (mainPlayActivity == null) {
            // An audition of "10A" or "10C" fetches the play list without a login check. Any other
            // value needs a member id, otherwise it opens login. With a member id, the list is
            // only fetched when buyFlag is not "10A"; otherwise the tap does nothing.
            if ("10A".equals(audition) || "10C".equals(audition)) {
                ViewUtil.showLoading(context, true);
                getP().getPlayListData(specialId, memberId);
            } else {
                memberId = SharedPref.getInstance().getString("memberId", "");
                if (RxDataTool.isEmpty(memberId)) {
                    Router.newIntent(context).to(NewLoginActivity.class).launch();
                } else {
                    if (!"10A".equals(buyFlag)) {
                        ViewUtil.showLoading(context, true);
                        getP().getPlayListData(specialId, memberId);
                    }
                }
            }
        }else {
            Router.newIntent(context)
                    .putString("fromContext","secondMainPlay")
                    .to(MusicPlayActivity.class).launch();
        }
    }

    /**
     * Loading is dismissed before any branch, so the spinner started in dian ends on success, on
     * "996" and on any other error.
     */
    public void getPlayBean(MusicPlayTitleBean bean) {
        String code = bean.getCode();
        String content = bean.getContent();

        ViewUtil.dismissLoading();
        if (code.equals("996") && (SharedPref.getInstance().getBoolean("type", true))) {
            RxDialogSureUtil.showLoading(context);
            SharedPref.getInstance().putBoolean("type", false);
            return;
        }
        if ("0".equals(code)) {
            List<MusicPlayTitleBean.ObjBean.ResourceListBean> resourceList = bean.getObj().getResourceList();
            // Starts playback at the saved position in the returned resource list, passing the
            // price and buy flag from the response.
            Router.newIntent(context)
                    .putSerializable("resourceBean",  resourceList.get(currentPosition))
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

    /**
     * Disposing both subscriptions stops bus events from reaching a destroyed activity, and
     * cancelling the timer stops ticks on its views.
     */
    @Override
    protected void onDestroy() {
        if (buyDisposable != null) {
            buyDisposable.dispose();
        }
        if (playStateDisposable != null) {
            playStateDisposable.dispose();
        }
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

}
