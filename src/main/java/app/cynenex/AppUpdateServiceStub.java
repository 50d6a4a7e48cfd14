/*
 * Abstract service-side binder whose constructor registers the app update service descriptor
 * through BinderStub.
 */
package app.cynenex;

public abstract class AppUpdateServiceStub extends BinderStub implements AppUpdateService {
  public static final int version = 0;

  protected AppUpdateServiceStub() {
    super("com.google.android.play.core.appupdate.protocol.IAppUpdateService");
  }
}
