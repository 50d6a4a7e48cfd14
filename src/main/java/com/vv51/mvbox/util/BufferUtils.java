package com.vv51.mvbox.util;

/** The size of the buffers the app reads and copies files with. */
public class BufferUtils {

    private static final int BUFFER_SIZE = 8 * 1024;

    public static int getBufferSize() {
        return BUFFER_SIZE;
    }
}
