// Stand-in for libpag's PAGView (com.tencent.tav:libpag; a TextureView whose rendering is native
// and can't load on the JVM). A plain view that holds its composition and listeners; it renders
// nothing, so it reports no animation frames and its progress stays at 0.
// Only the members the program calls.
package org.libpag;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PAGView extends View {

    public interface PAGViewListener {
        void onAnimationStart(PAGView view);

        void onAnimationEnd(PAGView view);

        void onAnimationCancel(PAGView view);

        void onAnimationRepeat(PAGView view);

        void onAnimationUpdate(PAGView view);
    }

    private final List<PAGViewListener> listeners = new ArrayList<>();
    private PAGComposition composition;
    private int repeatCount = 1;
    private boolean playing;

    public PAGView(Context context) {
        super(context);
    }

    public void addListener(PAGViewListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(PAGViewListener listener) {
        listeners.remove(listener);
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public void setComposition(PAGComposition composition) {
        this.composition = composition;
    }

    public void play() {
        playing = composition != null;
    }

    /** A playing view is stopped; its listeners hear onAnimationCancel, as from the real view. */
    public void stop() {
        if (!playing) {
            return;
        }
        playing = false;
        for (PAGViewListener listener : new ArrayList<>(listeners)) {
            listener.onAnimationCancel(this);
        }
    }

    public double getProgress() {
        return 0;
    }

    public long duration() {
        return composition == null ? 0 : composition.duration();
    }
}
