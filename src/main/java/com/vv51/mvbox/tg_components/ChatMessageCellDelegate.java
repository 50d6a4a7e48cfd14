package com.vv51.mvbox.tg_components;

import android.text.style.CharacterStyle;

/** What a chat message cell asks its list: a link pressed in it, the list's text selection. */
public interface ChatMessageCellDelegate {

    /** True when the press was taken. */
    boolean onPressUrl(ChatMessageCell cell, CharacterStyle style, boolean longPress);

    TextSelectionHelper.BaseSelectionHelper getSelectionHelper();
}
