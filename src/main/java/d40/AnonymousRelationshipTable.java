package d40;

/** A content list that answers the album header's buttons. */
public interface AnonymousRelationshipTable {

    void onPlayAllClick();

    void onEditClick();

    void onSortModeChange(int sortMode);
}
