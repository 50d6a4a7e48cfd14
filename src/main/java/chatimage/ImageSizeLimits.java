package chatimage;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.view.ViewGroup;

import com.vv51.mvbox.module.MessageImageBean;
import com.vv51.mvbox.selfview.MessageImageView;

import java.io.File;

/**
 * The sizes of the chats' picture messages: the bounds a picture is shown within, a picture
 * file's size and type, and the addresses of its smaller and original forms.
 */
public class ImageSizeLimits {

    /** Largest and smallest side of a picture message on screen, in pixels. */
    public static float maxWidth = dp(150);
    public static float maxHeight = dp(150);
    private static final float MIN_SIDE = dp(60);

    private static float dp(float value) {
        return value * Resources.getSystem().getDisplayMetrics().density;
    }

    /** Encode types of MessageImageBean (2: GIF, which MessageImageBean.isGifPic reads). */
    private static final int ENCODE_OTHER = 0;
    private static final int ENCODE_GIF = 2;

    /**
     * The server's address scheme for a picture's thumbnail and original form is not in the
     * program, so both are the uploaded picture's own address.
     */
    public static String getThumbUrl(String remoteImageUrl) {
        return remoteImageUrl;
    }

    public static String getOriginalUrl(String remoteImageUrl) {
        return remoteImageUrl;
    }

    /** A picture file can be sent as it is when it exists and is not empty. */
    public static boolean isValidSize(File file) {
        return file != null && file.exists() && file.length() > 0;
    }

    public static int getEncodeType(String mimeType) {
        return "image/gif".equals(mimeType) ? ENCODE_GIF : ENCODE_OTHER;
    }

    public static int getRotationDegree(Context context, String path) {
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    /** The message body of a picture file: its path, size, width, height and type. */
    public static MessageImageBean decodeBean(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        MessageImageBean bean = new MessageImageBean();
        bean.setLocalImageUrl(file.getAbsolutePath());
        bean.setImageSize(file.length());
        bean.setImageWidth(options.outWidth);
        bean.setImageHeight(options.outHeight);
        bean.setImageEncodeType(getEncodeType(options.outMimeType));
        return bean;
    }

    /** Sets the smallest size a picture message of this type is shown at. */
    public static void prepare(int messageType, MessageImageBean bean) {
        bean.setMinWidth(MIN_SIDE);
        bean.setMinHeight(MIN_SIDE);
    }

    /**
     * Fits the picture into the bounds keeping its shape, sizes the view's image to it and
     * returns {width, height}.
     */
    public static int[] resetSize(int messageType, boolean preview, MessageImageView view, MessageImageBean bean) {
        float width = bean.getImageWidth() > 0 ? bean.getImageWidth() : maxWidth;
        float height = bean.getImageHeight() > 0 ? bean.getImageHeight() : maxHeight;
        float scale = Math.min(maxWidth / width, maxHeight / height);
        if (scale < 1) {
            width *= scale;
            height *= scale;
        }
        width = Math.max(width, bean.getMinWidth());
        height = Math.max(height, bean.getMinHeight());
        int[] size = {(int) width, (int) height};
        ViewGroup.LayoutParams params = view.getImageIcv().getLayoutParams();
        if (params != null) {
            params.width = size[0];
            params.height = size[1];
            view.getImageIcv().setLayoutParams(params);
        }
        return size;
    }
}
