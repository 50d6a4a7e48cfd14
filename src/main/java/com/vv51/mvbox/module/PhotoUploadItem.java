/*
 * Describes one photo to upload. Type, suffix and file can only be set, while success and index
 * can only be read. The readable two stay false and 0, because nothing here assigns them.
 */
package com.vv51.mvbox.module;

import java.io.File;

public class PhotoUploadItem {
    private String type;
    private String suffix;
    private File file;
    private boolean success;
    private int index;

    public void setType(String type) {
        this.type = type;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getIndex() {
        return index;
    }
}
