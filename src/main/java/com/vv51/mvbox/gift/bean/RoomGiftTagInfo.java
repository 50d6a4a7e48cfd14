/*
 * Mutable tag entry with a public title and public selection and new-item flags; the no-arg
 * constructor leaves both flags false and the title null.
 */
package com.vv51.mvbox.gift.bean;

public class RoomGiftTagInfo {
    public boolean isSelect;
    public String title;
    public boolean hasNew;

    public RoomGiftTagInfo() {
    }

    public RoomGiftTagInfo(boolean isSelect, String title, boolean hasNew) {
        this.isSelect = isSelect;
        this.title = title;
        this.hasNew = hasNew;
    }
}
