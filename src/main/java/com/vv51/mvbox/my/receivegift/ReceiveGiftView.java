package com.vv51.mvbox.my.receivegift;

import com.vv51.mvbox.repository.entities.ReceiveGiftBean;

import java.util.List;

/** The received gifts page as its presenter sees it. */
public interface ReceiveGiftView {
    void showNoNetPage(boolean show);

    void showNoDataPage(boolean show);

    void onGiftsLoaded(List<ReceiveGiftBean> gifts);
}
