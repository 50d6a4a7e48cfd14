package com.vv51.mvbox.weex;

/** A web or Weex page activity with a WeexTitleBar; the bar is what its page customizes. */
public interface BeautyShapeItem extends WeexNavHost {
    WeexTitleBar getWeexTitleBar();

    @Override
    default WeexNavBarCustomizer getNavBarCustomizer() {
        return getWeexTitleBar();
    }
}
