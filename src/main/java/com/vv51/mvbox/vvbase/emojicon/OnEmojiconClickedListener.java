package com.vv51.mvbox.vvbase.emojicon;

import com.vv51.mvbox.vvbase.emojicon.emojicondata.Emojicon;

/** Told of the emoticon tapped on an emoticon page. */
public interface OnEmojiconClickedListener {
    void onEmojiconClicked(Emojicon emojicon);
}
