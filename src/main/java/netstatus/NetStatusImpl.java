package netstatus;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.vv51.mvbox.VVApplication;

/**
 * The network status that Status hands to the rooms: the current network's type (0 none, 1 wifi,
 * 2 mobile) and name. The rooms' network check needs a check server that the tree does not name,
 * so no check runs: its results stay 0 and "".
 */
public class NetStatusImpl implements NetStatusHandler {

    @Override
    public void prepare() {
    }

    @Override
    public void start() {
    }

    @Override
    public void release() {
    }

    private NetworkInfo activeNetwork() {
        Context context = VVApplication.getApplicationLike().getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    @Override
    public int getNetType() {
        NetworkInfo info = activeNetwork();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }

    @Override
    public String getNetName() {
        NetworkInfo info = activeNetwork();
        return info == null ? "" : info.getTypeName();
    }

    @Override
    public int getCheckResult() {
        return 0;
    }

    @Override
    public String getUploadRate() {
        return "";
    }

    @Override
    public int getResultCode() {
        return 0;
    }

    @Override
    public String getResultIp() {
        return "";
    }
}
