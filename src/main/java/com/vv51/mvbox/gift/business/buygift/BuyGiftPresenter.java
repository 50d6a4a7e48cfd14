package com.vv51.mvbox.gift.business.buygift;

import com.vv51.mvbox.gift.bean.PackConfigInfo;

/** What the buy-gift page asks of its panel: buy the selected pack (null: none selected). */
public interface BuyGiftPresenter {
    void buyPack(PackConfigInfo packConfigInfo);
}
