package com.vv51.mvbox.svideo.pages.lastpage.share;

import com.vv51.mvbox.repository.entities.http.Rsp;

/** Callbacks of the short video delete. */
public final class DeleteCallbacks {

    private DeleteCallbacks() {
    }

    /** Hears the server's answer to a confirmed delete. */
    public interface ChorusDataListener {
        void onResult(Rsp rsp);
    }
}
