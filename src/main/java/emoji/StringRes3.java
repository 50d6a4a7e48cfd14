package emoji;

/** What a view of the collected emotions is told when the collection changes. */
public interface StringRes3 {

    /** An emotion was added (at position); the list is read again from the first page. */
    void notifyUpdateCollectEmotion(int position);

    /** Emotions were moved to the top or deleted: the cached list is shown again. */
    void notifyUpdateMoveOrDeleteCollectEmotion();
}
