package com.vv51.mvbox.gift.business.buygift;

/** The buy-gift panel as its page (BuyGiftListPageView) sees it: the buy button's state. */
public interface BuyGiftView {
    void sendBtnAvailable();

    void sendBtnUnAvailable();
}
