/*
 * Routes a task through the service connection shared in ServiceConnectionState. If a binder is
 * held and no bind is pending, the task runs at once. If a bind is pending, the task is queued.
 * Otherwise the task is queued and binding starts.
 */
package app.cynenex;

import android.content.Context;

import tasks.FailureListener;

/** Task that binds to the service and runs a specified task after connecting. */
public final class BindServiceTask extends ErrorReportingTask {
  public final ServiceConnectionState manager;

  // The runnable task to execute when the binder service is available.
  public final ErrorReportingTask task;

  public BindServiceTask(
      ServiceConnectionState manager,
      FailureListener callback,
      ErrorReportingTask task) {
    super(callback);
    this.manager = manager;
    this.task = task;
  }

  @Override
  public final void runTask() {
    if (manager.binder != null || manager.isBound) {
      if (manager.isBound) {
        manager.logger.e("Waiting to bind to the service.");
        manager.pendingTasks.add(task);
      } else {
        task.run();
      }
    } else {
      manager.logger.e("Initiate binding to the service.");
      manager.pendingTasks.add(task);
      manager.serviceConnection = new ServiceConnectionImpl(manager);
      // Set before bindService so that later calls queue behind this bind instead of starting
      // another.
      manager.isBound = true;
      if (!manager.context.bindService(manager.bindIntent, manager.serviceConnection, Context.BIND_AUTO_CREATE)) {
        manager.logger.e("Failed to bind to the service.");
        manager.isBound = false;
        // On failure, every queued task, including those queued by earlier calls, gets a
        // BindFailedException if it has a callback, and the queue is then emptied.
        for (ErrorReportingTask pendingTask: manager.pendingTasks) {
          if (pendingTask.callback != null) {
            pendingTask.callback.onFailure(new BindFailedException());
          }
        }
        manager.pendingTasks.clear();
      }
    }
  }
}
