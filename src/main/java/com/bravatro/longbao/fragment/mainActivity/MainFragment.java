/*
 * Builds and drives the home screen: a swipe-to-refresh list of paged resources topped by eight
 * inflated header views (banner, category grid, a featured special, horizontal lists,
 * recommendations and ad tiles), plus a share bottom sheet. Each header's initializer fires its
 * own presenter request, and the presenter later calls back into the public get…Bean methods,
 * which fill the matching header or append list pages. Clicks record the chosen resource in
 * currentId, specialId and currentPlayType; getPlayBean and getBuyBean read those fields when the
 * play-list reply arrives to pick the starting item and the player screen. Event-bus subscriptions
 * reload data when a purchase state changes, and a scroll listener toggles window fullscreen and
 * pull-to-refresh.
 */
package com.bravatro.longbao.fragment.mainActivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxtool.RxImageTool;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.recyclerview.RxLinearLayoutManager;
import com.yatoooon.screenadaptation.ScreenAdapterTools;
import com.bravatro.longbao.Interface.MyShareListener;
import com.bravatro.longbao.R;
import com.bravatro.longbao.adapter.MainFragmentAdapter;
import com.bravatro.longbao.adapter.MainFragmentHeadFourAdapter;
import com.bravatro.longbao.adapter.MainFragmentHeadThreeAdapter;
import com.bravatro.longbao.adapter.MostPopularAdapter;
import com.bravatro.longbao.bean.ADTitleBean;
import com.bravatro.longbao.bean.BaseResonseModel;
import com.bravatro.longbao.bean.BuyChangeStateModel;
import com.bravatro.longbao.bean.CategoryTitleBean;
import com.bravatro.longbao.bean.CsListTitleBean;
import com.bravatro.longbao.bean.FtTitleBean;
import com.bravatro.longbao.bean.HomeViewpageBean;
import com.bravatro.longbao.bean.IsBuyBean;
import com.bravatro.longbao.bean.MainFragmentBean;
import com.bravatro.longbao.bean.MusicPlayTitleBean;
import com.bravatro.longbao.bean.PmrTitleBean;
import com.bravatro.longbao.bean.SpecialInfoBean;
import com.bravatro.longbao.bean.SpecialPopularTitleBean;
import com.bravatro.longbao.bean.UpdateDownClickShowBean;
import com.bravatro.longbao.bean.WordsSpecialBean;
import com.bravatro.longbao.present.PMainF;
import com.bravatro.longbao.ui.AllSpecialActivity;
import com.bravatro.longbao.ui.ChineseCharactorComSenseActivity;
import com.bravatro.longbao.ui.EnlightenYongSecondActivity;
import com.bravatro.longbao.ui.EnlightenYongThirdActivity;
import com.bravatro.longbao.ui.EnsurePayActivity;
import com.bravatro.longbao.ui.MainActivity;
import com.bravatro.longbao.ui.MusicPlayActivity;
import com.bravatro.longbao.ui.NewLoginActivity;
import com.bravatro.longbao.ui.PlayListActivity;
import com.bravatro.longbao.ui.SearchActivity;
import com.bravatro.longbao.ui.VideoPlayActivity;
import com.bravatro.longbao.util.RxDialogSureUtil;
import com.bravatro.longbao.util.ViewUtil;
import com.bravatro.longbao.widget.NoScrollViewPager;
import com.bravatro.longbao.widget.banner.GlideImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import ezy.ui.layout.LoadingLayout;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import me.shaohui.bottomdialog.BottomDialog;
import me.shaohui.shareutil.ShareUtil;

/**
 * Home fragment bound to the PMainF presenter; the headers must be inflated before any presenter
 * reply arrives, which initData guarantees by inflating each header right before requesting its
 * data.
 */
public class MainFragment extends XFragment<PMainF> {

    /**
     * Pull-to-refresh wrapper around the list; its spinner is stopped only in getSpecialPopular,
     * so a refresh appears finished once the recommendation reply arrives.
     */
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    /**
     * Main list showing the paged resources below the eight header views.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private LoadingLayout loadingLayout;
    /**
     * Carousel inside head_first; created in initHeadViewFirst and started or stopped in onStart
     * and onStop, so those callbacks rely on initData having run first.
     */
    private Banner banner;
    /**
     * Image URLs for the banner, rebuilt from scratch on each successful banner reply so a refresh
     * replaces the images instead of appending to them.
     */
    List<String> homePageList = new ArrayList<>();
    /**
     * Header views, each inflated once and kept so that later presenter callbacks can look up
     * child views inside them; head_thirds and head_third are separate headers with different
     * layouts.
     */
    private View
            head_first,
            head_second,
            head_third,
            head_fourth,
            head_five,
            head_six,
            head_seven,
            head_eight,
            head_thirds;

    /**
     * Adapter for the paged list; it shares the specialLikes list, so clearing specialLikes
     * empties the adapter's data too.
     */
    private MainFragmentAdapter mainFragmentAdapter;
    /**
     * One-based page index sent to getSpecialLikeData; reset to 1 on refresh and on purchase
     * events, incremented on each load-more.
     */
    private int pageNumber = 1;
    /**
     * Backing list of the main adapter, appended to by getMainBean and cleared on refresh.
     */
    List<MainFragmentBean.ObjBean.ResourceListBean> specialLikes = new ArrayList<>();
    /**
     * Share sheet built once in initShareBottomView and shown by the share icon in head_first.
     */
    private BottomDialog bottomDialog;
    private ImageView iv_main_download;
    private ImageView iv_main_share;
    /**
     * Number of items currently in the main list, compared against the server total in getMainBean
     * to decide whether paging has ended.
     */
    private int mCurrentCounter = 0;
    ImageView iv_main_sousuo;
    /**
     * Play type of the last clicked resource; getPlayBean opens the audio player when it is "10A"
     * and the video player otherwise.
     */
    private String currentPlayType;
    /**
     * Id of the last clicked resource, used in getPlayBean and getBuyBean to find where playback
     * should start; it must be set by a click before those replies are handled.
     */
    private String currentId;
    /**
     * Special (collection) id of the last clicked resource, sent with the list request and
     * forwarded to the next screen as "secondId".
     */
    private String specialId;
    /**
     * When true, getPlayBean sorts the next play list by episode and then clears the flag, so the
     * sort applies to one reply only.
     */
    private boolean mingjiaflag = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    public PMainF newP() {
        return new PMainF();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Makes the status bar mostly transparent over the fragment's content.
        ImmersionBar.with(context).statusBarAlpha(0.2f).init();

        // Share setup runs before the headers are built because the share icon's click handler in
        // head_first shows bottomDialog.
        initShare();
        initShareBottomView();

        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.swipe_color));
        // A refresh re-requests every header's data and restarts paging from page 1, clearing the
        // list first so the new first page is not appended after stale items.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getP().getViewpageData();
                getP().getCategoryData();
                getP().getFtData();

                getP().getADData();
                getP().getPmrListData();
                //名家推荐
                getP().getSpecialPopularData();
                //Words
                getP().getWordsSpecial();
                // Both counters must be reset together; leaving mCurrentCounter at its old value
                // would make getMainBean think the total was already reached and end paging.
                pageNumber = 1;
                mCurrentCounter = 0;
                specialLikes.clear();
                // Notifying after the clear keeps the adapter from showing rows for items that no
                // longer exist in specialLikes.
                mainFragmentAdapter.notifyDataSetChanged();
                getP().getSpecialLikeData(pageNumber + "");
            }
        });
        // List uses a vertical layout manager; the header views scroll together with the items.
        recyclerView.setLayoutManager(new RxLinearLayoutManager(context));
        mainFragmentAdapter = new MainFragmentAdapter(R.layout.item_main_fragment, specialLikes);
        recyclerView.setAdapter(mainFragmentAdapter);
        // Load-more fires when the user reaches the end of the list; the page counter is
        // incremented before the request so each call asks for the next page.
        mainFragmentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNumber++;
                getP().getSpecialLikeData(pageNumber + "");

            }
        }, recyclerView);
        // Stops the adapter from firing load-more on its own when the first page is too short to
        // fill the screen.
        mainFragmentAdapter.disableLoadMoreIfNotFullPage();

        // Routes a click on a list item to the play list, the purchased list or the login screen,
        // depending on the item's audition and buyFlag values and on whether a member is logged
        // in.
        mainFragmentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click position indexes the adapter's data directly; the headers are outside
                // that data, so no header offset is subtracted.
                List data = mainFragmentAdapter.getData();
                String memberId = SharedPref.getInstance().getString("memberId", "");
                String buyFlag = ((MainFragmentBean.ObjBean.ResourceListBean) data.get(position)).getBuyFlag();
                String audition = ((MainFragmentBean.ObjBean.ResourceListBean) data.get(position)).getAudition();
                currentPlayType = ((MainFragmentBean.ObjBean.ResourceListBean) data.get(position)).getPlayType();
                //当前资源ID
                currentId = ((MainFragmentBean.ObjBean.ResourceListBean) data.get(position)).getId();
                specialId = ((MainFragmentBean.ObjBean.ResourceListBean) data.get(position)).getSpecialId();
                // Decision example: audition "10C" always requests the play list, even with no
                // member id; audition other than "10A"/"10C" with an empty memberId opens login;
                // with a memberId, buyFlag "10A" requests the purchased list and any other buyFlag
                // requests the play list. The loading dialog shown here is dismissed in
                // getPlayBean or getBuyBean.
                if ("10A".equals(audition) || "10C".equals(audition)) {//支持试听

                    ViewUtil.showLoading(context, true);
                    getP().getPlayListData(specialId, memberId);
                } else {
                    // memberId defaults to the empty string when nothing is stored, so an empty
                    // value means no member is logged in.
                    if (RxDataTool.isEmpty(memberId)) {//未登录
                        Router.newIntent(context).to(NewLoginActivity.class).launch();
                    } else {//已登录
                        if ("10A".equals(buyFlag)) {//已购买
                            ViewUtil.showLoading(context, true);
                            getP().getBuyListData(specialId, memberId);
                        } else {//未购买
                            ViewUtil.showLoading(context, true);
                            getP().getPlayListData(specialId, memberId);
                        }
                    }
                }


            }
        });
        // First page is requested before the headers are built; its reply is added below whichever
        // headers exist by then.
        getP().getSpecialLikeData(pageNumber + "");
        //网络请求数据
        initHeadViewFirst();
        initHeadViewSecond();
        initHeadViewThirds();
        initHeadViewFour();
        initHeadViewFive();
        initHeadViewSix();
        initHeadViewSeven();
        initHeadViewEight();


        // The second argument fixes each header's slot, so head_thirds sits at index 2, between
        // the category grid and the head_fourth list; moving a call here reorders the headers on
        // screen.
        mainFragmentAdapter.addHeaderView(head_first, 0);
        mainFragmentAdapter.addHeaderView(head_second, 1);
        mainFragmentAdapter.addHeaderView(head_thirds, 2);
        mainFragmentAdapter.addHeaderView(head_fourth, 3);
        mainFragmentAdapter.addHeaderView(head_five, 4);
        mainFragmentAdapter.addHeaderView(head_six, 5);
        mainFragmentAdapter.addHeaderView(head_seven, 6);
        mainFragmentAdapter.addHeaderView(head_eight, 7);

        // Subscribes to purchase events only after mainFragmentAdapter exists, because the handler
        // clears its data.
        initEvent();

        // Ties window fullscreen and pull-to-refresh to the list position: away from the top,
        // pull-to-refresh is disabled so upward swipes scroll the list instead of refreshing it.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(-1) is true when the list can still scroll up, meaning it is
                // not at the top.
                if (recyclerView.canScrollVertically(-1)) {
                    refreshLayout.setEnabled(false);
                } else {
                    refreshLayout.setEnabled(true);
                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    falg = false;
                }
                // A positive dy means the content moved up; on API 21 and above the window goes
                // fullscreen and falg records it so setUserVisibleHint can undo it.
                if (dy > 0) {
                    if (Build.VERSION.SDK_INT >= 21) {
                        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        falg = true;
                    }
                }
            }
        });
    }

    /**
     * True while this fragment has put the window into fullscreen; cleared when the list returns
     * to the top.
     */
    private boolean falg = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // When the fragment stops being the visible page while it had set fullscreen, the flag is
        // removed so other pages do not inherit the hidden status bar.
        super.setUserVisibleHint(isVisibleToUser);
        //判断当前Fragment是否在运行用户可见
        if (!isVisibleToUser && falg == true) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Builds the bottom share sheet; bindView runs when the sheet's layout is inflated and wires
     * each of the four share icons, and every click dismisses the sheet after its action.
     */
    private void initShareBottomView() {
        bottomDialog = BottomDialog.create(getFragmentManager())
                .setViewListener(new BottomDialog.ViewListener() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void bindView(View v) {
                        ScreenAdapterTools.getInstance().loadView(v);
                        ImageView iv_share_wx = v.findViewById(R.id.iv_share_wx);
                        ImageView iv_share_pyq = v.findViewById(R.id.iv_share_pyq);
                        ImageView iv_share_qq = v.findViewById(R.id.iv_share_qq);
                        ImageView iv_share_wb = v.findViewById(R.id.iv_share_wb);

                        //微信分享
                        iv_share_wx.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Each share icon calls shareMedia with its own platform constant,
                                // the same title, text, link and launcher-icon bitmap, and a
                                // MyShareListener for the result.
                                ShareUtil.shareMedia(context, 3, "龙宝", "专题分享", "http://www.share.example:20010/share/special/info?specialId=", RxImageTool.drawable2Bitmap(getResources().getDrawable(R.mipmap.ic_share_launcher)), new MyShareListener());
                                bottomDialog.dismiss();
                            }
                        });
                        //朋友圈分享
                        iv_share_pyq.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ShareUtil.shareMedia(context, 4, "龙宝", "专题分享", "http://www.share.example:20010/share/special/info?specialId=", RxImageTool.drawable2Bitmap(getResources().getDrawable(R.mipmap.ic_share_launcher)), new MyShareListener());
                                bottomDialog.dismiss();
                            }
                        });
                        //qq分享
                        iv_share_qq.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ShareUtil.shareMedia(context, 1, "龙宝", "专题分享", "http://www.share.example:20010/share/special/info?specialId=", RxImageTool.drawable2Bitmap(getResources().getDrawable(R.mipmap.ic_share_launcher)), new MyShareListener());
                                bottomDialog.dismiss();
                            }
                        });
                        //微博分享
                        iv_share_wb.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // This target is checked with isInstalled first; when that returns
                                // false a warning toast is shown instead and the sheet is still
                                // dismissed.
                                if (ShareUtil.isInstalled(5, context)) {
                                    ShareUtil.shareMedia(context, 5, "龙宝", "专题分享", "http://www.share.example:20010/share/special/info?specialId=", RxImageTool.drawable2Bitmap(getResources().getDrawable(R.mipmap.ic_share_launcher)), new MyShareListener());
                                } else {
                                    RxToast.warning("您还未安装微博");
                                }
                                bottomDialog.dismiss();
                            }
                        });
                    }
                })
                .setLayoutRes(R.layout.bottom_share_view)
                .setDimAmount(0.5f)
                .setCancelOutside(true)
                .setTag("BottomDialog");
    }

    /**
     * Keeps the host's tab bar and view pager so the download icon can switch tabs; the cast
     * requires the host activity to be MainActivity and would throw otherwise.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        MainActivity activity1 = (MainActivity) activity;
        tl = activity1.findViewById(R.id.tl_1);
        vp = activity1.findViewById(R.id.vp_home);
    }

    /**
     * Listens for IsBuyBean events and, on each one, reloads the recommendations and restarts the
     * paged list from page 1 so purchase flags shown in those lists are refreshed.
     */
    private void initEvent() {
        Flowable<IsBuyBean> flowable = BusProvider.getBus().toFlowable(IsBuyBean.class);
        flowable.subscribe(new Consumer<IsBuyBean>() {
            @Override
            public void accept(IsBuyBean s) throws Exception {
                // Only the recommendation header and the main list are reloaded here; the other
                // headers keep their current data.
                getP().getSpecialPopularData();
                pageNumber = 1;
                mCurrentCounter = 0;
                specialLikes.clear();
                mainFragmentAdapter.notifyDataSetChanged();
                getP().getSpecialLikeData("1");
            }
        });
    }

    /**
     * Tab bar and pager of the host activity, set in onAttach and used by the download icon to
     * jump to tab and page 1.
     */
    private CommonTabLayout tl;
    private NoScrollViewPager vp;

    /**
     * 第一页
     */
    private void initHeadViewFirst() {
        // Inflated without a parent, so the header's own layout params are decided when the
        // adapter adds it.
        head_first = View.inflate(context, R.layout.fragment_main_head_first, null);

        banner = head_first.findViewById(R.id.banner);
        iv_main_download = (ImageView) head_first.findViewById(R.id.iv_main_download);
        iv_main_share = (ImageView) head_first.findViewById(R.id.iv_main_share);
        iv_main_sousuo = (ImageView) head_first.findViewById(R.id.iv_main_sousuo);
        iv_main_sousuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Router.newIntent(context).to(SearchActivity.class).launch();
            }
        });
        // Posts a download event on the bus before switching tab bar and pager to index 1, keeping
        // both in step because changing one does not move the other.
        iv_main_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BusProvider.getBus().post(new UpdateDownClickShowBean("download"));
                tl.setCurrentTab(1);
                vp.setCurrentItem(1);
            }
        });
        iv_main_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.show();
            }
        });
        //获取轮播图
        getP().getViewpageData();
    }

    /**
     * 第二页
     */
    private void initHeadViewSecond() {
        // Category grid header; getCategoryBean fills its four tiles once the reply arrives.
        head_second = View.inflate(context, R.layout.fragment_main_head_second, null);
        //获取category
        getP().getCategoryData();
    }

    //三(WORDS PAPER)
    private void initHeadViewThirds() {
        // Featured-special header; its data is requested now and again whenever a
        // BuyChangeStateModel event arrives, so a purchase updates the buyFlag passed on by its
        // click handler.
        head_thirds = View.inflate(context, R.layout.fragment_main_head_thrids, null);
        //words
        getP().getWordsSpecial();
        final MainFragment fragment = this;
        // The subscription lives as long as the bus keeps it and calls back into this fragment
        // each time the purchase state changes.
        BusProvider.getBus().toFlowable(BuyChangeStateModel.class).subscribe(new Consumer<BuyChangeStateModel>() {
            @Override
            public void accept(BuyChangeStateModel buyStateModel) throws Exception {
                fragment.getP().getWordsSpecial();
            }
        });
    }

    /**
     * 第三页
     */
    private void initHeadViewThird() {
        // Header for the horizontal list filled by getCsListBean.
        head_third = View.inflate(context, R.layout.fragment_main_head_third, null);
        //生命处事 获取数据
        getP().getCsListData();
    }

    /**
     * 第四页
     */
    private void initHeadViewFour() {
        // Horizontal list header with a link to the full list of specials; getFtListBean fills it.
        head_fourth = View.inflate(context, R.layout.fragment_main_head_fourth, null);
        TextView tv_more = head_fourth.findViewById(R.id.tv_all_special);
        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.newIntent(context).to(AllSpecialActivity.class).launch();
            }
        });
        // The request is sent after the click handler is set, so the link works even before data
        // arrives.
        getP().getFtData();
    }

    /**
     * 第六页  名家推荐
     */
    private void initHeadViewSix() {
        // Recommendation header; the change link re-requests the same data, and getSpecialPopular
        // replaces the list adapter each time.
        head_six = View.inflate(context, R.layout.fragment_main_head_six, null);
        TextView tv_change = head_six.findViewById(R.id.tv_change);

        tv_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getP().getSpecialPopularData();
            }
        });

        //名家推荐 获取数据
        getP().getSpecialPopularData();
    }

    /**
     * 第五页
     */
    private void initHeadViewFive() {
        // Two-tile header filled by getPmrListBean.
        head_five = View.inflate(context, R.layout.fragment_main_head_five, null);
        //pmrList 获取数据
        getP().getPmrListData();
    }

    /**
     * 第七页
     */
    private void initHeadViewSeven() {
        // Ad header; head_seven reuses the tile ids of head_five, so getADBean looks up the same
        // ids inside head_seven.
        head_seven = View.inflate(context, R.layout.fragment_main_head_seven, null);
        //ad 获取数据
        getP().getADData();
    }

    /**
     * 第八页
     */
    private void initHeadViewEight() {
        // Header with static content; nothing requests data for it.
        head_eight = View.inflate(context, R.layout.fragment_main_head_eight, null);
    }

    /**
     * Banner auto-play follows the fragment's started state so it does not advance while the
     * fragment is stopped.
     */
    @Override
    public void onStart() {
        super.onStart();
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }

    /**
     * Handles the banner reply: on code "0" it rebuilds the URL list, sets a click handler and
     * restarts the banner; any other code shows the reply's content as a toast.
     */
    public void getHomeViewPageBean(HomeViewpageBean homeViewPageBean) {
        final String code = homeViewPageBean.getCode();
        String content = homeViewPageBean.getContent();

        if ("0".equals(code)) {
            final List<HomeViewpageBean.ObjBean.SliderBean> slider = homeViewPageBean.getObj().getSlider();
            // Clearing first makes a refresh replace the images; slider positions then match
            // banner positions one to one, which the click handler depends on, and the banner
            // switches images every 4000 ms.
            homePageList.clear();
            for (int i = 0; i < slider.size(); i++) {
                homePageList.add(slider.get(i).getUrl());
            }
            //设置图片轮播事件
            banner.setOnBannerListener(new OnBannerListener() {
                // Banner clicks open the special behind the slide via getSpecialInfoData;
                // getSpecialBean dismisses the loading dialog and opens the list.
                @Override
                public void OnBannerClick(int position) {
                    String memberId = SharedPref.getInstance().getString("memberId", "");
                    String id = slider.get(position).getSpecialId();
                    ViewUtil.showLoading(context, true);
                    getP().getSpecialInfoData(id, memberId);
                }
            });
            //设置图片加载器
            banner.setImageLoader(new GlideImageLoader())
                    //设置轮播时间
                    .setDelayTime(4000)
                    //设置图片地址
                    .setImages(homePageList).start();
        } else {
            RxToast.showToast(content);
        }

    }

    /**
     * Fills the four category tiles from the first four entries of the reply; a successful reply
     * with fewer than four categories throws IndexOutOfBoundsException on the missing index.
     */
    public void getCategoryBean(CategoryTitleBean categoryTitleBean) {
        String code = categoryTitleBean.getCode();
        String content = categoryTitleBean.getContent();
        if ("0".equals(code)) {
            // The category list is read only after the code check, so a failure response need not
            // carry obj.
            final List<CategoryTitleBean.ObjBean.CategoryBean> category = categoryTitleBean.getObj().getCategory();
            // Tiles one and two, then three and four below, follow the same pattern: a 20-pixel
            // rounded image, a title, a subheading, and a click that opens the category with its
            // id, image and name.
            ImageView iv_one = head_second.findViewById(R.id.iv_mainf_head_second_one);
            ImageView iv_two = head_second.findViewById(R.id.iv_mainf_head_second_two);
            TextView tv_title_one = head_second.findViewById(R.id.tv_mainf_head_second_title_one);
            TextView tv_title_two = head_second.findViewById(R.id.tv_mainf_head_second_title_two);
            TextView tv_note_one = head_second.findViewById(R.id.tv_mainf_head_second_note_one);
            TextView tv_note_two = head_second.findViewById(R.id.tv_mainf_head_second_note_two);
            // loadNetCorner loads the network image with rounded corners of radius 20 and no load
            // options.
            ILFactory.getLoader().loadNetCorner(iv_one, category.get(0).getCategoryImage(), null, 20);
            ILFactory.getLoader().loadNetCorner(iv_two, category.get(1).getCategoryImage(), null, 20);
            tv_title_one.setText(category.get(0).getCategoryName());
            tv_title_two.setText(category.get(1).getCategoryName());
            tv_note_one.setText(category.get(0).getCategorySubheading());
            tv_note_two.setText(category.get(1).getCategorySubheading());
            // The click handlers read the captured category list, so they keep the data from this
            // reply until the next reply replaces them.
            iv_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router.newIntent(context).putString("type", category.get(0).getId())
                            .putString("imgUrl", category.get(0).getCategoryImage())
                            .putString("categoryName", category.get(0).getCategoryName())
                            .to(EnlightenYongSecondActivity.class).launch();
                }
            });
            iv_two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router.newIntent(context).putString("type", category.get(1).getId())
                            .putString("imgUrl", category.get(1).getCategoryImage())
                            .putString("categoryName", category.get(1).getCategoryName())
                            .to(EnlightenYongSecondActivity.class).launch();
                }
            });

            ImageView iv_three = head_second.findViewById(R.id.iv_mainf_head_second_three);
            ImageView iv_four = head_second.findViewById(R.id.iv_mainf_head_second_four);
            TextView tv_title_three = head_second.findViewById(R.id.tv_mainf_head_second_title_three);
            TextView tv_title_four = head_second.findViewById(R.id.tv_mainf_head_second_title_four);
            TextView tv_note_three = head_second.findViewById(R.id.tv_mainf_head_second_note_three);
            TextView tv_note_four = head_second.findViewById(R.id.tv_mainf_head_second_note_four);
            ILFactory.getLoader().loadNetCorner(iv_three, category.get(2).getCategoryImage(), null, 20);
            ILFactory.getLoader().loadNetCorner(iv_four, category.get(3).getCategoryImage(), null, 20);
            tv_title_three.setText(category.get(2).getCategoryName());
            tv_title_four.setText(category.get(3).getCategoryName());
            tv_note_three.setText(category.get(2).getCategorySubheading());
            tv_note_four.setText(category.get(3).getCategorySubheading());
            iv_three.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router.newIntent(context).putString("type", category.get(2).getId())
                            .putString("imgUrl", category.get(2).getCategoryImage())
                            .putString("categoryName", category.get(2).getCategoryName())
                            .to(EnlightenYongSecondActivity.class).launch();
                }
            });
            iv_four.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router.newIntent(context).putString("type", category.get(3).getId())
                            .putString("imgUrl", category.get(3).getCategoryImage())
                            .putString("categoryName", category.get(3).getCategoryName())
                            .to(EnlightenYongSecondActivity.class).launch();
                }
            });
        } else {
            RxToast.showToast(content);
        }

    }

    /**
     * Fills the horizontal list in head_third with a new adapter on each successful reply;
     * clicking an item opens the next category level with its category id and special name.
     */
    public void getCsListBean(final CsListTitleBean csListTitleBean) {
        String code = csListTitleBean.getCode();
        String content = csListTitleBean.getContent();

        if ("0".equals(code)) {
            // The list scrolls horizontally because the layout manager is created with HORIZONTAL
            // orientation and no reversal.
            RecyclerView rv_three = head_third.findViewById(R.id.rv_head_three);
            rv_three.setLayoutManager(new LinearLayoutManager(context, LinearLayout.HORIZONTAL, false));
            MainFragmentHeadThreeAdapter mainFragmentHeadThreeAdapter = new
                    MainFragmentHeadThreeAdapter(R.layout.item_main_head_three,
                    csListTitleBean.getObj().getCsList());

            rv_three.setAdapter(mainFragmentHeadThreeAdapter);
            // The click reads the item back from the reply at the clicked position, which matches
            // the adapter's order because the adapter was given the same list.
            mainFragmentHeadThreeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Router.newIntent(context)
                            .putString("secondId", csListTitleBean.getObj().getCsList().get(position).getCategoryId())
                            .putString("categoryName", csListTitleBean.getObj().getCsList().get(position).getSpecialName())
                            .to(EnlightenYongThirdActivity.class).launch();
                }
            });
        } else {
            RxToast.showToast(content);
        }

    }

    /**
     * Fills the featured-special header from the reply; a reply without obj is ignored without any
     * message, and unlike the other handlers no code check is made.
     */
    public void getWordsSpecial(BaseResonseModel<WordsSpecialBean> baseResonseModel) {
        // Logs every reply at error level with the tag "getWordsSpecial: ".
        Log.e("getWordsSpecial: ", baseResonseModel.toString());
        if (baseResonseModel.getObj() == null) return;

        // special must be non-null whenever obj is present, since its fields are read without a
        // check.
        final WordsSpecialBean obj = baseResonseModel.getObj();
        final WordsSpecialBean.Special special = obj.getSpecial();

        TextView tv_title_one = head_thirds.findViewById(R.id.tv_mainf_head_second_title_one);
        tv_title_one.setText(special.getTitle());
        ImageView iv_one = head_thirds.findViewById(R.id.iv_mainf_head_second_one);
        ILFactory.getLoader().loadNetCorner(iv_one, special.getCoverUrl(), null, 20);
        TextView tv_note_one = head_thirds.findViewById(R.id.tv_mainf_head_second_note_one);
        tv_note_one.setText(special.getDescripContent());

        final MainFragment fragment = this;
        // Clicking the header opens the detail screen with the special's description URL, id,
        // price, the reply's buyFlag and the special itself as a Serializable extra; the handler
        // is replaced on every reply, so it always uses the latest data.
        head_thirds.findViewById(R.id.linearlayouThird).setOnClickListener(view -> Router.newIntent(fragment.context)
                .putString("descripUrl", special.getDescripUrl())
                .putString("id", special.getId())
                .putString("price", special.getPrice())
                .putString("buyFlag", obj.getBuyFlag())
                .putSerializable("special", special)
                .to(ChineseCharactorComSenseActivity.class).launch());
    }

    /**
     * Fills the horizontal list in head_fourth; item clicks follow the same audition, login and
     * buyFlag routing as the main list.
     */
    public void getFtListBean(FtTitleBean ftTitleBean) {
        String code = ftTitleBean.getCode();
        String content = ftTitleBean.getContent();

        if ("0".equals(code)) {
            // The list captured here backs both the adapter and the click handler, so positions
            // from the adapter index it directly.
            final List<FtTitleBean.ObjBean.FtListBean> resourceAll = ftTitleBean.getObj().getResourceAll();
            RecyclerView rv_mainf_head_four = head_fourth.findViewById(R.id.rv_mainf_head_four);
            rv_mainf_head_four.setLayoutManager(new LinearLayoutManager(context, LinearLayout.HORIZONTAL, false));
            MainFragmentHeadFourAdapter mainFragmentHeadFourAdapter =
                    new MainFragmentHeadFourAdapter(R.layout.item_main_head_four, resourceAll);
            rv_mainf_head_four.setAdapter(mainFragmentHeadFourAdapter);


            // Clicks store play type, resource id and special id in fields so the later play-list
            // or purchased-list reply can find the item and choose the player.
            mainFragmentHeadFourAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    String memberId = SharedPref.getInstance().getString("memberId", "");
                    String audition = resourceAll.get(position).getAudition();
                    currentPlayType = resourceAll.get(position).getPlayType();
                    String buyFlag = resourceAll.get(position).getBuyFlag();
                    //当前资源ID
                    currentId = resourceAll.get(position).getId();
                    specialId = resourceAll.get(position).getSpecialId();
                    // Same decision as the main list: audition "10A" or "10C" goes straight to the
                    // play list; otherwise login is needed, and buyFlag "10A" selects the
                    // purchased list.
                    if ("10A".equals(audition) || "10C".equals(audition)) {//支持试听

                        ViewUtil.showLoading(context, true);
                        getP().getPlayListData(specialId, memberId);
                    } else {
                        if (RxDataTool.isEmpty(memberId)) {//未登录
                            Router.newIntent(context).to(NewLoginActivity.class).launch();
                        } else {//已登录
                            if ("10A".equals(buyFlag)) {//已购买
                                ViewUtil.showLoading(context, true);
                                getP().getBuyListData(specialId, memberId);
                            } else {//未购买
                                ViewUtil.showLoading(context, true);
                                getP().getPlayListData(specialId, memberId);
                            }
                        }
                    }
                }
            });
        } else {
            RxToast.showToast(content);
        }

    }

    /**
     * Fills the two tiles of head_five from the first two entries; clicking a tile requests that
     * special's details.
     */
    @SuppressLint("SetTextI18n")
    public void getPmrListBean(PmrTitleBean pmrTitleBean) {
        String code = pmrTitleBean.getCode();
        String content = pmrTitleBean.getContent();
        // obj and its list are read before the code check, so every reply, including a failed one,
        // must carry obj.
        final List<PmrTitleBean.ObjBean.PmrListBean> pmrList = pmrTitleBean.getObj().getPmrList();

        // A successful reply needs at least two entries, because indices 0 and 1 are read without
        // a size check.
        if ("0".equals(code)) {
            ImageView iv_one = head_five.findViewById(R.id.iv_mainf_head_five_one);
            ImageView iv_two = head_five.findViewById(R.id.iv_mainf_head_five_two);
            ILFactory.getLoader().loadNetCorner(iv_one, pmrList.get(0).getImageUrl(), null, 20);
            ILFactory.getLoader().loadNetCorner(iv_two, pmrList.get(1).getImageUrl(), null, 20);
            TextView tv_five_note_one = head_five.findViewById(R.id.tv_mainf_head_five_note_one);
            TextView tv_five_note_two = head_five.findViewById(R.id.tv_mainf_head_five_note_two);
            TextView tv_five_bookName_one = head_five.findViewById(R.id.tv_head_five_bookName_one);
            TextView tv_five_bookName_two = head_five.findViewById(R.id.tv_head_five_bookName_two);
            tv_five_note_one.setText(pmrList.get(0).getSpecialName());
            tv_five_note_two.setText(pmrList.get(1).getSpecialName());
            // Builds the second line as the category name in title marks, four spaces, then
            // episode count and price; for example category "X", 12 episodes and price 30 give
            // "《X》    12讲/30K币".
            tv_five_bookName_one.setText("《" + pmrList.get(0).getCategoryName() + "》" + "    " +
                    pmrList.get(0).getEpisode() + "讲/" + pmrList.get(0).getPrice() + "K币");
            tv_five_bookName_two.setText("《" + pmrList.get(1).getCategoryName() + "》" + "    " +
                    pmrList.get(1).getEpisode() + "讲/" + pmrList.get(1).getPrice() + "K币");

            // Each tile click shows the loading dialog and requests special info; getSpecialBean
            // dismisses it and opens the play list.
            iv_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String memberId = SharedPref.getInstance().getString("memberId", "");
                    String id = pmrList.get(0).getSpecialId();
                    ViewUtil.showLoading(context, true);
                    getP().getSpecialInfoData(id, memberId);
                }
            });
            iv_two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String memberId = SharedPref.getInstance().getString("memberId", "");
                    String id = pmrList.get(1).getSpecialId();
                    ViewUtil.showLoading(context, true);
                    getP().getSpecialInfoData(id, memberId);

                }
            });
        } else {
            RxToast.showToast(content);
        }

    }

    /**
     * Handles the recommendation reply; it also ends the pull-to-refresh spinner because this
     * reply is the one the refresh path waits on.
     */
    public void getSpecialPopular(SpecialPopularTitleBean specialPopularTitleBean) {
        refreshLayout.setRefreshing(false);
        String code = specialPopularTitleBean.getCode();
        String content = specialPopularTitleBean.getContent();

        // On code "996" a dialog is shown only once: the stored "type" flag starts true, is set
        // false here, and the method returns. Later "996" replies fall through and, not being "0",
        // show the content as a toast.
        if (code.equals("996")) {
            if (SharedPref.getInstance().getBoolean("type", true)) {
                RxDialogSureUtil.showLoading(context);
                SharedPref.getInstance().putBoolean("type", false);
                return;
            }
        }

        // A new adapter and layout manager are installed on each successful reply, so pressing the
        // change link swaps in the new list instead of appending to it.
        if ("0".equals(code)) {
            final List<SpecialPopularTitleBean.ObjBean.ResourceListBean> specialPopular = specialPopularTitleBean.getObj().getResourceList();
            RecyclerView rv_six = head_six.findViewById(R.id.rv_mainf_head_six);
            // The nested list is vertical and sits inside the outer list's header.
            rv_six.setLayoutManager(new LinearLayoutManager(context));
            MostPopularAdapter mostPopularAdapter = new MostPopularAdapter(R.layout.item_main_fragment,
                    specialPopular);
            rv_six.setAdapter(mostPopularAdapter);

            // Recommendation clicks use the same routing and shared fields as the main list, so
            // the next play-list reply is resolved against the item clicked here.
            mostPopularAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    String memberId = SharedPref.getInstance().getString("memberId", "");
                    String buyFlag = specialPopular.get(position).getBuyFlag();
                    String audition = specialPopular.get(position).getAudition();
                    currentPlayType = specialPopular.get(position).getPlayType();
                    //当前资源ID
                    currentId = specialPopular.get(position).getId();
                    specialId = specialPopular.get(position).getSpecialId();
                    // audition "10A" or "10C" skips the login and purchase checks; otherwise an
                    // empty memberId sends the user to login.
                    if ("10A".equals(audition) || "10C".equals(audition)) {//支持试听

                        ViewUtil.showLoading(context, true);
                        getP().getPlayListData(specialId, memberId);
                    } else {
                        if (RxDataTool.isEmpty(memberId)) {//未登录
                            Router.newIntent(context).to(NewLoginActivity.class).launch();
                        } else {//已登录
                            if ("10A".equals(buyFlag)) {//已购买
                                ViewUtil.showLoading(context, true);
                                getP().getBuyListData(specialId, memberId);
                            } else {//未购买
                                ViewUtil.showLoading(context, true);
                                getP().getPlayListData(specialId, memberId);
                            }
                        }
                    }
                }
            });
        } else {
            RxToast.showToast(content);
        }

    }

    /**
     * Handles one page of the main list: it appends the page and updates the counter, or signals
     * the end once the counter has reached the server's total.
     */
    public void getMainBean(MainFragmentBean mainFragmentBean) {
        String code = mainFragmentBean.getCode();
        String content = mainFragmentBean.getContent();

        // Same once-only dialog handling of "996" as in getSpecialPopular, sharing the same stored
        // "type" flag, so the dialog appears once across all these handlers.
        if (code.equals("996")) {
            if (SharedPref.getInstance().getBoolean("type", true)) {
                RxDialogSureUtil.showLoading(context);
                SharedPref.getInstance().putBoolean("type", false);
                return;
            }
        }

        if ("0".equals(code)) {
            // The total arrives as a string in value and must parse as a decimal integer; any
            // other text makes parseInt throw NumberFormatException.
            String total = mainFragmentBean.getValue();
            List<MainFragmentBean.ObjBean.ResourceListBean> resourceList = mainFragmentBean.getObj().getResourceList();
            // The check runs before adding, so the end is signalled by the request after the last
            // page. Example: total 25 with pages of 10, 10 and 5 makes the counter 10, 20, 25; the
            // fourth reply finds 25 >= 25, calls loadMoreEnd and drops its items.
            if (mCurrentCounter >= Integer.parseInt(total)) {
                mainFragmentAdapter.loadMoreEnd();
            } else {
                // Appending keeps earlier pages; a refresh must clear specialLikes first, or page
                // 1 would be added after the old items.
                mainFragmentAdapter.addData(resourceList);
                // The counter is taken from the adapter's size, not increased by the page length,
                // so it always matches what is displayed.
                mCurrentCounter = mainFragmentAdapter.getData().size();
                mainFragmentAdapter.loadMoreComplete();
            }

        } else {
            RxToast.showToast(content);
            // A failed page marks load-more as failed while pageNumber has already been
            // incremented, so the adapter's retry requests the next page number.
            mainFragmentAdapter.loadMoreFail();
        }

    }

    /**
     * Fills the two ad tiles in head_seven with the same layout, text format and click behavior as
     * getPmrListBean.
     */
    public void getADBean(ADTitleBean adTitleBean) {
        String code = adTitleBean.getCode();
        String content = adTitleBean.getContent();
        // As in getPmrListBean, obj is read before the code check, so a failed reply must still
        // carry it.
        final List<ADTitleBean.ObjBean.AdvertisementBean> advertisement = adTitleBean.getObj().getAdvertisement();

        // A successful reply needs at least two advertisements because indices 0 and 1 are read
        // directly.
        if ("0".equals(code)) {
            ImageView iv_one = head_seven.findViewById(R.id.iv_mainf_head_five_one);
            ImageView iv_two = head_seven.findViewById(R.id.iv_mainf_head_five_two);
            ILFactory.getLoader().loadNetCorner(iv_one, advertisement.get(0).getImageUrl(), null, 20);
            ILFactory.getLoader().loadNetCorner(iv_two, advertisement.get(1).getImageUrl(), null, 20);
            TextView tv_five_note_one = head_seven.findViewById(R.id.tv_mainf_head_five_note_one);
            TextView tv_five_note_two = head_seven.findViewById(R.id.tv_mainf_head_five_note_two);
            TextView tv_five_bookName_one = head_seven.findViewById(R.id.tv_head_five_bookName_one);
            TextView tv_five_bookName_two = head_seven.findViewById(R.id.tv_head_five_bookName_two);
            tv_five_note_one.setText(advertisement.get(0).getSpecialName());
            tv_five_note_two.setText(advertisement.get(1).getSpecialName());
            // Example: category "Y", 8 episodes and price 20 give "《Y》    8讲/20K币".
            tv_five_bookName_one.setText("《" + advertisement.get(0).getCategoryName() + "》" + "    "
                    + advertisement.get(0).getEpisode() + "讲/" + advertisement.get(0).getPrice() + "K币");
            tv_five_bookName_two.setText("《" + advertisement.get(1).getCategoryName() + "》" + "    " +
                    advertisement.get(1).getEpisode() + "讲/" + advertisement.get(1).getPrice() + "K币");

            // Ad clicks open the special through the same special-info request as the banner.
            iv_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String memberId = SharedPref.getInstance().getString("memberId", "");
                    String id = advertisement.get(0).getSpecialId();
                    ViewUtil.showLoading(context, true);
                    getP().getSpecialInfoData(id, memberId);
                }
            });
            iv_two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String memberId = SharedPref.getInstance().getString("memberId", "");
                    String id = advertisement.get(1).getSpecialId();
                    ViewUtil.showLoading(context, true);
                    getP().getSpecialInfoData(id, memberId);
                }
            });

        } else {
            RxToast.showToast(content);
        }

    }

    /**
     * Handles the play-list reply started by an item click: it finds the clicked resource in the
     * list and opens the audio or video player at that position.
     */
    public void getPlayBean(MusicPlayTitleBean vdoListTitleBean) {
        String code = vdoListTitleBean.getCode();
        String content = vdoListTitleBean.getContent();
        // The loading dialog from the click is dismissed before any branch, including the "996"
        // early return.
        ViewUtil.dismissLoading();

        // A "996" reply shows the once-only dialog and opens no player; later "996" replies reach
        // the toast below.
        if (code.equals("996")) {
            if (SharedPref.getInstance().getBoolean("type", true)) {
                RxDialogSureUtil.showLoading(context);
                SharedPref.getInstance().putBoolean("type", false);
                return;
            }
        }

        // resourceList must be non-empty, because the player is opened with the item at position,
        // which is 0 when nothing matches.
        if ("0".equals(code)) {
            final List<MusicPlayTitleBean.ObjBean.ResourceListBean> resourceList = vdoListTitleBean.getObj().getResourceList();
            //排序
            if (mingjiaflag){
                // Clearing the flag before sorting makes the sort happen for one reply only. The
                // comparator puts lower resourceEpisode first and returns -1, 0 or 1 directly; for
                // example episodes 3, 1, 2 become 1, 2, 3.
                mingjiaflag = false;
                // Sorting happens before the position search, so position indexes the sorted list
                // that is passed on.
                Collections.sort(resourceList, new Comparator<MusicPlayTitleBean.ObjBean.ResourceListBean>() {
                    @Override
                    public int compare(MusicPlayTitleBean.ObjBean.ResourceListBean sort1,
                                       MusicPlayTitleBean.ObjBean.ResourceListBean sort2) {
                        //升序
                        if (sort1.getResourceEpisode() <
                                sort2.getResourceEpisode()) {
                            return -1;
                        } else if (sort1.getResourceEpisode() ==
                                sort2.getResourceEpisode()) {
                            return 0;
                        } else {
                            return 1;
                        }
                    }
                });

            }


            //当前资源ID
            int position = 0;
            // Finds the first resource whose id equals currentId; with ids a, b, c and currentId
            // b, position becomes 1. If none match, position stays 0 and playback starts at the
            // first item. currentId must be non-null here.
            for (int i = 0; i < resourceList.size(); i++) {
                if (currentId.equals(resourceList.get(i).getId())) {
                    position = i;
                    break;
                }
            }


            // The player receives the chosen resource, the special id, price, buyFlag and the
            // start position; only the single resource is passed, not the whole list.
            Router router = Router.newIntent(context)
                    .putSerializable("resourceBean", resourceList.get(position))
                    .putString("secondId", specialId)
                    .putString("price", vdoListTitleBean.getObj().getPrice())
                    .putInt("buyFlag", vdoListTitleBean.getObj().getBuyFlag())
                    .putInt("position", position);


            //通过当前资源的类型
            if ("10A".equals(currentPlayType)) {//音频
                // "10A" opens the audio player; every other play type, including null, opens the
                // video player.
                router.to(MusicPlayActivity.class).launch();
            } else {//视频
                router.to(VideoPlayActivity.class).launch();
            }
        } else {
            RxToast.showToast(content);
        }
    }


    /**
     * 已经购买展示列表
     */
    public void getBuyBean(MusicPlayTitleBean vdoListTitleBean) {
        // Handles the purchased-list reply: it locates the clicked resource the same way as
        // getPlayBean, without sorting, and opens the payment-confirmation screen with the whole
        // list.
        String code = vdoListTitleBean.getCode();
        String content = vdoListTitleBean.getContent();
        // The loading dialog shown by the click is dismissed first so it closes on every path.
        ViewUtil.dismissLoading();

        // Same once-only dialog handling of "996", driven by the shared stored "type" flag.
        if (code.equals("996")) {
            if (SharedPref.getInstance().getBoolean("type", true)) {
                RxDialogSureUtil.showLoading(context);
                SharedPref.getInstance().putBoolean("type", false);
                return;
            }
        }

        // A successful reply must contain at least one resource, because the item at position is
        // read even when no id matches.
        if ("0".equals(code)) {
            List<MusicPlayTitleBean.ObjBean.ResourceListBean> resourceList = vdoListTitleBean.getObj().getResourceList();
            // Position defaults to 0, so an unmatched currentId starts at the first resource.
            int position = 0;
            for (int i = 0; i < resourceList.size(); i++) {
                if (currentId.equals(resourceList.get(i).getId())) {
                    position = i;
                    break;
                }
            }
            // The list is cast to Serializable for the extra; at runtime the list the bean returns
            // must implement Serializable, or the cast throws ClassCastException. currentPlayType
            // is passed on so the next screen can choose audio or video.
            Router.newIntent(context).putSerializable("resourceBean", resourceList.get(position))
                    .putSerializable("playList", (Serializable) resourceList)
                    .putString("secondId", specialId)
                    .putString("price", vdoListTitleBean.getObj().getPrice())
                    .putInt("buyFlag", vdoListTitleBean.getObj().getBuyFlag())
                    .putInt("position", position)
                    .putString("currentType", currentPlayType).to(EnsurePayActivity.class).launch();
        } else {
            RxToast.showToast(content);
        }

    }

    /**
     * Handles special-info replies from banner, head_five and ad clicks by opening that special's
     * play list with its id, name, subheading, price, image and buyFlag.
     */
    public void getSpecialBean(SpecialInfoBean specialInfoBean) {
        String code = specialInfoBean.getCode();
        String content = specialInfoBean.getContent();
        // The loading dialog shown by the banner or tile click is closed before the code is
        // checked.
        ViewUtil.dismissLoading();

        if (code.equals("996")) {
            if (SharedPref.getInstance().getBoolean("type", true)) {
                RxDialogSureUtil.showLoading(context);
                SharedPref.getInstance().putBoolean("type", false);
                return;
            }
        }

        if ("0".equals(code)) {
            // obj and special are read only after the code check, so a failure response without
            // obj still reaches its toast.
            SpecialInfoBean.ObjBean.SpecialBean special = specialInfoBean.getObj().getSpecial();
            // price is turned into a string by appending "", and isSearch is passed as 1 to the
            // play-list screen.
            Router.newIntent(context).putString("secondId", special.getId())
                    .putString("specialName", special.getSpecialName())
                    .putString("specialNote", special.getSpecialSubheading())
                    .putString("specialPrice", special.getPrice() + "")
                    .putString("specialUrl", special.getImageUrl())
                    .putString("buyFlag", specialInfoBean.getObj().getBuyFlag())
                    .putInt("isSearch", 1)
                    .to(PlayListActivity.class).launch();
        } else {
            RxToast.showToast(content);
        }
    }

    /**
     * Returns true to the XFragment base class for its event-bus setting.
     */
    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Called first in initData; the body is empty, so it currently sets nothing up.
     */
    private void initShare() {
    }

}
