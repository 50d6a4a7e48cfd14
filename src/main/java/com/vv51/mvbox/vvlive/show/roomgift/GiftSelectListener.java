package com.vv51.mvbox.vvlive.show.roomgift;

/**
 * A gift panel's list tells its page which item (a gift, a pack item, or null for none) was
 * chosen at position, and whether it is now selected.
 */
public interface GiftSelectListener {
    void onSelect(int position, Object item, boolean selected);
}
