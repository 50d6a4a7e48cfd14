// Stand-in for Tencent VAP's AnimConfig (io.github.tencent:vap; no version is served; it decodes with MediaCodec and renders with GL):
// a file's animation settings, handed to IAnimListener.onVideoConfigReady.
package com.tencent.qgame.animplayer;

public class AnimConfig {
}
