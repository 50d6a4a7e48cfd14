package kroombgpic;

import java.util.List;

import mvp.PresenterBase;

/** The mic's background-picture page's presenter (the K-room's and the chat room's). */
public interface BgPicPresenter extends PresenterBase {
    /** Loads the login user's album photos for the page. */
    void loadPhotos();

    /** Opens the user's album, where photos are uploaded. */
    void uploadBackground();

    /** The pictures the user checked become the backgrounds of the user's mic (their covers are not sent: the request takes the pictures only). */
    void setSelectedBackgrounds(List<String> backgrounds, List<String> covers);
}
