package com.vv51.mvbox.feedpage.titlebar.livetab;

import android.view.View;

/**
 * The home bar's live tab: which kind of room it lists (0 live, 1 K-room, 2 live chat) and its
 * title. Its more panel (the root) stays closed: what it would list is HomeLiveTabMoreView's page.
 */
public class LiveTabView {

    private final View root;
    private int type;
    private String title;

    public LiveTabView(View root) {
        this.root = root;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public View getRoot() {
        return root;
    }
}
