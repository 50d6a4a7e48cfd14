/*
 * Task whose constructor chooses between two modes. Built from the state, it performs an explicit
 * unbind and reset. Built from a connection, it handles a disconnect. Both modes clear the binder
 * and set isBound to false, but only the unbind mode also drops the ServiceConnection.
 */
package app.cynenex;

public final class ServiceUnbindTask extends ErrorReportingTask {

  // 0: unbind from the service; otherwise: handle a disconnect and unlink the death recipient.
  public final int kind;
  public final Object source;

  public ServiceUnbindTask(ServiceConnectionState manager) {
    super();
    this.kind = 0;
    this.source = manager;
  }

  public ServiceUnbindTask(ServiceConnectionImpl serviceConnectionImpl) {
    super();
    this.kind = 1;
    this.source = serviceConnectionImpl;
  }

  @Override
  public final void runTask() {

    switch (this.kind) {

      case 0:
          ServiceConnectionState manager = (ServiceConnectionState)this.source;
          // Unbinding is skipped when no binder is held, but reset runs in either case.
          if (manager.binder != null) {
            manager.logger.e("Unbind from service.");
            ServiceConnectionState thiz = (ServiceConnectionState)this.source;
            thiz.context.unbindService(thiz.serviceConnection);
            ServiceConnectionState thiz1 = (ServiceConnectionState)this.source;
            thiz1.isBound = false;
            thiz1.binder = null;
            thiz1.serviceConnection = null;
          }
          ((ServiceConnectionState)this.source).reset();
        break;

      default:
        ServiceConnectionState manager1 = ((ServiceConnectionImpl) this.source).manager;
        manager1.logger.e("unlinkToDeath");
        // Requires a non-null binder here; the death recipient is unlinked before the reference is
        // dropped.
        manager1.binder.asBinder().unlinkToDeath(manager1.deathRecipient, 0);
        ServiceConnectionState manager2 = ((ServiceConnectionImpl) this.source).manager;
        manager2.binder = null;
        manager2.isBound = false;
        break;

    }
  }
}
