/*
 * Chooses where native libraries load from by comparing the installed versionCode with one stored
 * in the MMKV store "so_load_version_code". When the installed version is newer, the packaged
 * libraries in the app's lib directory are used; otherwise a lib<name>.so in the files directory
 * is preferred if it exists. initVideoRecorder passes that choice and the matching directory to
 * VideoRecordTools.
 */
package com.vv51.mvbox.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.vv51.mvbox.util.vvsp.VVSharedPreferencesManager;
import com.vv51.mvbox.videorecorder.VideoRecordTools;

import java.io.File;

public class LoadLibraryUtil {
    private Context mContext                        = null;
    private String mFilesPath                       = "";
    private String mLibPath                         = "/data/data/com.vv51.mvbox/lib/";
    private int mVersionCode = -1;
    private boolean mLoadedFromFile = false;

    public LoadLibraryUtil(Context context) {
        mContext = context.getApplicationContext();
        mFilesPath = mContext.getFilesDir().getAbsolutePath() + File.separator;
        mLibPath = mContext.getFilesDir().getParent() + File.separator + "lib" + File.separator;
        mLoadedFromFile = false;
        try {
            // If the package lookup fails, the version code stays -1.
            mVersionCode = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public String getLibraryDir() {
        int storedVersion = VVSharedPreferencesManager.getMmkv("so_load_version_code")
                .readInt("app_version_code",-1);
        //如果版本号升级，切换到正式目录加载
        if (mVersionCode > storedVersion) {
            return mLibPath;
        }
        return mFilesPath;
    }

    public void loadNativeLibrary(String libName) {
        int storedVersion = VVSharedPreferencesManager.getMmkv("so_load_version_code")
                .readInt("app_version_code", -2);
        //如果版本号升级，切换到正式目录加载
        if (mVersionCode > storedVersion) {
            System.loadLibrary(libName);
        } else {
            // For libName "foo" this is <files dir>/libfoo.so.
            String libFile = mFilesPath + "lib" + libName + ".so";
            File file = new File(libFile);
            if (file.exists()) {
                System.load(libFile);
                // Once set, this stays true for this instance, and initVideoRecorder passes it to
                // VideoRecordTools.
                mLoadedFromFile = true;
            } else {
                System.loadLibrary(libName);
            }
        }
    }

    public void initVideoRecorder() {
        VideoRecordTools tool = new VideoRecordTools(mContext, mLoadedFromFile, getLibraryDir());
        tool.checkReady();
    }

}
