package com.vv51.mvbox.vpian.tools.edittext.view;

import com.vv51.mvbox.vpian.bean.FontState;

/**
 * What the editor page reports while the user types: a key press, the length to check against
 * the editor's limit (true blocks the input), the limit reached, and the formatting at the caret.
 */
public interface EditorEventListener extends KeyDownListener, FontStateListener {

    boolean onLimitCheck(int len);

    void showLimitToast();
}
