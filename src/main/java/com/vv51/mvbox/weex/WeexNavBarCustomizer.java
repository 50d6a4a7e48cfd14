package com.vv51.mvbox.weex;

/** What a page may change on its native navigation bar. */
public interface WeexNavBarCustomizer {
    /** The bar's height in dp. */
    int getNavBarHeight();

    void setTitle(String title);

    /** Colors are "#RRGGBB" or "#AARRGGBB". */
    void setTitleColor(String color);

    void setBgColor(String color);

    void setPlayMusicHidden(boolean hidden);

    /** 0: dark status bar text, 1: light. */
    void setStatusBarStyle(int colorState);
}
