package chatimage;

/** PhotoSizeChecker.check's answer when pictures are too big both in bytes and in pixels. */
public final class ImageCheckCodes {

    public static final int DIMENSION_SIZE = 4;

    private ImageCheckCodes() {
    }
}
