package com.vv51.mvbox.productionalbum.articleadd;

import android.app.Activity;

import java.util.Iterator;

import albumevent.EventListener;

/** The add page's handling of a checked or unchecked work. */
final class AlbumItemUtils {

    private AlbumItemUtils() {
    }

    /** The kind of works the page adds: its "add_type" (1 articles, 2 small videos). */
    static int getSourceType(Activity page) {
        return page.getIntent().getIntExtra("add_type", 1);
    }

    /**
     * A checked work joins the host's items as newly added, an unchecked one leaves them; a check past
     * totalAllowSelectCount (when above 0) is refused.
     */
    static void handleCheckChanged(AlbumItemHost host, AlbumItem item, boolean checked, int totalAllowSelectCount,
                                   int initialSelectCount, EventListener listener) {
        long id = Long.parseLong(item.getSelectId());
        if (checked) {
            if (totalAllowSelectCount > 0 && host.getItems().size() >= totalAllowSelectCount) {
                item.setSelected(false);
                if (listener != null) {
                    listener.onResult(false);
                }
                return;
            }
            item.setSelected(true);
            item.setAdded(true);
            item.setNewAdd(true);
            host.getSelectedIds().put(id, true);
            host.getItems().add(item);
        } else {
            item.setSelected(false);
            item.setAdded(false);
            host.getSelectedIds().remove(id);
            host.getAddedIds().remove(id);
            Iterator<AlbumItem> iterator = host.getItems().iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getSelectId().equals(item.getSelectId())) {
                    iterator.remove();
                }
            }
        }
        if (listener != null) {
            listener.onResult(true);
        }
    }
}
