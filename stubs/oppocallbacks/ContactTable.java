// Stand-in for the OPPO audio SDK's connection-failed listener (OPPO's in-ear monitoring kit,
// which no registry serves); see opposdk.OppoSdkManager.
package oppocallbacks;

import oppoerror.ErrorInfo;

public interface ContactTable {
    void onError(ErrorInfo errorInfo);
}
