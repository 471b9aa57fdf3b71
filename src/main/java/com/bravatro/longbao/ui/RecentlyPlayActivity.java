/*
 * Screen that shows the activity_recently_play layout with a PRecentlyPlayA presenter; it loads no
 * data and wires no views of its own.
 */
package com.bravatro.longbao.ui;

import android.os.Bundle;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.bravatro.longbao.R;
import com.bravatro.longbao.present.PRecentlyPlayA;

public class RecentlyPlayActivity extends XActivity<PRecentlyPlayA> {


    @Override
    public PRecentlyPlayA newP() {
        return new PRecentlyPlayA();
    }
    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recently_play;
    }

}
