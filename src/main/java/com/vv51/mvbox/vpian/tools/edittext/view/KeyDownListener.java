package com.vv51.mvbox.vpian.tools.edittext.view;

/** Told when the user types in the editor page (not when a format call echoes a key press). */
public interface KeyDownListener {

    void onEditorKeyDown();
}
