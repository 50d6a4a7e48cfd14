/*
 * Runnable with two behaviours chosen by taskType, which only the constructor used sets. The
 * PrefsCache constructor builds a task that loads the FirebasePerfSharedPrefs file into the
 * cache's prefs field. The wa.g_2 and Timer constructor builds a task that asks the collector for
 * a memory reading at that timer and adds it to the collector's b collection.
 */
package app.perf;

import android.content.Context;

import com.google.firebase.perf.util.Timer;

/**
 * Task type 0 loads the shared preferences of a PrefsCache,
 * task type 1 takes a reading from a collector and queues it.
 */
public final class PrefsTask implements Runnable {
    public final int taskType;
    public final Object owner;
    public final Object payload;

    public PrefsTask(PrefsCache cache, Context context) {
        this.taskType = 0;
        this.owner = cache;
        this.payload = context;
    }

    public PrefsTask(wa.g_2 collector, Timer timer) {
        this.taskType = 1;
        this.owner = collector;
        this.payload = timer;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                PrefsCache cache = (PrefsCache) this.owner;
                Context context = (Context) this.payload;
                // Checked again here because several load tasks can be queued before the first one
                // runs; the later ones then leave the existing prefs in place, and mode 0 is
                // Context.MODE_PRIVATE.
                if (cache.prefs == null && context != null) {
                    cache.prefs = context.getSharedPreferences("FirebasePerfSharedPrefs", 0);
                }
                return;
            // Every taskType other than 0 lands here, and the casts rely on the second constructor
            // having been used; a null reading is dropped.
            default:
                wa.g_2 collector = (wa.g_2) this.owner;
                Timer timer = (Timer) this.payload;
                ra.a_2 logger = wa.g_2.f;
                com.google.firebase.perf.v1.AndroidMemoryReading reading = collector.b(timer);
                if (reading != null) {
                    collector.b.add(reading);
                    return;
                }
                return;
        }
    }
}
