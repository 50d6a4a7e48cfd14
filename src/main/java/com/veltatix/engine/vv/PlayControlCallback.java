package com.veltatix.engine.vv;

/**
 * Where the video engine's bundled resources are. Guess: how a bundled folder's path was resolved
 * is not in the tree; a path is a file-system path and is used as given (ResInstaller then skips a
 * folder that does not exist).
 */
public final class PlayControlCallback {

    private PlayControlCallback() {
    }

    public static String resolvePath(String path) {
        return path;
    }
}
