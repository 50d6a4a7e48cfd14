/*
 * Abstract service-side binder implementing AssetModuleService on top of BinderStub.
 */
package app.cynenex;

public abstract class AssetModuleServiceStub extends BinderStub implements AssetModuleService {
  public static final int version = 0;

  protected AssetModuleServiceStub() {
    super(null);
  }
}
