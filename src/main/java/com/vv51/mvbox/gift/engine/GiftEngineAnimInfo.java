package com.vv51.mvbox.gift.engine;

/** A gift animation on the device: its name and the path of its file. */
public class GiftEngineAnimInfo {

    private final String animName;
    private final String animPath;

    public GiftEngineAnimInfo(String animName, String animPath) {
        this.animName = animName;
        this.animPath = animPath;
    }

    public String getAnimName() {
        return animName;
    }

    public String getAnimPath() {
        return animPath;
    }
}
