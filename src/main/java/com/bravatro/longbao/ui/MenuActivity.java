/*
 * Menu screen with six entries, each opening a different activity through Router. It holds no
 * state and has no presenter. Navigation leaves this activity open, so Back returns to the menu.
 */
package com.bravatro.longbao.ui;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.bravatro.longbao.R;

public class MenuActivity extends XActivity {


    @Override
    public int getLayoutId() {
        return R.layout.menu_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * Returning null is enough because nothing here calls getP(); every action is plain
     * navigation.
     */
    @Override
    public Object newP() {
        return null;
    }


    /**
     * All six ids share this one handler and are told apart by view id; each id has its own case,
     * and a click on any other view would do nothing.
     */
    @OnClick({R.id.hanzichangshi, R.id.quweihanzi, R.id.zaozifangfa, R.id.hanziyanbian, R.id.hanziqiyuan, R.id.hanziziyuan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.hanzichangshi:
                //汉字常识
                Router.newIntent(context).to(ChineseCharactorComSenseActivity.class).launch();
                break;
            case R.id.quweihanzi:
                //趣味
                Router.newIntent(context).to(InterestChineseCharactorActivity.class).launch();
                break;
            case R.id.zaozifangfa:
                //造字方法
                Router.newIntent(context).to(WordMakeMethodActivity.class).launch();
                break;
            case R.id.hanziyanbian:
                //汉字演变
                Router.newIntent(context).to(EvolutionChineseCharactersActivity.class).launch();
                break;
            case R.id.hanziqiyuan:
                //汉字起源
                Router.newIntent(context).to(ChineseCharactersOriginActivity.class).launch();
                break;
            case R.id.hanziziyuan:
                //汉字字源
                Router.newIntent(context).to(ChineseCharacterSourceActivity.class).launch();
                break;
        }
    }
}
