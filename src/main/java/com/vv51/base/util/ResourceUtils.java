package com.vv51.base.util;

import androidx.core.content.ContextCompat;

import appcontext.AppContextProvider;

/** Colours, dimensions and strings of the app's resources, for code without a Context. */
public class ResourceUtils {

    public static int getColor(int resId) {
        return ContextCompat.getColor(AppContextProvider.getContext(), resId);
    }

    public static int getDimen(int resId) {
        return AppContextProvider.getContext().getResources().getDimensionPixelSize(resId);
    }

    public static String getString(int resId) {
        return AppContextProvider.getContext().getString(resId);
    }
}
