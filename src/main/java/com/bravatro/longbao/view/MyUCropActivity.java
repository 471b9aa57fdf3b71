/*
 * Adds an extra button bar to the UCrop crop screen, pinned to the right edge of the photo box
 * just below the toolbar.
 */
package com.bravatro.longbao.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.yalantis.ucrop.UCropActivity;
import com.bravatro.longbao.R;

/*
 * 功能描述： 自定义 UCrop 图片剪切界面
 */
public class MyUCropActivity extends UCropActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super must run first, because it sets up the crop layout that holds the toolbar and
        // ucrop_photobox used below.
        super.onCreate(savedInstanceState);

        View layout_btns = LayoutInflater.from(this).inflate(R.layout.layout_btns,null,false);
        // Both -2 values are WRAP_CONTENT, so the bar takes only the size of its own content.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2,-2);
        layoutParams.addRule(RelativeLayout.BELOW,R.id.toolbar);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        RelativeLayout layout = findViewById(R.id.ucrop_photobox);
        layout.addView(layout_btns,layoutParams);
    }
}
