/*
 * Each setter stores its value before forwarding it, so a later attach can replay it. Unset values
 * are marked by -1 for the int intensities and by null for the boxed fields, and attach only
 * replays the values that have been set. release drops the renderer objects but keeps every stored
 * value, so attaching a new renderer restores the same picture. The effect calls ask the engine
 * for its effect handle on each call rather than keeping it.
 */
package com.vv51.vvlive.vvav;

import com.vv51.mvbox.vvfilters.PipRender;

import effect.RenderEngine;

/**
 * The live picture's filter settings as AVTools sets them: the picture-in-picture's chroma key,
 * masks and transform, and the effect values. They are kept until a renderer attaches, then
 * passed on to its PipRender and RenderEngine, and every later change goes straight on.
 */
public class RenderFilters {

    private RenderEngine engine;
    private PipRender pip;

    /**
     * The chroma key's width, height and image only mean something once this is true. Nothing here
     * clears it again.
     */
    private boolean hasChromaKey;
    private int chromaKeyWidth;
    private int chromaKeyHeight;
    private String chromaKeyImage;
    /**
     * The value -1 marks an intensity that was never set. A negative value that a caller passes is
     * still forwarded at once, but attach does not replay it.
     */
    private int chromaKeyIntensity = -1;
    /**
     * These are boxed so that null (never set) can be told apart from an explicit false or 0f.
     */
    private Boolean colorKeyEnabled;
    private Boolean maskEnabled;
    private int maskIntensity = -1;
    private int reverseMaskIntensity = -1;
    private Float transformDx;
    private Float transformDy;
    private Float transformScale;
    private String filterPath;
    private Float filterIntensity;
    /**
     * Each map keeps one entry per type, so setting the same type again replaces its value but
     * keeps its first insertion position. attach replays the entries in that order.
     */
    private final java.util.Map<Integer, Integer> filterParams = new java.util.LinkedHashMap<>();
    private final java.util.Map<Integer, Float> filterValues = new java.util.LinkedHashMap<>();

    /**
     * If any picture-in-picture value is stored, pip must not be null, because these calls do not
     * check it. The same applies to engine for the effect values. Calling attach again replays
     * everything once more.
     */
    public void attach(RenderEngine engine, PipRender pip) {
        this.engine = engine;
        this.pip = pip;
        if (hasChromaKey) {
            pip.setChromaKeyBlend(chromaKeyWidth, chromaKeyHeight, chromaKeyImage);
        }
        if (chromaKeyIntensity >= 0) {
            pip.setChromaKeyBlendIntensity(chromaKeyIntensity);
        }
        if (colorKeyEnabled != null) {
            pip.setEnableColorKey(colorKeyEnabled);
        }
        if (maskEnabled != null) {
            pip.setEnableMask(maskEnabled);
        }
        if (maskIntensity >= 0) {
            pip.setMaskIntensity(maskIntensity);
        }
        if (reverseMaskIntensity >= 0) {
            pip.setReverseMaskIntensity(reverseMaskIntensity);
        }
        if (transformDx != null) {
            pip.setTransformDx(transformDx);
        }
        if (transformDy != null) {
            pip.setTransformDy(transformDy);
        }
        if (transformScale != null) {
            pip.setTransformScale(transformScale);
        }
        // The effect handle is fetched fresh for each call, so the values go to whatever effect
        // the engine holds at attach time.
        if (filterPath != null) {
            engine.setEffectPath(engine.getEffectHandle(), filterPath);
        }
        if (filterIntensity != null) {
            engine.setEffectStrength(engine.getEffectHandle(), filterIntensity);
        }
        // Integer parameters are replayed before float values, whatever order the caller set them
        // in.
        for (java.util.Map.Entry<Integer, Integer> e : filterParams.entrySet()) {
            engine.setEffectInt(engine.getEffectHandle(), e.getKey(), e.getValue());
        }
        for (java.util.Map.Entry<Integer, Float> e : filterValues.entrySet()) {
            engine.setEffectFloat(engine.getEffectHandle(), e.getKey(), e.getValue());
        }
    }

    /**
     * Only the renderer references are cleared. Setters called after this point store values
     * without forwarding them until the next attach.
     */
    public void release() {
        engine = null;
        pip = null;
    }

    /**
     * The width, height and image are stored together, so a later call replaces all three at once.
     */
    public void setChromaKey(int width, int height, String image) {
        hasChromaKey = true;
        chromaKeyWidth = width;
        chromaKeyHeight = height;
        chromaKeyImage = image;
        if (pip != null) {
            pip.setChromaKeyBlend(width, height, image);
        }
    }

    public void setChromaKeyIntensity(int intensity) {
        chromaKeyIntensity = intensity;
        if (pip != null) {
            pip.setChromaKeyBlendIntensity(intensity);
        }
    }

    public void setColorKeyFilterEnabled(boolean enabled) {
        colorKeyEnabled = enabled;
        if (pip != null) {
            pip.setEnableColorKey(enabled);
        }
    }

    public void setMaskFilterEnabled(boolean enabled) {
        maskEnabled = enabled;
        if (pip != null) {
            pip.setEnableMask(enabled);
        }
    }

    public void setMaskIntensity(int intensity) {
        maskIntensity = intensity;
        if (pip != null) {
            pip.setMaskIntensity(intensity);
        }
    }

    public void setReverseMaskIntensity(int intensity) {
        reverseMaskIntensity = intensity;
        if (pip != null) {
            pip.setReverseMaskIntensity(intensity);
        }
    }

    public void setTransformDx(float dx) {
        transformDx = dx;
        if (pip != null) {
            pip.setTransformDx(dx);
        }
    }

    public void setTransformDy(float dy) {
        transformDy = dy;
        if (pip != null) {
            pip.setTransformDy(dy);
        }
    }

    public void setTransformScale(float scale) {
        transformScale = scale;
        if (pip != null) {
            pip.setTransformScale(scale);
        }
    }

    public void setFilterPath(String path) {
        filterPath = path;
        if (engine != null) {
            engine.setEffectPath(engine.getEffectHandle(), path);
        }
    }

    public void setFilterIntensity(float intensity) {
        filterIntensity = intensity;
        if (engine != null) {
            engine.setEffectStrength(engine.getEffectHandle(), intensity);
        }
    }

    /**
     * Setting a type again overwrites its stored value. A renderer that is already attached
     * receives each call as it happens.
     */
    public void setFilterParams(int type, int value) {
        filterParams.put(type, value);
        if (engine != null) {
            engine.setEffectInt(engine.getEffectHandle(), type, value);
        }
    }

    public void setFilterValue(int type, float value) {
        filterValues.put(type, value);
        if (engine != null) {
            engine.setEffectFloat(engine.getEffectHandle(), type, value);
        }
    }
}
