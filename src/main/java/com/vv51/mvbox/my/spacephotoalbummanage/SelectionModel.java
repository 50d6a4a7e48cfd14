package com.vv51.mvbox.my.spacephotoalbummanage;

import com.vv51.mvbox.module.SpacePhoto;

/** The photos checked on a space photo list; the listener hears the count after each change. */
public class SelectionModel {

    public interface SelectionListener {
        void onSelectionChanged(int selectionCount);
    }

    private final SelectionListener listener;
    private int selectedCount;

    public SelectionModel(SelectionListener listener) {
        this.listener = listener;
    }

    public void toggle(SpacePhoto photo) {
        photo.setSelected(!photo.isSelected());
        selectedCount += photo.isSelected() ? 1 : -1;
        listener.onSelectionChanged(selectedCount);
    }

    public int getSelectedCount() {
        return selectedCount;
    }
}
