/*
 * Wraps a native audio effect object. createNativeEffect must run first: each numbered-type
 * setter, setGain, enableEffect and disableEffect throws IllegalStateException while the stored
 * handle is 0. Each such setter caches the value in a field and then passes it to native code with
 * a numeric code, 1 to 4 for the int types and 0 for the gain. Getters return the cached fields
 * rather than reading back from native code. The named methods such as setPitch delegate to the
 * numbered ones, while eqIndex and reverbIndex live only on the Java side.
 */
package com.vv51.mvbox;

import android.content.Context;

import logging.Logger;

public class UBEffecter {

    private Context context;
    /**
     * 0 means no native object; if creatNative itself returns 0, the guarded methods keep
     * throwing.
     */
    private int nativeHandle = 0;
    private int type1Value;
    private int type2Value;
    private int type3Value;
    private int type4Value;

    /**
     * Both hold the value type4Value had at the moment setType2Value or setType3Value last ran.
     */
    private int prevType2Value;
    private int prevType4Value;
    /**
     * 1.0 until setGain is called; like the other cached values it is not reset by releaseEffect.
     */
    private float gain = 1.0f;
    private static Logger log = new Logger(UBEffecter.class.getName());

    public UBEffecter(Context context) {
        this.context = context;
    }

    public void disableEffect(int effectType) {
        if (nativeHandle == 0) {
            throw new IllegalStateException("native Effect not creat!");
        }
        natdisable(effectType);
    }

    public void enableEffect(int effectType) {
        if (nativeHandle == 0) {
            throw new IllegalStateException("native Effect not creat!");
        }
        natenable(effectType);
    }

    public int getType4Value() {
        return type4Value;
    }


    public int getType2Value() {
        return type2Value;
    }


    public int getType1Value() {
        return type1Value;
    }


    public int getType3Value() {
        return type3Value;
    }


    public float getGain() {
        return gain;
    }


    /**
     * 创建native音效对象
     */
    public void createNativeEffect() {
        // The returned handle opens the guarded methods when it is nonzero.
        nativeHandle = creatNative(context);
    }

    /**
     * 释放native音效对象
     */
    public void releaseEffect() {
        // The handle is zeroed before the native release, so later guarded calls throw even if
        // releaseNative fails.
        nativeHandle = 0;
        releaseNative();
    }

    /**
     * 设置类型4数值
     */
    public void setType4Value(final int value) {
        if (nativeHandle == 0) {
            throw new IllegalStateException("native Effect not creat!");
        }
        // The field is written before the native call, so the getter reflects this value even if
        // that call throws.
        type4Value = value;
        _setIntType(4, value);
    }

    /**
     * 设置类型2数值，同时记录当前的类型4数值
     */
    public void setType2Value(final int value) {
        if (nativeHandle == 0) {
            throw new IllegalStateException("native Effect not creat!");
        }
        type2Value = value;
        // Snapshots the current type4 value, not the type2 value just set.
        prevType2Value = type4Value;
        _setIntType(2, value);
    }


    /**
     * 设置类型1数值
     */
    public void setType1Value(final int value) {
        if (nativeHandle == 0) {
            throw new IllegalStateException("native Effect not creat!");
        }
        type1Value = value;
        _setIntType(1, value);
    }

    /**
     * 设置类型3数值，同时记录当前的类型4数值
     */
    public void setType3Value(final int value) {
        if (nativeHandle == 0) {
            throw new IllegalStateException("native Effect not creat!");
        }
        type3Value = value;
        prevType4Value = type4Value;
        _setIntType(3, value);
    }

    /**
     * 设置音量增益，默认1.0
     */
    public void setGain(final float value) {
        if (nativeHandle == 0) {
            throw new IllegalStateException("native Effect not creat!");
        }
        gain = value;
        // Code 0 selects the volume on the native side.
        _setFloatType(0, value);
    }


    /*
     * The effects under the names the player service uses (SupportService's AvIdProvider). Which
     * numbered type each one is, is not in the tree: pitch type 1, pseudo stereo type 2,
     * bass/treble type 3, noise suppression type 4 (a guess); the volume is the gain. The EQ and
     * reverb presets are kept only: their native calls take a band and a value the tree does not give.
     */
    private int eqIndex;
    private int reverbIndex;

    public int getPitch() {
        return type1Value;
    }

    /**
     * Goes through setType1Value, so it throws when no native effect exists; the other named
     * setters behave the same way.
     */
    public void setPitch(int pitch) {
        setType1Value(pitch);
    }

    public int getPseudoStereo() {
        return type2Value;
    }

    public void setPseudoStereo(int value) {
        setType2Value(value);
    }

    public void setBassTreble(int bassTreble) {
        setType3Value(bassTreble);
    }

    public void setNsSuppression(int nsSuppression) {
        setType4Value(nsSuppression);
    }

    public float getVolume() {
        return gain;
    }

    public void setVolume(float volume) {
        setGain(volume);
    }

    public int getEqIndex() {
        return eqIndex;
    }

    /**
     * Stored only in Java, with no handle check and no native call.
     */
    public void setEqIndex(int index) {
        eqIndex = index;
    }

    public int getReverbIndex() {
        return reverbIndex;
    }

    public void setReverbIndex(int index) {
        reverbIndex = index;
    }

    private native int creatNative(Context context);

    private native void releaseNative();

    private native void _setFloatType(int code, float value);//0 音量

    private native void natenable(int type);

    private native void natdisable(int type);

    /**
     * These public native accessors bypass the handle check that guards the Java setters.
     */
    public native float getReverbParam(int code);

    public native double getEQParam(int code);

    public native void setReverbParam(int code, float value);

    public native void setEQParam(int code, double value);

    private native void _setEQIndex(int frequency, int index);

    /**
     * Receives codes 1 to 4 from the numbered setters.
     */
    private native void _setIntType(int code, int value);

    private native void _setRverbIndex(int index, int value);
}
