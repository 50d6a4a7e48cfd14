package com.vv51.mvbox.vvlive.share;

/**
 * What a share to an outside platform carries. Share bundles store it as its ordinal.
 */
public enum OpenAPIShareType {
    TEXT,
    IMAGE,
    MUSIC,
    VIDEO,
    WEB,
    LAUNCH
}
