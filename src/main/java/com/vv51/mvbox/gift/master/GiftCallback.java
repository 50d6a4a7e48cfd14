package com.vv51.mvbox.gift.master;

import java.util.List;

/** Gets the gifts (or pack items) a GiftMaster manager holds once they are loaded. */
public interface GiftCallback<T> {
    void onLoaded(List<T> gifts);
}
