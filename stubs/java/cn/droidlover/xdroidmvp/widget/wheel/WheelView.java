// Stand-in for the wheel view of XDroidMvp's wheel dialogs: a NumberPicker that reports its index.
package cn.droidlover.xdroidmvp.widget.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

public class WheelView extends NumberPicker {
    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The index of the shown item, counted from the first one. */
    public int getCurrentItem() {
        return getValue() - getMinValue();
    }
}
