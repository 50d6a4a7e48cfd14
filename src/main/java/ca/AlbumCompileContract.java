package ca;

import okhttp3.EventListener;

/** The event listener factory the player's OkHttp clients are built with; it listens to nothing. */
public final class AlbumCompileContract {

    public static final EventListener.Factory EVENT_LISTENER_FACTORY = call -> EventListener.NONE;

    private AlbumCompileContract() {
    }
}
