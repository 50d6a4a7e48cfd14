package com.vv51.mvbox.svideo.pages.home;

/** Holds the item type of the channel list adapter (the channel menu's rows). */
public class BeautyShapeAdapter {

    /** A channel row: its id, name and whether it is the selected one. */
    public interface ChannelItem {
        long getChannelId();

        String getName();

        boolean isSelected();

        void setSelected(boolean selected);
    }
}
