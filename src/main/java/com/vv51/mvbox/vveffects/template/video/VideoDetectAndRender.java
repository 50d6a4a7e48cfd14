/*
 * Runs human-action detection and texture rendering for video frames, holding a native
 * human-action instance, a ContactTable detector, a lazily created TextureRenderer and, for effect
 * sources of type 3, a custom effects manager. setEffect must run before applyEffects or
 * detectHumanAction, because both read effectSource without a null check. renderTexture draws the
 * full frame, while cropAndRender scans a 4-bytes-per-pixel buffer and renders only the bounding
 * box of matching pixels; both methods share one renderer. destroy tears down the effects manager,
 * then the detector and renderer, then the native instance, then the handler.
 */
package com.vv51.mvbox.vveffects.template.video;

import android.content.Context;

import com.softsugar.stmobile.STMobileHumanActionNative;
import com.softsugar.stmobile.model.STHumanAction;
import com.vv51.mvbox.vveffects.custom.VVCustomEffectsManager;

import java.nio.ByteBuffer;

import effect.EffectSource;
import logging.Logger;
import render.ContactTable;
import render.HandlerCallback;
import render.TextureRenderer;

public class VideoDetectAndRender extends HandlerCallback {
    private Logger logger = Logger.getLogger(VideoDetectAndRender.class);
    /**
     * Tells renderTexture whether full-frame setup has run; cropAndRender can create the renderer
     * without setting this.
     */
    private boolean initialized = false;
    private TextureRenderer renderer;
    private int renderWidth;
    private int renderHeight;

    private Context context;
    private EffectSource effectSource;
    private String effectPath;

    /**
     * Passed to createInstanceFromAssetFile and set to -1 when the native instance is released.
     */
    private int instanceFlags = 196608;
    private STMobileHumanActionNative humanActionNative = new STMobileHumanActionNative();

    private ContactTable detector = new ContactTable();
    /**
     * Starts at -1 and becomes 0 only when the native instance is created with result 0; volatile,
     * so other threads see the write.
     */
    private volatile int initState = -1;

    private int previewWidth;
    private int previewHeight;

    private VVCustomEffectsManager effectsManager;

    public VideoDetectAndRender(Context context) {
        this.context = context;
    }

    @Override
    public void destroy() {
        if (effectsManager != null) {
            effectsManager.release();
            effectsManager = null;
        }
        releaseResources();
        releaseHumanAction();
        releaseHandler();
    }

    /**全屏渲染*/
    public int renderTexture(int textureId, int width, int height, int imgoutTextureWidth, int imgoutTextureHeight) {
        // A renderer created here is set up for full frame at once; the check below covers a
        // renderer first built by cropAndRender.
        if (renderer == null) {
            renderer = new TextureRenderer();
            renderer.init(width, height);
            renderer.setupFullFrame(width, height);
            initialized = true;
        }
        if (!initialized) {
            renderer.setupFullFrame(width, height);
            initialized = true;
        }
        // Set on every call, so a change in output size takes effect without repeating setup.
        renderer.setFullFrameParams(width, height, imgoutTextureWidth, imgoutTextureHeight);
        return renderer.renderFullFrame(textureId, width, height);
    }

    public int getRenderHeight() {
        return renderHeight;
    }

    public ContactTable getDetector() {
        return detector;
    }

    public STHumanAction detectHumanAction(ByteBuffer buffer, int width, int height) {
        buffer.array();
        effectSource.getEffectHandle();
        // always ends in a NullPointerException
        throw null;
    }

    public int getRenderWidth() {
        return renderWidth;
    }

    /**裁剪出包含人体的区域，重新渲染输出*/
    public int cropAndRender(ByteBuffer buffer, int textureId, int width, int height) {
        // Only every 20th row and column is sampled, so the box edges fall on multiples of 20.
        int step = 20;  //align
        int left = 0; //left
        int top = 0; //top
        int right = 0;
        int bottom = 0;
        boolean found = false;
        for (int h = 0; h < height; h += step) {
            for (int w = 0; w < width; w += step) {
                // Byte offset of pixel (w, h); with width 100, h=20 and w=40 this is 20*400+160 =
                // 8160.
                int index = h * width * 4 + w * 4;
                if (index + 4 - 1 > width*height * 4) {
                    break;
                }

                // Reads byte 1 of the pixel; any value under 250 counts as part of the region.
                int alpha = buffer.get(index + 1) & 0xFF;
                if (alpha < 250) {
                    // Until a pixel has been found, the first hit sets both top
                    // and left.
                    if (!found) {
                        found = true;
                        top = h;
                        left = w;
                    }
                    // Rows are scanned in increasing order, so top stays at the first hit while
                    // bottom tracks the last hit.
                    if (h > bottom) {
                        bottom = h;
                    }
                    if (w < left) {
                        left = w;
                    }
                    if (w > right) {
                        right = w;
                    }
                }
            }
        }

        // Widens the box by one step per side to cover pixels between samples; hits spanning w
        // 40..100 give left 20 and right 120. With no hits, all four bounds stay 0 and this yields
        // a 20x20 box at the origin.
        if (left > 0) {
            left -= step;
        }
        if (top > 0) {
            top -= step;
        }
        if (right < width) {
            right += step;
        }
        if (bottom < height) {
            bottom += step;
        }

        //render to crop size
        if (renderer == null) {
            renderer = new TextureRenderer();
            renderer.init(right - left, bottom - top);
            renderer.setupCrop(right - left, bottom - top);
        }
        // renderWidth and renderHeight cache the last crop size, so setupCrop re-runs only when
        // the box size changes.
        if (renderWidth != right - left || renderHeight != bottom - top) {
            renderWidth = right - left;
            renderHeight = bottom - top;
            renderer.setupCrop(renderWidth, renderHeight);
        }
        renderer.setCropParams(renderWidth, renderHeight, width, height, left, top);
        return renderer.renderCrop(textureId, renderWidth , renderHeight);
    }

    public void initHumanAction() {
        long start = System.currentTimeMillis();
        // Sub-models are added only when the base instance is created with result 0; their results
        // are logged but do not affect initState.
        int result = humanActionNative.createInstanceFromAssetFile(models.ContactTable.getModelPath(), instanceFlags, context.getAssets());
        logger.log(String.format("the result for createInstance for human_action is %d", result));
        if (result == 0) {
            result = humanActionNative.addSubModelFromAssetFile("models/M_SenseME_Face_Extra_Advanced_Template_p_2.2.1.model", context.getAssets());
            logger.logFormat("add face extra model result: %d", result);
            result = humanActionNative.addSubModelFromAssetFile("models/M_SenseME_Segment_Figure_p_4.14.1.1.model", context.getAssets());
            logger.logFormat("add figure segment model result: %d", result);
            result = humanActionNative.addSubModelFromAssetFile("models/M_SenseME_Segment_Head_Instance_p_1.1.0.1.model", context.getAssets());
            logger.logFormat("add head segment model result: %d", result);
            initState = 0;
        }
        long end = System.currentTimeMillis();
        logger.log("initHumanAction cost " + (end - start) + "ms");
    }

    public void setPreviewSize(int width, int height) {
        // releaseResources nulls the detector, so it is recreated here when the preview size is
        // set after a release.
        if (detector == null) {
            detector = new ContactTable();
        }
        previewWidth = width;
        previewHeight = height;
        detector.setSize(width, height);
    }

    public int applyEffects(int textureId, STHumanAction humanAction, int renderWidth, int renderHeight) {
        if (effectSource.getType() == 3) {
            // Created and loaded once from effectPath; a later setEffect does not reload it while
            // it is non-null. Every other type returns textureId unchanged.
            if (effectsManager == null) {
                effectsManager = new VVCustomEffectsManager(context);
                effectsManager.setEffectHandle(effectSource.getEffectHandle());
                effectsManager.loadEffect(effectPath);
            }
            effectSource.getEffectHandle();
            // always ends in a NullPointerException
            throw null;
        } else {
            return textureId;
        }
    }

    public void releaseHumanAction() {
        // Nulled after destroyInstance, so repeated calls do nothing.
        if (humanActionNative != null) {
            humanActionNative.destroyInstance();
            humanActionNative = null;
            instanceFlags = -1;
        }
    }

    public void releaseResources() {
        // The detector is reset and then released; setting it to null lets a repeated call skip
        // it.
        if (detector != null) {
            detector.reset();
            detector.release();
            detector = null;
        }

        // destroy also calls releaseHandler after this method runs.
        releaseHandler();
        if (renderer != null) {
            renderer.release();
        }
    }

    /**
     * Used only when applyEffects or detectHumanAction is called.
     */
    public void setEffect(EffectSource effectSource, String effectPath) {
        this.effectSource = effectSource;
        this.effectPath = effectPath;
    }

}
