package media;

import android.media.MediaMetadataRetriever;

/** Reads a media file's facts from its metadata. */
public final class MediaInfoHelper {

    private MediaInfoHelper() {
    }

    /** The file's duration in milliseconds as text; null when it can't be read. */
    public static String getDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
