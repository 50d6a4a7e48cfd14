package com.vv51.mvbox.selfview.dotsview;

/** A row of page dots: how many there are, which one is selected, and their images. */
public interface IDotsView {

    int getDotsSize();

    void setCursorPosition(int iPosition);

    void setDotImageResource(int resId);

    void setDotsSize(int iSize);

    void setSelectImageResource(int resId);
}
