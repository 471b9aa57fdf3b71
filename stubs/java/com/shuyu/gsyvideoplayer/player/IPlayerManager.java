// Stand-in for GSYVideoPlayer's IPlayerManager: the media engine behind the player, reduced to what callers use.
package com.shuyu.gsyvideoplayer.player;

public interface IPlayerManager {

    void pause();
}
