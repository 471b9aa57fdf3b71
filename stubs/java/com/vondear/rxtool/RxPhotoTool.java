// Stand-in for RxTool's RxPhotoTool: opens the camera or the gallery for a result; the camera writes to imageUriFromCamera.
package com.vondear.rxtool;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.vondear.rxtool.view.RxToast;

public class RxPhotoTool {

    /** Request codes; distinct from UCrop's REQUEST_CROP (69) and RESULT_ERROR (96). */
    public static final int GET_IMAGE_BY_CAMERA = 5001;
    public static final int GET_IMAGE_FROM_PHONE = 5002;

    /** Where the last camera capture is written. */
    public static Uri imageUriFromCamera;

    public static void openCameraImage(Activity activity) {
        imageUriFromCamera = createImageUri(activity);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (imageUriFromCamera != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUriFromCamera);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        start(activity, intent, GET_IMAGE_BY_CAMERA);
    }

    public static void openLocalImage(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        start(activity, intent, GET_IMAGE_FROM_PHONE);
    }

    private static Uri createImageUri(Activity activity) {
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            return activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static void start(Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            RxToast.error("没有可用的应用");
        }
    }
}
