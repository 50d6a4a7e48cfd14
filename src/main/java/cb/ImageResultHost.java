package cb;

/** An activity that picks images for its page through an ImageResultHelper. */
public interface ImageResultHost {
    ImageResultHelper getImageResultHelper();
}
