package com.vv51.mvbox.util;

/**
 * The app's audio settings for the K-room engine: the record and play options and whether a
 * scene records through Java's AudioRecord. Nothing in the tree sets them, so they are the
 * engine's defaults (option 0, the native recorder).
 */
public class AppSettings {

    private static final AppSettings INSTANCE = new AppSettings();

    private int recordOption;
    private int playOption;
    private boolean useJavaAudioRecord;

    public static AppSettings getInstance() {
        return INSTANCE;
    }

    public int getRecordOption() {
        return recordOption;
    }

    public int getPlayOption() {
        return playOption;
    }

    public boolean isUseJavaAudioRecord(int scene) {
        return useJavaAudioRecord;
    }
}
