package com.vv51.mvbox.society.chat.searchhistory;

/** Told when the search results are closed (the host then hides the keyboard). */
public interface SearchDismissListener {

    void onDismiss();
}
