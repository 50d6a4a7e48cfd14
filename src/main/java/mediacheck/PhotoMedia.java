package mediacheck;

import android.net.Uri;

/** A photo that can be chosen: a file on the device, a content uri, or else an image address. */
public class PhotoMedia {

    private final String filePath;
    private final Uri uri;
    private final String imageSource;

    public PhotoMedia(String filePath, Uri uri, String imageSource) {
        this.filePath = filePath;
        this.uri = uri;
        this.imageSource = imageSource;
    }

    public String getFilePath() {
        return filePath;
    }

    public Uri getUri() {
        return uri;
    }

    public String getImageSource() {
        return imageSource;
    }
}
