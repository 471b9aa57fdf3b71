// Stand-in for XDroidMvp's RxCommonWheel: a dialog that picks one item of a list of strings.
package cn.droidlover.xdroidmvp.widget.wheel;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import java.util.List;

import cn.droidlover.xdroidmvp.R;

public class RxCommonWheel extends Dialog {
    private final WheelView itemView;
    private final TextView sureView;
    private final TextView cancelView;

    public RxCommonWheel(Context context, List<String> items) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.xdroid_dialog_wheel_common);
        RxDialogWheelYearMonthDay.toBottom(getWindow());
        itemView = findViewById(R.id.xdroid_wheel_items);
        sureView = findViewById(R.id.xdroid_wheel_sure);
        cancelView = findViewById(R.id.xdroid_wheel_cancel);
        String[] names = items.isEmpty() ? new String[]{""} : items.toArray(new String[0]);
        itemView.setMinValue(0);
        itemView.setMaxValue(names.length - 1);
        itemView.setDisplayedValues(names);
        itemView.setWrapSelectorWheel(false);
    }

    public TextView getSureView() {
        return sureView;
    }

    public TextView getCancleView() {
        return cancelView;
    }

    public WheelView getYearView() {
        return itemView;
    }
}
