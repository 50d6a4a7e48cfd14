package app.cynenex;

import tasks.FailureListener;

/**
 * A helper class to 'Runnable' that will call the supplied callback if the task throws an
 * exception.
 */
public abstract class ErrorReportingTask implements Runnable {

  public final FailureListener callback;

  public ErrorReportingTask() {
    this.callback = null;
  }

  public ErrorReportingTask(FailureListener callback) {
    this.callback = callback;
  }

  /**
   * Exceptions from runTask never propagate; without a callback they are dropped silently, so pass
   * a callback when failures matter.
   */
  @Override
  public final void run() {
    try {
      runTask();
    } catch (Exception e) {
      if (callback != null) {
        callback.onFailure(e);
      }
    }
  }

  public abstract void runTask();
}
