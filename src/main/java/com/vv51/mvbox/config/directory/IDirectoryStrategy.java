/*
 * ARouter provider contract for resolving the app's cache, external, public and download
 * directories and an optional root path, and for reporting whether external storage is used.
 */
package com.vv51.mvbox.config.directory;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.io.File;

public interface IDirectoryStrategy extends IProvider {
    @NonNull
    File getCacheDir();

    @NonNull
    File getExternalDir();

    @Nullable
    String getRootPath();

    @NonNull
    File getPublicDir();

    @NonNull
    File getDownloadDir();

    boolean isExternalStorage();
}
