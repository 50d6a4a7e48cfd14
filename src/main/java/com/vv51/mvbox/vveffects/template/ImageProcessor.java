/*
 * Sets up an offscreen GL context plus an image detector, and tears both down in destroy. The
 * constructor runs initEngine first, so the context exists and is current before ImageDetect is
 * created and initialised. destroy frees the per-image resources first (effects manager, bitmap,
 * textures, buffers, detector reset), then the detector's native instance, then the filter chain,
 * and the GL context last.
 */
package com.vv51.mvbox.vveffects.template;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.vv51.mvbox.vveffects.custom.VVCustomEffectsManager;

import logging.Logger;

import effects.FilterChain;
import effects.HandlerCallback;

import texture.TextureHelper;

import egl.GlHelper;

public class ImageProcessor extends HandlerCallback {

    private VVCustomEffectsManager effectsManager;
    private Context appContext;
    private Bitmap bitmap;
    private Logger logger;
    private FilterChain filterHelper;
    private int[] textureIds;
    private int textureId;
    private boolean released;
    private GlHelper glHelper;
    private ImageDetect imageDetect;

    public ImageProcessor(Context context){
        this.logger = Logger.create(ImageProcessor.class);
        this.textureIds = null;
        this.textureId = -1;
        this.released = false;
        // initEngine does not use appContext, so running it before appContext is assigned is
        // harmless.
        initEngine();
        this.appContext = context.getApplicationContext();
        this.imageDetect = new ImageDetect(context);
        this.imageDetect.init();
    }

    private void releaseResources() {
        if (effectsManager != null) {
            effectsManager.release();
            effectsManager = null;
        }

        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
        deleteTextures();
        releaseBuffers();
        imageDetect.reset();
    }

    private void initEngine() {
        this.glHelper = new GlHelper();
        this.glHelper.setConfig(8, 8, 8, 8, 16, 1);
        this.glHelper.createContext(1, null);
        try {
            this.glHelper.makeCurrent();
        } catch (RuntimeException e) {
            logger.error(Logger.getStackTraceString(e));
        }
    }

    public void deleteTextures() {
        logger.info("deleteTextures");
        if (textureIds != null) {
            // Deletes only the first id in the array, then drops the array so a repeated call
            // skips this branch.
            GLES20.glDeleteTextures(1, textureIds, 0);
            textureIds = null;
        }

        // textureId is passed even when it still holds -1 from the constructor.
        TextureHelper.deleteTexture(textureId);
    }

    public void destroy() {
        this.releaseResources();
        if (imageDetect != null) {
            imageDetect.destroy();
        }
        if (filterHelper != null) {
            filterHelper.release();
        }
        // Released last because the glDeleteTextures call earlier in destroy needs the context to
        // still exist.
        glHelper.release();
    }
}
