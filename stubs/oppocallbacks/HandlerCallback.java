// Stand-in for the OPPO audio SDK's connection-succeeded listener (OPPO's in-ear monitoring kit,
// which no registry serves); see opposdk.OppoSdkManager.
package oppocallbacks;

public interface HandlerCallback {
    void onConnected();
}
