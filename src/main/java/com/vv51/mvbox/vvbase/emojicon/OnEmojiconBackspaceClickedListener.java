package com.vv51.mvbox.vvbase.emojicon;

import android.view.View;

/** Told when the backspace cell of an emoticon page is tapped. */
public interface OnEmojiconBackspaceClickedListener {
    void onEmojiconBackspaceClicked(View view);
}
