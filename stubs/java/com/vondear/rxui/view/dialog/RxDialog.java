// Stand-in for RxTool's RxDialog: a title-less Dialog with a transparent, dimmed window; subclasses fill it.
package com.vondear.rxui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RxDialog extends Dialog {

    /** The window's own attributes: changes made before show() take effect when it shows. */
    protected WindowManager.LayoutParams mLayoutParams;

    public RxDialog(Context context) {
        super(context);
        initDialog();
    }

    public RxDialog(Context context, int themeResId) {
        super(context, themeResId);
        initDialog();
    }

    private void initDialog() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mLayoutParams = window.getAttributes();
        mLayoutParams.gravity = Gravity.CENTER;
        mLayoutParams.dimAmount = 0.5f;
    }

    // Helpers for the dialogs built in code below.

    int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics());
    }

    /** A white, rounded column; rows are added with addRow. */
    LinearLayout column() {
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(8));
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackground(background);
        return root;
    }

    static void addRow(LinearLayout root, View row) {
        root.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /** The column of the prompt dialogs: 280dp wide at least, with a bold title row. */
    LinearLayout promptColumn(TextView title) {
        LinearLayout root = column();
        root.setMinimumWidth(dp(280));
        root.setPadding(dp(16), dp(16), dp(16), dp(4));
        title.setTypeface(Typeface.DEFAULT_BOLD);
        addRow(root, title);
        return root;
    }

    /** Cancel and sure side by side; both dismiss until a caller sets another listener. */
    LinearLayout buttonRow(TextView cancel, TextView sure) {
        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        View.OnClickListener dismiss = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        cancel.setOnClickListener(dismiss);
        sure.setOnClickListener(dismiss);
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(sure, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return buttons;
    }

    TextView text(String value, float sizeSp, int color) {
        TextView view = new TextView(getContext());
        view.setText(value);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    TextView button(String value, int color) {
        TextView view = text(value, 16, color);
        view.setPadding(dp(8), dp(12), dp(8), dp(12));
        view.setClickable(true);
        view.setFocusable(true);
        return view;
    }
}
