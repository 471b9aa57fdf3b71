// Stand-in for XDroidMvp's GlideLoader: loads images through Glide 3.7.
package cn.droidlover.xdroidmvp.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

class GlideLoader implements ILoader {

    /**
     * Glide.with(Context) with the application context. Glide 3.7's with() overloads name the old
     * support-library Fragment types, which are not on the class path, so the Context one is looked up.
     */
    private static RequestManager glide(Context context) {
        try {
            return (RequestManager) Glide.class.getMethod("with", Context.class)
                    .invoke(null, context.getApplicationContext());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static DrawableRequestBuilder<String> request(Context context, String url, Options options) {
        DrawableRequestBuilder<String> builder = glide(context).load(url);
        if (options != null) {
            if (options.loadingResId != 0) {
                builder = builder.placeholder(options.loadingResId);
            }
            if (options.loadErrorResId != 0) {
                builder = builder.error(options.loadErrorResId);
            }
        }
        return builder;
    }

    @Override
    public void loadNet(ImageView target, String url, Options options) {
        request(target.getContext(), url, options).into(target);
    }

    @Override
    public void loadNet(Context context, String url, Options options, final LoadCallback callback) {
        glide(context).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                if (callback != null) {
                    callback.onLoadReady(resource);
                }
            }
        });
    }

    @Override
    public void loadNetCorner(ImageView target, String url, Options options, int radius) {
        Context context = target.getContext();
        request(context, url, options)
                .transform(new CenterCrop(context), new RoundCorner(context, radius))
                .into(target);
    }

    /** Clips a bitmap to a rectangle with rounded corners of the given radius in pixels. */
    private static class RoundCorner extends BitmapTransformation {
        private final int radius;

        RoundCorner(Context context, int radius) {
            super(context);
            this.radius = radius;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            int width = toTransform.getWidth();
            int height = toTransform.getHeight();
            Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            float r = Math.min(radius, Math.min(width, height) / 2f);
            canvas.drawRoundRect(new RectF(0, 0, width, height), r, r, paint);
            return result;
        }

        @Override
        public String getId() {
            return "cn.droidlover.xdroidmvp.RoundCorner" + radius;
        }
    }
}
