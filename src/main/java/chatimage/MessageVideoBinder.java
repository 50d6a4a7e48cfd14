package chatimage;

import com.vv51.mvbox.module.MessageImageBean;

import java.io.File;

/** A picture of a chat readied for sending, and its message body. */
public class MessageVideoBinder {

    public static MessageImageBean createBean(File file) {
        return ImageSizeLimits.decodeBean(file);
    }

    /**
     * The file to send, whether it is the original picture, the picture it came from, whether it
     * was compressed, and the local copy shown while the original goes out.
     */
    public static class ImageResult {

        public File file;
        public boolean isOriginal;
        public String originalPath;
        public boolean compressed;
        public String bigPicThumbnail;

        public ImageResult(File file, boolean isOriginal, String originalPath, boolean compressed) {
            this.file = file;
            this.isOriginal = isOriginal;
            this.originalPath = originalPath;
            this.compressed = compressed;
        }
    }
}
