// Stand-in for libpag's PAGImage (com.tencent.tav:libpag; native, can't load on the JVM): an image
// handed to a PAGFile, named by its asset or file path. Only the members the program calls.
package org.libpag;

import android.content.res.AssetManager;

public class PAGImage {
    private final String source;

    private PAGImage(String source) {
        this.source = source;
    }

    public static PAGImage FromAssets(AssetManager manager, String fileName) {
        return fileName == null ? null : new PAGImage("assets://" + fileName);
    }

    public static PAGImage FromPath(String path) {
        return path == null ? null : new PAGImage(path);
    }

    @Override
    public String toString() {
        return source;
    }
}
