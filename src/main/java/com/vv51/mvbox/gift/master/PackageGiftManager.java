package com.vv51.mvbox.gift.master;

import android.content.Context;

/** The packages usable on one kind of work (named, with the address its list comes from). */
public class PackageGiftManager extends PackManager {

    private final String mName;
    private final String mListUrl;

    public PackageGiftManager(GiftMaster giftMaster, Context context, String name, String listUrl) {
        super(giftMaster, context);
        mName = name;
        mListUrl = listUrl;
    }
}
