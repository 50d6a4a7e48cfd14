/*
 * Holds the preview settings. The setters store values without checks and there are no getters, so
 * unset ints are 0, booleans are false and chromeFilename is null.
 */
package com.vv51.kroomav.vvav.config;

/** What the K-room engine's preview draws: texture size, chroma key, camera and beauty switches. */
public class PreviewConfig {

    private int chromaKey;
    private int chromaKeyBlendFilterIntensity;
    private int chromaKeyBlendType;
    private String chromeFilename;
    private boolean enableBeautyFace;
    private boolean frontCamera;
    private boolean gpuMode;
    /**
     * The texture size stays 0 by 0 until both setters are called.
     */
    private int textureHeight;
    private int textureWidth;

    public void setChromaKey(int chromaKey) {
        this.chromaKey = chromaKey;
    }

    public void setChromaKeyBlendFilterIntensity(int chromaKeyBlendFilterIntensity) {
        this.chromaKeyBlendFilterIntensity = chromaKeyBlendFilterIntensity;
    }

    public void setChromaKeyBlendType(int chromaKeyBlendType) {
        this.chromaKeyBlendType = chromaKeyBlendType;
    }

    public void setChromeFilename(String chromeFilename) {
        this.chromeFilename = chromeFilename;
    }

    public void setEnableBeautyFace(boolean enableBeautyFace) {
        this.enableBeautyFace = enableBeautyFace;
    }

    public void setFrontCamera(boolean frontCamera) {
        this.frontCamera = frontCamera;
    }

    public void setGpuMode(boolean gpuMode) {
        this.gpuMode = gpuMode;
    }

    public void setTextureHeight(int textureHeight) {
        this.textureHeight = textureHeight;
    }

    public void setTextureWidth(int textureWidth) {
        this.textureWidth = textureWidth;
    }
}
