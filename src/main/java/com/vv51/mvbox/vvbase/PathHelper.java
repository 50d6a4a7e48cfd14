/*
 * Static helpers for storage paths. They create folders, choose a cache directory with an internal
 * fallback, build camera and app-specific paths, and pull extensions from file names. They also
 * list a folder's files by extension and ask the media scanner to index a file. ensureFolderExist
 * and getFilesDir rely on createFolderRecursive, and getFilesInFolder relies on getFileExtension.
 */
package com.vv51.mvbox.vvbase;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.util.StringUtils;

import logging.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import storage.SdCardConfigNames;

public class PathHelper {
    static Logger logger = Logger.forName("PathHelper");

    /**
     * Returns true for an existing directory and false when a plain file already holds the path.
     * Otherwise it returns the result of mkdirs, which creates any missing parent folders.
     */
    public static boolean createFolderRecursive(String nLastPathTag) {
        File vDir = new File(nLastPathTag);
        if (vDir.isDirectory()) {
            return true;
        } else if (vDir.isFile()) {
            return false;
        }
        if (!vDir.exists()) {
            return vDir.mkdirs();
        }
        return true;
    }

    public static boolean ensureFolderExist(String nPath) {
        return createFolderRecursive(nPath);
    }

    /**
     * External cache is tried when storage is mounted or is built in. A null external dir falls
     * back to internal cache. Returns "" for a null context and null if both dirs are null.
     */
    public static String getCacheFolder(Context nContext) {
        if (nContext == null)
            return "";
        logger.info("getCacheFolder StorageState:" + Environment.getExternalStorageState() + ",Removable:" + Environment.isExternalStorageRemovable());
        String vRealCacheFolder = null;
        if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()){
            File vCacheFolder = nContext.getExternalCacheDir();
            vRealCacheFolder = vCacheFolder != null ? vCacheFolder.getAbsolutePath() : null;
            logger.info("getCacheFolder external result " + vRealCacheFolder);
        }
        // Make sure we can always get a cache folder path.
        if(vRealCacheFolder == null){
            File vCacheFolder = nContext.getCacheDir();
            vRealCacheFolder = vCacheFolder != null ? vCacheFolder.getAbsolutePath() : null;
            logger.info("getCacheFolder cacheDir result " + vRealCacheFolder);
        }
        logger.info("getCacheFolder real result " + vRealCacheFolder);
        return vRealCacheFolder;
    }

    /**
     * Creates the folder if absent, ignoring whether mkdirs succeeds. getDCIMCamera builds the
     * same path without creating it.
     */
    public static String getCameraFolderPath() {
        String vRet = String.valueOf(Environment.getExternalStorageDirectory()) + File.separator
                + Environment.DIRECTORY_DCIM + File.separator
                + "Camera" + File.separator;
        File vDir = new File(vRet);
        if (!vDir.exists())
            vDir.mkdirs();
        return vRet;
    }

    public static String getDCIMCamera() {
        return String.valueOf(Environment.getExternalStorageDirectory()) + File.separator
                + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
    }

    public static String getDownTempImageFilePath() {
        return SdCardConfigNames.folders.tempImage.getPath();
    }

    public static String getFileExtension(String nName) {
        int vIndex;
        // Example: "song.mp3" gives index 4, which is below 8-1, so the result is "mp3". "track."
        // has its dot at the last character and yields "". A name with no dot, or a null name,
        // also yields "".
        vIndex = nName != null && nName.length() > 0 ? nName.lastIndexOf('.') : -1;
        if (vIndex > -1 && vIndex < nName.length() - 1) {
            vIndex++;
            return nName.substring(vIndex);
        }
        return "";
    }

    public static String getFilesDir(Context nContext, String nRelativePath) {
        String vFilePath = nContext.getFilesDir().getPath();
        if (vFilePath != null && nRelativePath != null) {
            // Joined with no separator, so nRelativePath must start with one: a files dir of
            // "/data/files" plus "/cfg" gives "/data/files/cfg".
            vFilePath += nRelativePath;
            // If the folder cannot be created, the method returns null. A null nRelativePath
            // returns the files dir unchanged.
            if (!ensureFolderExist(vFilePath))
                vFilePath = null;
        }
        return vFilePath;
    }

    /**
     * Returns an empty list when the folder is missing. With a null extension every entry is
     * listed, subfolders included. Otherwise extensions are compared without regard to case, so
     * "MP3" matches "mp3".
     */
    public static List<String> getFilesInFolder(String nWantFolderPath, String nFileExtension) {
        File vDir = new File(nWantFolderPath);
        logger.infoFormat("dir = %s,dir is directory = %b", String.valueOf(vDir), vDir.isDirectory());
        List<String> vFilePathLs = new ArrayList<String>();
        if (vDir.exists() && vDir.isDirectory()) {
            File[] vFiles = vDir.listFiles();
            if (vFiles != null) {
                for (File vF : vFiles) {
                    String vAbsPath = vF.getAbsolutePath();
                    logger.infoFormat("absPath = %s", vAbsPath);
                    if (nFileExtension != null) {
                        logger.infoFormat("0 == ext : %b", nFileExtension.compareToIgnoreCase(getFileExtension(vAbsPath)) == 0);
                        if (nFileExtension.compareToIgnoreCase(getFileExtension(vAbsPath)) == 0)
                            vFilePathLs.add(vAbsPath);
                    } else {
                        vFilePathLs.add(vAbsPath);
                    }
                }
            }
        }
        return vFilePathLs;
    }

    public static String getOldDBPath() {
        return VVApplication.getApplicationLike().getApplicationContext()
                .getDatabasePath("mvbox_database").getPath();
    }

    public static String getUserIdentityFilePath() {
        return SdCardConfigNames.folders.userIdentity.getPath();
    }

    public static String getVArticleEditFilePath() {
        // Each call names a new child by the current millisecond time. The path is only built and
        // is not created on disk.
        return SdCardConfigNames.folders.assets.child(Long.toString(System.currentTimeMillis())).getPath();
    }

    public static boolean hasSDCard() {
        String vStorageState = Environment.getExternalStorageState();
        if (!StringUtils.isEmpty(vStorageState) && vStorageState.equals(Environment.MEDIA_MOUNTED))
            return true;
        else
            return false;
    }

    /**
     * Broadcasts a scan request so the media store indexes the given file.
     */
    public static void notifyMediaSystemDataChange(String nFileDir, String nFileName) {
        File vF = new File(nFileDir, nFileName);
        Intent vScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        vScanIntent.setData(Uri.fromFile(vF));
        VVApplication.getApplicationLike().sendBroadcast(vScanIntent);
    }
}
