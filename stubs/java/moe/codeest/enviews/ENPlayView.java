// Stand-in for ENViews' ENPlayView: a plain play/pause button that shows a triangle (paused) or two bars (playing), without animation.
package moe.codeest.enviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class ENPlayView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private boolean playing;
    private int duration;

    public ENPlayView(Context context) {
        this(context, null);
    }

    public ENPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    /** Kept for callers; the stand-in switches at once. */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void play() {
        playing = true;
        invalidate();
    }

    public void pause() {
        playing = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        if (playing) {
            canvas.drawRect(w * 0.3f, h * 0.25f, w * 0.44f, h * 0.75f, paint);
            canvas.drawRect(w * 0.56f, h * 0.25f, w * 0.7f, h * 0.75f, paint);
        } else {
            path.reset();
            path.moveTo(w * 0.35f, h * 0.25f);
            path.lineTo(w * 0.75f, h * 0.5f);
            path.lineTo(w * 0.35f, h * 0.75f);
            path.close();
            canvas.drawPath(path, paint);
        }
    }
}
