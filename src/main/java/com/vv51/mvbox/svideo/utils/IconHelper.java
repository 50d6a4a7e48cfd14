package com.vv51.mvbox.svideo.utils;

/** The icon pool of one owner (a page or a timeline view), keyed by its icon generator key. */
public class IconHelper {

    private final AssetLoadCallback owner;

    public IconHelper(AssetLoadCallback owner) {
        this.owner = owner;
    }

    public String getKey() {
        return owner.getIconGeneratorKey();
    }
}
