package com.vv51.mvbox.vvlive.utils.BannerAnalysis;

/**
 * A text item's "shadow" object. Nothing reads its fields here, so none are named.
 */
public class Shadow {
}
