package com.vv51.mvbox.home.mediacontrol.globalsonglist;

/** The settings of the global (music scheduler's) ExoPlayer cores. */
public final class GlobalPlayerConfig {

    private static final GlobalPlayerConfig INSTANCE = new GlobalPlayerConfig();

    private final Config config = new Config();

    public static GlobalPlayerConfig getInstance() {
        return INSTANCE;
    }

    public Config getConfig() {
        return config;
    }

    /** Buffer lengths in ms: kept ahead at least and at most, and needed before playback starts. */
    public static final class Config {
        private int minBufferMs = 5000;
        private int maxBufferMs = 5000;
        private int bufferForPlaybackMs = 200;

        public int getMinBufferMs() {
            return minBufferMs;
        }

        public int getMaxBufferMs() {
            return maxBufferMs;
        }

        public int getBufferForPlaybackMs() {
            return bufferForPlaybackMs;
        }
    }
}
