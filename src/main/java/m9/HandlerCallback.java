package m9;

/**
 * The server's version-update answer as JSON (the accelerator's test screen shows it): the last
 * result VersionUpdateSubscriber received, "" until one comes.
 */
public final class HandlerCallback {

    private static volatile String serviceConfig = "";

    private HandlerCallback() {
    }

    public static String getServiceConfig() {
        return serviceConfig;
    }

    public static void setServiceConfig(String json) {
        serviceConfig = json == null ? "" : json;
    }
}
