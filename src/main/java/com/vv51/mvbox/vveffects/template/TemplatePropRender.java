package com.vv51.mvbox.vveffects.template;

/** The template render's callbacks. */
public final class TemplatePropRender {

    private TemplatePropRender() {
    }

    /** Hears how composing the template's video went. */
    public interface ComposeListener {
        void onComposeComplete(float duration);

        void onError(int errCode, String msg);
    }
}
