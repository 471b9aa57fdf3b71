/*
 * Seeds play records through Members and reads them on the history tab of MainActivity, located
 * through its PlayHistoryFragment. The tests check that the newest play comes first with a date
 * header, that a row replays in MusicPlayActivity, that clearing asks for confirmation first, and
 * that a signed-out user is sent to log in. onServer() reads the record list straight from the
 * backend, so every clear is checked outside the view as well.
 */
package com.bravatro.longbao.wallet;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bravatro.longbao.R;
import com.bravatro.longbao.Screens;
import com.bravatro.longbao.TestBackend;
import com.bravatro.longbao.bean.MusicPlayTitleBean;
import com.bravatro.longbao.fragment.mainActivity.PlayHistoryFragment;
import com.bravatro.longbao.net.Api;
import com.bravatro.longbao.ui.MainActivity;
import com.bravatro.longbao.ui.MusicPlayActivity;
import com.vondear.rxui.view.dialog.RxDialogSureCancel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The history tab's play timeline, replay and clearing it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PlayHistoryFragmentTest {
    @Before
    public void backend() {
        TestBackend.url();
    }

    @Test
    public void playsShowByDateAndReplay() {
        Screens.register();
        // r2 is played after r1, so r2 is the newest row.
        Members.played("s1", "r1", "10A");
        Members.played("s1", "r2", "10B");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView timeline = timeline(main);
        TestBackend.await(() -> Screens.count(timeline) == 2);

        View newest = Screens.row(timeline, 0);
        assertEquals("第2讲 养不教", Screens.text(newest, R.id.name_tv));
        // The date is formatted with the device's default locale. Both plays happen today, so only
        // the first row shows the date and the second row's date view is GONE.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()), Screens.text(newest, R.id.date_tv));
        assertEquals(View.VISIBLE, newest.findViewById(R.id.date_tv).getVisibility());
        View older = Screens.row(timeline, 1);
        assertEquals(View.GONE, older.findViewById(R.id.date_tv).getVisibility());

        // Only the ll_play_name part of the row is clicked, and it starts the player with that
        // row's resource, r1.
        older.findViewById(R.id.ll_play_name).performClick();
        Intent player = Screens.awaitStarted(main, MusicPlayActivity.class);
        assertEquals("r1", ((MusicPlayTitleBean.ObjBean.ResourceListBean) player.getSerializableExtra("resourceBean")).getId());
    }

    @Test
    public void clearingAsksFirstThenEmptiesTheHistory() {
        Screens.register();
        Members.played("s1", "r1", "10A");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView timeline = timeline(main);
        TestBackend.await(() -> Screens.count(timeline) == 1);

        View page = Screens.fragment(main, PlayHistoryFragment.class).getView();
        page.findViewById(R.id.tv_delete).performClick();
        RxDialogSureCancel confirm = (RxDialogSureCancel) ShadowDialog.getLatestDialog();
        // Cancelling must leave the single record on the server. The second delete then confirms,
        // and the list and server both empty.
        confirm.getCancelView().performClick();
        assertEquals(1, onServer());
        page.findViewById(R.id.tv_delete).performClick();
        ((RxDialogSureCancel) ShadowDialog.getLatestDialog()).getSureView().performClick();
        TestBackend.await(() -> Screens.count(timeline) == 0);
        assertEquals(0, onServer());
    }

    @Test
    public void signedOutClearingAsksForLogin() {
        // No register or sign-in runs first, so the delete button only shows the login toast.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.fragment(main, PlayHistoryFragment.class).getView().findViewById(R.id.tv_delete).performClick();
        assertEquals("您还未登录，请先登录", ShadowToast.getTextOfLatestToast());
    }

    private static RecyclerView timeline(MainActivity main) {
        // The view is looked up through the fragment each time rather than kept in a field.
        return Screens.fragment(main, PlayHistoryFragment.class).getView().findViewById(R.id.history_rv);
    }

    private static int onServer() {
        return Api.getRequestService().getHistoryData(Members.params()).blockingFirst().getObj().getPlayRecordList().size();
    }
}
