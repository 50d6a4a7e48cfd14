/*
 * Wires the read list detail page's title bar and fades it in as an AppBarLayout collapses. The
 * constructor finds the toolbar in the activity and routes its back and share taps to whatever
 * listener is set at tap time. As an offset listener, the class sets the alpha of the bar's
 * background, title and divider from how far the bar has collapsed.
 */
package com.vv51.mvbox.player.record.speech.readlist.detail;

import android.app.Activity;

import com.google.android.material.appbar.AppBarLayout;
import com.vv51.mvbox.R;

/**
 * The read list page's title bar (SpeechReadListDetailToolbar): back and share go to its
 * listener; as the header scrolls away the bar's background, title and divider fade in.
 */
public class PlayControlCallback implements AppBarLayout.OnOffsetChangedListener {

    public interface ChorusDataListener {
        void onBackClick();

        void onShareClick();
    }

    private final SpeechReadListDetailToolbar toolbar;
    private ChorusDataListener listener;

    public PlayControlCallback(Activity activity) {
        toolbar = activity.findViewById(R.id.toolbar_speech_read_list_detail);
        // Without the toolbar in the layout, no taps are wired and every offset change is ignored.
        if (toolbar != null) {
            toolbar.backButton.setOnClickListener(v -> {
                // The listener is read at tap time, so setListener may be called before or after
                // construction.
                if (listener != null) {
                    listener.onBackClick();
                }
            });
            toolbar.shareButton.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onShareClick();
                }
            });
        }
    }

    public void setListener(ChorusDataListener listener) {
        this.listener = listener;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (toolbar == null) {
            return;
        }
        int range = appBarLayout.getTotalScrollRange();
        // verticalOffset runs from 0 when expanded to minus the total range when collapsed. With a
        // range of 300, an offset of -150 gives alpha 0.5 and -300 gives 1. A zero range gives 0
        // instead of dividing by zero.
        float alpha = range == 0 ? 0f : Math.min(1f, -verticalOffset / (float) range);
        toolbar.background.setAlpha(alpha);
        toolbar.titleView.setAlpha(alpha);
        // Only the divider is null-checked; the background and title are used as found.
        if (toolbar.divider != null) {
            toolbar.divider.setAlpha(alpha);
        }
    }
}
