/*
 * Declares the app's HTTP API as a Retrofit interface, in which each method binds one endpoint to
 * an HTTP verb, a path and a response bean, and Retrofit generates the implementation from the
 * annotations. Most methods take one string map that Retrofit writes into the URL query string,
 * even on POST, so callers put the whole request in that map; only the form-encoded calls send it
 * as a body. The Flowable methods need an RxJava2 call adapter registered on the Retrofit builder
 * and send their request only when subscribed. The two Call methods are run with execute or
 * enqueue. Paths with a leading slash resolve from the host root, while those without are appended
 * to the base URL's path.
 */
package com.bravatro.longbao.net;

import com.bravatro.longbao.bean.ADTitleBean;
import com.bravatro.longbao.bean.ALiResultBean;
import com.bravatro.longbao.bean.AgentBillDetailBean;
import com.bravatro.longbao.bean.AgentBillTitleBean;
import com.bravatro.longbao.bean.AgentInfoBean;
import com.bravatro.longbao.bean.AgentYiJiBean;
import com.bravatro.longbao.bean.AllSpecialBean;
import com.bravatro.longbao.bean.BalanceBean;
import com.bravatro.longbao.bean.BaseResonseModel;
import com.bravatro.longbao.bean.BuyBean;
import com.bravatro.longbao.bean.CategoryErTitleBean;
import com.bravatro.longbao.bean.CategoryThirdTitleBean;
import com.bravatro.longbao.bean.CategoryTitleBean;
import com.bravatro.longbao.bean.CheckCodeBean;
import com.bravatro.longbao.bean.CsListTitleBean;
import com.bravatro.longbao.bean.DeviceIdTitleBean;
import com.bravatro.longbao.bean.EvaluateBean;
import com.bravatro.longbao.bean.FtTitleBean;
import com.bravatro.longbao.bean.GoToEvaluateBean;
import com.bravatro.longbao.bean.HistoryBean;
import com.bravatro.longbao.bean.HistoryRecordBean;
import com.bravatro.longbao.bean.HomeViewpageBean;
import com.bravatro.longbao.bean.LauncherTitleBean;
import com.bravatro.longbao.bean.LeaveMessageBean;
import com.bravatro.longbao.bean.LoginBean;
import com.bravatro.longbao.bean.MainFragmentBean;
import com.bravatro.longbao.bean.MessageDetailBean;
import com.bravatro.longbao.bean.MoneySelectBean;
import com.bravatro.longbao.bean.MusicPlayTitleBean;
import com.bravatro.longbao.bean.MyCollectListBean;
import com.bravatro.longbao.bean.MySubListBean;
import com.bravatro.longbao.bean.NoticePageBean;
import com.bravatro.longbao.bean.OfficialWordsBean;
import com.bravatro.longbao.bean.OrderNoBean;
import com.bravatro.longbao.bean.PmrTitleBean;
import com.bravatro.longbao.bean.ReadAllMessageBean;
import com.bravatro.longbao.bean.ReadMessageBean;
import com.bravatro.longbao.bean.RedemptionCodeBean;
import com.bravatro.longbao.bean.SearchContentBean;
import com.bravatro.longbao.bean.SearchSpecialBean;
import com.bravatro.longbao.bean.SearchUserBean;
import com.bravatro.longbao.bean.SpecialInfoBean;
import com.bravatro.longbao.bean.SpecialPopularTitleBean;
import com.bravatro.longbao.bean.SubBean;
import com.bravatro.longbao.bean.TeacherBillDetailBean;
import com.bravatro.longbao.bean.TeacherBillTitleBean;
import com.bravatro.longbao.bean.TeacherStatBean;
import com.bravatro.longbao.bean.UnreadMessageListBean;
import com.bravatro.longbao.bean.UpTouXiangBean;
import com.bravatro.longbao.bean.UserInfoBean;
import com.bravatro.longbao.bean.WordsBaseBean;
import com.bravatro.longbao.bean.WordsBaseByCharBean;
import com.bravatro.longbao.bean.WordsBaseByFirstBean;
import com.bravatro.longbao.bean.WordsBean;
import com.bravatro.longbao.bean.WordsBlowBean;
import com.bravatro.longbao.bean.WordsByClassBean;
import com.bravatro.longbao.bean.WordsCommonBean;
import com.bravatro.longbao.bean.WordsDetailBean;
import com.bravatro.longbao.bean.WordsListByBaseTypeBean;
import com.bravatro.longbao.bean.WordsListByDrawBean;
import com.bravatro.longbao.bean.WordsListByFirstBean;
import com.bravatro.longbao.bean.WordsListByPartBean;
import com.bravatro.longbao.bean.WordsSpecialBean;
import com.bravatro.longbao.bean.YiGouListBean;
import com.bravatro.longbao.bean.ZhuanShuErJiBean;

import io.reactivex.Flowable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Instances come from Retrofit's create with this interface. No map argument may hold a null key
 * or value, because Retrofit throws IllegalArgumentException while building the request. Each
 * entry becomes a name=value pair after encoding.
 */
public interface RequestService {
    /**
     * With no leading slash, this path is resolved relative to the base URL, so any path segment
     * in the base URL is kept. The slash-prefixed paths below drop that segment and start at the
     * host root.
     */
    @GET("api/homepage/category/list")
    Flowable<CategoryTitleBean> getCategoryData(@QueryMap Map<String, String> params);

    /**
     * categoryId is URL-encoded into the path segment and the map becomes the query string; for
     * example "12" with {page=1} requests /api/res/categoryL1Info/12?page=1.
     */
    @GET("/api/res/categoryL1Info/{categoryId}")
    Flowable<CategoryErTitleBean> getCategoryErData(@Path("categoryId") String categoryId, @QueryMap Map<String, String> params);

    @GET("/api/res/categoryL2Info")
    Flowable<CategoryThirdTitleBean> getCategoryThirdData(@QueryMap Map<String, String> params);

    @GET("api/homepage/popular/list")
    Flowable<SpecialPopularTitleBean> getSpecialPopularData(@QueryMap Map<String, String> params);

    @GET("api/homepage/cs/list")
    Flowable<CsListTitleBean> getCsListData(@QueryMap Map<String, String> params);

    @GET("api/homepage/ad/list")
    Flowable<ADTitleBean> getADData(@QueryMap Map<String, String> params);

    @GET("api/homepage/pmr/list")
    Flowable<PmrTitleBean> getPmrListData(@QueryMap Map<String, String> params);

    @GET("api/homepage/ft/list")
    Flowable<FtTitleBean> getFtListData(@QueryMap Map<String, String> params);

    /**
     * Same ft group as the call above but on listAll, and its response is parsed into its own bean
     * type.
     */
    @GET("api/homepage/ft/listAll")
    Flowable<AllSpecialBean> getAllSpecialData(@QueryMap Map<String, String> params);

    @GET("/api/res/special/info")
    Flowable<SpecialInfoBean> getSpecialInfoData(@QueryMap Map<String, String> params);

    @GET("api/homepage/like/list")
    Flowable<MainFragmentBean> getSpeciaLikeData(@QueryMap Map<String, String> params);

    @GET("api/homepage/slider/list")
    Flowable<HomeViewpageBean> getViewpagerData(@QueryMap Map<String, String> params);

    @GET("api/homepage/startupPage")
    Flowable<LauncherTitleBean> getLaunchTitleData(@QueryMap Map<String, String> params);

    /**
     * This call and the next both return CheckCodeBean, but they hit separate paths, so the
     * caller's choice of method alone decides which code request the server receives.
     */
    @GET("api/member/smscode")
    Flowable<CheckCodeBean> getCheckCodeData(@QueryMap Map<String, String> params);

    @GET("api/member/loginsmscode")
    Flowable<CheckCodeBean> getCheckLoginCodeData(@QueryMap Map<String, String> params);

    /**
     * Form-encoded, so the map is sent as an application/x-www-form-urlencoded body rather than in
     * the URL.
     */
    @FormUrlEncoded
    @POST("api/member/login/mobile")
    Flowable<LoginBean> getPwdLoginData(@FieldMap Map<String, String> params);

    /**
     * Unlike the form-encoded login above, this POST has no body and its map goes into the query
     * string, so the two login methods need differently shaped requests even though both parse
     * into LoginBean.
     */
    @POST("api/member/login/smscode")
    Flowable<LoginBean> getCodeLoginData(@QueryMap Map<String, String> params);

    /**
     * Form-encoded in the same way as the mobile login, so these values travel in the request
     * body.
     */
    @FormUrlEncoded
    @POST("api/member/changePassword")
    Flowable<LoginBean> getPwdBackData(@FieldMap Map<String, String> params);

    /**
     * Form-encoded as well. Because the map becomes the body, the caller must supply every field
     * the endpoint reads here.
     */
    @FormUrlEncoded
    @POST("api/member/reg/mobile")
    Flowable<LoginBean> getRegisterData(@FieldMap Map<String, String> params);

    @GET("/api/res/vaList")
    Flowable<MusicPlayTitleBean> getPlayData(@QueryMap Map<String, String> params);

    @GET("/api/member/selectMember")
    Flowable<UserInfoBean> getUserInfoData(@QueryMap Map<String, String> params);

    /**
     * The BaseResonseModel wrapper is generic, and Retrofit hands the converter the full
     * parameterized return type, so the inner data is parsed as the given bean rather than as a
     * raw map.
     */
    @GET("/api/words/getWordsListByPart")//部首
    Flowable<BaseResonseModel<WordsListByPartBean>> getWordsListByPart(@QueryMap Map<String, String> params);

    @GET("/api/words/getWordsListByDrawNum")//笔画
    Flowable<BaseResonseModel<WordsListByDrawBean>> getWordsListByDrawNum(@QueryMap Map<String, String> params);

    @GET("/api/words/getWordsListByFirst")//声母
    Flowable<BaseResonseModel<WordsListByFirstBean>> getWordsListByFirst(@QueryMap Map<String, String> params);

    @GET("/api/words/getWordsListByBaseType")//基本字
    Flowable<BaseResonseModel<WordsListByBaseTypeBean>> getWordsListByBaseType(@QueryMap Map<String, String> params);

    @GET("/api/words/base/wordsBaseList")//获取表头信息
    Flowable<BaseResonseModel<WordsBaseBean>> wordsBaseList(@QueryMap Map<String, String> params);

    @GET("/api/words/base/getWordsBaseByChar")//获取基本字详细内容
    Flowable<BaseResonseModel<WordsBaseByCharBean>> getWordsBaseByChar(@QueryMap Map<String, String> params);

    @GET("/api/words/base/getWordsBaseByFirst")//获取基本字按声母分组的数据
    Flowable<BaseResonseModel<WordsBaseByFirstBean>> getWordsBaseByFirst(@QueryMap Map<String, String> params);

    @GET("/api/words/getOfficialWordsList")//正字正音字帖列表
    Flowable<BaseResonseModel<OfficialWordsBean>> getOfficialWordsList(@QueryMap Map<String, String> params);

    @GET("/api/words/getWords")//正字正音字帖详情
    Flowable<BaseResonseModel<WordsBean>> getWords(@QueryMap Map<String, String> params);

    @GET("/api/words/common/getWordsCommon")//常用字查询
    Flowable<BaseResonseModel<WordsCommonBean>> getWordsCommon(@QueryMap Map<String, String> params);

    @GET("/api/words/getWordsByClass")//获取心写词
    Flowable<BaseResonseModel<WordsByClassBean>> getWordsByClass(@QueryMap Map<String, String> params);

    @GET("/api/words/blow/getWordsBlowList")//获取诗词帖列表
    Flowable<BaseResonseModel<WordsBlowBean>> getWordsBlowList(@QueryMap Map<String, String> params);

    @GET("api/words/special/getWordsSpecial")//获取背诵帖
    Flowable<BaseResonseModel<WordsSpecialBean>> getWordsSpecial(@QueryMap Map<String, String> params);

    /**
     * The Object type argument leaves the wrapped payload untyped. This POST, like most here, puts
     * its map in the query string and sends an empty body.
     */
    @POST("/api/words/buy/special")//购买背诵帖
    Flowable<BaseResonseModel<Object>> special(@QueryMap Map<String, String> params);

    @GET("/api/words/getWordsById")//获取字帖详情
    Flowable<BaseResonseModel<WordsDetailBean>> getWordsById(@QueryMap Map<String, String> params);


    /**
     * The trailing slash is kept in the request URL, and query parameters are appended after it.
     */
    @GET("/api/res/resource/")
    Flowable<MusicPlayTitleBean> getMusicPlayData(@QueryMap Map<String, String> params);

    /**
     * Collect, uncollect, sub and unsub are all POSTs with query-string parameters, and each
     * parses its reply into SubBean.
     */
    @POST("/api/member/collect/special")
    Flowable<SubBean> getCollectData(@QueryMap Map<String, String> params);

    @POST("/api/member/uncollect/special")
    Flowable<SubBean> getUnCollectData(@QueryMap Map<String, String> params);

    @POST("/api/member/sub/special")
    Flowable<SubBean> getSubData(@QueryMap Map<String, String> params);

    @POST("/api/member/unsub/special")
    Flowable<SubBean> getUnSubData(@QueryMap Map<String, String> params);

    /**
     * This method posts to the same path as getUnCollectData, and getSubDeleteData posts to the
     * same path as getUnSubData. Each pair differs only in its method name.
     */
    @POST("/api/member/uncollect/special")
    Flowable<SubBean> getCollectDeleteData(@QueryMap Map<String, String> params);

    @POST("/api/member/unsub/special")
    Flowable<SubBean> getSubDeleteData(@QueryMap Map<String, String> params);

    @GET("/api/member/collect/list")
    Flowable<MyCollectListBean> getCollectListResultData(@QueryMap Map<String, String> params);

    @GET("/api/member/sub/list")
    Flowable<MySubListBean> getSubListResultData(@QueryMap Map<String, String> params);

    @GET("/api/member/his")
    Flowable<HistoryBean> getHistoryData(@QueryMap Map<String, String> params);

    /**
     * This clear call and the record call below both use query-string POSTs under /api/res, but
     * they return different bean types.
     */
    @POST("/api/res/historicalclear")
    Flowable<SubBean> getHistoryDeleteData(@QueryMap Map<String, String> params);

    @POST("/api/res/historicalRecord")
    Flowable<HistoryRecordBean> getHistoryRecordData(@QueryMap Map<String, String> params);

    @GET("/api/common/query/resource")
    Flowable<SearchContentBean> getSearchContentData(@QueryMap Map<String, String> params);

    @GET("/api/common/query/anchor")
    Flowable<SearchUserBean> getSearchUserData(@QueryMap Map<String, String> params);

    @GET("/api/common/query/special")
    Flowable<SearchSpecialBean> getSearchSpecialData(@QueryMap Map<String, String> params);

    /**
     * The same path serves two calls: POST here sends a message and is parsed as GoToEvaluateBean,
     * while the GET below reads messages into LeaveMessageBean.
     */
    @POST("/api/res/leavMessage")
    Flowable<GoToEvaluateBean> getGoToResourceData(@QueryMap Map<String, String> params);

    @GET("/api/res/leavMessage")
    Flowable<LeaveMessageBean> getLeaveMessageData(@QueryMap Map<String, String> params);

    /**
     * The evaluate path follows the same split: GET fetches into EvaluateBean and the POST below
     * submits, reusing GoToEvaluateBean.
     */
    @GET("/api/res/special/evaluate")
    Flowable<EvaluateBean> getEvaluateData(@QueryMap Map<String, String> params);

    @POST("/api/res/special/evaluate")
    Flowable<GoToEvaluateBean> getGoToEvaluateData(@QueryMap Map<String, String> params);

    /**
     * Logout is a GET and still returns SubBean, like the other status-only calls.
     */
    @GET("/api/member/logout")
    Flowable<SubBean> getExitLoginData(@QueryMap Map<String, String> params);

    /**
     * Recharge, withdraw and the buy calls are POSTs that carry their parameters in the URL query
     * string.
     */
    @POST("/api/member/recharge")
    Flowable<RedemptionCodeBean> getRedemptionCodeData(@QueryMap Map<String, String> params);

    @POST("/api/member/withdraw")
    Flowable<SubBean> getCancelAccountData(@QueryMap Map<String, String> params);

    @GET("/api/common/coinList")
    Flowable<MoneySelectBean> getMoneySelectData(@QueryMap Map<String, String> params);

    @POST("/api/member/buy/special")
    Flowable<BuyBean> getBuyData(@QueryMap Map<String, String> params);

    /**
     * The order endpoint returns an OrderNoBean, and getALiResultData below posts to a separate
     * confirmation path and returns ALiResultBean.
     */
    @POST("/api/member/buy/coin/order")
    Flowable<OrderNoBean> getOrderNoData(@QueryMap Map<String, String> params);

    @POST("/api/member/buy/payconfirm")
    Flowable<ALiResultBean> getALiResultData(@QueryMap Map<String, String> params);

    @GET("/api/pay/booking/account")
    Flowable<BalanceBean> getBalanceData(@QueryMap Map<String, String> params);

    /**
     * The stat call and the bill call that follows both request monthly-info/teacher. The same
     * response is parsed into TeacherStatBean here and TeacherBillTitleBean there, so a change to
     * the endpoint affects both beans.
     */
    @GET("/api/pay/booking/monthly-info/teacher")
    Flowable<TeacherStatBean> getTeacherStatData(@QueryMap Map<String, String> params);

    @GET("/api/pay/booking/monthly-info/teacher")
    Flowable<TeacherBillTitleBean> getTeacherBillData(@QueryMap Map<String, String> params);

    /**
     * The teacher and agent groups each pair a monthly-info call with a monthly-bill call, and
     * each call has its own bean.
     */
    @GET("/api/pay/booking/monthly-bill/teacher")
    Flowable<TeacherBillDetailBean> getTeacherBillDetailData(@QueryMap Map<String, String> params);

    @GET("/api/pay/booking/monthly-info/agent")
    Flowable<AgentBillTitleBean> getAgentBillData(@QueryMap Map<String, String> params);

    @GET("/api/pay/booking/monthly-bill/agent")
    Flowable<AgentBillDetailBean> getAgentDetailBillData(@QueryMap Map<String, String> params);

    @GET("/api/agent/info")
    Flowable<AgentInfoBean> getAgentInfoData(@QueryMap Map<String, String> params);

    @POST("/api/member/changeName")
    Flowable<SubBean> getChangNameData(@QueryMap Map<String, String> params);

    @Multipart
    @POST("/api/member/changeHeadPortrait")
    Flowable<UpTouXiangBean> getUploadTouXiangPicData(@QueryMap Map<String, String> params,@Part MultipartBody.Part file);

    /**
     * The two image parts are added to the multipart body in parameter order, the front image
     * before the reverse image.
     */
    @Multipart
    @POST("/api/agent/register")
    Flowable<CheckCodeBean> getUploadPicData(@QueryMap Map<String, String> params, @Part MultipartBody.Part idCardFrontImagesFile, @Part MultipartBody.Part idCardReverseImagesFile);

    /**
     * Same register path as the multipart call above, but without file parts, so this request has
     * no body and only query parameters.
     */
    @POST("/api/agent/register")
    Flowable<CheckCodeBean> getUploadPicDataTwo(@QueryMap Map<String, String> params);

    @GET
    Call<ResponseBody> getTuoKuai(@Url String url);

    @GET
    @Streaming
    Call<ResponseBody> downloadFile(@Url String imgUrl);

    /**
     * The four agent calls here all parse into AgentYiJiBean. The first two have no leading slash,
     * so they resolve against the base URL's path, while the last two resolve from the host root.
     */
    @GET("api/member/selectOneRankAgent")
    Flowable<AgentYiJiBean> getYiJiAgentDetailData(@QueryMap Map<String, String> params);

    @GET("api/member/selectOneRankAgentAll")
    Flowable<AgentYiJiBean> getYiJiAgentInfoData(@QueryMap Map<String, String> params);

    @GET("/api/member/selectTwoRankAgent")
    Flowable<AgentYiJiBean> getErJiAgentDetailData(@QueryMap Map<String, String> params);

    @GET("/api/member/selectTwoRankAgentAll")
    Flowable<AgentYiJiBean> getErJiAgentInfoData(@QueryMap Map<String, String> params);

    /**
     * This GET and the POST below hit different paths but share ZhuanShuErJiBean, as do the two
     * poster calls that follow.
     */
    @GET("/api/member/givingKCoin")
    Flowable<ZhuanShuErJiBean> getZengSongHaiBaoData(@QueryMap Map<String, String> params);

    @POST("/api/member/giftKCoin")
    Flowable<ZhuanShuErJiBean> getLingQuHaiBaoData(@QueryMap Map<String, String> params);

    @GET("/api/member/AgentPoster")
    Flowable<ZhuanShuErJiBean> getZhuanShuErJiData(@QueryMap Map<String, String> params);

    @GET("/api/member/yijiAgentPoster")
    Flowable<ZhuanShuErJiBean> getZhuanShuYiJiData(@QueryMap Map<String, String> params);

    /**
     * The message list call returns UnreadMessageListBean. The detail and read calls below use
     * their own beans even where paths coincide.
     */
    @GET("/api/member/getMyMessage")
    Flowable<UnreadMessageListBean> getUnreadMessageListData(@QueryMap Map<String, String> params);

    /**
     * Both this call and getReadMessageData request getReadMessage, and the reply is parsed into
     * MessageDetailBean here and ReadMessageBean there.
     */
    @GET("/api/member/getReadMessage")
    Flowable<MessageDetailBean> getMessageDetailData(@QueryMap Map<String, String> params);

    @GET("/api/member/getReadAllMessage")
    Flowable<ReadAllMessageBean> getAllReadMessageData(@QueryMap Map<String, String> params);

    @GET("/api/member/getReadMessage")
    Flowable<ReadMessageBean> getReadMessageData(@QueryMap Map<String, String> params);

    @GET("/api/member/specials")
    Flowable<YiGouListBean> getYiGouListResultData(@QueryMap Map<String, String> params);

    @GET("/api/homepage/noticePage")
    Flowable<NoticePageBean> getNoticePage(@QueryMap Map<String, String> params);

    /**
     * This like call is a POST with query-string parameters and returns SubBean.
     */
    @POST("/api/res/like")
    Flowable<SubBean> getEvaMessageData(@QueryMap Map<String, String> params);

    /**
     * The device lookup is a GET from the host root. The change call below has no leading slash
     * and posts its map as query parameters, returning LoginBean like the login methods.
     */
    @GET("/api/member/login/device")
    Flowable<DeviceIdTitleBean> getDeviceIdData(@QueryMap Map<String, String> params);

    @POST("api/member/login/changeDevice")
    Flowable<LoginBean> getChangeDeviceData(@QueryMap Map<String, String> params);
}
