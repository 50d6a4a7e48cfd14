package com.vv51.mvbox.vvlive.utils.BannerAnalysis;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * The banner's "mobile.property" object. Nothing reads its fields here, so none are named.
 */
public class PropertyBean {
    public static Type getType() {
        return new TypeToken<PropertyBean>() {
        }.getType();
    }
}
