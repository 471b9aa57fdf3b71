/*
 * Image-source picker dialog that swaps the base RxDialogChooseImage layout for this app's own.
 * The constructor inflates the layout, passes it through the screen adaptation tool, and wires
 * three buttons. Camera and gallery open through the given Activity and then cancel the dialog,
 * while cancel just closes it. The getters return these views, so code that uses the base class
 * API gets this layout's buttons.
 */
package com.bravatro.longbao.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.vondear.rxtool.RxPhotoTool;
import com.vondear.rxui.view.dialog.RxDialogChooseImage;
import com.yatoooon.screenadaptation.ScreenAdapterTools;
import com.bravatro.longbao.R;

public class MyRxDialogChoose extends RxDialogChooseImage {

    /**
     * Always TITLE here, so the switch below takes that case.
     */
    private RxDialogChooseImage.LayoutType mLayoutType = RxDialogChooseImage.LayoutType.TITLE;

    private TextView mTvCamera;
    private TextView mTvFile;
    private TextView mTvCancel;

    public MyRxDialogChoose(Activity context) {
        super(context);
        initView(context);
    }

    @Override
    public TextView getFromCameraView() {
        return mTvCamera;
    }

    @Override
    public TextView getFromFileView() {
        return mTvFile;
    }

    @Override
    public TextView getCancelView() {
        return mTvCancel;
    }

    private void initView(final Activity activity) {

        View view = null;
        // Both cases inflate the same layout.
        switch (mLayoutType) {
            case TITLE:
                view = LayoutInflater.from(getContext()).inflate(R.layout.my_dialog_picker_pictrue, null);
                break;
            case NO_TITLE:
                view = LayoutInflater.from(getContext()).inflate(R.layout.my_dialog_picker_pictrue, null);
                break;
        }
        // Scales the view to the screen before it is attached as content.
        ScreenAdapterTools.getInstance().loadView(view);
        mTvCamera = (TextView) view.findViewById(R.id.tv_camera);
        mTvFile = (TextView) view.findViewById(R.id.tv_file);
        mTvCancel = (TextView) view.findViewById(R.id.tv_cancel);

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });

        mTvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera opens through the Activity passed to the constructor, and the dialog
                // is cancelled right after.
                RxPhotoTool.openCameraImage(activity);
                cancel();
            }
        });

        mTvFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxPhotoTool.openLocalImage(activity);
                cancel();
            }
        });
        setContentView(view);

        // Docks the dialog at the bottom of the screen through the base class's layout params.
        mLayoutParams.gravity = Gravity.BOTTOM;
    }
}
