package servicedeath;

import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * The side of a bound service's user that ServiceDeathManagement calls: init when the service is
 * connected, unBind when it is gone, restartService to have it started again, and
 * restartServiceFailed once the restarts are used up.
 */
public interface ServiceDeathCallback {

    boolean init(IBinder binder, ServiceConnection connection);

    void unBind();

    boolean restartService();

    void restartServiceFailed();
}
