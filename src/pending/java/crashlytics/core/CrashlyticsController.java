/*
 * Sets up crash reporting from injected services. It keeps the start time used to timestamp log
 * lines, two marker files, and a serial executor wrapped around the given ExecutorService.
 * initialize creates the session marker, registers a CrashLogListener and returns either the task
 * from core.g or a failed task; it schedules the marker's deletion in a finally block.
 * setCollectionEnabled records or clears an explicit collection choice on the arbiter, and
 * putKeyValue forwards custom keys to the core.
 */
package crashlytics.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

import crashlytics.core.c0_2;
import crashlytics.core.f_2;
import crashlytics.core.h0_2;
import crashlytics.core.q_2;

public class CrashlyticsController {
    /**
     * initialize throws NullPointerException if this is unset; the deletion in removeSessionMarker
     * catches any exception and returns FALSE instead.
     */
    public w4.d_2 sessionMarkerFile;
    public w4.d_2 initMarkerFile;
    public boolean hasPendingSetting;
    public q_2 core;
    public final c0_2 dataCollectionArbiter;
    public final Context context;
    public final h0_2 idManager;
    public final k9.a_2 analyticsConnector;
    public final m9.b_2 logRegistry;
    public final l9.a_2 nativeReporter;
    public final ExecutorService executor;
    public final s9.f_2 fileStore;
    public final f_2 serialExecutor;
    /**
     * Wall-clock milliseconds at construction; CrashLogListener subtracts it from the current
     * time.
     */
    public final long startTime;

    public CrashlyticsController(u8.c_2 app, h0_2 idManager, k9.a_2 analyticsConnector, c0_2 dataCollectionArbiter, m9.b_2 logRegistry, l9.a_2 nativeReporter, s9.f_2 fileStore, ExecutorService executorService) {
        this.dataCollectionArbiter = dataCollectionArbiter;
        app.a();
        this.context = app.a;
        this.idManager = idManager;
        this.analyticsConnector = analyticsConnector;
        this.logRegistry = logRegistry;
        this.nativeReporter = nativeReporter;
        this.executor = executorService;
        this.fileStore = fileStore;
        this.serialExecutor = new f_2(executorService);
        this.startTime = System.currentTimeMillis();
    }

    public static h7.g_2 initialize(CrashlyticsController controller, u9.c_2 settingsProvider) {
        controller.serialExecutor.a();
        w4.d_2 markerFile = controller.sessionMarkerFile;
        Objects.requireNonNull(markerFile);
        try {
            // A failure to create the marker is swallowed, and setup goes on.
            markerFile.c().createNewFile();
        } catch (IOException e) {
            String markerName = (String) markerFile.a;
        }
        h7.g_2<Void> task;
        try {
            // Registered before the settings check, so the listener is in place even when the
            // returned task fails.
            controller.logRegistry.n(new CrashLogListener(controller));
            u9.b_2 settings = (u9.b_2) settingsProvider;
            if (!settings.b().a().a) {
                task = h7.j_2.c(new RuntimeException("Collection of crash reports disabled in Crashlytics settings."));
            } else {
                q_2 core = controller.core;
                core.e_5.a();
                // core.c(true, settings) runs only when core.f() is false, and its exceptions are
                // dropped so that the task from core.g is still returned.
                if (!core.f()) {
                    try {
                        core.c(true, settings);
                    } catch (Exception e) {
                    }
                }
                task = controller.core.g(settings.i.get().a);
            }
        } catch (Exception e) {
            task = h7.j_2.c(e);
        } finally {
            // Removal is scheduled on every path through the try, after the task has been chosen.
            controller.removeSessionMarker();
        }
        return task;
    }

    /**
     * Submits the deletion to serialExecutor.b instead of deleting inline; the callable returns
     * the delete result, or FALSE when deletion throws.
     */
    public void removeSessionMarker() {
        this.serialExecutor.b(new Callable() {
            @Override
            public Object call() {
                Boolean deleted;
                try {
                    deleted = CrashlyticsController.this.sessionMarkerFile.c().delete();
                } catch (Exception e) {
                    deleted = Boolean.FALSE;
                }
                return deleted;
            }
        });
    }

    /**
     * A non-null value clears arbiter.f and is stored under the preference key. Null removes that
     * key and falls back to arbiter.a applied to the app context. The whole update holds the
     * arbiter's lock.
     */
    public void setCollectionEnabled(Boolean enabled) {
        c0_2 arbiter = this.dataCollectionArbiter;
        synchronized (arbiter) {
            if (enabled != null) {
                arbiter.f = false;
            }
            Boolean value;
            if (enabled != null) {
                value = enabled;
            } else {
                u8.c_2 app = arbiter.b;
                app.a();
                value = arbiter.a(app.a);
            }
            arbiter.g = value;
            SharedPreferences.Editor edit = arbiter.a.edit();
            if (enabled != null) {
                edit.putBoolean("firebase_crashlytics_collection_enabled", enabled);
            } else {
                edit.remove("firebase_crashlytics_collection_enabled");
            }
            edit.apply();
            // When arbiter.b() is true and e is unset, arbiter.d.b(null) is called and e is set,
            // so it happens once. When b() is false and e was set, d is replaced by a new h_2 and
            // e is cleared, so the next true calls b on the new one.
            synchronized (arbiter.c) {
                if (arbiter.b()) {
                    if (!arbiter.e) {
                        arbiter.d.b(null);
                        arbiter.e = true;
                    }
                } else if (arbiter.e) {
                    arbiter.d = new h7.h_2<>();
                    arbiter.e = false;
                }
            }
        }
    }

    /**
     * When core.a is null or the app lacks FLAG_DEBUGGABLE (bit 2), an IllegalArgumentException
     * from core.d.a is swallowed.
     */
    public void putKeyValue(String key, String value) {
        q_2 core = this.core;
        Objects.requireNonNull(core);
        try {
            core.d.a(key, value);
        } catch (IllegalArgumentException e) {
            Context appContext = core.a;
            // rethrown only for debuggable builds
            if (appContext != null && ((appContext.getApplicationInfo().flags & 2) != 0)) {
                throw e;
            }
        }
    }
}
