/*
 * Drives VideoPlayActivity through PlayScreens against the test backend: the playback URL and
 * history, a repeated 996 error on refresh, downloading the video that autoplay moves to after a
 * purchase, fullscreen and back handling, and sending a comment. open() builds the player for
 * special s4 with buy flag "0" and waits for the header title before returning.
 */
package com.bravatro.longbao.play;

import static com.bravatro.longbao.Screens.get;
import static com.bravatro.longbao.Screens.idle;
import static com.bravatro.longbao.play.PlayScreens.playing;
import static com.bravatro.longbao.play.PlayScreens.url;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.bravatro.longbao.R;
import com.bravatro.longbao.Screens;
import com.bravatro.longbao.TestBackend;
import com.bravatro.longbao.fragment.playListActivity.VideoListFragment;
import com.bravatro.longbao.net.Api;
import com.bravatro.longbao.ui.VideoPlayActivity;
import com.bravatro.longbao.util.CommonUtil;
import com.bravatro.longbao.util.Constant;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** The video player: play and history, fullscreen and back, writing a comment. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class VideoPlayTest {
    @Before
    public void backend() {
        TestBackend.url();
    }

    private static VideoPlayActivity open() {
        VideoPlayActivity player = PlayScreens.player(VideoPlayActivity.class, "s4", "0", VideoListFragment.class, 0).get();
        // Returns only once the video title in the rv_video_play header is filled, because the
        // track list comes from the network.
        TestBackend.await(() -> ((TextView) PlayScreens.head(player, R.id.rv_video_play, R.id.tv_video_play_title))
                .getText().length() > 0);
        return player;
    }

    @Test
    public void playsTheBuiltUrlAndRecordsTheHistory() {
        TestBackend.signIn("m1", "13800000001");
        VideoPlayActivity player = open();
        GSYVideoView playing = playing();
        assertEquals(GSYVideoView.CURRENT_STATE_PLAYING, playing.getCurrentState());
        // The expected address is rebuilt with getRealUrl for m1, r15 and the video type; history
        // is checked under playType 10B, where the audio test used 10A.
        assertEquals(CommonUtil.getInstance().getRealUrl("m1", "r15", "video", TestBackend.url() + "media/video/r15.mp4"),
                url(playing));
        TestBackend.await(() -> get("api/member/his?memberId=m1&playType=10B").indexOf("\"id\":\"r15\"") > 0);
    }

    @Test
    public void aSecond996OnRefreshingTheCommentsIsShown() {
        String memberId = Screens.register();
        VideoPlayActivity player = open();
        Screens.assertASecond996IsShown(memberId, () -> Screens.pullToRefresh(player));
    }

    @Test
    public void theNextVideosDownloadCarriesItsOwnId() {
        TestBackend.signIn("m3", "13800000003");
        // Buys s3 for m3 through the API and requires code "0" before the player opens s3 with buy
        // flag "1".
        Map<String, String> buy = new HashMap<>();
        buy.put("memberId", "m3");
        buy.put("specialId", "s3");
        buy.put("termType", "10A");
        buy.put("version", Constant.VERSION);
        assertEquals("0", Api.getRequestService().getBuyData(Constant.addSign(buy)).blockingFirst().getCode());
        VideoPlayActivity player = PlayScreens.player(VideoPlayActivity.class, "s3", "1", VideoListFragment.class, 0).get();
        // Ending the current video must advance to r10; the trailing & keeps resourceId=r10 from
        // matching an id such as r100.
        playing().onAutoCompletion();
        TestBackend.await(() -> url(playing()).contains("resourceId=r10&"));
        Screens.tap(PlayScreens.head(player, R.id.rv_video_play, R.id.tv_download));
        // The download request must carry r10's own id, not that of the video the player started
        // with.
        TestBackend.await(() -> Screens.requests("GET /media/video/r10.mp4", "resourceId=r10&") > 0);
    }

    @Test
    public void goesFullscreenAndBackThenLeaves() {
        VideoPlayActivity player = open();
        GSYBaseVideoPlayer video = player.findViewById(R.id.videoPlayer);
        // The view with GSY's full_id exists only while fullscreen is on, so its presence shows
        // the switch happened.
        video.getFullscreenButton().performClick();
        idle(0);
        assertNotNull(player.findViewById(com.shuyu.gsyvideoplayer.R.id.full_id));

        // The first back press leaves fullscreen while the activity stays open and the video keeps
        // playing; only the second press finishes the activity.
        player.onBackPressed();
        idle(0);
        assertNull(player.findViewById(com.shuyu.gsyvideoplayer.R.id.full_id));
        assertFalse(player.isFinishing());
        assertEquals(GSYVideoView.CURRENT_STATE_PLAYING, video.getCurrentState());

        player.onBackPressed();
        assertTrue(player.isFinishing());
    }

    @Test
    public void aWrittenCommentShowsInTheReloadedList() {
        TestBackend.signIn("m4", "13800000004");
        Dialog dialog = PlayScreens.comment(open(), "视频打卡 " + System.nanoTime());
        assertFalse(dialog.isShowing());
    }
}
