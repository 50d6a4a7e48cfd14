/*
 * Bridges system connection callbacks to ServiceConnectionState by posting work to the state's
 * handler instead of acting on the callback thread. A connect posts a ServiceConnectTask that
 * carries the new binder. A disconnect posts a ServiceUnbindTask that unlinks the death recipient
 * and clears the binder and the bound flag. Posting lines these updates up on the handler's looper
 * in the order the callbacks arrive.
 */
package app.cynenex;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Service connection that posts the handling of connect and disconnect events to the state's
 * handler.
 */
public final class ServiceConnectionImpl implements ServiceConnection {

  public final ServiceConnectionState manager;

  public ServiceConnectionImpl(ServiceConnectionState manager) {
    this.manager = manager;
  }

  @Override
  public void onServiceConnected(ComponentName componentName, IBinder binder) {
    this.manager.logger.e("ServiceConnectionImpl.onServiceConnected(%s)", componentName);
    ServiceConnectionState manager = this.manager;
    ServiceConnectTask connectTask = new ServiceConnectTask(this, binder);
    manager.getHandler().post(connectTask);
  }

  @Override
  public void onServiceDisconnected(ComponentName componentName) {
    this.manager.logger.e("ServiceConnectionImpl.onServiceDisconnected(%s)", componentName);
    ServiceConnectionState manager = this.manager;
    ServiceUnbindTask unbindTask = new ServiceUnbindTask(this);
    manager.getHandler().post(unbindTask);
  }
}
