// Stand-in for ijkplayer's AndroidMediaPlayer (a vendor fork of bilibili ijkplayer: JCenter-only, not served, and its player is native):
// ijkplayer's adapter of the system player; here it behaves as AbstractMediaPlayer says.
package tv.danmaku.ijk.media.player;

public class AndroidMediaPlayer extends AbstractMediaPlayer {
}
