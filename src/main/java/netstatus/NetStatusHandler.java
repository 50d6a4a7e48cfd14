package netstatus;

/**
 * The network status check Status runs: prepared on create, started once the services are
 * created, released on destroy; it tells the network's type and name and the check's results.
 */
public interface NetStatusHandler {
    void prepare();

    void start();

    void release();

    int getNetType();

    String getNetName();

    int getCheckResult();

    String getUploadRate();

    int getResultCode();

    String getResultIp();
}
