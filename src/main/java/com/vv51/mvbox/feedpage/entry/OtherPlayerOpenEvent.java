/*
 * Fires EventId.eOtherPlayerOpen on the application's EventCenter with an OtherPlayerOpenEvent
 * whose sliding flag sendEvent sets to false; listeners read that flag through isSliding.
 */
package com.vv51.mvbox.feedpage.entry;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;

import events.EventArgs;

public class OtherPlayerOpenEvent extends EventArgs {
    private boolean mIsSliding;

    public static void sendEvent() {
        // EventCenter is looked up from the application's service factory on every call.
        EventCenter eventCenter = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(EventCenter.class);
        OtherPlayerOpenEvent eventArgs = new OtherPlayerOpenEvent();
        eventArgs.setSliding(false);
        eventCenter.fireEvent(EventId.eOtherPlayerOpen, eventArgs);
    }

    public boolean isSliding() {
        return mIsSliding;
    }

    public void setSliding(boolean sliding) {
        mIsSliding = sliding;
    }
}
