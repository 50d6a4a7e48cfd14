/*
 * Creates the three short video services once, on the first init, and hands them out through
 * static getters, which return null until init has run.
 */
package com.vv51.mvbox.svideo;

import service.EffectService;
import service.MediaService;
import service.VideoService;

/** Holds the short video's services, made by init when the SDK starts with all its parts. */
public class HandlerCallback {
    private static EffectService effectService;
    private static VideoService videoService;
    private static MediaService mediaService;

    /**
     * Synchronized together with the null check, so concurrent first calls create only one set;
     * later calls change nothing.
     */
    public static synchronized void init() {
        if (effectService == null) {
            effectService = new EffectService();
            videoService = new VideoService();
            mediaService = new MediaService();
        }
    }

    public static EffectService getEffectService() {
        return effectService;
    }

    public static VideoService getVideoService() {
        return videoService;
    }

    public static MediaService getMediaService() {
        return mediaService;
    }
}
