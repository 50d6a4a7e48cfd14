/*
 * Lists two loader backends; ImageContentView builds its controller only for GLIDE.
 */
package com.vv51.imageloader;

public enum ImageLoaderType {
    FRESCO,
    GLIDE;
}
