/*
 * Builds a new c_2 each time get() is called, from seven injected providers: app, settings,
 * installations, transport factory, RemoteConfigManager, app state and SessionManager. Each call
 * reads every provider again, in that order, and passes the values to the c_2 constructor in the
 * same order. Whether successive c_2 objects share inputs depends on what those providers return.
 */
package firebase.components;

import bb.h_2;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import firebase.components.c_2;

public final class PerfModulesProvider implements od.a_2 {
    /**
     * Providers are held rather than their values, so each lookup is deferred until get() runs.
     */
    public final od.a_2<u8.c_2> appProvider;
    public final od.a_2<ha.b_2<h_2>> settingsProvider;
    public final od.a_2<ia.c_2> installationsProvider;
    public final od.a_2<ha.b_2<z4.e_2>> transportFactoryProvider;
    public final od.a_2<RemoteConfigManager> remoteConfigProvider;
    public final od.a_2<pa.b_2> appStateProvider;
    public final od.a_2<SessionManager> sessionManagerProvider;

    public PerfModulesProvider(od.a_2<u8.c_2> appProvider, od.a_2<ha.b_2<h_2>> settingsProvider, od.a_2<ia.c_2> installationsProvider, od.a_2<ha.b_2<z4.e_2>> transportFactoryProvider, od.a_2<RemoteConfigManager> remoteConfigProvider, od.a_2<pa.b_2> appStateProvider, od.a_2<SessionManager> sessionManagerProvider) {
        this.appProvider = appProvider;
        this.settingsProvider = settingsProvider;
        this.installationsProvider = installationsProvider;
        this.transportFactoryProvider = transportFactoryProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.appStateProvider = appStateProvider;
        this.sessionManagerProvider = sessionManagerProvider;
    }

    @Override
    public Object get() {
        u8.c_2 app = this.appProvider.get();
        ha.b_2<h_2> settings = this.settingsProvider.get();
        ia.c_2 installations = this.installationsProvider.get();
        ha.b_2<z4.e_2> transportFactory = this.transportFactoryProvider.get();
        RemoteConfigManager remoteConfigManager = this.remoteConfigProvider.get();
        pa.b_2 appState = this.appStateProvider.get();
        // SessionManager is read inline as the last argument, after the other six values.
        return new c_2(app, settings, installations, transportFactory, remoteConfigManager, appState, this.sessionManagerProvider.get());
    }
}
