package appinit;

/**
 * Posted on the EventBus to bring the soft keyboard up for the caption of the channel album
 * preview (ChannelAlbumPreviewView takes it on the main thread). Nothing in the tree posts it yet.
 */
public final class AppInitializer {
}
