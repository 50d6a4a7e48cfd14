package album;

import com.vv51.mvbox.svideo.pages.photo.BaseSVideoPhotoAlbumFragment;
import com.vv51.mvbox.svideo.utils.media.MediaData;

/**
 * The album's selection, as a full-screen preview changes it: the selected items in the order
 * they were picked.
 */
public interface HandlerCallback {

    /** Unselects the item when it is selected; answers whether it was. */
    boolean removeSelection(MediaData mediaData);

    void addSelection(MediaData mediaData);

    /** The item's place in the selection (0 for the first picked), negative when not selected. */
    int indexOfSelection(MediaData mediaData);

    int getSelectedCount();

    boolean isSelectionFull();

    /** Whether the item can't be sent (a video of a form the page doesn't take). */
    boolean isUnsupported(MediaData mediaData);

    /** Redraws the album page of that type after the selection changed. */
    void refreshPage(BaseSVideoPhotoAlbumFragment.PageType pageType);
}
