package com.vv51.mvbox.vvlive.show.manager.mic;

import android.os.Handler;
import android.os.Looper;

import com.vv51.mvbox.vvlive.master.proto.rsp.MicState;
import com.vv51.mvbox.vvlive.master.show.ShowMaster;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The mics' volumes ({@link LiveMediaServer}'s mic volume helper): the player's volume of each
 * mic by its media index, read from the source at each update and, while mic views listen, every
 * {@link #POLL_INTERVAL_MS} ms; each read tells the listeners.
 */
public class LayoutRes2 {

    /** Gives the player's current volumes, by media index. */
    public interface VolumeSource {
        Map get();
    }

    /** How often listened volumes are read again (a guess: the engine's rate is not in the tree). */
    static final long POLL_INTERVAL_MS = 200;

    private final ShowMaster showMaster;
    private final VolumeSource source;
    private final CopyOnWriteArrayList<VolumeConfig.VolumeListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            update();
            if (!listeners.isEmpty()) {
                handler.postDelayed(this, POLL_INTERVAL_MS);
            }
        }
    };
    private Map<Object, Object> volumes = Collections.emptyMap();
    private boolean polling;

    public LayoutRes2(ShowMaster showMaster, VolumeSource source) {
        this.showMaster = showMaster;
        this.source = source;
    }

    @SuppressWarnings("unchecked")
    public void update() {
        Map read = source.get();
        volumes = read == null ? Collections.emptyMap() : new HashMap<Object, Object>(read);
        for (VolumeConfig.VolumeListener listener : listeners) {
            listener.onVolumeChanged();
        }
    }

    /** A mic's volume as the player gave it; 0 for a mic it gave none. */
    public float getVolume(MicState micState) {
        if (micState == null) {
            return 0f;
        }
        Object volume = volumes.get(micState.getMediaIndex());
        return volume instanceof Number ? ((Number) volume).floatValue() : 0f;
    }

    public void addListener(VolumeConfig.VolumeListener listener) {
        if (listener != null && listeners.addIfAbsent(listener) && !polling) {
            polling = true;
            handler.postDelayed(poll, POLL_INTERVAL_MS);
        }
    }

    public void removeListener(VolumeConfig.VolumeListener listener) {
        listeners.remove(listener);
        if (listeners.isEmpty()) {
            stopPolling();
        }
    }

    public void release() {
        listeners.clear();
        stopPolling();
        volumes = Collections.emptyMap();
    }

    private void stopPolling() {
        polling = false;
        handler.removeCallbacks(poll);
    }
}
