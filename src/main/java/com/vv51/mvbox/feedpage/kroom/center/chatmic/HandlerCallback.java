package com.vv51.mvbox.feedpage.kroom.center.chatmic;

import com.vv51.mvbox.kroom.master.show.data.MicState;

import java.util.List;

/** The K-room center page's mic seat list, as its presenter drives it. */
public interface HandlerCallback {
    void setPresenter(ContactTable presenter);

    void onMicStatesUpdated(List<MicState> micStates);

    /** Redraws the seat of the state's user. */
    void refreshMicItem(MicState micState);
}
