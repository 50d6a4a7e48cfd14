package com.vv51.mvbox.home.mediacontrol.globalsonglist;

/** Told when a page of the global song list has no song and shows its empty layout. */
public interface EmptyStateListener {

    void onAddPlaceholder();
}
