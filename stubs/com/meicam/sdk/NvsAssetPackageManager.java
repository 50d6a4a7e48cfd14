// Stand-in for Meishe's NvsAssetPackageManager (Meishe NvStreamingSdk: proprietary and native, not served).
// Asset packages are licensed, encrypted and read by the native engine, so none can be
// installed here: install and upgrade answer NO_ENGINE (not one of the SDK's codes) at once and
// call no callback, every package reads as not installed (status 0, version 0) and has no
// description. Only the members the program calls.
package com.meicam.sdk;

public class NvsAssetPackageManager {
    public static final int ASSET_PACKAGE_MANAGER_ERROR_NO_ERROR = 0;

    public static final int ASSET_PACKAGE_TYPE_VIDEOFX = 0;
    public static final int ASSET_PACKAGE_TYPE_VIDEOTRANSITION = 1;
    public static final int ASSET_PACKAGE_TYPE_CAPTIONSTYLE = 2;
    public static final int ASSET_PACKAGE_TYPE_ANIMATEDSTICKER = 3;
    public static final int ASSET_PACKAGE_TYPE_ARSCENE = 6;

    /** Returned by install and upgrade: there is no engine to install packages into. */
    public static final int NO_ENGINE = -1;

    public interface AssetPackageManagerCallback {
        void onFinishAssetPackageInstallation(String assetPackageId, String assetPackageFilePath, int assetPackageType, int error);

        void onFinishAssetPackageUpgrading(String assetPackageId, String assetPackageFilePath, int assetPackageType, int error);
    }

    private AssetPackageManagerCallback callback;

    NvsAssetPackageManager() {
    }

    public void setCallbackInterface(AssetPackageManagerCallback callback) {
        this.callback = callback;
    }

    public int installAssetPackage(String assetPackageFilePath, String licenseFilePath, int type, boolean synchronous, StringBuilder assetPackageId) {
        return NO_ENGINE;
    }

    public int upgradeAssetPackage(String assetPackageFilePath, String licenseFilePath, int type, boolean synchronous, StringBuilder assetPackageId) {
        return NO_ENGINE;
    }

    public int getAssetPackageStatus(String assetPackageId, int type) {
        return 0;
    }

    public int getAssetPackageVersion(String assetPackageId, int type) {
        return 0;
    }

    public int getAssetPackageVersionFromAssetPackageFilePath(String assetPackageFilePath) {
        return 0;
    }

    public int getAssetPackageSupportedAspectRatio(String assetPackageId, int type) {
        return 0;
    }

    public String getVideoFxAssetPackageDescription(String assetPackageId) {
        return null;
    }

    public String getARSceneAssetPackagePrompt(String assetPackageId) {
        return null;
    }

    public int uninstallAssetPackage(String assetPackageId, int type) {
        return NO_ENGINE;
    }
}
