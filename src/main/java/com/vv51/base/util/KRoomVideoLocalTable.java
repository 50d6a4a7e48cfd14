package com.vv51.base.util;

import android.content.Context;

import java.io.File;

import appcontext.AppContextProvider;

/** The storage root of the program's files (the player's cache lives under it). */
public final class KRoomVideoLocalTable {

    private KRoomVideoLocalTable() {
    }

    public static String getStoragePath() {
        Context context = AppContextProvider.getContext();
        File dir = context.getExternalFilesDir(null);
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
    }
}
