/*
 * Drives MusicPlayActivity against the test backend through PlayScreens: playback URL and history,
 * moving between free and paid tracks as a guest or a member, play modes, the sleep timer,
 * collecting, comments, download and share. Each test opens the player for a special and a buy
 * flag and waits for the header title to fill in. It then acts through header views inside
 * rv_video_play and checks GSYVideoView state, dialogs, toasts or the server's own lists. Member
 * tests call TestBackend.signIn first; the rest run as a guest.
 */
package com.bravatro.longbao.play;

import static com.bravatro.longbao.Screens.get;
import static com.bravatro.longbao.Screens.idle;
import static com.bravatro.longbao.Screens.next;
import static com.bravatro.longbao.Screens.row;
import static com.bravatro.longbao.play.PlayScreens.dialogText;
import static com.bravatro.longbao.play.PlayScreens.head;
import static com.bravatro.longbao.play.PlayScreens.playing;
import static com.bravatro.longbao.play.PlayScreens.url;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bravatro.longbao.R;
import com.bravatro.longbao.Screens;
import com.bravatro.longbao.TestBackend;
import com.bravatro.longbao.db.DownloadResource;
import com.bravatro.longbao.fragment.playListActivity.MusicListFragment;
import com.bravatro.longbao.ui.EnsurePayActivity;
import com.bravatro.longbao.ui.MusicPlayActivity;
import com.bravatro.longbao.util.CommonUtil;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.droidlover.xdroidmvp.cache.SharedPref;

/** The audio player: play, prev/next and modes, timer, collect, comments, download, share. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MusicPlayTest {
    @Before
    public void backend() {
        TestBackend.url();
    }

    /**
     * Builds the player with MusicListFragment and 0 for the given special and buy flag, and
     * returns only once the title has loaded, since the track list comes from the network.
     */
    private static MusicPlayActivity open(String specialId, String buyFlag) {
        MusicPlayActivity player = PlayScreens.player(MusicPlayActivity.class, specialId, buyFlag,
                MusicListFragment.class, 0).get();
        TestBackend.await(() -> title(player).length() > 0);
        return player;
    }

    private static String title(MusicPlayActivity player) {
        // The title sits in a header view inside rv_video_play and is read through
        // PlayScreens.head.
        return PlayScreens.<TextView>head(player, R.id.rv_video_play, R.id.tv_music_play_title).getText().toString();
    }

    private static void click(MusicPlayActivity player, int id) {
        Screens.tap(PlayScreens.head(player, R.id.rv_video_play, id));
    }

    @Test
    public void playsTheBuiltUrlAndRecordsTheHistory() {
        TestBackend.signIn("m1", "13800000001");
        MusicPlayActivity player = open("s1", "0");

        GSYVideoView playing = playing();
        assertEquals(GSYVideoView.CURRENT_STATE_PLAYING, playing.getCurrentState());
        // The expected address is rebuilt with CommonUtil.getRealUrl from m1, r1, the audio type
        // and the backend's media path, so the check follows however that method builds it.
        assertEquals(CommonUtil.getInstance().getRealUrl("m1", "r1", "audio", TestBackend.url() + "media/audio/r1.mp3"),
                url(playing));
        // currentId in SharedPref must name the track now playing.
        assertEquals("r1", SharedPref.getInstance().getString("currentId", ""));
        // The play is recorded on the server; the test polls m1's 10A history until r1 appears in
        // it.
        TestBackend.await(() -> get("api/member/his?memberId=m1&playType=10A").indexOf("\"id\":\"r1\"") > 0);
    }

    @Test
    public void aBoughtTrackPickedFromTheListShowsAndPlaysThatTrack() {
        TestBackend.signIn("m1", "13800000001");
        // With buy flag "1" and 1 as the last argument, the player must show and play the
        // third-lecture track, whose URL points at r7.
        MusicPlayActivity player = PlayScreens.player(MusicPlayActivity.class, "s2", "1",
                MusicListFragment.class, 1).get();
        TestBackend.await(() -> title(player).length() > 0);
        assertEquals("第3讲 出则悌", title(player));
        assertTrue(url(playing()).contains("media/audio/r7.mp3"));
    }

    @Test
    public void nextAndPreviousStopAtAPaidTrackForAGuest() {
        MusicPlayActivity player = open("s4", "0");
        assertEquals("第1讲 小熊的晚安", title(player));

        // On the first track, previous stays put and only shows a toast.
        click(player, R.id.ll_play_previous);
        assertTrue(ShadowToast.showedToast("已经是第一首了"));
        click(player, R.id.ll_play_next);
        TestBackend.await(() -> "第2讲 月亮船".equals(title(player)));
        // Gives the new track 800 ms of looper time to start; the trailing & keeps resourceId=r15
        // from matching a longer id such as r150.
        idle(800);
        assertEquals(GSYVideoView.CURRENT_STATE_PLAYING, playing().getCurrentState());
        assertTrue(url(playing()).contains("resourceId=r15&"));

        // For a guest the third track is refused with a login prompt, and the title stays on the
        // second track.
        click(player, R.id.ll_play_next);
        assertEquals("付费资源需登录，请先登录", dialogText());
        assertEquals("第2讲 月亮船", title(player));
    }

    @Test
    public void aPaidTrackNotBoughtOffersTheBuyScreen() {
        TestBackend.signIn("m4", "13800000004");
        MusicPlayActivity player = open("s4", "0");
        click(player, R.id.ll_play_next);
        TestBackend.await(() -> "第2讲 月亮船".equals(title(player)));
        // A signed-in member who has not bought s4 gets a buy prompt instead; confirming it starts
        // EnsurePayActivity for s4.
        click(player, R.id.ll_play_next);

        assertEquals("您还未购买该专题，请先购买", dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        Intent buy = next(player);
        assertEquals(EnsurePayActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("s4", buy.getStringExtra("specialId"));
    }

    @Test
    public void singleModeReplaysTheTrackAndOrderModeMovesOn() {
        MusicPlayActivity player = open("s4", "0");
        mode(player, "单曲循环");
        // onAutoCompletion stands in for the end of the track; in single-loop mode the same title
        // and URL return and playback continues.
        String first = url(playing());
        playing().onAutoCompletion();
        idle(800);
        assertEquals("第1讲 小熊的晚安", title(player));
        assertEquals(first, url(playing()));
        assertEquals(GSYVideoView.CURRENT_STATE_PLAYING, playing().getCurrentState());

        mode(player, "顺序播放");
        // In order mode the same event moves on to the second track, whose URL differs from the
        // first.
        playing().onAutoCompletion();
        TestBackend.await(() -> "第2讲 月亮船".equals(title(player)));
        idle(800);
        assertNotEquals(first, url(playing()));
    }

    private static void mode(MusicPlayActivity player, String label) {
        TextView recycle = PlayScreens.head(player, R.id.rv_video_play, R.id.tv_recycle);
        // Each tap on tv_recycle moves to the next mode label; at most three taps are made, and
        // the assertion fails if the label never appears.
        for (int i = 0; i < 3 && !label.equals(recycle.getText().toString()); i++) {
            recycle.performClick();
        }
        assertEquals(label, recycle.getText().toString());
    }

    @Test
    public void sleepTimerPausesThePlayerAtZero() {
        MusicPlayActivity player = open("s4", "0");
        GSYVideoView playing = playing();
        click(player, R.id.tv_timer);
        // The timer choices open as a DialogFragment tagged BottomDialog; row 0 of its list is
        // picked, and idle(0) runs the queued work.
        DialogFragment sheet = (DialogFragment) player.getSupportFragmentManager().findFragmentByTag("BottomDialog");
        RecyclerView times = sheet.getView().findViewById(R.id.rv_music_play_bottom);
        row(times, 0).performClick();
        idle(0);

        // After 9 minutes (540000 ms) playback continues; after 61 seconds more (601000 ms in all)
        // it is paused and the label reads its default again, so the first choice ends between
        // those two points.
        idle(9 * 60 * 1000);
        assertEquals(GSYVideoView.CURRENT_STATE_PLAYING, playing.getCurrentState());
        idle(61 * 1000);
        assertEquals(GSYVideoView.CURRENT_STATE_PAUSE, playing.getCurrentState());
        assertEquals("定时", PlayScreens.<TextView>head(player, R.id.rv_video_play, R.id.tv_timer).getText().toString());
    }

    @Test
    public void collectsTheCurrentTrack() {
        TestBackend.signIn("m4", "13800000004");
        MusicPlayActivity player = open("s6", "0");
        TextView count = player.findViewById(R.id.tv_collect_count);
        TestBackend.await(() -> count.getText().length() > 0);
        // The test starts from whichever collect state the server reports for r21, and derives the
        // expected toast and count change from it.
        boolean collected = get("api/member/collect/list?memberId=m4").contains("\"id\":\"r21\"");
        int before = Integer.parseInt(count.getText().toString());

        idle(1000); // the collect button takes one tap a second (Utils.isFastClick)
        click(player, R.id.tv_collect);
        // Waits for the count to change, then checks it moved by one in the matching direction (5
        // becomes 4 when r21 was collected, 6 when not) and that the server's list flipped too.
        TestBackend.await(() -> !count.getText().toString().equals(String.valueOf(before)));
        assertEquals(collected ? "取消收藏" : "已收藏", ShadowToast.getTextOfLatestToast());
        assertEquals(String.valueOf(collected ? before - 1 : before + 1), count.getText().toString());
        assertEquals(!collected, get("api/member/collect/list?memberId=m4").contains("\"id\":\"r21\""));
    }

    @Test
    public void aSecond996OnRefreshingTheCommentsIsShown() {
        String memberId = Screens.register();
        MusicPlayActivity player = open("s1", "0");
        Screens.assertASecond996IsShown(memberId, () -> Screens.pullToRefresh(player));
    }

    @Test
    public void listsTheTrackCommentsAndLikesOne() {
        TestBackend.signIn("m4", "13800000004");
        MusicPlayActivity player = open("s1", "0");
        RecyclerView comments = player.findViewById(R.id.rv_video_play);
        TestBackend.await(() -> comments.getAdapter().getItemCount() >= 3);
        // Row 1 is used as the first comment; its like count is read before the tap.
        View first = row(comments, 1);
        TextView likes = first.findViewById(R.id.tv_appraise_likeStatus_count);
        int before = Integer.parseInt(likes.getText().toString());

        first.findViewById(R.id.iv_appraise_likeStatus).performClick();
        // The row is looked up again on each poll, because the adapter may bind a different view
        // after the update.
        TestBackend.await(() -> {
            TextView now = row(comments, 1).findViewById(R.id.tv_appraise_likeStatus_count);
            return !now.getText().toString().equals(String.valueOf(before));
        });
        int after = Integer.parseInt(((TextView) row(comments, 1).findViewById(R.id.tv_appraise_likeStatus_count))
                .getText().toString());
        // A difference of exactly one passes for a like or an unlike, whatever state the comment
        // started in.
        assertEquals(1, Math.abs(after - before));
    }

    @Test
    public void aWrittenCommentShowsInTheReloadedList() {
        TestBackend.signIn("m4", "13800000004");
        // System.nanoTime makes the comment text differ on every run; the dialog must be closed
        // once PlayScreens.comment returns.
        Dialog dialog = PlayScreens.comment(open("s1", "0"), "跟读打卡 " + System.nanoTime());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void downloadsTheCurrentTrackOnce() {
        MusicPlayActivity player = open("s4", "0");
        // The first tap queues r14 and leads to a GET for its media file; the second tap is
        // refused, and LitePal must hold exactly one DownloadResource row for r14.
        click(player, R.id.tv_download);
        assertTrue(ShadowToast.showedToast("已添加到下载列表"));
        TestBackend.await(() -> Screens.requests("GET /media/audio/r14.mp3") > 0);
        click(player, R.id.tv_download);
        assertTrue(ShadowToast.showedToast("已在下载列表,请勿重复下载"));
        assertEquals(1, LitePal.where("resourceId = ?", "r14").find(DownloadResource.class).size());
    }

    @Test
    public void shareOpensTheSheetAndTheStandInReportsFailure() {
        MusicPlayActivity player = open("s4", "0");
        // Share opens a dialog sheet; after tapping ll_share_wechat and a second of looper time,
        // the sheet must be closed and the latest toast must not be the success message.
        click(player, R.id.tv_share);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.ll_share_wechat).performClick();
        idle(1000);
        assertFalse(sheet.isShowing());
        assertNotEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }
}
