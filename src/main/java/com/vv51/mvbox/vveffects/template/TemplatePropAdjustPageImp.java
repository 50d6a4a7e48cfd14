/*
 * Keeps the editing state for adjusting a template prop: separate translate, scale and rotate
 * matrices, a model matrix, texture id pairs, and two bitmap caches, plus an EffectRenderer and a
 * FilterChain. Each gesture method multiplies into its own matrix, so repeated calls build up
 * rather than replace the transform. The effect controls only forward to the renderer. release
 * first clears the bitmaps, which also clears the renderer. It then releases the filter chain and
 * the renderer, and deletes the textures last.
 */
package com.vv51.mvbox.vveffects.template;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.Matrix;

import java.util.HashMap;
import java.util.Map;

import logging.Logger;

import effects.EffectRenderer;
import effects.FilterChain;

import texture.TextureHelper;

public class TemplatePropAdjustPageImp {
    private Logger logger = Logger.create(TemplatePropAdjustPageImp.class);
    private Context context;
    private AdjustCallback callback;
    private volatile String resourcePath;
    private boolean ready = false;
    /**
     * -1 marks an empty slot, which releaseTextures checks before deleting; the mask and temp
     * arrays start at 0.
     */
    private int[] textureIds = new int[2];
    private int[] maskTextureIds = new int[2];
    private int[] tempTextureIds = new int[2];

    public TemplatePropAdjustPageImp(Context context){
        this.context = context;
        // The matrix arrays are declared further down, but field initializers run before the
        // constructor body, so they already exist here.
        Matrix.setIdentityM(modelMatrix, 0);
        Matrix.setIdentityM(translateMatrix, 0);
        Matrix.setIdentityM(scaleMatrix, 0);
        Matrix.setIdentityM(rotateMatrix, 0);
        textureIds[0] = -1;
        textureIds[1] = -1;

    }


    private int selectedIndex = -1;
    private Map<Integer, Bitmap> bitmapCache = new HashMap();

    private Map<Integer, Bitmap> previewBitmaps = new HashMap();

    private EffectRenderer effectRenderer = new EffectRenderer();

    private FilterChain filterChain = new FilterChain();

    private float[] modelMatrix = new float[16];
    private float[] translateMatrix = new float[16];
    private float[] scaleMatrix = new float[16];
    private float[] rotateMatrix = new float[16];

    /**
     * aspectX and aspectY divide the translation in translate; at their default 1.0 they leave it
     * unchanged.
     */
    float zoom = 1.0F;
    double aspectX = 1.0D;
    double aspectY = 1.0D;

    float[] transformMatrix = new float[16];
    float[] viewMatrix =  new float[16];


    /**
     * Only the main texture pair is deleted; the mask and temp ids are left as they are.
     */
    private void releaseTextures(){
        if(textureIds[0] != -1){
            TextureHelper.deleteTexture(textureIds[0]);
            textureIds[0] = -1;
        }
        if(textureIds[1] != -1){
            TextureHelper.deleteTexture(textureIds[1]);
            textureIds[1] = -1;
        }
    }

    /**
     * Set to true by setResourcePath and never reset to false in this class.
     */
    private volatile boolean hasPath = false;

    public void rotate(float angle){
        // Rotates about the z axis in degrees and post-multiplies, so calls accumulate: 10 then 20
        // gives a total of 30.
        Matrix.rotateM(rotateMatrix, 0, angle, 0, 0, 1);
    }

    public void pauseEffects(){
        if(effectRenderer != null){
            effectRenderer.pause();
        }
    }

    public void resumeEffects(){
        if(effectRenderer != null){
            effectRenderer.resume();
        }
    }

    public void enableEffects(){
        if(effectRenderer != null){
            effectRenderer.setEnabled(true);
        }
    }

    /**
     * clearBitmaps runs first because it calls effectRenderer.clear, which must come before
     * effectRenderer.release.
     */
    public void release(){
        clearBitmaps();
        if(filterChain != null){
            filterChain.release();
            filterChain = null;
        }
        if(effectRenderer != null){
            effectRenderer.release();
        }
        releaseTextures();
    }

    public void stopEffects() {
        if(effectRenderer != null){
            effectRenderer.stop();
        }
    }

    /**
     * Recycles every non-null bitmap in both maps and then empties them, so a second call finds
     * nothing to recycle.
     */
    public void clearBitmaps() {
        for(Bitmap previewBitmap : previewBitmaps.values()) {
            if (previewBitmap != null) {
                previewBitmap.recycle();
            }
        }
        previewBitmaps.clear();

        for(Bitmap bitmap : bitmapCache.values()) {
            if (bitmap != null) {
                bitmap.recycle();
            }
        }

        bitmapCache.clear();
        effectRenderer.clear();
    }

    public void setResourcePath(String resourcePath){
        // hasPath is written before resourcePath; both are volatile, so another thread sees the
        // flag as soon as it is set.
        hasPath = true;
        this.resourcePath = resourcePath;
    }

    public void scale(float scale){
        // x and y are multiplied by the factor and repeated calls compound: 2 then 0.5 brings the
        // scale back to 1.
        Matrix.scaleM(scaleMatrix, 0, scale, scale, 0);
    }

    public void setCallback(AdjustCallback callback){
        this.callback = callback;
    }

    public void translate(float x, float y){
        // Doubles the offset and divides it by the aspect: x=0.1 with aspectX=1.0 moves by 0.2, a
        // tenth of the 2-unit span of GL clip space.
        Matrix.translateM(translateMatrix, 0, (float)(x / aspectX) * 2, (float) (y / aspectY) * 2, 0);
    }


    /** Hears of the template package being saved. */
    public interface SaveListener {
    }

    public interface AdjustCallback{

    }
}
