package com.vv51.mvbox.vvlive.show.roomgift;

/** The pages whose web dialogs stay open when WebLauncherFactory.dismissAll closes the others. */
public final class GiftManager2 {
    private static final GiftManager2 INSTANCE = new GiftManager2();

    private GiftManager2() {
    }

    public static GiftManager2 getInstance() {
        return INSTANCE;
    }

    /** Nothing in the program names a page to keep open, so no url is on the list. */
    public boolean isBlacklisted(String url) {
        return false;
    }
}
