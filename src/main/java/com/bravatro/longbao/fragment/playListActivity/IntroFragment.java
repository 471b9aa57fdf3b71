/*
 * Shows the introduction, highlights and detail image for the item whose id comes from the hosting
 * PlayListActivity. initData asks the presenter for the data; getMusicPlayBean receives it, passes
 * picture, title and price to the FragmentListener, then reposts the bean on the bus. This
 * fragment's own bus subscription picks up that post and fills the views, so they are filled only
 * when a listener has been set. A describeUrl passed in the arguments replaces the one from the
 * server.
 */
package com.bravatro.longbao.fragment.playListActivity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.mvp.XFragment;

import com.gcssloop.widget.RCImageView;
import com.vondear.rxtool.view.RxToast;
import com.bravatro.longbao.R;
import com.bravatro.longbao.bean.MusicPlayTitleBean;
import com.bravatro.longbao.present.PIntroF;
import com.bravatro.longbao.ui.PlayListActivity;
import com.bravatro.longbao.util.RxDialogSureUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class IntroFragment extends XFragment<PIntroF> {

    /**
     * Looked up through the activity's findViewById inside the bus callback rather than bound at
     * creation.
     */
    TextView tvIntro;
    TextView tvHighlights;
    private String secondId;
    private boolean isBuy;
    private String describeUrl;
    private RCImageView deatil_image;
    private FragmentListener fragmentListener;
    private String memberId;
    private Disposable busDisposable;

    /**
     * Receives the picture URL, the slogan used as title, and the price once data loads
     * successfully.
     */
    public interface FragmentListener {
        void getPicUrl(String pictureUrl, String title, String price);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_intro;
    }

    @Override
    public PIntroF newP() {
        return new PIntroF();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Arguments are optional; without them describeUrl stays null and the server value is
        // kept.
        Bundle arguments = getArguments();
        if (arguments != null) {
            describeUrl = arguments.getString("describeUrl");
        }
        memberId = SharedPref.getInstance().getString("memberId", "");
        initEvent();
        // secondId was set in onAttach, which runs before initData.
        getP().getMusicPlayListData(secondId, memberId);
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        PlayListActivity activity = (PlayListActivity) context;
        secondId = activity.getSecondId();
        isBuy = activity.isBuy();
    }

    private void initEvent() {
        // Receives every MusicPlayTitleBean posted on the bus, not only the one this fragment
        // reposts; the handle is disposed in onDestroy.
        busDisposable = BusProvider.getBus().toFlowable(MusicPlayTitleBean.class)
                .subscribe(new Consumer<MusicPlayTitleBean>() {
                    @Override
                    public void accept(MusicPlayTitleBean musicPlayTitleBean) throws Exception {
                        String introduce = musicPlayTitleBean.getObj().getIntroduce();
                        String describe = musicPlayTitleBean.getObj().getDescribe();
                        String describeUrl = musicPlayTitleBean.getObj().getDescribeUrl();
                        // View updates are skipped when context is null.
                        if (context != null) {
                            tvIntro = context.findViewById(R.id.tv_intro);
                            tvHighlights = context.findViewById(R.id.tv_highlights);
                            deatil_image = context.findViewById(R.id.deatil_image);
                            tvIntro.setText(introduce);
                            tvHighlights.setText(describe);
                            // A null or empty URL shows the placeholder view and hides the image;
                            // otherwise the reverse, with the image loaded through loadNetCorner
                            // with 30 passed as its last argument.
                            if (TextUtils.isEmpty(describeUrl)) {
                                context.findViewById(R.id.deatil_view).setVisibility(View.VISIBLE);
                                context.findViewById(R.id.deatil_image).setVisibility(View.GONE);
                            } else {
                                context.findViewById(R.id.deatil_view).setVisibility(View.GONE);
                                context.findViewById(R.id.deatil_image).setVisibility(View.VISIBLE);
                                ILFactory.getLoader().loadNetCorner(deatil_image, describeUrl, null, 30);
                            }
                        }
                    }
                });
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onDestroy() {
        if (busDisposable != null && !busDisposable.isDisposed()) {
            busDisposable.dispose();
        }
        super.onDestroy();
    }

    public FragmentListener getFragmentListener() {
        return fragmentListener;
    }

    public void setFragmentListener(FragmentListener fragmentListener) {
        this.fragmentListener = fragmentListener;
    }

    public void getMusicPlayBean(MusicPlayTitleBean musicPlayTitleBean) {
        String code = musicPlayTitleBean.getCode();
        String content = musicPlayTitleBean.getContent();
        // Same "996" handling as elsewhere: the dialog shows only while "type" is true, after
        // which a "996" code ends in a toast.
        if (code.equals("996") && SharedPref.getInstance().getBoolean("type", true)) {
            RxDialogSureUtil.showLoading(context);
            SharedPref.getInstance().putBoolean("type", false);
        } else {
            if ("0".equals(code)) {
                String pictureUrl = musicPlayTitleBean.getObj().getPictureUrl();
                String musicName = musicPlayTitleBean.getObj().getSlogan();
                String price = musicPlayTitleBean.getObj().getPrice();
                // Writes the argument URL into the bean before it is posted, so the bus handler
                // displays it.
                if (!TextUtils.isEmpty(describeUrl)) {
                    musicPlayTitleBean.getObj().setDescribeUrl(describeUrl);
                }
                // Both the callback and the bus post depend on a listener being set; without one
                // nothing is displayed.
                if (fragmentListener != null) {
                    fragmentListener.getPicUrl(pictureUrl, musicName, price);
                    BusProvider.getBus().post(musicPlayTitleBean);
                }
            } else {
                RxToast.showToast(content);
            }
        }
    }
}
