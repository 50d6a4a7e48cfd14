package thumbnail;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/** A video's cover: its first frame, saved as a JPEG. */
public final class VideoThumbnailUtil {

    private VideoThumbnailUtil() {
    }

    /** The video's frame at its start; null when the file can't be read. */
    public static Bitmap createThumbnail(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            return retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing held
            }
        }
    }

    /**
     * Writes the bitmap to the path as a JPEG scaled down by [scale] (1 keeps its size); false when
     * it can't be written.
     */
    public static boolean saveThumbnail(Bitmap bitmap, String path, int scale) {
        Bitmap out = bitmap;
        if (scale > 1) {
            out = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / scale), Math.max(1, bitmap.getHeight() / scale), true);
        }
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (OutputStream os = new FileOutputStream(file)) {
            return out.compress(Bitmap.CompressFormat.JPEG, 90, os);
        } catch (Exception e) {
            return false;
        }
    }
}
