// Stand-in for Tencent VAP's inter.IAnimListener (io.github.tencent:vap; no version is served; it decodes with MediaCodec and renders with GL):
// how the player reports an animation's config, its failure and its end.
package com.tencent.qgame.animplayer.inter;

import com.tencent.qgame.animplayer.AnimConfig;

public interface IAnimListener {
    boolean onVideoConfigReady(AnimConfig config);

    void onVideoComplete();

    void onFailed(int errorType, String errorMsg);
}
