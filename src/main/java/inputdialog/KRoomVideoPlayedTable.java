package inputdialog;

/**
 * A name input dialog as its callback sees it (the album list page's new album name): the page
 * closes it once the name was taken.
 */
public interface KRoomVideoPlayedTable {

    void dismiss();

    interface Callback {
        /** The name typed (as typed: the page checks it is not blank). */
        void onConfirm(KRoomVideoPlayedTable dialog, String content);

        void onCancel();
    }
}
