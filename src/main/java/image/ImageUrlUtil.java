package image;

import com.vv51.mvbox.util.fresco.PictureSizeFormatUtil;

/** A picture's address at one of the server's sizes, by the size's number in PictureSizeFormatUtil.PictureResolution (3: small). */
public final class ImageUrlUtil {
    private ImageUrlUtil() {
    }

    public static String getSizedUrl(String url, int resolution) {
        return PictureSizeFormatUtil.formatPictureUrl(url, PictureSizeFormatUtil.PictureResolution.values()[resolution]);
    }
}
