// Stand-in for the OPPO audio SDK's manager (OPPO's in-ear monitoring kit, which no registry
// serves and which binds to a system service only OPPO phones have): the service is never
// reached, so the error listener is told so as soon as it is set, and no loopback is granted.
package opposdk;

import android.content.Context;

import oppocallbacks.ContactTable;
import oppocallbacks.HandlerCallback;
import oppoerror.ErrorInfo;

public final class OppoSdkManager {

    private static OppoSdkManager instance;

    private OppoSdkManager() {
    }

    public static synchronized OppoSdkManager getInstance(Context context) {
        if (instance == null) {
            instance = new OppoSdkManager();
        }
        return instance;
    }

    public void setConnectionCallback(HandlerCallback callback) {
    }

    public void setErrorCallback(ContactTable callback) {
        callback.onError(new ErrorInfo(-1, "OPPO audio service not available"));
    }

    public void requestLoopback() {
    }

    public int getLoopbackResult() {
        return -1;
    }
}
