// Stand-in for ScreenAdapterTools (screen adaptation): views keep the sizes their layouts give them.
package com.yatoooon.screenadaptation;

import android.view.View;

public class ScreenAdapterTools {
    private static final ScreenAdapterTools INSTANCE = new ScreenAdapterTools();

    public static ScreenAdapterTools getInstance() {
        return INSTANCE;
    }

    /**
     * The body is empty, so no view is rescaled. The library adjusts each view's sizes to the
     * screen.
     */
    public void loadView(View view) {
    }
}
