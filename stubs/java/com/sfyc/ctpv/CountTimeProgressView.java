// Stand-in for CountTimeProgressView (com.sfyc.ctpv): a round countdown that shows the seconds left and reports its end or a tap.
package com.sfyc.ctpv;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class CountTimeProgressView extends View {

    public interface OnEndListener {
        void onAnimationEnd();

        void onClick(long leftTime);
    }

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private long countTime = 5000;
    private float progress;
    private ValueAnimator animator;
    private boolean cancelled;
    private OnEndListener onEndListener;

    public CountTimeProgressView(Context context) {
        this(context, null);
    }

    public CountTimeProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * attrs only reach View in this stub: colours, border width, text size and the five-second
     * default are fixed, while CountTimeProgressView reads such settings from its XML attributes.
     */
    public CountTimeProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        circlePaint.setColor(Color.parseColor("#80000000"));
        arcPaint.setColor(Color.parseColor("#E8412F"));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(3 * density);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * density);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onEndListener != null) {
                    onEndListener.onClick(getLeftTime());
                }
            }
        });
    }

    public void setCountTime(long countTime) {
        this.countTime = countTime;
        invalidate();
    }

    public void addOnEndListener(OnEndListener onEndListener) {
        this.onEndListener = onEndListener;
    }

    public void startCountTimeAnimation() {
        if (animator != null) {
            animator.cancel();
        }
        cancelled = false;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(countTime);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && onEndListener != null) {
                    onEndListener.onAnimationEnd();
                }
            }
        });
        animator.start();
    }

    public void cancelCountTimeAnimation() {
        if (animator != null) {
            animator.cancel();
        }
    }

    public boolean isRunning() {
        return animator != null && animator.isRunning();
    }

    private long getLeftTime() {
        return (long) (countTime * (1f - progress));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float stroke = arcPaint.getStrokeWidth();
        float radius = Math.min(cx, cy) - stroke / 2f;
        canvas.drawCircle(cx, cy, radius, circlePaint);
        arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // The arc here always starts at the top and shrinks clockwise, while the library lets
        // start angle and direction be set.
        canvas.drawArc(arcRect, -90f, 360f * (1f - progress), false, arcPaint);
        long seconds = (getLeftTime() + 999) / 1000;
        float textY = cy - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(seconds + "s", cx, textY, textPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelCountTimeAnimation();
        super.onDetachedFromWindow();
    }
}
