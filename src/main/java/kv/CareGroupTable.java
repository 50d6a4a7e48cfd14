package kv;

/** What the space photo album's presenter asks of its page: show or hide the grid and the big photo. */
public interface CareGroupTable {
    void showBigPhoto();

    void hideBigPhoto();

    void showAlbum();

    void hideAlbum();

    void executePendingTransactions();
}
