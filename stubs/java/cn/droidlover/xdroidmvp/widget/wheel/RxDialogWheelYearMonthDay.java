// Stand-in for XDroidMvp's RxDialogWheelYearMonthDay: a dialog that picks a year and month.
package cn.droidlover.xdroidmvp.widget.wheel;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import java.util.Calendar;

import cn.droidlover.xdroidmvp.R;

public class RxDialogWheelYearMonthDay extends Dialog {
    private final WheelView yearView;
    private final WheelView monthView;
    private final WheelView dayView;
    private final TextView sureView;
    private final TextView cancelView;

    /** Years from beginYear to endYear; starts on the current year (within that range) and month. */
    public RxDialogWheelYearMonthDay(Context context, int beginYear, int endYear) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.xdroid_dialog_wheel_year_month_day);
        toBottom(getWindow());
        yearView = findViewById(R.id.xdroid_wheel_year);
        monthView = findViewById(R.id.xdroid_wheel_month);
        dayView = findViewById(R.id.xdroid_wheel_day);
        sureView = findViewById(R.id.xdroid_wheel_sure);
        cancelView = findViewById(R.id.xdroid_wheel_cancel);

        Calendar now = Calendar.getInstance();
        yearView.setMinValue(Math.min(beginYear, endYear));
        yearView.setMaxValue(Math.max(beginYear, endYear));
        yearView.setValue(now.get(Calendar.YEAR));
        yearView.setWrapSelectorWheel(false);
        monthView.setMinValue(1);
        monthView.setMaxValue(12);
        monthView.setValue(now.get(Calendar.MONTH) + 1);
    }

    static void toBottom(Window window) {
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** true: pick months only (the day wheel is hidden); every caller picks months. */
    public void setMonthType(boolean monthType) {
        dayView.setVisibility(monthType ? View.GONE : View.VISIBLE);
    }

    public TextView getSureView() {
        return sureView;
    }

    public TextView getCancleView() {
        return cancelView;
    }

    public int getSelectorYear() {
        return yearView.getValue();
    }

    /** 1 to 12. */
    public int getSelectorMonth() {
        return monthView.getValue();
    }
}
