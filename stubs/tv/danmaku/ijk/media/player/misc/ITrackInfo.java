// Stand-in for ijkplayer's misc.ITrackInfo (a vendor fork of bilibili ijkplayer: JCenter-only, not served, and its player is native):
// a track of the opened media.
package tv.danmaku.ijk.media.player.misc;

public interface ITrackInfo {
}
