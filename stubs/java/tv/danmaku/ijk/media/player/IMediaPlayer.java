// Stand-in for ijkplayer's IMediaPlayer: only a parameter type here (the stand-in player decodes nothing).
package tv.danmaku.ijk.media.player;

public interface IMediaPlayer {
}
