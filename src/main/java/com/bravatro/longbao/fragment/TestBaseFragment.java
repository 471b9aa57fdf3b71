/*
 * A fragment that only inflates R.layout.layout_tab: initData does nothing and newP supplies no
 * presenter object.
 */
package com.bravatro.longbao.fragment;

import android.os.Bundle;

import cn.droidlover.xdroidmvp.mvp.XFragment;

import com.bravatro.longbao.R;

public class TestBaseFragment extends XFragment {
    @Override
    public int getLayoutId() {
        return R.layout.layout_tab;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public Object newP() {
        return null;
    }
}
