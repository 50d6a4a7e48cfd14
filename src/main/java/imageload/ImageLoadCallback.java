package imageload;

/**
 * Told when an image view has set its image (the request, and the image once decoded) or could
 * not load it. Each caller overrides what it needs.
 */
public interface ImageLoadCallback<S, D> {
    default void onImageSet(S source) {
    }

    default void onImageSet(S source, D image) {
    }

    default void onLoadFail(Object error) {
    }
}
