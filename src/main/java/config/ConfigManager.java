package config;

import com.valviza.unblock.free.accelerator.top.AcceleratorApplication;

import net.rentarex.ApiUrlProvider;

/**
 * The accelerator's configuration: its repository is the API's holder of the server's last
 * configuration (the getAllConfig answer that ConfigSubscriber sets), the core's ApiUrlProvider.
 */
public final class ConfigManager {

    private ConfigManager() {
    }

    /** The holder of the server's configuration, null before the application has started. */
    public static ApiUrlProvider getConfigRepository() {
        AcceleratorApplication app = AcceleratorApplication.getApplicationLike();
        return app == null || app.getCoreConfig() == null ? null : app.getCoreConfig().getService(ApiUrlProvider.class);
    }
}
