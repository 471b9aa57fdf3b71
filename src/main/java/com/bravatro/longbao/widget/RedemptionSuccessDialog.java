/*
 * Sets up the layout and a dismissing OK button in the constructor; callers set the shown amount
 * and may replace the OK action.
 */
package com.bravatro.longbao.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bravatro.longbao.R;

/**
 * Shown after a redemption code was accepted, with the face value it brought.
 */
public class RedemptionSuccessDialog extends Dialog {

    private TextView mTvAmount;
    private TextView mTvOk;

    public RedemptionSuccessDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_redemption_success);
        mTvAmount = findViewById(R.id.tv_amount);
        mTvOk = findViewById(R.id.tv_ok);
        // Only outside touches are ignored; the back key can still cancel the dialog.
        setCanceledOnTouchOutside(false);
        mTvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setTvAmount(String amount) {
        // The text is shown as given, so any currency formatting is the caller's.
        mTvAmount.setText(amount);
    }

    /**
     * Replaces the default, which only dismisses.
     */
    public void settvOkOnClick(View.OnClickListener listener) {
        mTvOk.setOnClickListener(listener);
    }
}
