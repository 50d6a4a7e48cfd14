package app.cynenex;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Posted by ServiceConnectionImpl when the service connects: keeps the binder as the state's
 * interface, links the death recipient and runs the tasks queued while binding.
 */
public final class ServiceConnectTask extends ErrorReportingTask {
  public final ServiceConnectionImpl connection;
  public final IBinder binder;

  public ServiceConnectTask(ServiceConnectionImpl connection, IBinder binder) {
    super();
    this.connection = connection;
    this.binder = binder;
  }

  @Override
  public final void runTask() {
    ServiceConnectionState manager = connection.manager;
    manager.binder = (IInterface) manager.converter.fromBinder(binder);
    manager.logger.e("linkToDeath");
    try {
      manager.binder.asBinder().linkToDeath(manager.deathRecipient, 0);
    } catch (RemoteException e) {
      manager.logger.e("linkToDeath failed");
    }
    manager.isBound = false;
    for (ErrorReportingTask task : manager.pendingTasks) {
      task.run();
    }
    manager.pendingTasks.clear();
  }
}
