// Stand-in for RxTool's RxDialogChooseImage: a bottom sheet with camera / gallery / cancel that hands on to RxPhotoTool.
package com.vondear.rxui.view.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vondear.rxtool.RxPhotoTool;

public class RxDialogChooseImage extends RxDialog {

    public enum LayoutType {
        TITLE, NO_TITLE
    }

    private TextView mTvCamera;
    private TextView mTvFile;
    private TextView mTvCancel;

    public RxDialogChooseImage(Activity activity) {
        this(activity, LayoutType.TITLE);
    }

    public RxDialogChooseImage(Activity activity, LayoutType layoutType) {
        super(activity);
        initView(activity, layoutType);
    }

    public TextView getFromCameraView() {
        return mTvCamera;
    }

    public TextView getFromFileView() {
        return mTvFile;
    }

    public TextView getCancelView() {
        return mTvCancel;
    }

    private void initView(final Activity activity, LayoutType layoutType) {
        LinearLayout root = column();
        root.setPadding(dp(8), dp(8), dp(8), dp(8));
        int blue = Color.rgb(0x1E, 0x88, 0xE5);
        if (layoutType == LayoutType.TITLE) {
            TextView title = text("选择图片", 14, Color.GRAY);
            title.setPadding(0, dp(8), 0, dp(8));
            addRow(root, title);
        }
        mTvCamera = button("拍照", blue);
        mTvFile = button("从相册选择", blue);
        mTvCancel = button("取消", Color.GRAY);
        addRow(root, mTvCamera);
        addRow(root, mTvFile);
        addRow(root, mTvCancel);

        mTvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        setContentView(root);
        mLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        mLayoutParams.gravity = Gravity.BOTTOM;
    }
}
