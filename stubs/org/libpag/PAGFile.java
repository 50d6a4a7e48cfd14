// Stand-in for libpag's PAGFile (com.tencent.tav:libpag; native, can't load on the JVM).
// Load() hands back a file for a path that exists; nothing is decoded, so it has no layers and
// replaced images are only remembered. Only the members the program calls.
package org.libpag;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class PAGFile extends PAGComposition {
    private final String path;
    private final Map<Integer, PAGImage> images = new HashMap<>();

    private PAGFile(String path) {
        this.path = path;
    }

    public static PAGFile Load(String path) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        return new PAGFile(path);
    }

    public String path() {
        return path;
    }

    public void replaceImage(int editableIndex, PAGImage image) {
        images.put(editableIndex, image);
    }

    public PAGLayer[] getLayersByEditableIndex(int editableIndex, int layerType) {
        return new PAGLayer[0];
    }
}
