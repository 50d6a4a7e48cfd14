package com.vv51.mvbox.vvlive.show.manager.mic;

/** The mic views' volume indicator: the listener of {@link LayoutRes2}'s volumes and the indicator's base level. */
public final class VolumeConfig {

    /** The level a quiet mic's volume maps to (a guess: the engine's scale is not in the tree). */
    public static final int BASE_LEVEL = 0;

    private VolumeConfig() {
    }

    /** Told each time the mics' volumes are read again. */
    public interface VolumeListener {
        void onVolumeChanged();
    }
}
