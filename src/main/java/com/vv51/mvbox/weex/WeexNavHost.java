package com.vv51.mvbox.weex;

/** An activity whose navigation bar its page may customize. */
public interface WeexNavHost {
    WeexNavBarCustomizer getNavBarCustomizer();
}
