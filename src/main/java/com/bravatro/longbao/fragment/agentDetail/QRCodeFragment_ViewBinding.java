/*
 * Binds QRCodeFragment's QR image view from an inflated view and clears it again: the constructor
 * fills the field, and unbind nulls it and drops the fragment reference.
 */
package com.bravatro.longbao.fragment.agentDetail;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravatro.longbao.R;

public class QRCodeFragment_ViewBinding implements Unbinder {
    private QRCodeFragment target;

    @UiThread
    public QRCodeFragment_ViewBinding(QRCodeFragment target, View source) {
        this.target = target;

        target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QRCodeFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivQrCode = null;
    }
}
