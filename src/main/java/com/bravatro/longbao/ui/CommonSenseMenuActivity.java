/*
 * A menu screen with a back image and four image entries. Each entry opens one screen with no
 * extras, and back finishes this screen. It reads no intent data and holds no state of its own.
 */
package com.bravatro.longbao.ui;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.bravatro.longbao.R;
import com.bravatro.longbao.present.PCommonSenseMenuA;

public class CommonSenseMenuActivity extends XActivity<PCommonSenseMenuA>
{
    /**
     * Left empty because the menu needs no intent data or setup.
     */
    @Override
    public void initData(Bundle bundle)
    {

    }

    @Override
    public PCommonSenseMenuA newP()
    {
        return new PCommonSenseMenuA();
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_common_sense_menu;
    }

    /**
     * Clicks arrive here through the view binding's listeners; an id not handled in the switch
     * does nothing.
     */
    @OnClick({R.id.iv_back, R.id.iv_mainf_head_second_one, R.id.iv_mainf_head_second_two, R.id.iv_mainf_head_second_three, R.id.iv_mainf_head_second_four})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_mainf_head_second_one://汉字源流
                Router.newIntent(context).to(ChineseCharactersOriginActivity.class).launch();
                break;
            case R.id.iv_mainf_head_second_two://造字法
                Router.newIntent(context).to(WordMakeMethodActivity.class).launch();
                break;
            case R.id.iv_mainf_head_second_three://汉字演变
                Router.newIntent(context).to(EvolutionChineseCharactersActivity.class).launch();
                break;
            case R.id.iv_mainf_head_second_four://趣味汉字
                Router.newIntent(context).to(InterestChineseCharactorActivity.class).launch();
                break;
        }
    }
}
