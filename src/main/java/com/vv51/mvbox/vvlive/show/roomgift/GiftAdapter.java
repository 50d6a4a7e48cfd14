package com.vv51.mvbox.vvlive.show.roomgift;

import android.content.Context;

import com.vv51.mvbox.gift.bean.FreeGiftInfo;
import com.vv51.mvbox.gift.bean.GiftInfo;
import com.vv51.mvbox.kroom.show.roomgift.GiftPageAdapter;

/**
 * The grid of the live room's gift page (GiftListPageView): the K-room's gift grid, its cells
 * highlighted by the page's selection; a tap selects or deselects a gift as the page allows
 * (isGiftEnabled) and tells the page the selected gift's id (-1: none).
 */
public class GiftAdapter extends GiftPageAdapter {
    private final GiftPage page;

    public GiftAdapter(Context context, GiftPage page) {
        super(context, page::getSelectedGiftInfo, page::getSelectedItemId);
        this.page = page;
    }

    public void setSelectListener(GiftSelectListener listener) {
        setOnSelectListener((position, item, selected) -> {
            if (!page.isGiftEnabled()) {
                return;
            }
            listener.onSelect(position, item, selected);
            page.onGiftIdChanged(selected ? giftId(item) : -1);
        });
    }

    private static long giftId(Object item) {
        if (item instanceof GiftInfo) {
            return ((GiftInfo) item).giftID;
        }
        return item instanceof FreeGiftInfo ? ((FreeGiftInfo) item).giftID : -1;
    }
}
