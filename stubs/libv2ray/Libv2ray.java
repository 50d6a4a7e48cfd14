/*
 * Stand-in for libv2ray (the v2ray core built as a Go library for Android, a native .aar no
 * registry serves): only the members the accelerator calls. See V2RayPoint: this engine checks
 * and keeps its config and reports itself running, but forwards no traffic.
 */
package libv2ray;

public abstract class Libv2ray {

    /** A new core instance; the support set is how the core reaches the service that runs it. */
    public static V2RayPoint newV2RayPoint(V2RayVPNServiceSupportsSet support, boolean adns) {
        return new V2RayPoint(support);
    }
}
