/*
 * Checks MainActivity's play tab, the third child of tl_1, which reopens the last audio track.
 * Each test sets the backend address, stores consent, then taps the tab on a fresh MainActivity
 * and reads the outcome from the toast or from the next activity MainActivity starts. The second
 * test first plays a track so its id is stored under currentId. It then checks the tab's intents
 * against that id, both while the player lives and after it is destroyed.
 */
package com.bravatro.longbao.play;

import static com.bravatro.longbao.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.bravatro.longbao.R;
import com.bravatro.longbao.Screens;
import com.bravatro.longbao.TestBackend;
import com.bravatro.longbao.bean.MusicPlayTitleBean;
import com.bravatro.longbao.fragment.playListActivity.MusicListFragment;
import com.bravatro.longbao.ui.MainActivity;
import com.bravatro.longbao.ui.MusicPlayActivity;
import com.bravatro.longbao.ui.MySettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cn.droidlover.xdroidmvp.cache.SharedPref;

/** MainActivity's ▶ tab resumes the last audio. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ResumePlayTest {
    @Before
    public void backend() {
        TestBackend.url();
        // isHaveAgree is the flag the launcher's consent dialog sets, so these tests start as a
        // user who has already agreed.
        SharedPref.getInstance().putBoolean("isHaveAgree", true);
    }

    private static MainActivity tapPlayTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.tl_1)).getChildAt(2).performClick();
        return main;
    }

    @Test
    public void withoutAPlayRecordSaysSo() {
        MainActivity main = tapPlayTab();
        assertTrue(ShadowToast.showedToast("暂无播放记录"));
        // With no play record the tab only shows the toast, so no activity is started and next
        // returns null.
        assertEquals(null, next(main));
    }

    @Test
    public void reopensTheLastTrackAndRelaunchesALivePlayer() {
        ActivityController<MusicPlayActivity> player = PlayScreens.player(MusicPlayActivity.class, "s4", "0",
                MusicListFragment.class, 0);
        // r14 is the id expected for row 0 of special s4's list; waiting for it makes sure the
        // record exists before the tab is tapped.
        TestBackend.await(() -> "r14".equals(SharedPref.getInstance().getString("currentId", "")));

        MainActivity main = tapPlayTab();
        // This first tap happens while the player opened above is still alive.
        Intent again = next(main);
        assertEquals(MusicPlayActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("secondMainPlay", again.getStringExtra("fromContext"));

        // Destroying the player means the next tap must launch a player built from the stored
        // record, whose resourceBean extra must name r14.
        player.pause().stop().destroy();
        main = tapPlayTab();
        Intent fresh = Screens.awaitNext(main);
        assertEquals(MusicPlayActivity.class.getName(), fresh.getComponent().getClassName());
        assertEquals("r14", ((MusicPlayTitleBean.ObjBean.ResourceListBean) fresh.getSerializableExtra("resourceBean")).getId());
    }

    @Test
    public void anotherScreenStillHasTheFloatingButtonAfterHomeAndBack() {
        // Runs a full home-and-back cycle, including a saved instance state, on a screen other
        // than MainActivity, then checks that the floating play button iv_play_two is still in its
        // layout.
        ActivityController<MySettingActivity> screen = Robolectric.buildActivity(MySettingActivity.class).setup();
        screen.pause().saveInstanceState(new Bundle()).stop().restart().start().resume();
        assertNotNull(screen.get().findViewById(R.id.iv_play_two));
    }
}
