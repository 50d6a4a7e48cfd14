package com.vv51.mvbox.vpian.tools.edittext.view;

import com.vv51.mvbox.vpian.bean.FontState;

/** Told the formatting at the editor page's caret, so the toolbar can show it. */
public interface FontStateListener {

    void onFontStateChanged(FontState fontState);
}
