/*
 * Tests LauncherActivity's two start paths. On first run a consent dialog appears, and agreeing
 * stores isHaveAgree, starts MainActivity and finishes the launcher; the test then builds
 * MainActivity from that intent to see its home feed load. When the flag is already stored, the
 * launcher shows a countdown view and no dialog, and it starts MainActivity later. The test
 * advances time until that start appears.
 */
package com.bravatro.longbao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bravatro.longbao.R;
import com.bravatro.longbao.Screens;
import com.bravatro.longbao.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import cn.droidlover.xdroidmvp.cache.SharedPref;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LauncherActivityTest {
    @Before
    public void backend() {
        TestBackend.url();
    }

    @Test
    public void firstRunAcceptsConsentAndShowsTheHomeFeed() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // The latest dialog is the consent dialog the launcher showed during setup, and it must be
        // showing before agreeing.
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        consent.findViewById(R.id.tv_agree).performClick();
        // Screens.idle lets the click's queued work run before the stored flag and the started
        // activity are checked.
        Screens.idle();

        assertTrue(SharedPref.getInstance().getBoolean("isHaveAgree", false));
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());

        // MainActivity is built from the exact intent the launcher sent; the wait then needs more
        // than one item in recycler_view.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        RecyclerView feed = main.findViewById(R.id.recycler_view);
        TestBackend.await(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 1);
    }

    @Test
    public void secondStartCountsDownTheAdAndMovesOn() {
        SharedPref.getInstance().putBoolean("isHaveAgree", true);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        View countdown = launcher.findViewById(R.id.countTimeProgressView);
        assertEquals(View.VISIBLE, countdown.getVisibility());
        assertNull(ShadowDialog.getLatestDialog());

        // The || short-circuits, so advance runs only while no activity has started; advance
        // always returns false, so each failed check idles 500 ms, and the condition turns true
        // only once the start is seen.
        TestBackend.await(() -> shadowOf(launcher).peekNextStartedActivity() != null
                || advance(launcher));
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Used only for its side effect inside a boolean expression: idling the main looper by 500 ms
     * lets the countdown progress between checks.
     */
    private static boolean advance(LauncherActivity launcher) {
        Screens.idle(500);
        return false;
    }
}
