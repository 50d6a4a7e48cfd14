package com.vv51.mvbox.player.record.save;

/** Loads the saved recording's upload entry by its upload key. */
public interface PicManager {
    void load(String uploadKey);
}
