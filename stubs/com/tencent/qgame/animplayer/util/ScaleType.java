// Stand-in for Tencent VAP's util.ScaleType (io.github.tencent:vap; no version is served; it decodes with MediaCodec and renders with GL).
package com.tencent.qgame.animplayer.util;

public enum ScaleType {
    FIT_CENTER
}
