package showui;

import android.os.Bundle;

import events.EventBusManager;
import events.ShowEvent;

/** The live room's show view, as the room master and the room's dialogs reach it. */
public interface GiftFragmentBase {
    /** The extras the room hands on to a live room entered from it (null: none). */
    Bundle getShowContext();

    /** The user followed the room's anchor from the room. */
    void onAnchorFollowed();

    /** Posts a show event of this type on the show's bus (100: the connect-mic lists changed). */
    default void postShowEvent(int eventType) {
        EventBusManager.getInstance().postShowEvent(new ShowEvent(eventType));
    }
}
