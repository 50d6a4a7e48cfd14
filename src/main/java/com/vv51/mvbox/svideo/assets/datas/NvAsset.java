/*
 * A mutable holder of one asset's state, with no checks of its own. A new asset defaults to type
 * Unknown, status NotDownload and auto-install on. Package and licence paths are built on demand
 * from the folder and file names, and the icon URI prefers a drawable id over a file beside the
 * package. getNvsPackageType maps the asset type to the engine's package-type constant. Status
 * changes only through setStatus, so nothing here enforces an order of states.
 */
package com.vv51.mvbox.svideo.assets.datas;

import android.net.Uri;

import com.meicam.sdk.NvsAssetPackageManager;
import com.vv51.mvbox.svideo.pages.editor.presenters.lyric.ktv.KtvLyricsHelperCreator;

import java.io.File;

/**
 * One effects-engine asset of the short video editor (filter, transition, caption style,
 * sticker, ...): where its package and licence lie, and whether it is installed. Mode 0 is
 * built in (nothing to install), modes 1 and 2 are asset packages.
 */
public class NvAsset {

    /**
     * getNvsPackageType switches on these values, so a new type falls to the video-effect case
     * unless it is added there.
     */
    public enum AssetType {
        Unknown,
        Filter,
        VideoEffect,
        VideoTransition,
        AudioFx,
        CaptionStyle,
        CaptionContext,
        AnimatedSticker,
        ARFaceSticker,
        Particle,
        Lyrics,
        AutoSubtitle,
        Cover
    }

    /**
     * Only Installed and NotDownload have helper checks, and any status can be set at any time.
     */
    public enum AssetStatus {
        NotDownload,
        Downloading,
        Downloaded,
        NeedUpdate,
        Installed
    }

    private AssetType assetType = AssetType.Unknown;
    private AssetStatus status = AssetStatus.NotDownload;
    private int mode;
    private String uuid;
    private String name;
    private String desc;
    private String assetDescription;
    /**
     * A value of 0 means no built-in drawable, which makes getIconUri fall back to iconName.
     */
    private int iconId;
    private String iconName;
    private boolean isAssetsBundle;
    private String localDirPath;
    private String localFileName;
    private String localLicFileName;
    private String localFontName;
    private int version;
    private int aspectRatio;
    /**
     * This id is not unique: ContactTable.removeAsset removes every held asset sharing it
     * together.
     */
    private long findID;
    private KtvLyricsHelperCreator.KtvAssetType ktvAssetType;
    /**
     * No range is enforced on the progress value.
     */
    private float downloadProgress;
    /** The key of the asset's download task, while one runs. */
    private String downloadKey;
    /**
     * On by default.
     */
    private boolean autoInstall = true;
    /** Collected (marked as a favourite) by the user. */
    private boolean marked;

    public AssetType getAssetType() {
        return assetType;
    }

    public void setAssetType(AssetType assetType) {
        this.assetType = assetType;
    }

    public AssetStatus getStatus() {
        return status;
    }

    public void setStatus(AssetStatus status) {
        this.status = status;
    }

    /**
     * Downloaded and NeedUpdate count as not installed; only Installed does.
     */
    public boolean isInstalled() {
        return status == AssetStatus.Installed;
    }

    public boolean isNotDownload() {
        return status == AssetStatus.NotDownload;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getAssetDescription() {
        return assetDescription;
    }

    public void setAssetDescription(String assetDescription) {
        this.assetDescription = assetDescription;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    /** The icon: the built-in drawable when it has one, else the icon file beside its package. */
    public Uri getIconUri() {
        // A non-zero id wins even when iconName is set, and gives a res-scheme URI whose path is
        // the id in decimal.
        if (iconId != 0) {
            return new Uri.Builder().scheme("res").path(String.valueOf(iconId)).build();
        }
        // Both the icon name and the folder are needed; if either is missing there is no icon.
        if (iconName == null || localDirPath == null) {
            return null;
        }
        return Uri.fromFile(new File(localDirPath, iconName));
    }

    public boolean isAssetsBundle() {
        return isAssetsBundle;
    }

    public void setIsAssetsBundle(boolean isAssetsBundle) {
        this.isAssetsBundle = isAssetsBundle;
    }

    public String getLocalDirPath() {
        return localDirPath;
    }

    public void setLocalDirPath(String localDirPath) {
        this.localDirPath = localDirPath;
    }

    public void setLocalFileName(String localFileName) {
        this.localFileName = localFileName;
    }

    public void setLocalLicFileName(String localLicFileName) {
        this.localLicFileName = localLicFileName;
    }

    public String getLocalFontName() {
        return localFontName;
    }

    public void setLocalFontName(String localFontName) {
        this.localFontName = localFontName;
    }

    /**
     * Null when no package file name is set.
     */
    public String getLocalFilePath() {
        return path(localFileName);
    }

    public String getLocalLicFilePath() {
        return path(localLicFileName);
    }

    /**
     * A null or empty name gives null. With no folder the bare name is returned; otherwise the two
     * are joined, e.g. folder /a/assets and name x.pkg give /a/assets/x.pkg.
     */
    private String path(String fileName) {
        if (fileName == null || fileName.isEmpty()) {
            return null;
        }
        return localDirPath == null ? fileName : new File(localDirPath, fileName).getPath();
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public long getFindID() {
        return findID;
    }

    public void setFindID(long findID) {
        this.findID = findID;
    }

    public KtvLyricsHelperCreator.KtvAssetType getKtvAssetType() {
        return ktvAssetType;
    }

    public void setKtvAssetType(KtvLyricsHelperCreator.KtvAssetType ktvAssetType) {
        this.ktvAssetType = ktvAssetType;
    }

    public float getDownloadProgress() {
        return downloadProgress;
    }

    public void setDownloadProgress(float downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    public String getDownloadKey() {
        return downloadKey;
    }

    public void setDownloadKey(String downloadKey) {
        this.downloadKey = downloadKey;
    }

    /** Whether the asset is installed as soon as it is downloaded. */
    public boolean isAutoInstall() {
        return autoInstall;
    }

    public void setAutoInstall(boolean autoInstall) {
        this.autoInstall = autoInstall;
    }

    /** The effects engine's package type for this asset's kind. */
    public int getNvsPackageType() {
        // Switching on a null assetType throws NullPointerException, and setAssetType accepts
        // null.
        switch (assetType) {
            case VideoTransition:
                return NvsAssetPackageManager.ASSET_PACKAGE_TYPE_VIDEOTRANSITION;
            case CaptionStyle:
            // All four caption-like types share the caption style package type.
            case CaptionContext:
            case Lyrics:
            case AutoSubtitle:
                return NvsAssetPackageManager.ASSET_PACKAGE_TYPE_CAPTIONSTYLE;
            case AnimatedSticker:
                return NvsAssetPackageManager.ASSET_PACKAGE_TYPE_ANIMATEDSTICKER;
            case ARFaceSticker:
                // AR face stickers install as the engine's AR scene packages.
                return NvsAssetPackageManager.ASSET_PACKAGE_TYPE_ARSCENE;
            // Filter, VideoEffect, AudioFx, Particle, Cover and Unknown all fall here and are
            // treated as video effect packages.
            default:
                return NvsAssetPackageManager.ASSET_PACKAGE_TYPE_VIDEOFX;
        }
    }

    public boolean isMarked() {
        return marked;
    }

    public void setMarked(boolean marked) {
        this.marked = marked;
    }
}
