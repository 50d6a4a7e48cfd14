/*
 * Holds the preview settings as plain fields with setters and, for most of them, getters, and
 * nothing is checked or derived. Fields keep their Java defaults (false, 0, 0f, null), except
 * filterStyle, filterStrength and the beauty map, which are initialised. Beauty parameters live in
 * one HashMap, filled by setBeautyParam and handed out live by getBeautyParamMap. release()
 * empties that map and leaves every other field as it is, so a reused object still carries its old
 * flags but no beauty values.
 */
package com.vv51.messageav.vvav.config;

import java.util.HashMap;
import java.util.Map;

/**
 * The preview settings of the message call engine: GPU mode, the pip overlay (chroma key, mask, mix alpha, transform), the filter and the beauty parameters, the camera side and the texture size.
 */
public class PreviewConfig {
    private boolean gpuMode;
    private boolean enableChromeKey;
    private int chromaKeyBlendType;
    private int chromaKey;
    private String chromeFilename;
    private int chromaKeyBlendFilterIntensity;
    private boolean enableMask;
    private int maskIntensity;
    private int mixAlphaIntensity;
    /**
     * The offsets and the scale all start at 0f, and nothing here clamps or normalises them.
     */
    private float transformDx;
    private float transformDy;
    private float transformScale;
    private boolean enableFilter;
    /**
     * Starts as an empty string rather than null, unlike chromeFilename, so getFilterStyle returns
     * null only after setFilterStyle is given null.
     */
    private String filterStyle = "";
    /**
     * Starts at -1f, while the other float fields start at 0f. It keeps that value until
     * setFilterStrength replaces it.
     */
    private float filterStrength = -1f;
    private boolean enableBeauty;
    private boolean enableBeautyFace;
    /**
     * Keyed by int parameter ids boxed to Integer. Each key occurs at most once, so setting it
     * again replaces the old value.
     */
    private Map<Integer, Float> beautyParamMap = new HashMap<>();
    private boolean frontCamera;
    private int textureWidth;
    private int textureHeight;

    public void setGpuMode(boolean gpuMode) {
        this.gpuMode = gpuMode;
    }

    public boolean isEnableChromeKey() {
        return enableChromeKey;
    }

    public void setEnableChromeKey(boolean enableChromeKey) {
        this.enableChromeKey = enableChromeKey;
    }

    public int getChromaKeyBlendType() {
        return chromaKeyBlendType;
    }

    public void setChromaKeyBlendType(int chromaKeyBlendType) {
        this.chromaKeyBlendType = chromaKeyBlendType;
    }

    public int getChromaKey() {
        return chromaKey;
    }

    public void setChromaKey(int chromaKey) {
        this.chromaKey = chromaKey;
    }

    public String getChromeFilename() {
        return chromeFilename;
    }

    public void setChromeFilename(String chromeFilename) {
        this.chromeFilename = chromeFilename;
    }

    public int getChromaKeyBlendFilterIntensity() {
        return chromaKeyBlendFilterIntensity;
    }

    public void setChromaKeyBlendFilterIntensity(int chromaKeyBlendFilterIntensity) {
        this.chromaKeyBlendFilterIntensity = chromaKeyBlendFilterIntensity;
    }

    public boolean isEnableMask() {
        return enableMask;
    }

    public void setEnableMask(boolean enableMask) {
        this.enableMask = enableMask;
    }

    public int getMaskIntensity() {
        return maskIntensity;
    }

    public void setMaskIntensity(int maskIntensity) {
        this.maskIntensity = maskIntensity;
    }

    public int getMixAlphaIntensity() {
        return mixAlphaIntensity;
    }

    public void setMixAlphaIntensity(int mixAlphaIntensity) {
        this.mixAlphaIntensity = mixAlphaIntensity;
    }

    public float getTransformDx() {
        return transformDx;
    }

    public void setTransformDx(float transformDx) {
        this.transformDx = transformDx;
    }

    public float getTransformDy() {
        return transformDy;
    }

    public void setTransformDy(float transformDy) {
        this.transformDy = transformDy;
    }

    public float getTransformScale() {
        return transformScale;
    }

    public void setTransformScale(float transformScale) {
        this.transformScale = transformScale;
    }

    public boolean isEnableFilter() {
        return enableFilter;
    }

    public void setEnableFilter(boolean enableFilter) {
        this.enableFilter = enableFilter;
    }

    public String getFilterStyle() {
        return filterStyle;
    }

    public void setFilterStyle(String filterStyle) {
        this.filterStyle = filterStyle;
    }

    public float getFilterStrength() {
        return filterStrength;
    }

    public void setFilterStrength(float filterStrength) {
        this.filterStrength = filterStrength;
    }

    public boolean isEnableBeauty() {
        return enableBeauty;
    }

    public void setEnableBeauty(boolean enableBeauty) {
        this.enableBeauty = enableBeauty;
    }

    public void setEnableBeautyFace(boolean enableBeautyFace) {
        this.enableBeautyFace = enableBeautyFace;
    }

    /**
     * Returns the map itself, not a copy. A caller that edits it changes this config and also sees
     * release() empty it.
     */
    public Map<Integer, Float> getBeautyParamMap() {
        return beautyParamMap;
    }

    public void setFrontCamera(boolean frontCamera) {
        this.frontCamera = frontCamera;
    }

    public void setTextureWidth(int textureWidth) {
        this.textureWidth = textureWidth;
    }

    public void setTextureHeight(int textureHeight) {
        this.textureHeight = textureHeight;
    }

    /**
     * Autoboxes both key and value. Calling this twice with key 3, first with 0.5f and then with
     * 0.8f, leaves one entry: 3 mapped to 0.8f.
     */
    public void setBeautyParam(int key, float value) {
        beautyParamMap.put(key, value);
    }

    /** Drops the beauty parameters set so far. */
    public void release() {
        // Only the map is cleared. The flags, intensities, transform and texture size keep their
        // values.
        beautyParamMap.clear();
    }
}
