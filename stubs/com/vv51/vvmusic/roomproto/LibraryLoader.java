// Stands in for the room protocol library (com.vv51.vvmusic.roomproto, native code behind JNI that
// no registry serves): this client is plain Java, so there is no native library to load.
package com.vv51.vvmusic.roomproto;

public class LibraryLoader {

    public static void ensureInitialized() {
    }
}
