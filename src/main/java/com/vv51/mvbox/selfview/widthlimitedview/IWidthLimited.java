package com.vv51.mvbox.selfview.widthlimitedview;

/** A text view that cuts its text to a maximum width. */
public interface IWidthLimited {

    /** The text cut to fit the width limit. */
    CharSequence checkWidth(CharSequence src);

    void setMaxWidthLimited(int maxWidth);
}
