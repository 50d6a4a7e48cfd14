package chatbackgroundmvp;

/** Picks the background of a chat (or, from the general settings, of all chats). */
public interface ChatBackgroundPresenter {
    void start();

    void selectPhoto();

    void openCamera();

    void resetDefaultBackground();

    void applyBackgroundToAllChats();
}
