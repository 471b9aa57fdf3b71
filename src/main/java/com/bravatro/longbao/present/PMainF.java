/*
 * Presenter for MainFragment that loads each home-screen data set from the request service and
 * hands the decoded bean to a matching view callback. Every method builds a parameter map, passes
 * it through Constant.addSign, calls one endpoint, composes XApi's API and scheduler transformers,
 * and subscribes with an ApiSubscriber. The class keeps no fields of its own, so the methods share
 * no state beyond the attached view and can be called in any order. Each result reaches the
 * fragment only if getV() still returns a view when it arrives. Some requests start from an empty
 * map; others add memberId, Constant.VERSION and ids supplied by the caller.
 */
package com.bravatro.longbao.present;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.bravatro.longbao.bean.ADTitleBean;
import com.bravatro.longbao.bean.BaseResonseModel;
import com.bravatro.longbao.bean.CategoryTitleBean;
import com.bravatro.longbao.bean.CsListTitleBean;
import com.bravatro.longbao.bean.FtTitleBean;
import com.bravatro.longbao.bean.HomeViewpageBean;
import com.bravatro.longbao.bean.MainFragmentBean;
import com.bravatro.longbao.bean.MusicPlayTitleBean;
import com.bravatro.longbao.bean.PmrTitleBean;
import com.bravatro.longbao.bean.SpecialInfoBean;
import com.bravatro.longbao.bean.SpecialPopularTitleBean;
import com.bravatro.longbao.bean.WordsSpecialBean;
import com.bravatro.longbao.fragment.mainActivity.MainFragment;
import com.bravatro.longbao.net.Api;
import com.bravatro.longbao.util.Constant;

import java.util.HashMap;
import java.util.Map;

public class PMainF extends XPresent<MainFragment> {
    /**
     * Requests the home pager data. The map sent is whatever Constant.addSign returns for an empty
     * map, and the HomeViewpageBean goes to the fragment's getHomeViewPageBean.
     */
    public void getViewpageData() {
        Map<String, String> map = Constant.addSign(new HashMap<String, String>());
        // Nothing is sent until subscribe is called. The two compose steps wrap the request before
        // the ApiSubscriber sees any item or NetError.
        Api.getRequestService().getViewpagerData(map)
                .compose(XApi.<HomeViewpageBean>getApiTransformer())
                .compose(XApi.<HomeViewpageBean>getScheduler())
                .subscribe(new ApiSubscriber<HomeViewpageBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        error.getMessage();

                    }

                    @Override
                    public void onNext(HomeViewpageBean homeViewpageBean) {
                        // getV() can return null once no view is attached to this presenter. The
                        // check then drops the late result rather than dereferencing null, and
                        // every onNext in this class follows the same pattern.
                        if (getV() != null) {
                            getV().getHomeViewPageBean(homeViewpageBean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                });
    }

    /**
     * Same request shape as getViewpageData, against the category endpoint. The CategoryTitleBean
     * is delivered to getCategoryBean.
     */
    public void getCategoryData() {
        Map<String, String> map = Constant.addSign(new HashMap<String, String>());
        Api.getRequestService().getCategoryData(map)
                .compose(XApi.<CategoryTitleBean>getApiTransformer())
                .compose(XApi.<CategoryTitleBean>getScheduler())
                .subscribe(new ApiSubscriber<CategoryTitleBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        error.getMessage();

                    }

                    @Override
                    public void onNext(CategoryTitleBean categoryTitleBean) {
                        if (getV() != null) {
                            getV().getCategoryBean(categoryTitleBean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                });
    }

    /**
     * Loads the CsList data with no caller parameters, only the signed empty map, and delivers it
     * to getCsListBean.
     */
    public void getCsListData() {
        Map<String, String> map = Constant.addSign(new HashMap<String, String>());
        Api.getRequestService().getCsListData(map)
                .compose(XApi.<CsListTitleBean>getApiTransformer())
                .compose(XApi.<CsListTitleBean>getScheduler())
                .subscribe(new ApiSubscriber<CsListTitleBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        error.getMessage();

                    }

                    @Override
                    public void onNext(CsListTitleBean csListTitleBean) {
                        if (getV() != null) {
                            getV().getCsListBean(csListTitleBean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                });
    }

    /**
     * Unlike getSpecialPopularData, this sends memberId only when one is stored. SharedPref
     * returns the empty default when the key is missing, TextUtils.isEmpty treats that as absent,
     * and the map then carries only version before signing.
     */
    public void getWordsSpecial(){
        HashMap<String, String> map = new HashMap<String, String>();
        String memberId = SharedPref.getInstance().getString("memberId","");
        if (!TextUtils.isEmpty(memberId)){
            map.put("memberId", memberId);
        }
        map.put("version", Constant.VERSION);
        // addSign receives the finished parameter map. Any key added after this line would not be
        // part of what addSign sees or what is sent.
        Map<String, String> completeMap = Constant.addSign(map);
        // The response type is the generic BaseResonseModel wrapper, so both transformers and the
        // subscriber are typed on BaseResonseModel<WordsSpecialBean>. The whole wrapper, not just
        // the inner bean, is passed to getWordsSpecial on the view.
        Api.getRequestService().getWordsSpecial(completeMap)
                .compose(XApi.<BaseResonseModel<WordsSpecialBean>>getApiTransformer())
                .compose(XApi.<BaseResonseModel<WordsSpecialBean>>getScheduler())
                .subscribe(new ApiSubscriber<BaseResonseModel<WordsSpecialBean>>() {
                    @Override
                    protected void onFail(NetError error) {

                    }

                    @Override
                    public void onNext(BaseResonseModel<WordsSpecialBean> listBaseResonseModel) {
                        if(getV()!=null){
                            getV().getWordsSpecial(listBaseResonseModel);
                        }
                    }
                });
    }

    /**
     * Fetches the Ft list with only the signed empty map and hands the FtTitleBean to
     * getFtListBean.
     */
    public void getFtData(){
        Map<String,String> map = Constant.addSign(new HashMap<String, String>());
        Api.getRequestService().getFtListData(map)
                .compose(XApi.<FtTitleBean>getApiTransformer())
                .compose(XApi.<FtTitleBean>getScheduler())
                .subscribe(new ApiSubscriber<FtTitleBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        error.getMessage();

                    }

                    @Override
                    public void onNext(FtTitleBean ftTitleBean) {
                        if(getV()!=null){
                            getV().getFtListBean(ftTitleBean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                });
    }

    /**
     * Fetches the Pmr list the same way and hands the PmrTitleBean to getPmrListBean.
     */
    public void getPmrListData(){
        Map<String,String> map = Constant.addSign(new HashMap<String, String>());
        Api.getRequestService().getPmrListData(map)
                .compose(XApi.<PmrTitleBean>getApiTransformer())
                .compose(XApi.<PmrTitleBean>getScheduler())
                .subscribe(new ApiSubscriber<PmrTitleBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        error.getMessage();

                    }

                    @Override
                    public void onNext(PmrTitleBean pmrTitleBean) {
                        if(getV()!=null){
                            getV().getPmrListBean(pmrTitleBean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                });
    }

    /**
     * Always puts memberId, even when none is stored and SharedPref returns the empty default, so
     * the key is present in every request this method makes. Compare getWordsSpecial, which leaves
     * it out in that case.
     */
    public void getSpecialPopularData() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("memberId", SharedPref.getInstance().getString("memberId", ""));
        map.put("version", Constant.VERSION);
        // Signing happens only after both memberId and version are in the map, so both are
        // included in what addSign processes.
        Map<String, String> completeMap = Constant.addSign(map);
        Api.getRequestService().getSpecialPopularData(completeMap)
                .compose(XApi.<SpecialPopularTitleBean>getApiTransformer())
                .compose(XApi.<SpecialPopularTitleBean>getScheduler())
                .subscribe(new ApiSubscriber<SpecialPopularTitleBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        error.getMessage();

                    }

                    // Despite its parameter name, the value here is a SpecialPopularTitleBean, and
                    // it goes to getSpecialPopular.
                    @Override
                    public void onNext(SpecialPopularTitleBean mainFragmentBean) {
                        if (getV() != null) {
                            getV().getSpecialPopular(mainFragmentBean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                });
    }

    /**
     * Loads one page of items for the like section. pageNumber is sent as the caller gives it,
     * with no parsing or range check here, so the caller owns paging. Each page arrives as its own
     * MainFragmentBean through getMainBean.
     */
    public void getSpecialLikeData(String pageNumber) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("memberId", SharedPref.getInstance().getString("memberId", ""));
        map.put("pageNumber", pageNumber);
        map.put("version", Constant.VERSION);
        Map<String, String> completeMap = Constant.addSign(map);
        Api.getRequestService().getSpeciaLikeData(completeMap)
                .compose(XApi.<MainFragmentBean>getApiTransformer())
                .compose(XApi.<MainFragmentBean>getScheduler())
                .subscribe(new ApiSubscriber<MainFragmentBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        error.getMessage();

                    }

                    @Override
                    public void onNext(MainFragmentBean mainFragmentBean) {
                        if (getV() != null) {
                            getV().getMainBean(mainFragmentBean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                });
    }

    /**
     * Loads ad data with the signed empty map and hands the ADTitleBean to getADBean.
     */
    public void getADData() {
        Map<String, String> map = Constant.addSign(new HashMap<String, String>());
        Api.getRequestService().getADData(map)
                .compose(XApi.<ADTitleBean>getApiTransformer())
                .compose(XApi.<ADTitleBean>getScheduler())
                .subscribe(new ApiSubscriber<ADTitleBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        error.getMessage();

                    }

                    @Override
                    public void onNext(ADTitleBean adTitleBean) {
                        if (getV() != null) {
                            getV().getADBean(adTitleBean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                });
    }

    /**
     * Sends the caller-supplied specialId and memberId, not the memberId stored in SharedPref,
     * together with version. The MusicPlayTitleBean is delivered to getPlayBean.
     */
    public void getPlayListData(String specialId,String memberId) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("memberId", memberId);
        map.put("specialId", specialId);
        map.put("version", Constant.VERSION);
        Map<String, String> completeMap = Constant.addSign(map);
        Api.getRequestService().getPlayData(completeMap)
                .compose(XApi.<MusicPlayTitleBean>getApiTransformer())
                .compose(XApi.<MusicPlayTitleBean>getScheduler())
                .subscribe(new ApiSubscriber<MusicPlayTitleBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        error.getMessage();

                    }

                    @Override
                    public void onNext(MusicPlayTitleBean musicPlayTitleBean) {
                        if (getV() != null) {
                            getV().getPlayBean(musicPlayTitleBean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                });
    }

    /**
     * Builds the same three parameters and calls the same getPlayData endpoint as getPlayListData.
     * Only the view callback differs: the result goes to getBuyBean.
     */
    public void getBuyListData(String specialId,String memberId) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("memberId", memberId);
        map.put("specialId", specialId);
        map.put("version", Constant.VERSION);
        Map<String, String> completeMap = Constant.addSign(map);
        Api.getRequestService().getPlayData(completeMap)
                .compose(XApi.<MusicPlayTitleBean>getApiTransformer())
                .compose(XApi.<MusicPlayTitleBean>getScheduler())
                .subscribe(new ApiSubscriber<MusicPlayTitleBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        error.getMessage();

                    }

                    @Override
                    public void onNext(MusicPlayTitleBean musicPlayTitleBean) {
                        if (getV() != null) {
                            getV().getBuyBean(musicPlayTitleBean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                });
    }

    /**
     * Requests details for one specialId with the given memberId and version. The SpecialInfoBean
     * is passed to getSpecialBean; the subscriber names its parameter musicPlayTitleBean, but it
     * holds a SpecialInfoBean.
     */
    public void getSpecialInfoData(String specialId,String memberId) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("memberId", memberId);
        map.put("specialId", specialId);
        map.put("version", Constant.VERSION);
        Map<String, String> completeMap = Constant.addSign(map);
        Api.getRequestService().getSpecialInfoData(completeMap)
                .compose(XApi.<SpecialInfoBean>getApiTransformer())
                .compose(XApi.<SpecialInfoBean>getScheduler())
                .subscribe(new ApiSubscriber<SpecialInfoBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        error.getMessage();

                    }

                    @Override
                    public void onNext(SpecialInfoBean musicPlayTitleBean) {
                        if (getV() != null) {
                            getV().getSpecialBean(musicPlayTitleBean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                });
    }

}
