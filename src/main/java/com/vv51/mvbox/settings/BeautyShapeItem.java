package com.vv51.mvbox.settings;

/** The stealth-access list's presenter: loads the users a page at a time, adds and removes them. */
public interface BeautyShapeItem {
    void loadUsers(boolean isPullToRefresh);

    void addUser();

    void removeUser(long userId);
}
