// Stand-in for the player settings of the vendor's ijkplayer fork (its copy of ijkplayer's sample
// `application.Settings`; JCenter-only, not served): the sample's defaults, as no settings page
// is in the tree: player 0 (ijkplayer), no MediaCodec, no OpenSL ES, the default pixel format,
// no detached surface texture.
package com.vv51.player.application;

import android.content.Context;

public class Settings {

    public Settings(Context context) {
    }

    public int getPlayer() {
        return 0;
    }

    public boolean getUsingMediaCodec() {
        return false;
    }

    public boolean getUsingMediaCodecAutoRotate() {
        return false;
    }

    public boolean getUsingOpenSLES() {
        return false;
    }

    public String getPixelFormat() {
        return "";
    }

    public boolean getEnableDetachedSurfaceTextureView() {
        return false;
    }
}
