/*
 * Stand-in for libv2ray's V2RayPoint (see Libv2ray), the running v2ray core. The Go core is not
 * in the build: runLoop checks that the config is a JSON object and marks the core running, but
 * opens no inbound and forwards no traffic; queryStats counts nothing.
 */
package libv2ray;

import org.json.JSONException;
import org.json.JSONObject;

public class V2RayPoint {

    private final V2RayVPNServiceSupportsSet support;
    private String configureFileContent = "";
    private String domainName = "";
    private volatile boolean running;

    V2RayPoint(V2RayVPNServiceSupportsSet support) {
        this.support = support;
    }

    public String getConfigureFileContent() {
        return configureFileContent;
    }

    public void setConfigureFileContent(String configureFileContent) {
        this.configureFileContent = configureFileContent;
    }

    public String getDomainName() {
        return domainName;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    public boolean getIsRunning() {
        return running;
    }

    /** Starts the core with configureFileContent; throws as the core does on a config it can't read. */
    public void runLoop(boolean preferIPv6) throws Exception {
        if (running) {
            return;
        }
        try {
            new JSONObject(configureFileContent);
        } catch (JSONException | NullPointerException e) {
            throw new Exception("infra/conf: failed to read config: " + e.getMessage(), e);
        }
        running = true;
    }

    public void stopLoop() throws Exception {
        running = false;
    }

    /** The bytes an outbound tag moved in one direction ("uplink"/"downlink") since the last query. */
    public long queryStats(String tag, String direct) {
        return 0L;
    }
}
