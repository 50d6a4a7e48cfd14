/*
 * Java-side holder for a native chroma-key and mask filter that post-processes a GL texture. Every
 * setting is first stored in a field. startRender creates the native filter from the current size
 * and blend image, sends it all stored settings and marks it initialized. Most setters forward a
 * new value to the filter only once a handle exists. draw passes the input texture through the
 * filter or returns it unchanged. stopRender releases the native filter, so a later startRender
 * can build a fresh one from the same stored settings.
 */
package com.vv51.mvbox.vvfilters;

import android.content.Context;

public class PipRender {

    private native static long nativeCreateChromeKeyFilter(Context context, int canvasWidth, int canvasHeight,
                                                           int bgImgWidth, int bgImgHeight, String bgImgName);


    private native int nativeChromeKeyDraw(long chromeKeyFilterHandle,
                                           int texture, int imgWidth, int imgHeight);

    private native void nativeStopRender(long chromeKeyFilterHandle);

    private native void nativeSetChromaKeyBlendFilter(long chromeKeyFilterHandle,
                                                      int bgImgWidth, int bgImgHeight, String bgImgName);

    private native void nativeSetChromaKeyBlendFilterIntensity(long chromeKeyFilterHandle,
                                                               int alpha);

    private native void nativeSetEnableColorKeyFilter(long chromeKeyFilterHandle, boolean flag);

    private native void nativeSetEnableMaskFilter(long chromeKeyFilterHandle, boolean flag);

    private native boolean nativeReCreateChromeKeyFilter(long chromeKeyFilterHandle, int width, int height);

    private native void nativeSetMaskIntenstiy(long chromeKeyFilterHandle, int alpha);

    private native void nativeSetReverseMaskIntensity(long chromeKeyFilterHandle, int alpha);

    private native void nativeSetTransformDx(long chromeKeyFilterHandle, float dx);

    private native void nativeSetTransformDy(long chromeKeyFilterHandle, float dy);

    private native void nativeSetTransformScale(long chromeKeyFilterHandle, float scale);

    private native void nativeSetReverseAlphaBlendTextureFlip(long chromeKeyFilterHandle, boolean flag);

    private int width;
    private int height;

    /**
     * Opaque native pointer returned by nativeCreateChromeKeyFilter; 0 means no filter exists, and
     * the native calls below are skipped in that case.
     */
    private transient long filterHandle = 0;
    /**
     * The fields from here down hold the last value given to each setter, starting from the
     * defaults shown. startRender sends them all to a newly created filter, so values set before
     * it, or between stopRender and the next startRender, are not lost.
     */
    private boolean enableColorKey = false;
    private Context context;
    private int blendWidth = 0;
    private int blendHeight = -1;
    private String blendImagePath = "";
    private int chromaKeyBlendIntensity = 0;
    /**
     * Held by startRender, draw, stopRender and most setters, so that within those calls the
     * handle cannot be released between its zero check and the native call that uses it.
     */
    private Object lock = new Object();
    /**
     * Set only by startRender and cleared only by stopRender; draw and most setters check it in
     * addition to the handle.
     */
    private boolean initialized = false;
    private boolean enableMask = false;
    private int reverseMaskIntensity = 100;
    private int maskIntensity = 0;
    private float transformDx = 0.0f;
    private float transformDy = 0.0f;
    private float transformScale = 1.0f;
    private boolean reverseAlphaBlendTextureFlip = true;

    public PipRender(Context context) {
        this.context = context;
    }

    public void startRender() {
        synchronized (lock) {
            // Width and height come from setSize or resize, and the blend image from
            // setChromaKeyBlend, so those must be called before this for the filter to be created
            // at the right sizes.
            filterHandle = nativeCreateChromeKeyFilter(context, width, height, blendWidth, blendHeight, blendImagePath);
            nativeSetEnableColorKeyFilter(filterHandle, enableColorKey);
            nativeSetEnableMaskFilter(filterHandle, enableMask);
            nativeSetMaskIntenstiy(filterHandle, maskIntensity);
            nativeSetChromaKeyBlendFilterIntensity(filterHandle, chromaKeyBlendIntensity);
            nativeSetReverseMaskIntensity(filterHandle, reverseMaskIntensity);
            nativeSetTransformDx(filterHandle, transformDx);
            nativeSetTransformDy(filterHandle, transformDy);
            nativeSetTransformScale(filterHandle, transformScale);
            nativeSetReverseAlphaBlendTextureFlip(filterHandle, reverseAlphaBlendTextureFlip);
            // Set last, inside the lock, so a draw that sees it true waits on the lock until every
            // stored value has been applied to the new filter.
            initialized = true;
        }
    }

    /**
     * True from startRender until stopRender, unless the native side returned 0 as the handle.
     */
    public boolean hasFilter() {
        return filterHandle != 0;
    }

    /**
     * Returns the texture to display: the native filter's output when color key or mask is enabled
     * and the filter is running, otherwise the input texture unchanged, so with both effects off
     * no native work is done. width and height describe the incoming texture and are separate from
     * the canvas size.
     */
    public int draw(final int texture, final int width, final int height) {
        if ((enableColorKey || enableMask) && initialized) {
            synchronized (lock) {
                if (filterHandle != 0) {
                    return nativeChromeKeyDraw(filterHandle, texture, width, height);
                }
            }
            return texture;
        }
        return texture;
    }

    /**
     * Unlike setSize, this also rebuilds a running native filter at the new canvas size. With no
     * running filter it only stores the size for the next startRender.
     */
    public void resize(final int width, final int height) {
        this.width = width;
        this.height = height;
        if (filterHandle == 0) {
            return;
        }
        if (initialized) {
            nativeReCreateChromeKeyFilter(filterHandle, width, height);
        }
    }

    public void clearContext() {
        this.context = null;
    }

    /**
     * Stores the background image for chroma-key blending. A running filter switches to it at
     * once; otherwise startRender uses it when it creates the filter.
     */
    public void setChromaKeyBlend(int bgImgWidth, int bgImgHeight, String bgImgName) {
        synchronized (lock) {
            this.blendWidth = bgImgWidth;
            this.blendHeight = bgImgHeight;
            this.blendImagePath = bgImgName;
            if (filterHandle == 0) {
                return;
            }
            if (initialized) {
                nativeSetChromaKeyBlendFilter(filterHandle, bgImgWidth, bgImgHeight, bgImgName);
            }
        }
    }

    public void setChromaKeyBlendIntensity(int alpha) {
        synchronized (lock) {
            this.chromaKeyBlendIntensity = alpha;
            if (filterHandle == 0) {
                return;
            }
            if (initialized) {
                nativeSetChromaKeyBlendFilterIntensity(filterHandle, alpha);
            }
        }
    }

    /**
     * Stored, and forwarded whenever a handle exists, without the initialized check. The flag also
     * decides in draw whether the filter runs at all, and setEnableMask works the same way.
     */
    public void setEnableColorKey(boolean flag) {
        this.enableColorKey = flag;
        if (filterHandle == 0) {
            return;
        }
        nativeSetEnableColorKeyFilter(filterHandle, flag);
    }

    public void setEnableMask(boolean flag) {
        this.enableMask = flag;
        if (filterHandle == 0) {
            return;
        }
        nativeSetEnableMaskFilter(filterHandle, flag);
    }

    /**
     * Only stores the canvas size; it takes effect at the next startRender, not on a running
     * filter.
     */
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setMaskIntensity(int alpha) {
        synchronized (lock) {
            this.maskIntensity = alpha;
            if (filterHandle == 0) {
                return;
            }
            if (initialized) {
                nativeSetMaskIntenstiy(filterHandle, alpha);
            }
        }
    }

    public void setReverseMaskIntensity(int alpha) {
        synchronized (lock) {
            this.reverseMaskIntensity = alpha;
            if (filterHandle == 0) {
                return;
            }
            if (initialized) {
                nativeSetReverseMaskIntensity(filterHandle, alpha);
            }
        }
    }

    public void setReverseAlphaBlendTextureFlip(boolean flag) {
        synchronized (lock) {
            this.reverseAlphaBlendTextureFlip = flag;
            if (filterHandle == 0) {
                return;
            }
            if (initialized) {
                nativeSetReverseAlphaBlendTextureFlip(filterHandle, flag);
            }
        }
    }

    public void setTransformDx(float dx) {
        synchronized (lock) {
            this.transformDx = dx;
            if (filterHandle == 0) {
                return;
            }
            if (initialized) {
                nativeSetTransformDx(filterHandle, dx);
            }
        }
    }

    public void setTransformDy(float dy) {
        synchronized (lock) {
            this.transformDy = dy;
            if (filterHandle == 0) {
                return;
            }
            if (initialized) {
                nativeSetTransformDy(filterHandle, dy);
            }
        }
    }

    public void setTransformScale(float scale) {
        synchronized (lock) {
            this.transformScale = scale;
            if (filterHandle == 0) {
                return;
            }
            if (initialized) {
                nativeSetTransformScale(filterHandle, scale);
            }
        }
    }

    /**
     * A second call, or a call before startRender, returns at the zero check. Afterwards draw
     * returns its input texture, and setters only store values until the next startRender.
     */
    public void stopRender() {
        synchronized (lock) {
            if (filterHandle == 0) {
                return;
            }
            nativeStopRender(filterHandle);
            filterHandle = 0;
            initialized = false;
        }
    }

    // The recorder's style, alpha and saturation of the picture-in-picture: the native filter in
    // the tree takes no such setting, so they are kept here only.
    private int style;
    private float alpha = 1.0f;
    private float saturation = 1.0f;

    public void setStyle(int style) {
        this.style = style;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public void setSaturation(float saturation) {
        this.saturation = saturation;
    }
}
