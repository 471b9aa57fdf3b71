// Stand-in for uCrop's UCropActivity: shows the picture and on "Save" writes its centre square crop to the output Uri.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.Toolbar;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    public static final int NONE = 0;
    public static final int SCALE = 1;
    public static final int ROTATE = 2;
    public static final int ALL = 3;

    private static final int MAX_DECODE_SIDE = 2048;

    private Uri inputUri;
    private Uri outputUri;
    private Bitmap source;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ucrop_activity_photobox);
        Intent intent = getIntent();
        inputUri = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        outputUri = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);

        Toolbar toolbar = findViewById(R.id.toolbar);
        int toolbarColor = intent.getIntExtra(UCrop.Options.EXTRA_TOOL_BAR_COLOR, 0);
        if (toolbarColor != 0) {
            toolbar.setBackgroundColor(toolbarColor);
        }
        int statusBarColor = intent.getIntExtra(UCrop.Options.EXTRA_STATUS_BAR_COLOR, 0);
        if (statusBarColor != 0) {
            getWindow().setStatusBarColor(statusBarColor);
        }
        toolbar.setTitle("Crop");
        toolbar.getMenu().add("Save")
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
                .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        cropAndSaveImage();
                        return true;
                    }
                });

        try {
            source = decode(inputUri);
            ((ImageView) findViewById(R.id.ucrop_image)).setImageBitmap(source);
        } catch (Exception e) {
            setResultError(e);
            finish();
        }
    }

    private Bitmap decode(Uri uri) throws IOException {
        if (uri == null || outputUri == null) {
            throw new IOException("Both input and output Uri must be specified");
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (bounds.outWidth / (options.inSampleSize * 2) >= MAX_DECODE_SIDE
                || bounds.outHeight / (options.inSampleSize * 2) >= MAX_DECODE_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IOException("Cannot decode image: " + uri);
        }
        return bitmap;
    }

    /** Writes the centre 1:1 square of the source, scaled down to the max result size, as JPEG. */
    private void cropAndSaveImage() {
        try {
            // The crop is always the centred 1:1 square. The aspect ratio, gestures and other
            // options sent through UCrop are never read, whereas the library lets the user move,
            // scale and rotate the image inside a frame of the requested ratio.
            int side = Math.min(source.getWidth(), source.getHeight());
            Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - side) / 2,
                    (source.getHeight() - side) / 2, side, side);
            int maxX = getIntent().getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0);
            int maxY = getIntent().getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0);
            int limit = Math.min(maxX > 0 ? maxX : side, maxY > 0 ? maxY : side);
            if (side > limit) {
                square = Bitmap.createScaledBitmap(square, limit, limit, true);
            }
            try (OutputStream out = getContentResolver().openOutputStream(outputUri)) {
                if (out == null || !square.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                    throw new IOException("Cannot write image: " + outputUri);
                }
            }
            // Only the output Uri goes into the result. The library also puts in the crop's aspect
            // ratio, width, height and offsets.
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, outputUri));
        } catch (Exception e) {
            setResultError(e);
        }
        finish();
    }

    private void setResultError(Throwable throwable) {
        setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, throwable));
    }
}
