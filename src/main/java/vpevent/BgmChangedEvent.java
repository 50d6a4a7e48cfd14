package vpevent;

import android.os.Bundle;

/** Posted when an article's background music changed; the bundle is the music's (ArticleBgmInfo.toBundle). */
public class BgmChangedEvent {
    private final Bundle bgm;

    public BgmChangedEvent(Bundle bgm) {
        this.bgm = bgm;
    }

    public Bundle getBgm() {
        return bgm;
    }
}
