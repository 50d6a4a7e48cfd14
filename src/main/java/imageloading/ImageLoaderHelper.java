package imageloading;

import com.vv51.imageloader.ImageLoaderType;

/**
 * Which library the image views load with. The application sets it at start; GLIDE is the one
 * that ImageContentView has a controller for.
 */
public class ImageLoaderHelper {
    private static volatile ImageLoaderType sLoaderType = ImageLoaderType.GLIDE;

    public static void setLoaderType(ImageLoaderType loaderType) {
        sLoaderType = loaderType;
    }

    public static ImageLoaderType getLoaderType() {
        return sLoaderType;
    }
}
