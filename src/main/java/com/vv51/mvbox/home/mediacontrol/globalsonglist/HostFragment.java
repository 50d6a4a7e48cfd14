package com.vv51.mvbox.home.mediacontrol.globalsonglist;

/** The page that shows a view of the global song list (GlobalSongMyView): whether it is added to its screen now. */
public interface HostFragment {

    boolean isFragmentAdded();
}
