package com.vv51.mvbox.vvlive.show.manager.mic;

import android.view.View;

import com.vv51.mvbox.R;

/**
 * A mic view's frame: its stroke, shown around a full mic view and hidden in the reduced (top
 * action) one; for the audience, the mics' placement from the server's location entry and whether
 * the view takes taps.
 */
public class MicLayoutHelper {
    private final View strokeView;
    private LiveAudienceMicLocationEntry.Mics mics;

    public MicLayoutHelper(View itemView) {
        strokeView = itemView.findViewById(R.id.view_muchmic_stroke);
    }

    public void updateVisibility(boolean topAction) {
        if (strokeView != null) {
            strokeView.setVisibility(topAction ? View.GONE : View.VISIBLE);
        }
    }

    /** @param reduced the view is the reduced one (its stroke hidden) */
    public void bindMics(LiveAudienceMicLocationEntry.Mics mics, boolean reduced) {
        this.mics = mics;
        updateVisibility(reduced);
    }

    public LiveAudienceMicLocationEntry.Mics getMics() {
        return mics;
    }
}
