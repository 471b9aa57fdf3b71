/*
 * Shows an agent's QR code image. initData asks the PQRCodeF presenter for agent info, and
 * getAgentInfoSuccessData handles that result according to its code: it loads the QR image, shows
 * a one-time dialog, or toasts the server's message.
 */
package com.bravatro.longbao.fragment.agentDetail;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.mvp.XFragment;

import com.vondear.rxtool.view.RxToast;
import com.bravatro.longbao.R;
import com.bravatro.longbao.bean.AgentInfoBean;
import com.bravatro.longbao.present.PQRCodeF;
import com.bravatro.longbao.util.RxDialogSureUtil;
import com.bravatro.longbao.util.ViewUtil;

public class QRCodeFragment extends XFragment<PQRCodeF> {
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @Override
    public void initData(Bundle savedInstanceState) {
        getP().getAgentInfoData();
    }

    @Override
    public PQRCodeF newP() {
        return new PQRCodeF();
    }

    @Override
    public int getLayoutId() {
        return R.layout.qrcode_fragment;
    }

    /**
     * 得到代理详情
     */
    public void getAgentInfoSuccessData(AgentInfoBean agentInfoBean) {
        ViewUtil.dismissLoading();
        String code = agentInfoBean.getCode();
        // Code "996" shows the dialog only while the "type" flag is true (true by default when
        // unset), then stores false, so later "996" results fall through to the toast branch.
        if (code.equals("996") && SharedPref.getInstance().getBoolean("type", true)) {
            RxDialogSureUtil.showLoading(context);
            SharedPref.getInstance().putBoolean("type", false);
        } else if ("0".equals(code)) {
            String qrcodeUrl = agentInfoBean.getObj().getAgent().getQrcodeUrl();
            // Success code "0" loads the agent's QR URL into the image view.
            ILFactory.getLoader().loadNet(ivQrCode, qrcodeUrl, null);
        } else RxToast.showToast(agentInfoBean.getContent() + "");
    }

}
