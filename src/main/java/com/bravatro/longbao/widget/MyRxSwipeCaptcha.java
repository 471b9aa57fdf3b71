/*
 * Draws a puzzle piece over an ImageView's background. The caller sets the background, the piece
 * and its height, then feeds drag distances to setCurrentSwipeValue, calls matchCaptcha on release
 * and reads the result from getmDragerOffset. onDraw converts bitmap pixels to view pixels through
 * the drawable's intrinsic size and the ImageView's scaling, so the piece stays aligned with the
 * hole whatever the view size.
 */
package com.bravatro.longbao.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Slider captcha. The image (setImageBitmap) is the background with the hole; the mask
 * (setmMaskBitmap) is the piece, drawn at height mCaptchaY and moved right by the swipe value.
 * All positions are in pixels of the background bitmap, which is what the server checks.
 */
public class MyRxSwipeCaptcha extends ImageView {

    /**
     * A release this close to the start counts as no move at all.
     */
    private static final int MATCH_TOLERANCE = 3;

    /**
     * Kept only by setImageBitmap, for the size math; other image setters leave it unchanged.
     */
    private Bitmap mBgBitmap;
    private Bitmap mMaskBitmap;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * Where the piece starts: the left edge.
     */
    private int mCaptchaX = 0;
    /**
     * The top of the piece, in background-bitmap pixels.
     */
    private int mCaptchaY;
    /**
     * How far the piece has been dragged from mCaptchaX.
     */
    private int mDragerOffset;

    public MyRxSwipeCaptcha(Context context) {
        super(context);
    }

    public MyRxSwipeCaptcha(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRxSwipeCaptcha(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        mBgBitmap = bm;
        super.setImageBitmap(bm);
    }

    public void setmMaskBitmap(Bitmap maskBitmap) {
        this.mMaskBitmap = maskBitmap;
        invalidate();
    }

    public void setmCaptchaY(int captchaY) {
        this.mCaptchaY = captchaY;
        invalidate();
    }

    /**
     * Moves the piece; the value is clamped to 0..getMaxSwipeValue().
     */
    public void setCurrentSwipeValue(int value) {
        // With a 600-px background and a 100-px piece the range is 0..500: 520 becomes 500 and -5
        // becomes 0.
        mDragerOffset = Math.max(0, Math.min(value, getMaxSwipeValue()));
        invalidate();
    }

    /**
     * The widest move that keeps the piece inside the background.
     */
    public int getMaxSwipeValue() {
        if (mBgBitmap == null) {
            // Before a background is set, the view width is the limit.
            return Math.max(getWidth(), 0);
        }
        int maskWidth = mMaskBitmap == null ? 0 : mMaskBitmap.getWidth();
        return Math.max(mBgBitmap.getWidth() - maskWidth - mCaptchaX, 0);
    }

    /**
     * Ends a drag. A piece left within the tolerance of its start goes back to the start, so a
     * tap is not sent as a move; otherwise it stays where it was released for the server to check.
     */
    public void matchCaptcha() {
        // With mCaptchaX at 0, an offset of 3 snaps back to 0 while an offset of 4 is kept.
        if (Math.abs(mDragerOffset - mCaptchaX) <= MATCH_TOLERANCE) {
            mDragerOffset = mCaptchaX;
        }
        invalidate();
    }

    public int getmDragerOffset() {
        return mDragerOffset;
    }

    public int getmCaptchaX() {
        return mCaptchaX;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super draws the background first, so the piece lands on top of it.
        super.onDraw(canvas);
        Drawable drawable = getDrawable();
        if (mMaskBitmap == null || mBgBitmap == null || drawable == null) {
            return;
        }
        int dw = drawable.getIntrinsicWidth();
        int dh = drawable.getIntrinsicHeight();
        // Guards the divisions below; a drawable with no intrinsic size reports -1.
        if (dw <= 0 || dh <= 0) {
            return;
        }
        // Bitmap pixels to drawable units, then the ImageView's own mapping to the view.
        float toDrawableX = dw / (float) mBgBitmap.getWidth();
        float toDrawableY = dh / (float) mBgBitmap.getHeight();
        // For example, a 600x300 bitmap shown as a 300x150 drawable gives factors of 0.5, so
        // offset 100 and mCaptchaY 80 put the piece at (50, 40).
        float left = (mCaptchaX + mDragerOffset) * toDrawableX;
        float top = mCaptchaY * toDrawableY;
        RectF dst = new RectF(left, top,
                left + mMaskBitmap.getWidth() * toDrawableX, top + mMaskBitmap.getHeight() * toDrawableY);

        int saveCount = canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        // For FIT_XY the ImageView stretches the drawable through its bounds rather than through
        // the image matrix, so the same stretch is applied by hand here.
        if (getScaleType() == ScaleType.FIT_XY) {
            int vw = getWidth() - getPaddingLeft() - getPaddingRight();
            int vh = getHeight() - getPaddingTop() - getPaddingBottom();
            canvas.scale(vw / (float) dw, vh / (float) dh);
        } else {
            Matrix matrix = getImageMatrix();
            if (matrix != null) {
                canvas.concat(matrix);
            }
        }
        canvas.drawBitmap(mMaskBitmap, new Rect(0, 0, mMaskBitmap.getWidth(), mMaskBitmap.getHeight()), dst, mPaint);
        // Undoes the translate and scale so they do not affect later drawing.
        canvas.restoreToCount(saveCount);
    }
}
