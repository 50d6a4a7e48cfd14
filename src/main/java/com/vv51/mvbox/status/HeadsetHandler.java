/*
 * Tracks whether a wired headset is plugged in, and fires eHeadsetCHanged through the EventCenter
 * only when that changes. init reads the current state from AudioManager and then registers for
 * plug broadcasts; destroy unregisters, so it must come after init.
 */
package com.vv51.mvbox.status;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.service.ServiceFactory;

/** Follows the wired headset: fires eHeadsetCHanged when it is plugged in or pulled out. */
public class HeadsetHandler {

    private Context context;
    private ServiceFactory serviceFactory;
    /**
     * Written on the broadcast thread and read by isInserted from any thread.
     */
    private volatile boolean inserted;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            // A missing state extra counts as 0, which means pulled out; only 1 means inserted.
            boolean now = intent.getIntExtra("state", 0) == 1;
            if (now != inserted) {
                inserted = now;
                serviceFactory.getServiceProvider(EventCenter.class).fireEvent(EventId.eHeadsetCHanged,
                        new HeadsetStateEvent(now ? HeadsetState.eInsert : HeadsetState.ePullOut));
            }
        }
    };

    public void init(Context context, ServiceFactory serviceFactory) {
        this.context = context;
        this.serviceFactory = serviceFactory;
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The plug broadcast is sticky, so registering delivers the current state at once; seeding
        // the state here means that delivery fires nothing when it matches.
        inserted = audioManager != null && audioManager.isWiredHeadsetOn();
        context.registerReceiver(receiver, new IntentFilter(AudioManager.ACTION_HEADSET_PLUG));
    }

    public void destroy() {
        context.unregisterReceiver(receiver);
    }

    public boolean isInserted() {
        return inserted;
    }
}
