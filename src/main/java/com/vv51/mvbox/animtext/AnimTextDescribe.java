package com.vv51.mvbox.animtext;

/**
 * The kinds of animated text effect a downloaded material can carry, each with the id it is
 * stored under.
 */
public enum AnimTextDescribe {
    NOTE("note"),
    KARA("kara"),
    HANDWRITING("handwriting");

    private final String id;

    AnimTextDescribe(String id) {
        this.id = id;
    }

    public String id() {
        return id;
    }
}
