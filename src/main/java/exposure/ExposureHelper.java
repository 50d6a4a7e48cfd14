/*
 * Picks at most one PlaybackTarget child of a RecyclerView to play. On start, and whenever
 * scrolling settles, it measures how much of each target's detectable view is visible and
 * activates the most visible one showing at least half. The previous choice is deactivated first,
 * and nothing happens when the choice is unchanged. stop deactivates the current target and halts
 * further checks until start is called again.
 */
package exposure;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import playback.PlaybackTarget;

/**
 * Autoplay of a feed list: while started, the card most shown on screen (at least half of its
 * detectable view) is activated and the one before it deactivated; checked again each time the
 * list comes to rest.
 */
public class ExposureHelper extends RecyclerView.OnScrollListener {

    private static final float MIN_SHOWN = 0.5f;

    private final RecyclerView recyclerView;
    private final Rect rect = new Rect();
    private boolean started;
    private PlaybackTarget current;

    public ExposureHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // The listener stays attached for the helper's life; while stopped, scroll state changes
        // are ignored.
        recyclerView.addOnScrollListener(this);
    }

    public void start() {
        started = true;
        detect();
    }

    public void stop() {
        started = false;
        if (current != null) {
            current.deactivate();
            current = null;
        }
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (started && newState == RecyclerView.SCROLL_STATE_IDLE) {
            detect();
        }
    }

    private void detect() {
        PlaybackTarget best = null;
        // Starting at 0.5 means a target under half shown never wins; with >= ties go to the later
        // child, e.g. two cards both fully shown pick the lower one.
        float bestShown = MIN_SHOWN;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            if (!(child instanceof PlaybackTarget)) {
                continue;
            }
            View view = ((PlaybackTarget) child).getDetectableView();
            // A zero height would divide by zero below, and a false from getLocalVisibleRect means
            // the view is wholly off screen.
            if (view == null || view.getHeight() <= 0 || !view.getLocalVisibleRect(rect)) {
                continue;
            }
            // For example, a 400-pixel view with 300 pixels visible gives 0.75.
            float shown = rect.height() / (float) view.getHeight();
            if (shown >= bestShown) {
                bestShown = shown;
                best = (PlaybackTarget) child;
            }
        }
        if (best == current) {
            return;
        }
        // When no target qualifies, best is null, so the current one is deactivated and cleared.
        if (current != null) {
            current.deactivate();
        }
        current = best;
        if (best != null) {
            best.activate();
        }
    }
}
