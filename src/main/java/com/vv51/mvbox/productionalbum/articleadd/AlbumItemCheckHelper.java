package com.vv51.mvbox.productionalbum.articleadd;

import java.util.Iterator;

import albumadd.AlbumItemHost;
import albumsong.EventListener;

/**
 * The album add page's record of a checked or unchecked work: a checked one joins the page's works (at
 * the head or the tail, as the page's add position says) and its change log as added, an unchecked one
 * leaves them (logged as taken off when it was in the album). Checking the same way twice changes nothing.
 */
public final class AlbumItemCheckHelper {

    private AlbumItemCheckHelper() {
    }

    /** The page's own handling when it does not send each check at once: the change is only recorded. */
    public static void onItemChecked(AlbumItemHost host, AlbumItem item, boolean isSelect, int type, int position,
                                     EventListener callback) {
        record(host, item, isSelect);
    }

    public static void record(AlbumItemHost host, AlbumItem item, boolean checked) {
        long id = Long.parseLong(item.getSelectId());
        boolean wasAdded = host.getAddedFlags().get(id, false);
        item.setSelected(checked);
        item.setAdded(checked);
        if (checked && !wasAdded) {
            AlbumItem logged = host.getNewItemMap().remove(id);
            if (logged == null || !logged.isNewRemove()) {
                item.setNewAdd(true);
                host.getNewItemMap().put(id, item);
            }
            item.setIsNewRemove(false);
            host.getAddedFlags().put(id, true);
            if (host.getSortType() == 1) {
                host.getAddedItems().add(0, item);
            } else {
                host.getAddedItems().add(item);
            }
        } else if (!checked && wasAdded) {
            AlbumItem logged = host.getNewItemMap().remove(id);
            if (logged == null || !logged.isNewAdd()) {
                item.setIsNewRemove(true);
                host.getNewItemMap().put(id, item);
            }
            item.setNewAdd(false);
            host.getAddedFlags().remove(id);
            Iterator<AlbumItem> iterator = host.getAddedItems().iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getSelectId().equals(item.getSelectId())) {
                    iterator.remove();
                }
            }
        }
        host.onItemCountChanged(host.getAddedItems().size());
    }
}
