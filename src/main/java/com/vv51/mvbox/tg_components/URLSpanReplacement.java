package com.vv51.mvbox.tg_components;

import android.text.style.URLSpan;

/** A link whose shown text differs from its address (the page asks before it opens one). */
public class URLSpanReplacement extends URLSpan {

    public URLSpanReplacement(String url) {
        super(url);
    }
}
