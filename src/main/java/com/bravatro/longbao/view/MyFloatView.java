/*
 * A plain View with no drawing of its own; the two constructors let it be made in code or inflated
 * from XML.
 */
package com.bravatro.longbao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Declared by MainActivity and never shown.
 */
public class MyFloatView extends View {

    public MyFloatView(Context context) {
        super(context);
    }

    public MyFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
