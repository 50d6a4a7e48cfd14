/*
 * Registers three services under their classes, then calls init on each with the application
 * instance; destroy calls onDestroy on each. Lookups through getConfig find nothing before init.
 */
package core;

import com.valviza.unblock.free.accelerator.top.AcceleratorApplication;

import net.rentarex.ApiUrlProvider;
import net.rentarex.ApiUrls;

/**
 * The accelerator's core: made by AcceleratorApplication.onCreate, init starts its services with the
 * application's context, destroy ends them.
 */
public class CoreManager {

    private final CoreConfig config = new CoreConfig();

    public void init() {
        config.register(ApiUrlProvider.class, new ApiUrls());
        config.register(wc.ApiFactory.class, new wc.ApiFactory());
        config.register(xc.BuyTrafficRepository.class, new xc.BuyTrafficRepository());
        // Services start from a copy of the map's values, and only after all are registered, so
        // one service's init can already look up the others.
        for (pc.CoreService service : config.services()) {
            service.init(AcceleratorApplication.instance);
        }
    }

    public CoreConfig getConfig() {
        return config;
    }

    public void onLowMemory() {
    }

    public void destroy() {
        for (pc.CoreService service : config.services()) {
            service.onDestroy();
        }
    }
}
