/*
 * Client proxy that marshals asset pack requests into Parcels and sends each one over the wrapped
 * IBinder under its own transaction code. Every method writes the pack name first and the callback
 * binder last. Each single Bundle is preceded by the int 1, the AIDL marker saying a parcelable
 * follows, and is then written in place with writeToParcel. Because writeToParcel is called on
 * them directly, every Bundle argument must be non-null. The argument order in each method must
 * match the order in which the service reads that transaction.
 */
package app.cynenex;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import java.util.List;

public final class AssetModuleServiceProxy extends BinderProxyBase
    implements AssetModuleService {

  public AssetModuleServiceProxy(IBinder proxy) {
    super(proxy, "com.google.android.play.core.assetpacks.protocol.IAssetModuleService");
  }

  @Override
  public final void startDownloadWithExtras(String packName, Bundle sliceSpec, Bundle extras, AssetModuleCallback callback) {
    // obtainParcel comes from BinderProxyBase, and transact sends the filled Parcel under the
    // given code.
    Parcel arguments = obtainParcel();
    arguments.writeString(packName);
    // Reads ParcelConstants so that it gets initialized; the value itself is unused.
    int flag = ParcelConstants.FLAG;
    arguments.writeInt(1);
    sliceSpec.writeToParcel(arguments, 0);
    arguments.writeInt(1);
    extras.writeToParcel(arguments, 0);
    arguments.writeStrongBinder((IBinder) callback);
    transact(6, arguments);
  }

  @Override
  public final void requestExtraDownload(String packName, Bundle sliceSpec, Bundle extras, AssetModuleCallback callback) {
    Parcel arguments = obtainParcel();
    arguments.writeString(packName);
    int flag = ParcelConstants.FLAG;
    arguments.writeInt(1);
    sliceSpec.writeToParcel(arguments, 0);
    arguments.writeInt(1);
    extras.writeToParcel(arguments, 0);
    arguments.writeStrongBinder((IBinder) callback);
    // Code 9 carries the same layout as code 6 in startDownloadWithExtras; only the code tells
    // them apart.
    transact(9, arguments);
  }

  @Override
  public final void requestPackStates(String packName, Bundle sliceSpec, AssetModuleCallback callback) {
    Parcel arguments = obtainParcel();
    arguments.writeString(packName);
    int flag = ParcelConstants.FLAG;
    arguments.writeInt(1);
    sliceSpec.writeToParcel(arguments, 0);
    // No extras Bundle is sent here, so the callback follows the slice spec directly.
    arguments.writeStrongBinder((IBinder) callback);
    transact(10, arguments);
  }

  @Override
  public final void requestPackList(String packName, List<Bundle> sliceSpecs, Bundle extras, AssetModuleCallback callback) {
    Parcel arguments = obtainParcel();
    arguments.writeString(packName);
    // writeTypedList writes the count and then each Bundle with its own presence marker, so no
    // separate 1 comes before the list; a null list is written as -1.
    arguments.writeTypedList(sliceSpecs);
    int flag = ParcelConstants.FLAG;
    arguments.writeInt(1);
    extras.writeToParcel(arguments, 0);
    arguments.writeStrongBinder((IBinder) callback);
    transact(14, arguments);
  }

  @Override
  public final void cancelDownload(String packName, Bundle extras, AssetModuleCallback callback) {
    Parcel arguments = obtainParcel();
    arguments.writeString(packName);
    int flag = ParcelConstants.FLAG;
    arguments.writeInt(1);
    // Only one Bundle goes out here, with no slice spec.
    extras.writeToParcel(arguments, 0);
    arguments.writeStrongBinder((IBinder) callback);
    transact(5, arguments);
  }

  @Override
  public final void getPackInfo(String packName, Bundle sliceSpec, Bundle extras, AssetModuleCallback callback) {
    Parcel arguments = obtainParcel();
    arguments.writeString(packName);
    int flag = ParcelConstants.FLAG;
    arguments.writeInt(1);
    sliceSpec.writeToParcel(arguments, 0);
    arguments.writeInt(1);
    extras.writeToParcel(arguments, 0);
    arguments.writeStrongBinder((IBinder) callback);
    // Code 7 has the same argument layout as codes 6 and 9.
    transact(7, arguments);
  }

  @Override
  public final void notifyChunkTransfer(String packName, Bundle extras, Bundle chunkIntents, AssetModuleCallback callback) {
    Parcel arguments = obtainParcel();
    arguments.writeString(packName);
    int flag = ParcelConstants.FLAG;
    arguments.writeInt(1);
    extras.writeToParcel(arguments, 0);
    arguments.writeInt(1);
    // The second Bundle slot carries chunkIntents, written after extras.
    chunkIntents.writeToParcel(arguments, 0);
    arguments.writeStrongBinder((IBinder) callback);
    transact(11, arguments);
  }
}
