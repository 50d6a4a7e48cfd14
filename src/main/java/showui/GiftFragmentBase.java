package showui;

import android.os.Bundle;

/** The live room's show view, as the room master and the room's dialogs reach it. */
public interface GiftFragmentBase {
    /** The extras the room hands on to a live room entered from it (null: none). */
    Bundle getShowContext();

    /** The user followed the room's anchor from the room. */
    void onAnchorFollowed();
}
