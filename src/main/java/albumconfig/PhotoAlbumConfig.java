package albumconfig;

/**
 * The look of a photo album picker as its screen sets it (colours as colour resources, the
 * confirm button's size in pixels, the prefix of the chosen count). No screen in the tree sets one.
 */
public interface PhotoAlbumConfig {

    int getBackgroundResId();

    int getFoldNameColor();

    int getRootBackgroundColorResId();

    int getSelectTextColorResId();

    int getLineColorResId();

    int getConfirmWidth();

    int getConfirmHeight();

    String getSelectCountPrefix();

    int getSelectCountColorResId();

    String getSelectCountSuffix();
}
