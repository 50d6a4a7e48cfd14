package presenter;

import android.app.Activity;

/** The family home page's presenter as its info view reads it. */
public interface FamilyHomePresenter {
    /** True when the family may not create a room now. */
    boolean isRoomCreateForbidden();

    Activity getActivity();
}
