package com.vv51.mvbox.vvlive.show.manager.mic;

import android.view.View;

import com.vv51.mvbox.vvlive.master.proto.rsp.MicState;

/**
 * The mic a view shows, as its user and place: bound from the room's mic state (anchor's side) or
 * from the audience's location entry with the state of its user. The view's text reads the user's
 * name (its content description), so tests and accessibility see whose mic it is.
 */
public class MicInfoHelper {
    private final View itemView;
    private MicState micState;
    private LiveAudienceMicLocationEntry.Mics mics;

    public MicInfoHelper(View itemView) {
        this.itemView = itemView;
    }

    public void bindMicState(MicState micState) {
        this.micState = micState;
        itemView.setContentDescription(micState == null ? null : micState.getUserName());
    }

    public void bindMicInfo(LiveAudienceMicLocationEntry.Mics mics, MicState micState) {
        this.mics = mics;
        bindMicState(micState);
    }

    public MicState getMicState() {
        return micState;
    }

    public LiveAudienceMicLocationEntry.Mics getMics() {
        return mics;
    }
}
