/*
 * Drives the three pages of MainActivity's bought tab against seeded backend data:
 * YiGouListFragment, YiGouHistoryFragment and MyCollectFragment. Members are signed in or
 * registered, and plays or collections are created through Members before MainActivity is built,
 * so each page loads them on creation. Tests then wait for row counts, read texts through Screens
 * and tap rows or delete buttons. Finally they check either the intent that was started or the
 * server-side state through the API.
 */
package com.bravatro.longbao.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bravatro.longbao.R;
import com.bravatro.longbao.Screens;
import com.bravatro.longbao.TestBackend;
import com.bravatro.longbao.bean.MusicPlayTitleBean;
import com.bravatro.longbao.fragment.yiGouFragment.MyCollectFragment;
import com.bravatro.longbao.fragment.yiGouFragment.YiGouHistoryFragment;
import com.bravatro.longbao.fragment.yiGouFragment.YiGouListFragment;
import com.bravatro.longbao.net.Api;
import com.bravatro.longbao.ui.EnsurePayActivity;
import com.bravatro.longbao.ui.MainActivity;
import com.bravatro.longbao.ui.MusicPlayActivity;
import com.bravatro.longbao.ui.NewLoginActivity;
import com.bravatro.longbao.ui.PlayListActivity;
import com.vondear.rxui.view.dialog.RxDialogSureCancel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

/** The bought tab of MainActivity: purchases, recent plays, collections. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BoughtTabTest {
    @Before
    public void backend() {
        TestBackend.url();
    }

    @Test
    public void purchasesAreListedAndOpenTheirSpecial() {
        TestBackend.signIn("m1", "13800000001"); // m1 owns s2 (seed)
        MainActivity main = main();
        RecyclerView bought = list(main, YiGouListFragment.class, R.id.rv_yigou);
        TestBackend.await(() -> Screens.count(bought) > 0);
        int position = -1;
        // There is no break, so if the title occurs more than once the last matching row is used;
        // position stays -1 when none matches.
        for (int i = 0; i < Screens.count(bought); i++) {
            if ("弟子规诵读".equals(Screens.text(Screens.row(bought, i), R.id.tv_mainf_title))) {
                position = i;
            }
        }
        assertTrue(position >= 0);
        Screens.row(bought, position).performClick();
        Intent open = Screens.awaitStarted(main, PlayListActivity.class);
        assertEquals("s2", open.getStringExtra("secondId"));
    }

    @Test
    public void signedOutTheBoughtListAsksForLogin() {
        MainActivity main = main();
        View page = Screens.fragment(main, YiGouListFragment.class).getView();
        // find searches the page's view tree for a TextView with exactly this text, because the
        // prompt is located by its text, not by an id.
        TextView prompt = find(page, "您还未登录");
        assertNotNull(prompt);
        assertTrue(prompt.isShown());
        find(page, "请先登录").performClick();
        Screens.awaitStarted(main, NewLoginActivity.class);
    }

    @Test
    public void recentPlaysSplitIntoAudioAndVideoAndReplay() {
        MainActivity main = mainWithRecentPlays();
        View page = Screens.fragment(main, YiGouHistoryFragment.class).getView();
        RecyclerView plays = page.findViewById(R.id.rv_history);
        // The count and row 0 come from the default audio list, which holds only the two 10A
        // plays.
        assertEquals("播放全部    共2篇", Screens.text(page, R.id.tv_all_count));
        assertEquals("第1讲 总叙", Screens.text(Screens.row(plays, 0), R.id.tv_history_title));

        // bt_shipin switches to the video plays, where only r2 is listed; bt_yinpin switches back
        // before row 0 is replayed.
        Screens.tap(page.findViewById(R.id.bt_shipin));
        assertEquals(1, Screens.count(plays));
        assertEquals("第2讲 养不教", Screens.text(Screens.row(plays, 0), R.id.tv_history_title));
        Screens.tap(page.findViewById(R.id.bt_yinpin));

        Screens.row(plays, 0).performClick();
        Intent player = Screens.awaitStarted(main, MusicPlayActivity.class);
        // Row 0 of the audio list is r5, the later-played audio, and tapping it passes that bean
        // to MusicPlayActivity.
        assertEquals("r5", ((MusicPlayTitleBean.ObjBean.ResourceListBean) player.getSerializableExtra("resourceBean")).getId());
    }

    @Test
    public void recentPlaysAreDeletedOneAndAll() {
        MainActivity main = mainWithRecentPlays();
        View page = Screens.fragment(main, YiGouHistoryFragment.class).getView();
        RecyclerView plays = page.findViewById(R.id.rv_history);

        // After deleting row 0 the count is awaited rather than asserted, then the one remaining
        // row is identified by its title.
        Screens.row(plays, 0).findViewById(R.id.iv_delete).performClick();
        TestBackend.await(() -> Screens.count(plays) == 1);
        assertEquals("第1讲 人之初", Screens.text(Screens.row(plays, 0), R.id.tv_history_title));

        Screens.tap(page.findViewById(R.id.tv_all_delete));
        RxDialogSureCancel confirm = (RxDialogSureCancel) ShadowDialog.getLatestDialog();
        assertEquals("您确定要删除所有记录吗?", confirm.getContentView().getText().toString());
        // Confirming clears every play; switching to the video list afterwards and seeing a count
        // of 0 shows the video play was removed too, not just the audio list on screen.
        confirm.getSureView().performClick();
        TestBackend.await(() -> Screens.count(plays) == 0);
        Screens.tap(page.findViewById(R.id.bt_shipin));
        assertEquals("播放全部    共0篇", Screens.text(page, R.id.tv_all_count));
    }

    @Test
    public void collectedTracksAreListedAndAPaidOneLeadsToPurchase() {
        Screens.register();
        // Collections are added server-side before MainActivity exists, so the collect page shows
        // them on its first load.
        Members.collect("r1");
        Members.collect("r7");
        MainActivity main = main();
        RecyclerView collected = list(main, MyCollectFragment.class, R.id.rv_history);
        TestBackend.await(() -> Screens.count(collected) == 2);
        View paid = Screens.row(collected, 0);
        assertEquals("第3讲 出则悌", Screens.text(paid, R.id.tv_mainf_title));
        // Row 0 is the paid r7, which shows no tv_buy_flag label, while r1 in row 1 shows the
        // label text.
        assertEquals(View.GONE, paid.findViewById(R.id.tv_buy_flag).getVisibility());
        assertEquals("试听", Screens.text(Screens.row(collected, 1), R.id.tv_buy_flag));

        // Tapping a paid collected track leads to EnsurePayActivity, with the track and a price of
        // 40, not to the player.
        paid.performClick();
        Intent pay = Screens.awaitStarted(main, EnsurePayActivity.class);
        assertEquals("r7", ((MusicPlayTitleBean.ObjBean.ResourceListBean) pay.getSerializableExtra("resourceBean")).getId());
        assertEquals("40", pay.getStringExtra("price"));
    }

    @Test
    public void collectionsAreRemovedOneAndAll() {
        Screens.register();
        Members.collect("r1");
        Members.collect("r5");
        Members.collect("r9");
        MainActivity main = main();
        View page = Screens.fragment(main, MyCollectFragment.class).getView();
        RecyclerView collected = page.findViewById(R.id.rv_history);
        TestBackend.await(() -> Screens.count(collected) == 3);

        Screens.row(collected, 0).findViewById(R.id.iv_delete).performClick();
        TestBackend.await(() -> Screens.count(collected) == 2);
        // collectedOnServer queries the API after each delete, so the test proves the server
        // changed, not only the list.
        assertEquals(2, collectedOnServer());

        // Unlike tv_all_delete on the plays page, no confirm is clicked here before the list must
        // empty.
        Screens.tap(page.findViewById(R.id.tv_delete));
        TestBackend.await(() -> Screens.count(collected) == 0);
        assertEquals(0, collectedOnServer());
    }

    private static int collectedOnServer() {
        // Fetches the current member's collection list with Members.params and returns its size.
        return Api.getRequestService().getCollectListResultData(Members.params()).blockingFirst()
                .getObj().getCollectionList().size();
    }

    private static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** MainActivity of a new member who played r1, r5 (audio) and r2 (video), once its recent plays list the audio. */
    private static MainActivity mainWithRecentPlays() {
        // The order of plays matters: r5 is the latest audio and shows first, r1 follows, and r2
        // is the only video.
        Screens.register();
        Members.played("s1", "r1", "10A");
        Members.played("s2", "r5", "10A");
        Members.played("s1", "r2", "10B");
        MainActivity main = main();
        RecyclerView plays = list(main, YiGouHistoryFragment.class, R.id.rv_history);
        // The wait for 2 rows counts only the audio plays, the page's default view.
        TestBackend.await(() -> Screens.count(plays) == 2);
        return main;
    }

    private static RecyclerView list(MainActivity main, Class<? extends Fragment> page, int id) {
        return Screens.fragment(main, page).getView().findViewById(id);
    }

    private static TextView find(View view, String text) {
        // Depth-first search: a TextView whose text matches exactly is returned at once, otherwise
        // each child of a ViewGroup is searched in order; returns null when nothing matches.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
