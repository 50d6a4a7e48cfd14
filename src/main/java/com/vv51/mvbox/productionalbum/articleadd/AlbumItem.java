package com.vv51.mvbox.productionalbum.articleadd;

/**
 * A work (song, small video, article) listed when adding works to an album or sorting them:
 * its selection id and whether it is in the album, newly added, newly removed or selected.
 */
public interface AlbumItem {
    String getSelectId();

    boolean isAdded();

    boolean isNewAdd();

    boolean isNewRemove();

    boolean isSelected();

    void setAdded(boolean added);

    void setIsNewRemove(boolean newRemove);

    void setNewAdd(boolean newAdd);

    void setSelected(boolean selected);
}
