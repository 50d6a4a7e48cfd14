package com.vv51.mvbox.gift.business.buygift;

import androidx.fragment.app.DialogFragment;

/** The gift panel shown over a chat; it tells its callback of the gift bought and sent. */
public class BuyGiftDialog extends DialogFragment {

    public interface GiftCallback {
        void onGiftSent();
    }

    private GiftCallback giftCallback;

    public void setGiftCallback(GiftCallback giftCallback) {
        this.giftCallback = giftCallback;
    }
}
