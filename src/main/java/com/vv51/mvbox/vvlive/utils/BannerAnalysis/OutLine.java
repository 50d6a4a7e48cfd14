/*
 * Gson bean for a text stroke, whose getRGBA merges a 24-bit color with a 0 to 1 alpha: alpha 0.5
 * and color 0x112233 give 0x7F112233.
 */
package com.vv51.mvbox.vvlive.utils.BannerAnalysis;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class OutLine {
    public int color;
    public float alpha;
    public int size;

    private int getAlpha() {
        return ((int) (alpha * 255)) << 24 | 0xFFFFFF;
    }

    private int getRGB() {
        return -0x1000000 | color;
    }

    protected int getRGBA() {

        return getRGB() & getAlpha();
    }

    @Override
    public String toString() {
        return "color: " + color +" alpha: " + alpha + " size: " + size;
    }

    public static Type getType() {
        return new TypeToken<OutLine>() {
        }.getType();
    }
}
