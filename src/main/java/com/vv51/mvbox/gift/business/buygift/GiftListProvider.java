package com.vv51.mvbox.gift.business.buygift;

import com.vv51.mvbox.gift.bean.PackConfigInfo;
import com.vv51.mvbox.gift.master.GiftFoundListener;

import java.util.List;

/** The gift list finder that gives the buy-gift page its packs for sale. */
public interface GiftListProvider extends GiftFoundListener {
    List<PackConfigInfo> getPackConfigInfos();
}
