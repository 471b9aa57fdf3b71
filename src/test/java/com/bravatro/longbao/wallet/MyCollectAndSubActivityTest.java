/*
 * Checks the collection and subscription lists against the test backend for a freshly registered
 * member: rows load from the server, single and bulk deletes change both the list and the server's
 * data, and tapping a row starts the matching player or special screen. Members seeds collections
 * and subscriptions before the activity is built, and each change is confirmed by a blocking call
 * to the same list API.
 */
package com.bravatro.longbao.wallet;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.bravatro.longbao.R;
import com.bravatro.longbao.Screens;
import com.bravatro.longbao.TestBackend;
import com.bravatro.longbao.bean.MusicPlayTitleBean;
import com.bravatro.longbao.net.Api;
import com.bravatro.longbao.ui.MusicPlayActivity;
import com.bravatro.longbao.ui.MyCollectActivity;
import com.bravatro.longbao.ui.MySubActivity;
import com.bravatro.longbao.ui.PlayListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** MyCollectActivity and MySubActivity, both opened from the "me" page. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MyCollectAndSubActivityTest {
    @Before
    public void backend() {
        TestBackend.url();
    }

    @Test
    public void collectionsAreListedRemovedPlayedAndCleared() {
        Screens.register();
        Members.collect("r1");
        Members.collect("r5");
        MyCollectActivity screen = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        RecyclerView collected = screen.findViewById(R.id.rv_history);
        // Two collections, r1 and r5, were added, so two rows are expected once loading ends.
        TestBackend.await(() -> Screens.count(collected) == 2);
        assertEquals("第1讲 总叙", Screens.text(Screens.row(collected, 0), R.id.tv_mainf_title));

        // After the first row is deleted the remaining row opens r1, so the deleted row had been
        // r5.
        Screens.row(collected, 0).findViewById(R.id.iv_delete).performClick();
        TestBackend.await(() -> Screens.count(collected) == 1);
        // Reads the server list with a blocking call, so the delete is confirmed on the server and
        // not just in the adapter.
        assertEquals(1, Api.getRequestService().getCollectListResultData(Members.params()).blockingFirst()
                .getObj().getCollectionList().size());

        Screens.row(collected, 0).performClick();
        Intent player = Screens.awaitStarted(screen, MusicPlayActivity.class);
        assertEquals("r1", ((MusicPlayTitleBean.ObjBean.ResourceListBean) player.getSerializableExtra("resourceBean")).getId());

        // tv_delete clears everything; the list must end empty and hidden, and the server must
        // report no collections.
        Screens.tap(screen.findViewById(R.id.tv_delete));
        TestBackend.await(() -> Screens.count(collected) == 0 && !collected.isShown());
        assertEquals(0, Api.getRequestService().getCollectListResultData(Members.params()).blockingFirst()
                .getObj().getCollectionList().size());
    }

    @Test
    public void subscriptionsAreListedAndOpenTheirSpecial() {
        Screens.register();
        Members.subscribe("s1");
        Members.subscribe("s4");
        MySubActivity screen = Robolectric.buildActivity(MySubActivity.class).setup().get();
        RecyclerView subs = screen.findViewById(R.id.rv_history);
        TestBackend.await(() -> Screens.count(subs) == 2);
        assertEquals("三字经精讲", Screens.text(Screens.row(subs, 0), R.id.tv_mainf_title));
        // Row 0 is s1 with its lecture count; row 1 is s4 and must open PlayListActivity with that
        // id and its price, both passed as strings.
        assertEquals("共4讲", Screens.text(Screens.row(subs, 0), R.id.tv_episode));

        Screens.row(subs, 1).performClick();
        Intent open = Screens.awaitStarted(screen, PlayListActivity.class);
        assertEquals("s4", open.getStringExtra("secondId"));
        assertEquals("20", open.getStringExtra("specialPrice"));
    }

    @Test
    public void subscriptionsAreDeletedOneAndAll() {
        Screens.register();
        Members.subscribe("s1");
        Members.subscribe("s4");
        Members.subscribe("s5");
        MySubActivity screen = Robolectric.buildActivity(MySubActivity.class).setup().get();
        RecyclerView subs = screen.findViewById(R.id.rv_history);
        TestBackend.await(() -> Screens.count(subs) == 3);

        // With three subscriptions, deleting row 0 leaves two with a new first row, and the server
        // must report two as well.
        Screens.row(subs, 0).findViewById(R.id.iv_delete).performClick();
        TestBackend.await(() -> Screens.count(subs) == 2);
        assertEquals("睡前故事", Screens.text(Screens.row(subs, 0), R.id.tv_mainf_title));
        assertEquals(2, onServer());

        Screens.tap(screen.findViewById(R.id.tv_delete));
        // The bulk delete is checked on the server first; then the list must stop being shown.
        TestBackend.await(() -> onServer() == 0);
        TestBackend.await(() -> !subs.isShown());
    }

    @Test
    public void aSecond996WhileTheFirstDialogIsUpShowsTheServersMessage() {
        // Opening MySubActivity is the action handed to the helper, together with the new member's
        // id.
        Screens.assertASecond996IsShown(Screens.register(), () -> Robolectric.buildActivity(MySubActivity.class).setup());
    }

    private static int onServer() {
        // Counts the member's subscriptions straight from the API, using the same parameters
        // Members supplies.
        return Api.getRequestService().getSubListResultData(Members.params()).blockingFirst().getObj().getSubList().size();
    }
}
