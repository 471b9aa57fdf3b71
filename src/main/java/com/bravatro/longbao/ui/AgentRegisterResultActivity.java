/*
 * Collects an agent's registration details and two cropped ID-card photos, and asks the presenter
 * for an SMS check code. initData requests camera and storage permission, closing the screen if
 * either is denied, and fills a read-only phone field from saved preferences. Every click goes
 * through onViewClicked. The check-code button calls the presenter. The card images open an image
 * chooser, and its result goes through onActivityResult into a uCrop crop; the crop's output path
 * lands in frontPic or backPic depending on current_choose. The next button checks every field and
 * builds multipart parts from those paths. The presenter reports back through getCheckCodeData and
 * getRegisterSuccessData, and both dismiss the loading dialog.
 */
package com.bravatro.longbao.ui;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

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
import com.vondear.rxui.view.dialog.RxDialogChooseImage;
import com.yalantis.ucrop.UCrop;
import com.bravatro.longbao.R;
import com.bravatro.longbao.bean.CheckCodeBean;
import com.bravatro.longbao.present.PAgentRegisterA;
import com.bravatro.longbao.util.ViewUtil;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The presenter comes from newP, and the views come from activity_agent_register and are bound by
 * the matching view-binding class before initData runs.
 */
public class AgentRegisterResultActivity extends XActivity<PAgentRegisterA> {


    @BindView(R.id.et_agent_name)
    EditText etAgentName;
    @BindView(R.id.et_agent_id_num)
    EditText etAgentIdNum;
    @BindView(R.id.et_agent_phone)
    EditText etAgentPhone;
    @BindView(R.id.et_agent_pwd)
    EditText etAgentPwd;
    @BindView(R.id.et_agent_ensure_pwd)
    EditText etAgentEnsurePwd;
    @BindView(R.id.et_agent_email)
    EditText etAgentEmail;
    @BindView(R.id.et_agent_address)
    EditText etAgentAddress;
    @BindView(R.id.et_agent_check_code)
    EditText etAgentCheckCode;
    @BindView(R.id.bt_login_check_code)
    CountDownButton btLoginCheckCode;
    @BindView(R.id.iv_agent_next)
    ImageView ivAgentNext;
    @BindView(R.id.iv_id_card_front)
    ImageView ivIdCardFront;
    @BindView(R.id.iv_id_card_behind)
    ImageView ivIdCardBehind;

    /**
     * verifyCode holds the code returned by a successful check-code request; phone and memberId
     * are read from SharedPref at start and default to empty strings.
     */
    private String verifyCode;
    private String phone;
    private String memberId;

    /**
     * frontPic and backPic are local file paths of cropped images; they stay null until a crop
     * finishes, and the next button checks them before it builds the upload parts.
     */
    private String frontPic;
    private Uri resultUri;
    private String backPic;
    private File fileFront;
    private MultipartBody.Part partFront;
    private File backFront;
    private MultipartBody.Part partBack;


    @Override
    public void initData(Bundle savedInstanceState) {
        ImmersionBar.with(context).statusBarDarkFont(true).init();
        // A missing key yields an empty string, so the phone field can show nothing, and the
        // check-code button then warns instead of sending a request.
        phone = SharedPref.getInstance().getString("mobile", "");
        memberId = SharedPref.getInstance().getString("memberId", "");

        // The permission result arrives asynchronously, so initShow runs either way, and a denial
        // closes the screen afterwards.
        requestPermission();

        initShow();
    }

    private void initShow() {
        etAgentPhone.setText(phone);
        // Turning off click and focus makes the phone field read-only, so the number used for the
        // check code is always the stored one.
        etAgentPhone.setClickable(false);
        etAgentPhone.setFocusable(false);
    }

    private void requestPermission() {
        getRxPermissions()
                .request(
                        Manifest.permission.
                                CAMERA,
                        Manifest.permission.
                                WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        // A single Boolean covers both permissions, so denying either one closes
                        // the screen.
                        if (!granted) {
                            finish();
                        }
                    }
                });
    }

    @Override
    public PAgentRegisterA newP() {
        return new PAgentRegisterA();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_agent_register;
    }

    @OnClick({R.id.iv_agent_back, R.id.tv_agent_back, R.id.iv_agent_next, R.id.bt_login_check_code,
            R.id.iv_id_card_front, R.id.iv_id_card_behind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_agent_back:
            case R.id.tv_agent_back:
                finish();
                break;
            case R.id.iv_agent_next:
                String name = etAgentName.getText().toString();
                String idNum = etAgentIdNum.getText().toString();
                String email = etAgentEmail.getText().toString();
                String address = etAgentAddress.getText().toString();
                String checkCode = etAgentCheckCode.getText().toString();

                // Fields are checked in screen order, and the first empty one shows a warning and
                // stops; for example, with name and ID filled but email blank, only the email
                // warning appears.
                if (RxDataTool.isEmpty(name)) {
                    RxToast.warning("姓名不能为空");
                    return;
                }
                if (RxDataTool.isEmpty(idNum)) {
                    RxToast.warning("身份证号不能为空");
                    return;
                }
                if (RxDataTool.isEmpty(email)) {
                    RxToast.warning("电子邮箱不能为空");
                    return;
                }
                if (RxDataTool.isEmpty(address)) {
                    RxToast.warning("详细地址不能为空");
                    return;
                }
                if (RxDataTool.isEmpty(checkCode)) {
                    RxToast.warning("验证码不能为空");
                    return;
                }

                // The photos are checked only after all the text, so a missing front photo is
                // reported only once every field is filled. The front part goes under the form
                // name justFile and the back under backFile, each carrying its file's own name.
                if (!RxDataTool.isEmpty(frontPic)) {
                    fileFront = new File(frontPic);
                    RequestBody requestBodyFront = RequestBody.create(MediaType.parse("multipart/from-data"), fileFront);
                    partFront = MultipartBody.Part.createFormData("justFile", fileFront.getName(), requestBodyFront);
                } else {
                    RxToast.warning("请先选择身份证正面照");
                    return;
                }

                if (!RxDataTool.isEmpty(backPic)) {
                    backFront = new File(backPic);
                    RequestBody requestBodyBack = RequestBody.create(MediaType.parse("multipart/from-data"), backFront);
                    partBack = MultipartBody.Part.createFormData("backFile", backFront.getName(), requestBodyBack);
                } else {
                    RxToast.warning("请先选择身份证反面照");
                    return;
                }

                ViewUtil.showLoading(context, false);
                break;
            case R.id.bt_login_check_code:
                String mobile = etAgentPhone.getText().toString();
                // Spaces are removed before the number goes to the presenter, so "12 34" is sent
                // as "1234"; the emptiness test runs on the text as entered.
                String replace = mobile.replace(" ", "");
                if (RxDataTool.isEmpty(mobile)) {
                    RxToast.warning("手机号不能为空");
                    return;
                }
                // Loading stays on screen until getCheckCodeData dismisses it when the presenter
                // replies.
                ViewUtil.showLoading(context, true);
                getP().getCheckCodeData(replace);
                break;
            case R.id.iv_id_card_front:
                //选择身份证正面照
                current_choose = 1;
                upLoadPic();
                break;
            case R.id.iv_id_card_behind:
                //选择身份证反面照
                current_choose = 2;
                upLoadPic();
                break;
        }
    }

    private void upLoadPic() {
        // Picking a source in this dialog leads back to onActivityResult, where the camera and
        // gallery results are handled.
        RxDialogChooseImage dialogChooseImage = new RxDialogChooseImage(context,
                RxDialogChooseImage.LayoutType.TITLE);
        dialogChooseImage.show();

    }

    /**
     * Any value other than 1, including the initial 0, sends a finished crop to the back image.
     */
    private int current_choose = 0;//当前选择的图片 1正面 2反面

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            //拍照完成回调
            case 5001:
                // The camera branch reads the Uri kept by RxPhotoTool, not the returned intent;
                // both sources go through initUCrop, so every chosen image is cropped before use.
                if (resultCode == RESULT_OK) {
                    initUCrop(RxPhotoTool.imageUriFromCamera);
                }
                break;
            //访问相册完成回调
            case 5002:
                if (resultCode == RESULT_OK) {
                    initUCrop(data.getData());
                }
                break;

            case UCrop.RESULT_ERROR:
                UCrop.getError(data);
                break;
            case UCrop.REQUEST_CROP:
                // A successful crop replaces the stored path for the chosen slot, and that local
                // path is also what the image loader displays.
                if (resultCode == RESULT_OK) {
                    resultUri = UCrop.getOutput(data);
                    if (current_choose == 1) {
                        frontPic = resultUri.getPath();
                        ILFactory.getLoader().loadNet(ivIdCardFront, frontPic, null);
                    } else {
                        backPic = resultUri.getPath();
                        ILFactory.getLoader().loadNet(ivIdCardBehind, backPic, null);
                    }
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    UCrop.getError(data);
                }
                break;
        }

        // The base class still receives every result, including those handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 初始化裁剪
     */
    private void initUCrop(Uri uri) {
        //设置裁剪所生成的图片路径
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
        // The output file sits in the app cache directory and is named from the current time in
        // the pattern above plus .jpeg.
        long timeMillis = System.currentTimeMillis();
        Date date = new Date(timeMillis);
        String destinationFileName = format.format(date);


        Uri destinationUri = Uri.fromFile(new File(getCacheDir(),
                destinationFileName + ".jpeg"));
        // 设置裁剪参数
        UCrop.Options options = new UCrop.Options();
        // 设置允许的手势
        options.setAllowedGestures(1, 2, 3);
        // 工具栏颜色
        options.setToolbarColor(ActivityCompat.getColor(this, R.color.titleColor));
        // 状态栏颜色
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.titleColor));
        // 设置图片最大缩放比例
        options.setMaxScaleMultiplier(5);
        // 设置图片动画时间
        options.setImageToCropBoundsAnimDuration(666);

        // A 16:10 frame capped at 1000 by 1000 means a full-size result is at most 1000 wide and
        // 625 tall; the crop returns under UCrop.REQUEST_CROP.
        UCrop.of(uri, destinationUri)
                //录入的比例
                .withAspectRatio(16.0f, 10.0f)
                //画面拉伸到的宽高
                .withMaxResultSize(1000, 1000)
                .withOptions(options)

                .start(this);
    }


    /**
     * Called when the check-code request finishes. Code "0" starts the button countdown and stores
     * the returned code; any other code shows the server's content, and prefixing an empty string
     * turns null content into the text "null".
     */
    public void getCheckCodeData(CheckCodeBean data) {
        ViewUtil.dismissLoading();
        String code = data.getCode();
        if ("0".equals(code)) {
            btLoginCheckCode.start();
            verifyCode = data.getObj().getVerifyCode();

        } else {
            RxToast.showToast("" + data.getContent());
        }
    }

    /**
     * On code "0" it shows the server's message, saves agentFlag as "10A" in SharedPref and closes
     * the screen; otherwise only the message is shown and the screen stays open.
     */
    public void getRegisterSuccessData(CheckCodeBean data) {
        ViewUtil.dismissLoading();
        String code = data.getCode();
        if ("0".equals(code)) {
            RxToast.success(data.getContent());
            SharedPref.getInstance().putString("agentFlag", "10A");
            finish();
        } else {
            RxToast.showToast("" + data.getContent());
        }
    }
}
