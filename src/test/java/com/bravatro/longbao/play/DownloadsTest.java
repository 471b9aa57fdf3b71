/*
 * Tests the offline downloads list in YiGouDownloadFragment, on the second tab of MainActivity.
 * The setup signs a member in, saves two DownloadResource rows in LitePal, builds MainActivity and
 * switches to that tab. The tests check the newest-first order, playing a row in
 * MusicPlayActivity, deleting a single row, and batch deleting after a confirm dialog. The helpers
 * look up the fragment and its rows again on every call, because the list rebinds after each
 * change.
 */
package com.bravatro.longbao.play;

import static com.bravatro.longbao.Screens.idle;
import static com.bravatro.longbao.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravatro.longbao.R;
import com.bravatro.longbao.Screens;
import com.bravatro.longbao.TestBackend;
import com.bravatro.longbao.bean.MusicPlayTitleBean;
import com.bravatro.longbao.db.DownloadResource;
import com.bravatro.longbao.fragment.yiGouFragment.YiGouDownloadFragment;
import com.bravatro.longbao.ui.MainActivity;
import com.bravatro.longbao.ui.MusicPlayActivity;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import cn.droidlover.xdroidmvp.cache.SharedPref;

/** The bought tab's offline downloads: list and play, delete one or a batch. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DownloadsTest {
    private MainActivity main;

    @Before
    public void downloadsOfASignedInMember() {
        TestBackend.signIn("m1", "13800000001");
        SharedPref.getInstance().putBoolean("isHaveAgree", true);
        // As the episode lists save them: first r14 of s4, then r5 of s2 (bought by m1).
        save("r14", "s4", "10A");
        // Saved second, so it must be listed first (row 0 is r5, row 1 is r14).
        save("r5", "s2", "10B");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.tl_1)).getChildAt(1).performClick();
        // 100 ms of looper time lets the tab switch and the fragment's list load.
        idle(100);
    }

    /**
     * Uses the resource id as both display names, so row titles equal the ids. The play URL points
     * at TestBackend's media path, and playType is always "10A" whatever the buy flag.
     */
    private static void save(String resourceId, String specialId, String buyFlag) {
        DownloadResource d = new DownloadResource();
        d.setResourceId(resourceId);
        d.setSpeicalId(specialId);
        d.setResourceName(resourceId);
        d.setSpecialName(resourceId);
        d.setBuyFlag(buyFlag);
        d.setDuration("180");
        d.setPlayCount("1");
        d.setPlayUrl(TestBackend.url() + "media/audio/" + resourceId + ".mp3");
        d.setPlayType("10A");
        d.save();
    }

    /** A view of the downloads page (the recent-plays page uses the same layout). */
    private <V extends View> V view(int id) {
        // Looks up the fragment again on each call, so a view from a replaced fragment is never
        // returned.
        return Screens.fragment(main, YiGouDownloadFragment.class).getView().findViewById(id);
    }

    private RecyclerView list() {
        return view(R.id.rv_history);
    }

    private String title(int position) {
        return ((TextView) row(list(), position).findViewById(R.id.tv_history_title)).getText().toString();
    }

    @Test
    public void listsNewestFirstAndPlaysABoughtDownload() {
        assertEquals(2, list().getAdapter().getItemCount());
        assertEquals("r5", title(0));
        assertEquals("r14", title(1));

        // The play intent must carry the row's resource as a serializable "resourceBean" with the
        // same id.
        row(list(), 0).performClick();
        Intent play = Screens.awaitNext(main);
        assertEquals(MusicPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("r5", ((MusicPlayTitleBean.ObjBean.ResourceListBean) play.getSerializableExtra("resourceBean")).getId());
    }

    @Test
    public void deletesOneDownload() {
        // A single delete needs no confirmation: after idle(0) the row and its LitePal record are
        // both gone, and r14 moves up to row 0.
        row(list(), 0).findViewById(R.id.iv_delete).performClick();
        idle(0);
        assertEquals(1, list().getAdapter().getItemCount());
        assertEquals("r14", title(0));
        assertTrue(LitePal.where("resourceId = ?", "r5").find(DownloadResource.class).isEmpty());
    }

    @Test
    public void deletesTheTickedDownloadsAfterConfirming() {
        TextView batch = view(R.id.tv_all_delete);
        // The first tap only switches the list to selection mode and relabels the button "确认删除".
        batch.performClick();
        idle(0);
        assertEquals("确认删除", batch.getText().toString());
        row(list(), 0).findViewById(R.id.cb_delete).performClick();
        row(list(), 1).findViewById(R.id.cb_delete).performClick();
        batch.performClick();
        // Pressing the button again with both rows ticked only opens a dialog; both records stay
        // until it is confirmed.
        idle(0);
        assertEquals(2, LitePal.findAll(DownloadResource.class).size());

        // Confirming deletes every ticked record and puts the button label back to "批量删除".
        button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        idle(0);
        assertTrue(LitePal.findAll(DownloadResource.class).isEmpty());
        assertEquals("批量删除", batch.getText().toString());
    }

    /**
     * findViewsWithText matches case-insensitive substrings, so each hit is compared exactly
     * before it is returned. Every hit is assumed to be a TextView, and the method throws if no
     * exact match exists.
     */
    private static View button(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText((ArrayList<View>) found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (text.contentEquals(((TextView) view).getText())) {
                return view;
            }
        }
        throw new AssertionError("no " + text);
    }
}
