/*
 * Abstract base for a local media item: a path string, an optional File and thumbnail File, a
 * date, an id and an md5. The URI getters prefer an existing File and otherwise parse the stored
 * path string. Subclasses must implement createThumbnail and may override mediaScan, which
 * checkFileExists calls when the file is set but missing.
 */
package com.vv51.mvbox.vpian.bean;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.util.FileNameUtils;

import logging.Logger;

import java.io.File;

import environment.AppEnvironment;
import storage.SdCardConfigNames;

public abstract class BaseMediaItem {

    public String path;
    public String fileName;
    public File file;
    public File thumbnailFile;
    public long date;
    public int id;
    public String md5;

    protected Logger logger = Logger.createLogger(getClass());

    private String mThumbnailPath;

    /**
     * Equal dates also count as greater, so two items with the same date each compare as greater
     * than the other.
     */
    public boolean isGreaterThan(BaseMediaItem other) {
        return date >= other.date;
    }

    /**
     * Empty by default; checkFileExists calls it before logging a missing file.
     */
    protected void mediaScan() {

    }

    public void checkFileExists() {
        if (file != null && !file.exists()) {
            mediaScan();
            logger.log("file do not exists, path: " + file.getAbsolutePath());
        }
    }

    /**
     * An existing file wins; if the file is missing or null, the raw path is parsed, and with
     * neither the result is null.
     */
    public Uri getFileUri() {
        if (file != null && file.exists()) {
            return Uri.fromFile(file);
        }
        if (path != null) {
            return Uri.parse(path);
        }
        return null;
    }

    /**
     * Only builds the sandbox path from the file name; it does not check or copy the file. If no
     * sandbox is needed, path is returned unchanged.
     */
    public String getSandBoxPath() {
        // 需要沙盒时，返回沙盒目录下同名文件的路径
        if (AppEnvironment.needsSandbox(path)) {
            String saveDir = SdCardConfigNames.PathConfig.INSTANCE.getSandboxDir();
            String fileName = FileNameUtils.getFileName(path);
            return new File(saveDir, fileName).getAbsolutePath();
        }
        return path;
    }


    @Nullable
    public Uri getThumbnailUri() {
        // Same order as getFileUri: an existing thumbnail file first, then the path set by
        // setThumbnailPath, else null.
        if (thumbnailFile != null && thumbnailFile.exists()) {
            return Uri.fromFile(thumbnailFile);
        }
        if (mThumbnailPath != null) {
            return Uri.parse(mThumbnailPath);
        }
        return null;
    }

    public void setThumbnailPath(String thumbnailPath) {
        mThumbnailPath = thumbnailPath;
    }

    public abstract void createThumbnail(Context context, BaseSimpleDrawee simpleDrawee);
}
