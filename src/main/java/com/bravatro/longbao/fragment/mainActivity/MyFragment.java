/*
 * The "My" tab of the main screen: it shows the member's login state, nickname, avatar, teacher
 * entry and unread-message badge, and sends each profile-row tap to another screen. State is
 * shared through SharedPref keys (memberId, memberName, headPortrait, teacherFlag, agentFlag,
 * type), which this fragment both reads and writes. Server calls go through the PMyF presenter,
 * and its replies come back into the public get…Result methods. Changing the avatar runs in order:
 * permission request, source dialog, camera or gallery result in onActivityResult, a square crop,
 * then a multipart upload whose reply refreshes the image and the cache.
 */
package com.bravatro.longbao.fragment.mainActivity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.router.Router;

import com.flyco.tablayout.CommonTabLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxtool.RxPhotoTool;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.dialog.RxDialogEditSureCancel;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.bravatro.longbao.R;
import com.bravatro.longbao.bean.LoginStateChangeBean;
import com.bravatro.longbao.bean.SubBean;
import com.bravatro.longbao.bean.UnreadMessageListBean;
import com.bravatro.longbao.bean.UpTouXiangBean;
import com.bravatro.longbao.bean.UpdateDownClickShowBean;
import com.bravatro.longbao.bean.UserInfoBean;
import com.bravatro.longbao.present.PMyF;
import com.bravatro.longbao.ui.AgentRegisterActivity;
import com.bravatro.longbao.ui.CheckLoginActivity;
import com.bravatro.longbao.ui.MainActivity;
import com.bravatro.longbao.ui.MessageCenterActivity;
import com.bravatro.longbao.ui.MyAccountActivity;
import com.bravatro.longbao.ui.MyCollectActivity;
import com.bravatro.longbao.ui.MySettingActivity;
import com.bravatro.longbao.ui.MySubActivity;
import com.bravatro.longbao.ui.NewLoginActivity;
import com.bravatro.longbao.ui.NewRegisterActivity;
import com.bravatro.longbao.ui.RedemptionCodeActivity;
import com.bravatro.longbao.ui.WebViewActivity;
import com.bravatro.longbao.util.DataUtils;
import com.bravatro.longbao.util.RxDialogSureUtil;
import com.bravatro.longbao.util.ViewUtil;
import com.bravatro.longbao.widget.MyRxDialogChoose;
import com.bravatro.longbao.widget.NoScrollViewPager;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MyFragment extends XFragment<PMyF> {

    @BindView(R.id.fl_center_message)
    FrameLayout flCenterMessage;
    @BindView(R.id.ll_my_userState_login)
    LinearLayout llMyUserStateLogin;
    @BindView(R.id.ll_my_userState_exit)
    LinearLayout llMyUserStateExit;
    @BindView(R.id.ll_my_collect)
    LinearLayout llMyCollect;
    @BindView(R.id.ll_my_recently_play)
    LinearLayout llMyRecentlyPlay;
    @BindView(R.id.ll_my_download)
    LinearLayout llMyDownload;
    @BindView(R.id.ll_my_subscribe)
    LinearLayout llMySubscribe;
    @BindView(R.id.ll_my_buy)
    LinearLayout llMyBuy;
    @BindView(R.id.ll_my_teacher)
    LinearLayout llMyTeacher;
    @BindView(R.id.ll_my_knowledge)
    LinearLayout llMyKnowledge;
    @BindView(R.id.ll_my_help_center)
    LinearLayout llMyHelpCenter;
    @BindView(R.id.ll_my_exit)
    LinearLayout llMyExit;
    @BindView(R.id.ll_my_account)
    LinearLayout llMyAccount;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_subscribe_update)
    TextView tvSubscribeUpdate;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.iv_my_head_portrait)
    ImageView ivMyHeadPortrait;

    @BindView(R.id.tv_my_login)
    TextView tvMyLogin;
    @BindView(R.id.tv_my_register)
    TextView tvMyRegister;

    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.view_teacher)
    View viewTeacher;


    /**
     * Looked up from the host activity's layout in onAttach, not from this fragment's own view.
     */
    private com.flyco.tablayout.CommonTabLayout tl;
    private com.bravatro.longbao.widget.NoScrollViewPager vp;
    /**
     * The crop result is uploaded only when this is 1, which is its starting value; nothing here
     * assigns it again.
     */
    private int current_choose = 1;
    /**
     * Local path of the latest cropped image; after a successful upload it is also the source the
     * avatar is redrawn from.
     */
    private String frontPic;
    /**
     * An empty string means logged out. It is re-read from SharedPref in initData and onResume,
     * and every login-gated action checks it.
     */
    private String memberId;
    /**
     * Holds the nickname typed in the rename dialog until the server replies, so
     * getChangeNameResult can show and store that same value.
     */
    private String memberName;
    private Uri resultUri;
    private File fileFront;
    private String backPic;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The profile request is sent only for a stored member; its reply arrives in
        // getUserInfoResult.
        memberId = SharedPref.getInstance().getString("memberId", "");

        if (!RxDataTool.isEmpty(memberId)) {
            getP().getUserInfoData(memberId);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast assumes the host is MainActivity; any other host throws ClassCastException. The
        // ids tl_1 and vp_home are looked up in the activity's layout, not in the fragment's.
        MainActivity mainActivity = (MainActivity) activity;
        tl = (com.flyco.tablayout.CommonTabLayout) mainActivity.findViewById(R.id.tl_1);
        vp = (com.bravatro.longbao.widget.NoScrollViewPager) mainActivity.findViewById(R.id.vp_home);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This local shadows the field of the same name, so the field keeps the last nickname
        // typed in the rename dialog.
        String memberName = SharedPref.getInstance().getString("memberName", "");
        String teacherFlag = SharedPref.getInstance().getString("teacherFlag", "0");
        memberId = SharedPref.getInstance().getString("memberId", "");
        String headPortrait = SharedPref.getInstance().getString("headPortrait", "");

        // Any flag value other than "0" shows the teacher row here, but the logged-out branch
        // below hides it again, so the two blocks must stay in this order.
        if ("0".equals(teacherFlag)) {
            //不是老师
            llMyTeacher.setVisibility(View.GONE);
            viewTeacher.setVisibility(View.GONE);
        } else {
            //是老师
            llMyTeacher.setVisibility(View.VISIBLE);
            viewTeacher.setVisibility(View.VISIBLE);
        }

        if (!RxDataTool.isEmpty(memberId)) {
            llMyUserStateLogin.setVisibility(View.VISIBLE);
            llMyUserStateExit.setVisibility(View.GONE);
            llMyExit.setVisibility(View.VISIBLE);
            flCenterMessage.setVisibility(View.VISIBLE);
            ivSetting.setVisibility(View.VISIBLE);
            // The unread count is requested on every resume while logged in; the badge is updated
            // in getUnreadMessageListResult.
            getP().getUnreadMessageListData();
        } else {
            llMyUserStateExit.setVisibility(View.VISIBLE);
            llMyUserStateLogin.setVisibility(View.GONE);
            llMyExit.setVisibility(View.GONE);
            flCenterMessage.setVisibility(View.GONE);
            ivSetting.setVisibility(View.GONE);

            // Hides the teacher row even when a leftover teacherFlag says the user is a teacher,
            // because there is no logged-in member.
            llMyTeacher.setVisibility(View.GONE);
            viewTeacher.setVisibility(View.GONE);
        }

        // When logged out the name view is not cleared, so it keeps whatever text it already had.
        if (!RxDataTool.isEmpty(memberId)) {
            tvUserName.setText(DataUtils.phoneNumHide(memberName));
        }
        // With no cached avatar URL the image view keeps its current picture.
        if (!RxDataTool.isEmpty(headPortrait)) {
            ILFactory.getLoader().loadNet(ivMyHeadPortrait, headPortrait, null);
        }
    }

    @Override
    public PMyF newP() {
        return new PMyF();
    }

    @OnClick({R.id.fl_center_message, R.id.ll_my_collect, R.id.ll_my_recently_play,
            R.id.ll_my_download, R.id.ll_my_subscribe, R.id.ll_my_buy,
            R.id.ll_my_knowledge, R.id.ll_my_help_center, R.id.ll_my_exit,
            R.id.ll_my_account, R.id.ll_redemption_code, R.id.tv_user_name, R.id.iv_my_head_portrait, R.id.iv_setting, R.id.ll_my_userState_exit, R.id.tv_my_login, R.id.tv_my_register, R.id.ll_my_teacher})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_center_message:
                //消息中心
                Router.newIntent(context).to(MessageCenterActivity.class).launch();
                break;
            case R.id.ll_my_collect:
                //我的收藏
                Router.newIntent(context).to(MyCollectActivity.class).launch();
                break;
            case R.id.ll_my_recently_play:
                //最近播放
                BusProvider.getBus().post(new UpdateDownClickShowBean("recentlyPlay"));
                Router.newIntent(context).putInt("curr", 1).to(MainActivity.class).launch();
                break;
            case R.id.ll_my_download:
                //下载课程
                BusProvider.getBus().post(new UpdateDownClickShowBean("download"));
                Router.newIntent(context).putInt("curr", 1).to(MainActivity.class).launch();
                break;
            case R.id.ll_my_subscribe:
                //我的订阅
                Router.newIntent(context).to(MySubActivity.class).launch();
                break;
            case R.id.ll_my_buy:
                //已购课程
                BusProvider.getBus().post(new UpdateDownClickShowBean("myBuy"));
                Router.newIntent(context).putInt("curr", 1).to(MainActivity.class).launch();
                break;
            case R.id.ll_my_knowledge:
                //成为代理
                if (!RxDataTool.isEmpty(memberId)) {
                    String audit = SharedPref.getInstance().getString("agentFlag", "-1");
                    if ("-1".equals(audit)) {
                        Router.newIntent(context).putString(AgentRegisterActivity.AUDIT_STATE, audit).to(AgentRegisterActivity.class).launch();
                    } else {
                        Router.newIntent(context).putInt(CheckLoginActivity.COMR_FROM, 1).to(CheckLoginActivity.class).launch();
                    }
                } else {
                    RxToast.warning("您还未登陆,请先登录");
                }
                break;
            case R.id.ll_my_teacher:
                //成为老师
                if ("1".equals(SharedPref.getInstance().getString("teacherFlag", "0"))) {
                    Router.newIntent(context).to(CheckLoginActivity.class).launch();
                } else {
                    RxToast.warning("您还不是老师");
                }
                break;
            case R.id.ll_my_help_center:
                //帮助中心
                Router
                        .newIntent(context)
                        .putString("title", "帮助中心")
                        .putInt(CheckLoginActivity.COMR_FROM, 2)
                        .putString("url", com.bravatro.longbao.net.Api.HELP_URL)
                        .to(WebViewActivity.class)
                        .launch();
                break;
            case R.id.ll_my_exit:
                //退出登录
                Router.newIntent(context).to(NewLoginActivity.class).launch();
                SharedPref.getInstance().putString("memberId", "");
                SharedPref.getInstance().putString("mobile", "");
                BusProvider.getBus().post(new LoginStateChangeBean());
                getP().getExitLoginData(memberId, "");
                // Stops and releases any video playback, so nothing keeps playing after logout.
                GSYVideoManager.releaseAllVideos();
                break;
            case R.id.ll_my_account:
                //我的钱包
                if (!RxDataTool.isEmpty(memberId)) {
                    Router.newIntent(context).to(MyAccountActivity.class).launch();
                } else {
                    RxToast.warning("您还未登陆,请先登录");
                }
                break;
            case R.id.ll_redemption_code:
                //兑换码
                if (!RxDataTool.isEmpty(memberId)) {
                    Router.newIntent(context).to(RedemptionCodeActivity.class).launch();
                } else {
                    RxToast.warning("您还未登陆,请先登录");
                }
                break;
            case R.id.tv_user_name:
                //更改昵称
                final RxDialogEditSureCancel rxDialogEditSureCancel = new RxDialogEditSureCancel(context);
                rxDialogEditSureCancel.getTitleView().setText("请输入您的昵称");
                rxDialogEditSureCancel.getSureView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rxDialogEditSureCancel.cancel();
                        if (RxDataTool.isEmpty(memberId)) {
                            RxToast.warning("您还未登录，请先登录");
                        } else {
                            ViewUtil.showLoading(context, true);
                            memberName = rxDialogEditSureCancel.getEditText().getText().toString();
                            getP().getChangNameData(memberId, memberName);
                        }
                    }
                });
                rxDialogEditSureCancel.getCancelView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rxDialogEditSureCancel.cancel();
                    }
                });
                rxDialogEditSureCancel.show();
                break;
            case R.id.iv_my_head_portrait:
                //上传头像
                if (RxDataTool.isEmpty(memberId)) {
                    RxToast.warning("您还未登录，请先登录");
                } else {
                    requestPermission();
                }

                break;
            case R.id.iv_setting:
                //设置
                Router.newIntent(context).to(MySettingActivity.class).launch();
                break;
            // Tapping the logged-out banner itself does nothing; only its login and register
            // buttons navigate.
            case R.id.ll_my_userState_exit:
                break;
            case R.id.tv_my_login:
                //登陆
                Router.newIntent(context).to(NewLoginActivity.class).launch();
                break;
            case R.id.tv_my_register:
                //注册
                Router.newIntent(context).to(NewRegisterActivity.class).launch();

                break;
        }
    }

    //申请摄像头 存储卡权限
    private void requestPermission() {

        // RxPermissions emits a single Boolean for this combined request, and it is true only when
        // both camera and storage are granted.
        getRxPermissions().request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            upLoadPic();
                        } else {
                            RxToast.warning("权限被拒，不能更换头像，请打开拍照权限重试");
                        }
                    }
                });
    }

    //选择头像来源
    private void upLoadPic() {
        // Only shows the source choice. The picked image comes back through onActivityResult under
        // RxPhotoTool's request codes.
        final MyRxDialogChoose myRxDialogChoose = new MyRxDialogChoose(context);
        myRxDialogChoose.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case RxPhotoTool.GET_IMAGE_BY_CAMERA:
                if (resultCode == Activity.RESULT_OK) {
                    // The camera result carries no URI in the Intent, so the URI RxPhotoTool keeps
                    // in its static field is used instead.
                    Uri uri = RxPhotoTool.imageUriFromCamera;
                    initUCrop(uri);
                }

                break;
            case RxPhotoTool.GET_IMAGE_FROM_PHONE:
                if (resultCode == Activity.RESULT_OK) {
                    // A gallery pick returns its content URI in the result Intent.
                    Uri uri = data.getData();
                    initUCrop(uri);
                }
                break;
            case UCrop.REQUEST_CROP:
                if (resultCode == Activity.RESULT_OK) {
                    // The cropped file's URI; its path is turned into the file that gets uploaded.
                    resultUri = UCrop.getOutput(data);
                    if (current_choose == 1) {
                        frontPic = resultUri.getPath();
                        if (!RxDataTool.isEmpty(frontPic)) {
                            fileFront = new File(frontPic);
                            // Sends the cropped file as form part "headImage", named after the
                            // file. The media type string is passed exactly as written.
                            RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/from-data"), fileFront);
                            MultipartBody.Part multipartBody = MultipartBody.Part.createFormData("headImage", fileFront.getName(), fileBody);
                            // The loading indicator started here is dismissed in
                            // getShangChuanSuccessData.
                            ViewUtil.showLoading(context, true);
                            getP().getChangeTouXiangData(memberId, multipartBody);
                        }
                    }
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    final Throwable cropError = UCrop.getError(data);
                }

                break;
            case UCrop.RESULT_ERROR:
                final Throwable cropError = UCrop.getError(data);
                break;
            default:
                break;
        }
        // The superclass gets every result after this switch, whatever the request code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initUCrop(Uri uri) {
        // The crop target is named from the current time as eight date digits, an underscore and
        // six time digits. Two crops within the same second therefore write to the same cache
        // file.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
        long currentTimeMillis = System.currentTimeMillis();
        Date date = new Date(currentTimeMillis);
        String format = dateFormat.format(date);

        Uri destinationUri = Uri.fromFile(new File(context.getCacheDir(), format + ".jpeg"));
        UCrop.Options options = new UCrop.Options();
        //设置图片可以移动缩放
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
        options.setToolbarColor(ActivityCompat.getColor(context, R.color.titleColor));
        options.setStatusBarColor(ActivityCompat.getColor(context, R.color.titleColor));
        // Zoom is capped at five times. The snap-back animation after the image leaves the crop
        // bounds takes 666 ms.
        options.setMaxScaleMultiplier(5);
        options.setImageToCropBoundsAnimDuration(666);
        // A 10:10 ratio forces a square crop. With the 1000 by 1000 cap, the uploaded avatar is at
        // most 1000 px on a side.
        UCrop.of(uri, destinationUri)
                .withAspectRatio(10, 10)
                .withMaxResultSize(1000, 1000)
                .withOptions(options)
                .start(context);
    }

    /**
     * Logout reply: code "0" means success and shows nothing; any other code shows the server's
     * message. The local logout has already happened by the time this runs.
     */
    public void getExitResult(SubBean subBean) {
        ViewUtil.dismissLoading();
        String code = subBean.getCode();
        String content = subBean.getContent();
        if (!"0".equals(code)) {
            RxToast.warning(content);
        }
    }

    /**
     * A "996" reply shows the RxDialogSureUtil dialog only while the "type" flag is still true
     * (default true), then sets the flag to false. Later "996" replies fall through to the warning
     * toast with the server message.
     */
    public void getChangeNameResult(SubBean subBean) {
        ViewUtil.dismissLoading();
        String code = subBean.getCode();
        String content = subBean.getContent();
        if (code.equals("996") && SharedPref.getInstance().getBoolean("type", true)) {
            RxDialogSureUtil.showLoading(context);
            SharedPref.getInstance().putBoolean("type", false);
            return;
        }
        // On success, the nickname saved and shown is the field value captured when the request
        // was sent, not text from the reply.
        if ("0".equals(code)) {
            tvUserName.setText(DataUtils.phoneNumHide(memberName));
            SharedPref.getInstance().putString("memberName", memberName);
        } else {
            RxToast.warning(content);
        }
    }

    /**
     * Uses the same one-time "996" gate as the other replies. On success it refreshes the view and
     * caches the name. An empty avatar URL leaves the cached headPortrait as it was.
     */
    public void getUserInfoResult(UserInfoBean userInfoBean) {
        ViewUtil.dismissLoading();
        String code = userInfoBean.getCode();
        String content = userInfoBean.getContent();
        if (code.equals("996") && SharedPref.getInstance().getBoolean("type", true)) {
            RxDialogSureUtil.showLoading(context);
            SharedPref.getInstance().putBoolean("type", false);
            return;
        }
        if ("0".equals(code)) {
            String name = userInfoBean.getObj().getMemberName();
            String headPortrait = userInfoBean.getObj().getHeadPortrait();
            tvUserName.setText(DataUtils.phoneNumHide(name));
            if (!RxDataTool.isEmpty(headPortrait)) {
                ILFactory.getLoader().loadNet(ivMyHeadPortrait, headPortrait, null);
                SharedPref.getInstance().putString("headPortrait", headPortrait);
            }

            SharedPref.getInstance().putString("memberName", name);
        } else {
            RxToast.warning(content);
        }
    }

    /**
     * On success the avatar is redrawn from the local cropped file, not from a server URL. The
     * cache stores the reply's obj string, and only when it is non-empty, so onResume can load it
     * later.
     */
    public void getShangChuanSuccessData(UpTouXiangBean upTouXiangBean) {
        ViewUtil.dismissLoading();
        String code = upTouXiangBean.getCode();
        String content = upTouXiangBean.getContent();
        if (code.equals("996") && SharedPref.getInstance().getBoolean("type", true)) {
            RxDialogSureUtil.showLoading(context);
            SharedPref.getInstance().putBoolean("type", false);
            return;
        }
        if ("0".equals(code)) {
            ILFactory.getLoader().loadNet(ivMyHeadPortrait, frontPic, null);
            if (!RxDataTool.isEmpty(upTouXiangBean.getObj())) {
                SharedPref.getInstance().putString("headPortrait", upTouXiangBean.getObj());
            }
        } else {
            RxToast.warning(content);
        }
    }

    /**
     * On code "0" the badge shows the size of the unread list: three items show "3", and zero
     * hides it. Any other code leaves the badge unchanged, and no loading indicator is touched.
     */
    public void getUnreadMessageListResult(UnreadMessageListBean unreadMessageListBean) {
        String code = unreadMessageListBean.getCode();
        if ("0".equals(code)) {
            int sizeNum = unreadMessageListBean.getObj().size();
            if (sizeNum > 0) {
                tvNum.setText(String.valueOf(sizeNum));
                tvNum.setVisibility(View.VISIBLE);
            } else {
                tvNum.setVisibility(View.GONE);
            }
        }
    }
}
