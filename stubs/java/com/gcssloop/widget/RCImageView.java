// Stand-in for RCImageView (com.gcssloop.widget): an ImageView usable from XML; corners are not rounded.
package com.gcssloop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RCImageView extends ImageView {
    public RCImageView(Context context) {
        super(context);
    }

    /**
     * Its corner and stroke attributes are ignored here.
     */
    public RCImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RCImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
