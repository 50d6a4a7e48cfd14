// Stand-in for Tencent VAP's mix.Resource (io.github.tencent:vap; no version is served; it decodes with MediaCodec and renders with GL):
// a mixed-in image or text slot of an animation, named by its tag.
package com.tencent.qgame.animplayer.mix;

public class Resource {
    private final String tag;

    public Resource(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
