/*
 * Tracks whether this TextureView's surface is available and runs one waiting LyricsAction once it
 * is. Subclasses report surface changes through onSurfaceAvailable and notifyTextureDestroy.
 * Callers register through waitForSurfaceCreate, which fires 50 ms later if the surface already
 * exists, or else when a subclass next reports it.
 */
package com.vv51.mvbox.player.ksc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

import com.vv51.mvbox.player.ksc.texture.LyricsTextureView;

import java.lang.ref.WeakReference;

import logging.Logger;

public class AbsKscTextureView extends TextureView {
    private static final Logger logger = Logger.create(AbsKscTextureView.class);
    /**
     * Held weakly so that a registered action does not keep its owner alive; it may already be
     * gone when the notification runs.
     */
    private WeakReference<LyricsTextureView.LyricsAction> surfaceStateListener;
    private boolean textureCreated;

    public AbsKscTextureView(Context context) {
        super(context);
    }

    public AbsKscTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsKscTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void notifySurfaceCreated() {
        LyricsTextureView.LyricsAction lyricsActionWeakReference =
                surfaceStateListener != null ? surfaceStateListener.get() : null;
        if (null == lyricsActionWeakReference) {
            logger.info("notifyTextureCreate mSurfaceStateChange is null");
        } else {
            logger.info("notifyTextureCreate success");
            lyricsActionWeakReference.onAction();
        }
        // Cleared after every notification, so an action runs at most once per registration.
        surfaceStateListener = null;
    }

    public boolean isTextureCreated() {
        logger.info("isTextureCreate " + textureCreated);
        return textureCreated;
    }

    protected void onSurfaceAvailable() {
        textureCreated = true;
        // The listener is read only when the posted task runs 50 ms later, so the action
        // registered at that moment is the one that runs.
        postDelayed(() -> notifySurfaceCreated(), 50);
    }


    protected void notifyTextureDestroy() {
        logger.info("notifyTextureDestroy " + surfaceStateListener);
        // The listener is left in place, so an action registered while the surface is gone still
        // runs on the next onSurfaceAvailable.
        textureCreated = false;
    }

    public void waitForSurfaceCreate(LyricsTextureView.LyricsAction listener) {
        surfaceStateListener = new WeakReference<>(listener);
        logger.info("waitForSurfaceCreate " + surfaceStateListener + "," + textureCreated);
        if (textureCreated) onSurfaceAvailable();
    }
}
