package com.vv51.mvbox.media;

/**
 * The music player over the system's MediaPlayer that SupportService hands out beside its own
 * (MediaService.getMediaPlayer, UBPlayerContainer.getMusicPlayerBySystem). The service holds the
 * field but builds none, and no implementation is in the tree: the binder answers null.
 */
public abstract class HomeDataTable extends MediaPlayer2.Stub {
}
