/*
 * Opens PlayListActivity through PlayScreens.special for specials with different buy flags and
 * checks the audio and video episode lists. Tapping a row either starts a player with the resource
 * and its extras, or refuses: with a login dialog for a guest, or with a toast for a member who
 * has not bought the special. Downloading saves one DownloadResource and fetches the media file
 * once; a paid episode is not downloaded before purchase. Two cases check that last-played and
 * sorted lists open the track shown in the tapped row. Screens.next reads the next started intent
 * and yields null when a tap started nothing.
 */
package com.bravatro.longbao.play;

import static com.bravatro.longbao.Screens.next;
import static com.bravatro.longbao.Screens.row;
import static com.bravatro.longbao.play.PlayScreens.dialogText;
import static com.bravatro.longbao.play.PlayScreens.fragment;
import static com.bravatro.longbao.play.PlayScreens.list;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.bravatro.longbao.R;
import com.bravatro.longbao.Screens;
import com.bravatro.longbao.TestBackend;
import com.bravatro.longbao.adapter.MusicListFragmentAdapter;
import com.bravatro.longbao.bean.MusicPlayTitleBean;
import com.bravatro.longbao.db.DownloadResource;
import com.bravatro.longbao.fragment.playListActivity.MusicListFragment;
import com.bravatro.longbao.fragment.playListActivity.VideoListFragment;
import com.bravatro.longbao.ui.MusicPlayActivity;
import com.bravatro.longbao.ui.PlayListActivity;
import com.bravatro.longbao.ui.VideoPlayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

/** The special's audio and video episode lists and downloading from them. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class EpisodeListTest {
    /**
     * Runs TestBackend.url() before every test; the URL it returns is not used here.
     */
    @Before
    public void backend() {
        TestBackend.url();
    }

    @Test
    public void trialAudioOpensThePlayerAndPaidAudioAsksAGuestToLogIn() {
        PlayListActivity special = PlayScreens.special("s4", "0").get();
        MusicListFragment audio = fragment(special, MusicListFragment.class);

        // Row 0 of s4's audio list is the trial track r14. It opens MusicPlayActivity with buyFlag
        // as int extra 0.
        row(list(audio), 0).performClick();
        Intent play = next(special);
        assertEquals(MusicPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("r14", bean(play).getId());
        assertEquals(0, play.getIntExtra("buyFlag", -1));

        // Row 1 is paid. For a guest it starts no activity and shows the login dialog.
        row(list(audio), 1).performClick();
        assertNull(next(special));
        assertEquals("您还未登录，请先登录", dialogText());
    }

    @Test
    public void paidAudioPlaysOnceBoughtAndIsRefusedOtherwise() {
        TestBackend.signIn("m1", "13800000001");
        // s2 is opened as bought, so paid row 1 (r7) plays and the player gets buyFlag 1.
        PlayListActivity bought = PlayScreens.special("s2", "1").get();
        row(list(fragment(bought, MusicListFragment.class)), 1).performClick();
        Intent play = next(bought);
        assertEquals("r7", bean(play).getId());
        assertEquals(1, play.getIntExtra("buyFlag", -1));

        // Signed in but without s3 bought, the paid video row is refused with a toast rather than
        // the login dialog.
        PlayListActivity notBought = PlayScreens.special("s3", "0").get();
        row(list(fragment(notBought, VideoListFragment.class)), 1).performClick();
        assertNull(next(notBought));
        assertEquals("您还未购买该专题，请先购买", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void freeVideoOpensTheVideoPlayer() {
        PlayListActivity special = PlayScreens.special("s4", "0").get();
        row(list(fragment(special, VideoListFragment.class)), 0).performClick();
        Intent play = next(special);
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("r15", bean(play).getId());
        // The video player also receives the special id as "secondId".
        assertEquals("s4", play.getStringExtra("secondId"));
    }

    @Test
    public void downloadSavesTheEpisodeOnceAndFetchesIt() {
        PlayListActivity special = PlayScreens.special("s4", "0").get();
        MusicListFragment audio = fragment(special, MusicListFragment.class);

        // The first tap queues the episode and the backend sees the GET for its audio file. The
        // second tap is refused as a duplicate, so exactly one record exists, with resource id r14
        // and playType "10A".
        row(list(audio), 0).findViewById(R.id.iv_item_download).performClick();
        assertEquals("已添加到下载列表", ShadowToast.getTextOfLatestToast());
        TestBackend.await(() -> Screens.requests("GET /media/audio/r14.mp3") > 0);
        row(list(audio), 0).findViewById(R.id.iv_item_download).performClick();
        assertEquals("已在下载列表,请勿重复下载", ShadowToast.getTextOfLatestToast());

        assertEquals(1, LitePal.findAll(DownloadResource.class).size());
        DownloadResource saved = LitePal.findAll(DownloadResource.class).get(0);
        assertEquals("r14", saved.getResourceId());
        assertEquals("10A", saved.getPlayType());
    }

    @Test
    public void paidEpisodeIsNotDownloadedBeforeItIsBought() {
        TestBackend.signIn("m1", "13800000001");
        PlayListActivity special = PlayScreens.special("s4", "0").get();
        // Even when signed in, the paid row's download button only shows the purchase toast and
        // saves nothing.
        row(list(fragment(special, MusicListFragment.class)), 1).findViewById(R.id.iv_item_download).performClick();
        assertEquals("付费资源购买后方可下载，请先购买", ShadowToast.getTextOfLatestToast());
        assertTrue(LitePal.findAll(DownloadResource.class).isEmpty());
    }

    @Test
    public void lastPlayedRowOfAMixedSpecialOpensItsTrack() {
        TestBackend.signIn("m2", "13800000002");
        lastPlayedRowOpens(VideoPlayActivity.class, VideoListFragment.class, 0, "r28"); // s8: r28 alone has a video
        lastPlayedRowOpens(MusicPlayActivity.class, MusicListFragment.class, 1, "r29"); // audio rows r27, r29

        // After sorting, r29 (last played) is row 0. Tapping row 1 must clear the last-play mark
        // on the first data entry.
        MusicListFragment audio = fragment(PlayScreens.special("s8", "1").get(), MusicListFragment.class);
        Screens.tap(audio.getView().findViewById(R.id.iv_sort)); // r29 (last played), r27
        row(list(audio), 1).performClick();
        assertNull(((MusicListFragmentAdapter) list(audio).getAdapter()).getData().get(0).getLastPlay());
    }

    /** Plays the row's track (the player records it), reopens the special and taps that row again. */
    private static void lastPlayedRowOpens(Class<? extends Activity> player, Class<? extends Fragment> tab, int position, String id) {
        // Counts history POSTs before playing, so the await waits for the record this play creates
        // and not for an earlier one.
        long before = Screens.requests("POST /api/res/historicalRecord");
        PlayScreens.player(player, "s8", "1", tab, position);
        TestBackend.await(() -> Screens.requests("POST /api/res/historicalRecord") > before);
        PlayListActivity special = PlayScreens.special("s8", "1").get();
        row(list(fragment(special, tab)), position).performClick();
        assertEquals(id, bean(next(special)).getId());
    }

    @Test
    public void sortedAudioRowOpensItsOwnTrack() {
        PlayListActivity special = PlayScreens.special("s8", "0").get();
        MusicListFragment audio = fragment(special, MusicListFragment.class);
        Screens.tap(audio.getView().findViewById(R.id.iv_sort));
        row(list(audio), 0).performClick();
        // With s8 sorted, row 0 must open the track named in this assertion.
        assertEquals("第3讲 用电安全", bean(next(special)).getResourceName());
    }

    /**
     * Reads the resource the list put into the player intent as "resourceBean".
     */
    private static MusicPlayTitleBean.ObjBean.ResourceListBean bean(Intent intent) {
        return (MusicPlayTitleBean.ObjBean.ResourceListBean) intent.getSerializableExtra("resourceBean");
    }
}
