// Stand-in for XDroidMvp's CountDownButton: a Button that, once started, waits 60 seconds before it can be pressed again.
package cn.droidlover.xdroidmvp.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.Button;

public class CountDownButton extends Button {
    private static final long COUNT_MILLIS = 60 * 1000;
    private CountDownTimer timer;
    private CharSequence idleText;

    public CountDownButton(Context context) {
        super(context);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Disables the button and shows the seconds left; at zero it shows its text again and is enabled. */
    public void start() {
        if (timer != null) {
            timer.cancel();
        } else {
            idleText = getText();
        }
        setEnabled(false);
        setText(COUNT_MILLIS / 1000 + "s");
        timer = new CountDownTimer(COUNT_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                stop();
            }
        };
        timer.start();
    }

    private void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
            setText(idleText);
        }
        setEnabled(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
