// Stand-in for GSYVideoPlayer's Exo2PlayerManager: no media engine; pause() pauses the player that is playing.
package tv.danmaku.ijk.media.exo2;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

public class Exo2PlayerManager implements IPlayerManager {

    @Override
    public void pause() {
        // Asks the playing view to pause, which runs the view's own pause handling; the library's
        // manager only stops its ExoPlayer.
        GSYVideoView current = GSYVideoManager.instance().listener();
        if (current != null) {
            current.onVideoPause();
        }
    }
}
