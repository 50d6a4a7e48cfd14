package com.vv51.mvbox.my.spacephotoalbummanage;

import com.vv51.mvbox.module.SpacePhoto;

import java.util.ArrayList;
import java.util.List;

/** The photos checked on a space photo list; the listener hears the count after each change. */
public class SelectionModel {

    public interface SelectionListener {
        void onSelectionChanged(int selectionCount);
    }

    private final SelectionListener listener;
    private int selectedCount;
    private final List<SpacePhoto> selected = new ArrayList<>();

    public SelectionModel(SelectionListener listener) {
        this.listener = listener;
    }

    public void toggle(SpacePhoto photo) {
        photo.setSelected(!photo.isSelected());
        selectedCount += photo.isSelected() ? 1 : -1;
        if (photo.isSelected()) {
            selected.add(photo);
        } else {
            selected.remove(photo);
        }
        listener.onSelectionChanged(selectedCount);
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    /** The checked photos' addresses, in the order they were checked (a space photo has no other id). */
    public ArrayList<String> getSelectedIds() {
        ArrayList<String> ids = new ArrayList<>();
        for (SpacePhoto photo : selected) {
            ids.add(photo.getPicPath());
        }
        return ids;
    }
}
