/*
 * Runs the agent registration screen: it loads any existing agent record through the presenter,
 * fills the form with it, and locks or unlocks fields by the record's audit status. It also lets
 * the user pick and crop both ID card photos and submit the registration. Presenter callbacks
 * (getAgentInfoSuccessData, getCheckCodeData, getRegisterSuccessData) write into shared fields:
 * auditState, verifyCode, the two multipart parts and the two stored image URLs. onViewClicked
 * reads those fields when it submits. The submit sends whatever verifyCode and photo parts are
 * held at that moment, so a code request and photo crops must finish first to be included.
 */
package com.bravatro.longbao.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.widget.CountDownButton;

import com.gyf.barlibrary.ImmersionBar;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxtool.RxPhotoTool;
import com.vondear.rxtool.view.RxToast;
import com.yalantis.ucrop.UCrop;
import com.bravatro.longbao.R;
import com.bravatro.longbao.bean.AgentInfoBean;
import com.bravatro.longbao.bean.CheckCodeBean;
import com.bravatro.longbao.present.PAgentRegisterA;
import com.bravatro.longbao.util.RxDialogSureUtil;
import com.bravatro.longbao.util.ViewUtil;
import com.bravatro.longbao.widget.MyRxDialogChoose;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AgentRegisterActivity extends XActivity<PAgentRegisterA> {
    @BindView(R.id.iv_agent_back)
    ImageView ivAgentBack;
    @BindView(R.id.tv_agent_back)
    TextView tvAgentBack;
    @BindView(R.id.et_agent_name)
    EditText etAgentName;//姓名
    @BindView(R.id.et_agent_id_num)
    EditText etAgentIdNum;//身份证号
    @BindView(R.id.et_agent_phone)
    EditText etAgentPhone;//手机号
    @BindView(R.id.et_agent_pwd)
    EditText etAgentPwd;//密码
    @BindView(R.id.et_agent_ensure_pwd)
    EditText etAgentEnsurePwd;//确认密码
    @BindView(R.id.et_agent_email)
    EditText etAgentEmail;//邮箱
    @BindView(R.id.et_agent_address)
    EditText etAgentAddress;//地址
    @BindView(R.id.et_agent_bank)
    EditText etAgentBank;//开户行
    @BindView(R.id.et_agent_cardNum)
    EditText etAgentCardNum;//银行卡号
    @BindView(R.id.iv_id_card_front)
    ImageView ivIdCardFront;
    @BindView(R.id.iv_id_card_behind)
    ImageView ivIdCardBehind;
    @BindView(R.id.et_agent_check_code)
    EditText etAgentCheckCode;//验证码
    @BindView(R.id.bt_login_check_code)
    CountDownButton btLoginCheckCode;
    @BindView(R.id.ll_check_code)
    LinearLayout llCheckCode;
    @BindView(R.id.view_check_code)
    View viewCheckCode;
    @BindView(R.id.et_agent_leave_phone)
    EditText etAgentLeavePhone;//留存电话
    @BindView(R.id.iv_agent_next)
    ImageView ivAgentNext;

    @BindView(R.id.tv_audit_state)
    TextView tvAuditState;//审核状态
    @BindView(R.id.ll_result)
    LinearLayout llResult;//审核状态布局
    @BindView(R.id.tv_audit_time)
    TextView tvAuditTime;//审核时间
    @BindView(R.id.tv_audit_result)
    TextView tvAuditResult;//审核结果
    /**
     * Status string taken from the loaded agent record; only "10A", "10B" and "10D" change the
     * screen, and any other value (including null before loading) leaves every field editable.
     */
    private String auditState;//审核状态


    public static String AUDIT_STATE = "stateKey";
    private Uri resultUri;
    private String backPic;//后面
    private String frontPic;//前面
    private String phone; //手机号
    /**
     * Holds the code returned by the last successful code request and is sent on submit next to
     * the code the user typed; it stays null until getCheckCodeData sees code "0".
     */
    private String verifyCode;//注册获取到的验证码
    private String memberId;//会员id
    private File fileFront, backFront; //正反面上传的图片文件
    /**
     * Both parts stay null until the matching photo has been cropped in onActivityResult, and the
     * null value is what gets submitted if no new photo was chosen.
     */
    private MultipartBody.Part partFront;
    private MultipartBody.Part partBack;
    /**
     * Filled from the loaded agent record in showInfo and sent on submit, so an earlier uploaded
     * photo's URL travels with the request even when no new part was built.
     */
    private String frontUrl; //前面url
    private String backUrl;//反面url


    @Override
    public void initData(Bundle savedInstanceState) {
        ImmersionBar.with(context)
                .statusBarDarkFont(true)
                .init();
        // Both values fall back to "" when nothing is stored; the submit sends this stored phone,
        // not the text in etAgentPhone.
        phone = SharedPref.getInstance().getString("mobile", "");
        memberId = SharedPref.getInstance().getString("memberId", "");
        // If the permission request is refused, the screen closes before the user can pick photos.
        requestPermission();//请求相机和存储权限
        // The loading shown here is dismissed in getAgentInfoSuccessData when the presenter
        // delivers the agent record.
        ViewUtil.showLoading(context, true);
        getP().getAgentInfoData();
    }

    /**
     * 控制是否可点击
     */
    private void initShow() {
        if ("-1".equals(auditState)) {

            etAgentPhone.setText(phone);//进入注册界面的时候自动填充手机号
            etAgentPhone.setClickable(false);
            etAgentPhone.setFocusable(false);
        } else if ("10A".equals(auditState)) {

            etAgentName.setClickable(false);
            etAgentName.setFocusable(false);
            etAgentIdNum.setClickable(false);
            etAgentIdNum.setFocusable(false);
            etAgentBank.setFocusable(false);
            etAgentBank.setClickable(false);
            etAgentCardNum.setFocusable(false);
            etAgentCardNum.setClickable(false);
            etAgentLeavePhone.setFocusable(false);
            etAgentLeavePhone.setClickable(false);
            ivIdCardFront.setClickable(false);
            ivIdCardBehind.setClickable(false);
            etAgentPhone.setClickable(false);
            etAgentPhone.setFocusable(false);
            etAgentEmail.setClickable(false);
            etAgentEmail.setFocusable(false);
            etAgentAddress.setClickable(false);
            etAgentAddress.setFocusable(false);
            llCheckCode.setVisibility(View.GONE);
            viewCheckCode.setVisibility(View.GONE);
            llResult.setVisibility(View.VISIBLE);
            ivAgentNext.setVisibility(View.GONE);
            ViewUtil.showLoading(context, true);
            getP().getAgentInfoData();
        } else if ("10B".equals(auditState)) {
            etAgentName.setClickable(false);
            etAgentName.setFocusable(false);
            etAgentIdNum.setClickable(false);
            etAgentIdNum.setFocusable(false);
            etAgentBank.setFocusable(false);
            etAgentBank.setClickable(false);
            etAgentCardNum.setFocusable(false);
            etAgentCardNum.setClickable(false);
            etAgentLeavePhone.setFocusable(false);
            etAgentLeavePhone.setClickable(false);
            ivIdCardFront.setClickable(false);
            ivIdCardBehind.setClickable(false);
            etAgentPhone.setClickable(false);
            etAgentPhone.setFocusable(false);
            etAgentEmail.setClickable(false);
            etAgentEmail.setFocusable(false);
            etAgentAddress.setClickable(false);
            etAgentAddress.setFocusable(false);
            llCheckCode.setVisibility(View.GONE);
            viewCheckCode.setVisibility(View.GONE);
            llResult.setVisibility(View.VISIBLE);
            ivAgentNext.setVisibility(View.GONE);
            ViewUtil.showLoading(context, true);
            getP().getAgentInfoData();//刷新界面
        } else if ("10D".equals(auditState)) {
            llResult.setVisibility(View.VISIBLE);
            ViewUtil.showLoading(context, true);
            getP().getAgentInfoData();//刷新界面
        }

    }


    private void requestPermission() {
        // The library emits a single true only when both camera and storage permissions are
        // granted; any denial yields false and finishes the activity.
        getRxPermissions().request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (!aBoolean) {
                            finish();
                        }
                    }
                });
    }

    @Override
    public PAgentRegisterA newP() {
        return new PAgentRegisterA();
    }

    @OnClick({R.id.iv_agent_back, R.id.tv_agent_back, R.id.iv_id_card_front, R.id.iv_id_card_behind, R.id.iv_agent_next, R.id.bt_login_check_code})
    public void onViewClicked(View view) {
        // One handler serves every bound view; the two back views share one case that just closes
        // the screen.
        switch (view.getId()) {
            case R.id.iv_agent_back:
            case R.id.tv_agent_back:
                finish();
                break;
            case R.id.iv_id_card_front: //正面
                // Photo picking is refused in states "10A" and "10B", which match the states that
                // showInfo locks, so a locked record cannot get new photos.
                if (!"10A".equals(auditState) && !"10B".equals(auditState)) {
                    // current_choose records which side is being replaced, so the crop result in
                    // onActivityResult lands in the right part and image view.
                    current_choose = 1;
                    upLoadPic();
                }
                break;
            case R.id.iv_id_card_behind://反面
                if (!"10A".equals(auditState) && !"10B".equals(auditState)) {
                    current_choose = 2;
                    upLoadPic();
                }

                break;
            case R.id.bt_login_check_code:
                String phoneText = etAgentPhone.getText().toString();
                // Spaces are removed only from the value sent, while the empty check uses the raw
                // text; for example "138 0000 0000" is sent as "13800000000".
                String phoneNumber = phoneText.replace(" ", "");

                if (RxDataTool.isEmpty(phoneText)) {
                    RxToast.warning("手机号不能为空");
                } else {
                    ViewUtil.showLoading(context, true);
                    getP().getCheckCodeData(phoneNumber);
                }
                break;
            case R.id.iv_agent_next:
                // Fields are checked in a fixed order (name, ID number, code, bank, card number),
                // and only the first empty one is reported before returning; email and address may
                // be empty.
                String inputName = etAgentName.getText().toString();
                String inputIdNum = etAgentIdNum.getText().toString();
                String inputEmail = etAgentEmail.getText().toString();
                String inputAddress = etAgentAddress.getText().toString();
                String checkCode = etAgentCheckCode.getText().toString();
                String openBank = etAgentBank.getText().toString();
                String agentCardNum = etAgentCardNum.getText().toString();

                if (RxDataTool.isEmpty(inputName)) {
                    RxToast.warning("姓名不能为空");
                    return;
                } else if (RxDataTool.isEmpty(inputIdNum)) {
                    RxToast.warning("身份证号不能为空");
                    return;
                } else if (RxDataTool.isEmpty(checkCode)) {
                    RxToast.warning("验证码不能为空");
                    return;
                } else if (RxDataTool.isEmpty(openBank)) {
                    RxToast.warning("开户行不能为空");
                    return;
                } else if (RxDataTool.isEmpty(agentCardNum)) {
                    RxToast.warning("银行卡号不能为空");
                    return;
                } else {
                    ViewUtil.showLoading(context, false);
                    // The argument order must match the presenter's getRegisterAgentData
                    // signature; note that phone here is the stored login number read in initData.
                    getP().getRegisterAgentData(memberId, checkCode, verifyCode, inputName, inputEmail, inputIdNum, phone,
                            inputAddress, partFront, partBack, openBank, agentCardNum, frontUrl, backUrl
                    );
                }
                break;
        }
    }

    /**
     * 上传图片
     */
    private void upLoadPic() {
        // The chooser dialog's outcome comes back through onActivityResult under request codes
        // 5001 and 5002, not through this method.
        MyRxDialogChoose myRxDialogChoose = new MyRxDialogChoose(context);
        myRxDialogChoose.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Photos move through a chain: a gallery (5002) or camera (5001) result opens the cropper,
        // and the cropper's REQUEST_CROP result builds the upload part and preview.
        switch (requestCode) {

            case 5002:
                if (resultCode == Activity.RESULT_OK) {
                    // The gallery result carries the picked image's Uri in the returned Intent.
                    initUCrop(data.getData());//从相册选择图片开始剪切
                }
                break;
            case 5001:
                if (resultCode == Activity.RESULT_OK) {
                    // The camera result is read from the Uri that RxPhotoTool stored when it
                    // started the camera, not from the returned Intent.
                    initUCrop(RxPhotoTool.imageUriFromCamera);//拍照成功后开始剪切
                }
                break;
            case UCrop.REQUEST_CROP:
                if (resultCode == Activity.RESULT_OK) {
                    resultUri = UCrop.getOutput(data);

                    // Any value other than 1 is treated as the back side, including 0 if no side
                    // was recorded.
                    if (current_choose == 1) {
                        frontPic = resultUri.getPath();//正面
                        fileFront = new File(frontPic);
                        // The form field name "justFile" for the front and "backFile" for the
                        // back, plus the image/jpeg type, describe how the cropped file is named
                        // in the multipart request; the file is the ".jpeg" destination chosen in
                        // initUCrop.
                        partFront = MultipartBody.Part.createFormData("justFile", fileFront.getName(), RequestBody.create(MediaType.parse("image/jpeg"), fileFront));
                        ILFactory.getLoader().loadNet(ivIdCardFront, frontPic, null);
                    } else {
                        backPic = resultUri.getPath();//反面
                        backFront = new File(backPic);
                        partBack = MultipartBody.Part.createFormData("backFile", backFront.getName(), RequestBody.create(MediaType.parse("image/jpeg"), backFront));
                        ILFactory.getLoader().loadNet(ivIdCardBehind, backPic, null);
                    }


                } else if (resultCode == UCrop.RESULT_ERROR) {
                    // The error is fetched but not shown, so a failed crop leaves the previous
                    // part and preview unchanged.
                    UCrop.getError(data);
                }
                break;
            case UCrop.RESULT_ERROR:
                UCrop.getError(data);
                break;
            default:
                break;
        }
        // The superclass call runs after the switch for every request code, so other result
        // handlers still receive it.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 初始化裁剪界面
     */
    private void initUCrop(Uri uri) {
        // The file name comes from the current time at second precision in the form
        // yyyyMMdd_HHmmss, so two crops started within the same second write the same cache file.
        long timeStamp = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
        String filename = sdf.format(new Date(timeStamp));

        // The cropped output goes to the app cache directory, and onActivityResult reads its path
        // to build the upload part.
        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), filename + ".jpeg"));
        UCrop.Options options = new UCrop.Options();
        options.setAllowedGestures(3, 2, 1);
        options.setHideBottomControls(true);//隐藏底部控制
        options.setToolbarColor(ActivityCompat.getColor(this, R.color.titleColor));//设置标题颜色
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.titleColor));//设置状态栏颜色
        options.setMaxScaleMultiplier(5);//最大截图，当前为原图的5倍
        options.setImageToCropBoundsAnimDuration(666);
        // The crop box is fixed at 16:10 and the output is held within 1000x1000 pixels, so a
        // full-width crop comes out near 1000x625.
        UCrop.of(uri, destinationUri)
                .withAspectRatio(16, 10)//固定宽高
                .withMaxResultSize(1000, 1000)//图片最大（像素）
                .withOptions(options)
                .start(this);
    }

    /**
     * 获取验证码成功
     */
    public void getCheckCodeData(CheckCodeBean bean) {
        ViewUtil.dismissLoading();
        // Only code "0" starts the button's countdown and stores the returned code; any other code
        // shows the server's message and leaves verifyCode as it was.
        if ("0".equals(bean.getCode())) {
            btLoginCheckCode.start();
            verifyCode = bean.getObj().getVerifyCode();
        } else {
            RxToast.showToast("" + bean.getContent());
        }
    }

    /**
     * 获取代理商请求成功
     */
    public void getAgentInfoSuccessData(AgentInfoBean bean) {
        ViewUtil.dismissLoading();
        String code = bean.getCode();
        // Code "996" shows the dialog only while the stored "type" flag is true (its default), and
        // then sets the flag to false, so the dialog appears once across launches.
        if (code.equals("996") && (SharedPref.getInstance().getBoolean("type", true))) {
            RxDialogSureUtil.showLoading(context);
            SharedPref.getInstance().putBoolean("type", false);
        } else if ("0".equals(code)) {
            AgentInfoBean.ObjBean.AgentBean agent = bean.getObj().getAgent();
            if (!RxDataTool.isEmpty(agent)) {
                showInfo(agent);
            }
        }
    }


    /**
     * 显示代理商信息
     */
    private void showInfo(AgentInfoBean.ObjBean.AgentBean agent) {
        // Setting auditState here is what later makes onViewClicked refuse photo changes in locked
        // states.
        auditState = agent.getStatus();
        etAgentName.setText(agent.getRealName());
        etAgentIdNum.setText(agent.getCertificate());
        etAgentPhone.setText(agent.getMobile());
        etAgentEmail.setText(agent.getMail());
        // Bank and card are filled only when both are present; a card longer than 8 characters is
        // shown through RxDataTool.formatCard, and a shorter one is shown as is.
        if (!RxDataTool.isEmpty(agent.getOpeningBank()) && !RxDataTool.isEmpty(agent.getBankCard())) {
            etAgentBank.setText(agent.getOpeningBank());//设置开户行
            if (agent.getBankCard().length() > 8) {
                etAgentCardNum.setText(RxDataTool.formatCard(agent.getBankCard()));
            } else {
                etAgentCardNum.setText(agent.getBankCard());//设置银行卡号
            }
        }

        // The stored URLs are reused on submit, while the image views show the same URLs as
        // previews.
        frontUrl = agent.getJustUrl();
        backUrl = agent.getBackUrl();
        ILFactory.getLoader().loadNet(ivIdCardFront, agent.getJustUrl(), null);
        ILFactory.getLoader().loadNet(ivIdCardBehind, agent.getBackUrl(), null);


        etAgentAddress.setText(agent.getAddress());


        // Under review ("10A"): every input and both photos become non-interactive, the code row
        // and submit button are hidden, and the result panel is shown.
        if ("10A".equals(auditState)) {
            tvAuditState.setText("审核中");
            etAgentName.setClickable(false);
            etAgentName.setFocusable(false);
            etAgentIdNum.setClickable(false);
            etAgentIdNum.setFocusable(false);
            etAgentBank.setFocusable(false);
            etAgentBank.setClickable(false);
            etAgentCardNum.setFocusable(false);
            etAgentCardNum.setClickable(false);
            etAgentLeavePhone.setFocusable(false);
            etAgentLeavePhone.setClickable(false);
            ivIdCardFront.setClickable(false);
            ivIdCardBehind.setClickable(false);
            etAgentPhone.setClickable(false);
            etAgentPhone.setFocusable(false);
            etAgentEmail.setClickable(false);
            etAgentEmail.setFocusable(false);
            etAgentAddress.setClickable(false);
            etAgentAddress.setFocusable(false);
            llCheckCode.setVisibility(View.GONE);
            viewCheckCode.setVisibility(View.GONE);
            llResult.setVisibility(View.VISIBLE);
            ivAgentNext.setVisibility(View.GONE);

        } else if ("10B".equals(auditState)) {
            etAgentName.setClickable(false);
            etAgentName.setFocusable(false);
            etAgentIdNum.setClickable(false);
            etAgentIdNum.setFocusable(false);
            etAgentBank.setFocusable(false);
            etAgentBank.setClickable(false);
            etAgentCardNum.setFocusable(false);
            etAgentCardNum.setClickable(false);
            etAgentLeavePhone.setFocusable(false);
            etAgentLeavePhone.setClickable(false);
            ivIdCardFront.setClickable(false);
            ivIdCardBehind.setClickable(false);
            etAgentPhone.setClickable(false);
            etAgentPhone.setFocusable(false);
            etAgentEmail.setClickable(false);
            etAgentEmail.setFocusable(false);
            etAgentAddress.setClickable(false);
            etAgentAddress.setFocusable(false);
            llCheckCode.setVisibility(View.GONE);
            viewCheckCode.setVisibility(View.GONE);
            llResult.setVisibility(View.VISIBLE);
            ivAgentNext.setVisibility(View.GONE);
            tvAuditState.setText("审核拒绝");
        } else if ("10D".equals(auditState)) {
            llResult.setVisibility(View.VISIBLE);
            tvAuditState.setText("审核拒绝");
        }
        // "--" is shown in place of a missing review time or reason so the result panel never
        // shows blank values.
        if (RxDataTool.isEmpty(agent.getUpdateTime())) {
            tvAuditTime.setText("--");
        } else {
            tvAuditTime.setText(agent.getUpdateTime());
        }
        if (RxDataTool.isEmpty(agent.getReason())) {
            tvAuditResult.setText("--");
        } else {
            tvAuditResult.setText(agent.getReason());
        }


    }

    /**
     * 注册请求成功
     */
    public void getRegisterSuccessData(CheckCodeBean bean) {
        ViewUtil.dismissLoading();
        String code = bean.getCode();
        // Uses the same once-only "996" dialog rule as getAgentInfoSuccessData, then returns
        // without treating the reply as success or failure.
        if (code.equals("996") && (SharedPref.getInstance().getBoolean("type", true))) {
            RxDialogSureUtil.showLoading(context);
            SharedPref.getInstance().putBoolean("type", false);
            return;
        }
        if ("0".equals(code)) {
            RxToast.success(bean.getContent());
            // On success the stored "agentFlag" is set to "10A" locally before the screen closes,
            // so other code reading that key sees the under-review state without a new fetch.
            SharedPref.getInstance().putString("agentFlag", "10A");//状态置为审核中
            finish();

        } else {
            RxToast.showToast("" + bean.getContent());// 注册失败
        }
    }


    //选择什么图片 1身份证正面照 2身份证背面照
    private int current_choose = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_agent_register;
    }
}
