/*
 * Resolves a per-device identifier (the MID), and also reports CPU, memory, build, app and channel
 * details, both as static helpers and through the ISystemInformation route. getMid tries several
 * sources in order: a value from NetManager in sub-processes, then encoded copies in the internal
 * files dir, the app's external files dir and shared external storage. In the main process it
 * finally generates a new MID from the Android ID, or else from a random UUID plus device fields.
 * A valid result is cached in MID under sMIDLock and copied to the locations it was not read from,
 * and most steps send a diagnostic event through reportGetDeviceIdFail. In the main process getMid
 * returns DEFAULT_MID until enableAfterPermission(true) has been called, so that call must come
 * first.
 */
package com.vv51.mvbox.vvbase;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.FolderPickerDialog;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.net.NetManager;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.system_information.ISystemInformation;
import com.dalbemex.ToolKit;
import com.vv51.mvbox.util.AppConfigCache;
import com.vv51.mvbox.util.BufferUtils;
import com.vv51.mvbox.util.DateTimeUtil;
import com.vv51.mvbox.util.Pair2;
import com.vv51.mvbox.util.StringUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.UUID;

import storage.AppDirs;

import com.vv51.mvbox.util.FileUtil;

import logging.Logger;

import rx.Observable;

import schedulers.SchedulerProvider;


import statistics.EventTracker;

@Route(path = "/base/system_infomation")
public class SystemInformation implements ISystemInformation {

    /**
     * Thirty-two zeros: the placeholder getMid returns before permission is enabled, and what
     * lookups return when no MID is found; isMidValid rejects it by equality, so it is never
     * cached or written to disk.
     */
    public static final String DEFAULT_MID = "00000000000000000000000000000000";
    /**
     * Caps how many MAC failure events getMacAddress sends in this process; the placeholder case
     * and the other literal MAC case both draw on this same counter.
     */
    private static int sReportFailMac = 3;
    private static int sReportFailDeviceId = 3;
    /**
     * Set to true when storage permission is seen or a sub-process gets a valid MID from
     * NetManager; here it is only read into diagnostic messages.
     */
    private static boolean sHasPermission = false;
    /**
     * Zero-length array used only as the monitor guarding MID resolution and resetMIDCache.
     */
    private static final Object[] sMIDLock = new Object[0];
    /**
     * Relative path joined under both shared external storage (getSdcardConfigDir) and the
     * app-specific external files dir (androidDataConfigDir), so the two MID copies sit at
     * parallel sub-paths.
     */
    private static final String VV51_MVBOX_CONFIG = AppDirs.getRootDir() + "/config";
    private static Logger sLog = Logger.getLogger(SystemInformation.class);
    /**
     * Hardware values cached per process; -1 or null means not read yet, or the last read failed.
     */
    private static float CPUINFO_MAX_FREQ = -1;
    private static float CPUINFO_MIN_FREQ = -1;
    private static float RAM_MEM_TOTAL = -1;
    private static String MAC = null;
    private static String MID = null;
    private static String SMID = null ;
    private static String SSN = null;
    private static String CPU_IMPLEMENTER = null;
    private static String CPU_PART = null;
    private static String CPU_NAME = null;
    private static String MANUFACTURE_CHANNEL = null;
    private static int KERNEL_MAX = -1;
    /**
     * An empty string means getTotalMemory has not run yet; once it has, it holds text like
     * "3721MB", and totalMemeory holds the matching number.
     */
    private static String strtotalMemory = "";
    private static int totalMemeory;
    /**
     * Set as side effects of getMidFromSDCard and getMidFromFileSystem to the last MID file path
     * each one checked.
     */
    private static File sdMidFile = null;
    private static File romMidFile = null;
    /**
     * Volatile because enableAfterPermission may run on a different thread from the one calling
     * getMid, and getMid must see the change.
     */
    private static volatile boolean sAfterPermission = false;

    /**
     * Each %d is filled with a core index by getTheCpuFreq, for example cpu0, cpu1 and so on up to
     * getKernelMax() - 1.
     */
    private static String currentCpuFreqPath = "/sys/devices/system/cpu/cpu%d/cpufreq/scaling_cur_freq";
    private static String minCpuFreqPath = "/sys/devices/system/cpu/cpu%d/cpufreq/cpuinfo_min_freq";
    private static String maxCpuFreqPath = "/sys/devices/system/cpu/cpu%d/cpufreq/cpuinfo_max_freq";
    private final static String FILE_NAME_VV_MID = "vv_mid.dat";
    private static final String SD_CHANNEL_FILE_NAME = "manufacture.dat";
    private static final Object sChannelLock = new Object();
    /**
     * Placeholder returned by the Build-based getters when Build.SERIAL is null, and by
     * getANDROID_ID.
     */
    private static final String FATAL_VALUE = "00000000";

    /**
     * Lets getMid in the main process leave its DEFAULT_MID short-circuit; until this is called
     * with true, no main-process MID is resolved, generated or saved.
     */
    public static void enableAfterPermission(boolean enableAfterPermission) {
        sLog.info("enableAfterPermission = " + enableAfterPermission);
        sAfterPermission = enableAfterPermission;
    }

    /**
     * Reads the whole file, joins its lines with no separator and decodes the result through
     * AppConfigCache. Any exception is logged and reported, and null is returned, so callers treat
     * unreadable and empty files the same way.
     */
    private static String _getFromFile(File file) {
        FileReader reader = null;
        BufferedReader bufferedReader = null;
        String fromFile = null;
        try {
            reader = new FileReader(file);
            bufferedReader = new BufferedReader(reader);
            StringBuilder sb = new StringBuilder();
            String str;
            // readLine strips line endings, so a value written across several lines comes back as
            // one string before decoding.
            while((str = bufferedReader.readLine()) != null) {
                sb.append(str);
            }
            fromFile = AppConfigCache.getInstance().decode(sb.toString());
            sLog.info("_getFromFile success");
        } catch (Exception e) {
            sLog.errorWithTag(e, "_getFromFile");
            reportGetDeviceIdFail("_getFromFileError", e.getMessage() + "\n" + file.getAbsolutePath());
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    sLog.errorWithTag(e, "_getFromFile");
                    reportGetDeviceIdFail("_getFromFileErrorReaderClose", e.getMessage() + "\n" + file.getAbsolutePath());
                }
            }
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    sLog.errorWithTag(e, "_getFromFile");
                    reportGetDeviceIdFail("_getFromFileErrorBufferReaderClolse", e.getMessage() + "\n" + file.getAbsolutePath());
                }
            }
        }
        return fromFile;
    }

    /**
     * Same read and decode as _getFromFile, but open and read exceptions reach the caller;
     * save2SdcardIfNeeded relies on this to tell a failed read apart from an empty value, and it
     * avoids overwriting the file on a failed read.
     */
    private static String _getFromFileAndThrowException(File file) throws IOException {
        FileReader reader = null;
        BufferedReader bufferedReader = null;
        String fromFile = null;
        try {
            reader = new FileReader(file);
            bufferedReader = new BufferedReader(reader);
            StringBuilder sb = new StringBuilder();
            String str;
            while((str = bufferedReader.readLine()) != null) {
                sb.append(str);
            }
            fromFile = AppConfigCache.getInstance().decode(sb.toString());
            sLog.info("_getFromFileAndThrowException success");
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    sLog.errorWithTag(e, "_getFromFile");
                    reportGetDeviceIdFail("_getFromFileErrorReaderClose", e.getMessage() + "\n" + file.getAbsolutePath());
                }
            }
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    sLog.errorWithTag(e, "_getFromFile");
                    reportGetDeviceIdFail("_getFromFileErrorBufferReaderClolse", e.getMessage() + "\n" + file.getAbsolutePath());
                }
            }
        }
        return fromFile;
    }

    /**
     * Writes content through AppConfigCache.encode, replacing whatever the file held. It creates
     * the file first if needed, since the path is locked by its absolute name. If creation fails
     * or the lock is not obtained, it reports the problem and writes nothing.
     */
    private static void _saveToFile(String content, File file){
        FileWriter writer = null;
        FileHelper.GFileLock fileLock = null;
        try {
            // createNewFile also returns false if another writer created the file between the two
            // checks; in that case this method gives up without writing.
            if (!file.exists() && !file.createNewFile()) {
                sLog.info("_saveToFile createNewFile false");
                reportGetDeviceIdFail("_saveToFile", "file create false, " + file.getAbsolutePath());
                return;
            }
            // FileHelper's lock is taken by path; lock() returning false means another holder has
            // it, and the write is skipped rather than waited for.
            fileLock = FileHelper.lockFile(file.getAbsolutePath());
            if (fileLock.lock()) {
                // FileWriter without the append flag truncates the file, so the new encoded value
                // fully replaces the old one.
                writer = new FileWriter(file);
                writer.write(AppConfigCache.getInstance().encode(content));
                // The "fail" report channel also carries this success event, so the stats stream
                // can show which files were written.
                reportGetDeviceIdFail("_saveToFile", "writer success, " + file.getAbsolutePath());
            } else {
                sLog.warnFormat("_saveToFile file(%s) locked", file.getName());
                reportGetDeviceIdFail("_saveToFile","file locked " + file.getAbsolutePath());
            }
        } catch (Exception e) {
            sLog.errorWithTag(e,"_saveToFile");
            reportGetDeviceIdFail("_saveToFile", "file: "+file.getAbsolutePath() + " e: "+e.getMessage());
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    sLog.errorWithTag(e, "_saveToFile");
                    reportGetDeviceIdFail("_saveToFile", "writer close error " + file.getAbsolutePath() + " e: " + e.getMessage());
                }
            }
            // The lock is released in finally so it is freed even when the write throws; the
            // writer is closed before it.
            if (fileLock != null) {
                fileLock.unlock();
            }
        }
    }

    /**
     * Picks the first usable MID source and records where it came from in GetMidRet.mMidFrom,
     * which doValidSaveOrReport uses to decide which copies to refresh. Order: NetManager
     * (sub-process only), internal files, external files dir, shared storage, then DEFAULT_MID for
     * sub-processes or a newly generated MID in the main process.
     */
    @NonNull
    private static GetMidRet _getMid(Context context) {
        GetMidRet getMidRet = new GetMidRet();
        String mid = "";
        // A sub-process first asks NetManager. Only a valid value is taken, and mMidFrom is left
        // as "" in that case, so doValidSaveOrReport matches no case and saves nothing.
        if (!VVApplication.getApplicationLike().isMainProcess()) {
            mid = NetManager.getInstance().getMid();
            if (isMidValid(mid)) {
                sHasPermission = true;
                getMidRet.mNewMid = mid;
                return getMidRet;
            }
        }
        // File sources only need to be non-empty here; getMid checks them with isMidValid before
        // caching, so a short or zero value found on disk is returned but not cached.
        if (!StringUtils.isEmpty(mid = getMidFromFileSystem())) {
            getMidRet.mNewMid = mid;
            getMidRet.mMidFrom = GetMidRet.FROM_ROM;
            return getMidRet;
        }
        if (!StringUtils.isEmpty(mid = getMidFromAndroidData())) {
            getMidRet.mNewMid = mid;
            getMidRet.mMidFrom = GetMidRet.FROM_ANDROID_DATA;
            return getMidRet;
        }
        if (!StringUtils.isEmpty(mid = getMidFromSDCard(context))) {
            getMidRet.mNewMid = mid;
            getMidRet.mMidFrom = GetMidRet.FROM_SDCARD;
            return getMidRet;
        }
        // Sub-processes never generate or write a MID; they fall back to DEFAULT_MID, which getMid
        // then refuses to cache, so the next call searches again.
        if (!VVApplication.getApplicationLike().isMainProcess()) {
            getMidRet.mNewMid = DEFAULT_MID;
            getMidRet.mMidFrom = GetMidRet.FROM_SUB_PROCESS;
            return getMidRet;
        }
        // Reached only in the main process, and only after every file source came back empty.
        mid = genMidNew(context);
        getMidRet.mNewMid = mid;
        getMidRet.mMidFrom = GetMidRet.FROM_GENERATE;
        return getMidRet;
    }

    /**
     * Spreads a valid MID to the storage locations it was not read from. Order matters less than
     * coverage: a MID from internal storage is copied only to shared storage, while a generated
     * MID is written to all three locations.
     */
    private static void doValidSaveOrReport(Context context, GetMidRet getMidRet) {
        String newMid = getMidRet.mNewMid;
        sLog.infoFormat("doValidSaveOrReport newMid=%s, midFrom=%s", newMid, getMidRet.mMidFrom);
        // No default branch: FROM_SUB_PROCESS and the empty source set by the NetManager path fall
        // through without saving anything.
        switch (getMidRet.mMidFrom){
            // Internal storage was the source, so only the shared-storage copy is checked;
            // save2SdcardIfNeeded writes it when missing or empty.
            case GetMidRet.FROM_ROM:
                reportGetDeviceIdFail("getMidFromFileSystemSuccess", "fromFileSystem");
                save2SdcardIfNeeded(context, newMid);
                break;
            case GetMidRet.FROM_ANDROID_DATA:
                reportGetDeviceIdFail("getMidFromFileSystemSuccess", "fromAndroidData");
                save2SdcardIfNeeded(context, newMid);
                save2Internal(context, newMid);
                break;
            // Shared storage was the source, so the app-private copies are rebuilt from it.
            case GetMidRet.FROM_SDCARD:
                reportGetDeviceIdFail("getMidFromFileSystemSuccess", "fromSDCard");
                save2Internal(context, newMid);
                save2AndroidData(context, newMid);
                break;
            // A newly generated MID goes to every location; the final report records the process
            // and permission state at the moment of generation.
            case GetMidRet.FROM_GENERATE:
                save2SdcardIfNeeded(context, newMid);
                save2Internal(context, newMid);
                save2AndroidData(context, newMid);
                reportGetDeviceIdFail("saveToFile", "nMid: " + newMid + " isMainProcess: " + VVApplication.getApplicationLike().isMainProcess()+ " hasPermission: "+ sHasPermission);
                break;
        }
    }

    /**
     * Looks in the app's internal files dir, the first file source _getMid tries. It returns null,
     * with a report, when the file is missing or decodes to empty.
     */
    @Nullable
    private static String getMidFromFileSystem() {
        // Also records the path in romMidFile, whatever the file's state.
        romMidFile = new File(VVApplication.getApplicationLike().getApplication().getFilesDir(), FILE_NAME_VV_MID);
        if (romMidFile.exists()) {
            String romMid = _getFromFile(romMidFile);
            if(!StringUtils.isEmpty(romMid)) {
                return romMid;
            } else {
                sLog.info("getMidFromFileSystem romMid is empty");
                reportGetDeviceIdFail("getMidFromFileSystem", "romMid empty");
                return null;
            }
        } else {
            sLog.info("getMidFromFileSystem romMidFile is not exists");
            reportGetDeviceIdFail("getMidFromFileSystem", "romMidFile not exists");
            return null;
        }
    }

    /**
     * Needs storage permission (checked by ApplicationInformation.hasSdcardPermission); without
     * it, null is returned at once. The config directory is created when missing, so a later save
     * can place the file there. Null means no permission, no path, no file, an empty value or an
     * exception.
     */
    @Nullable
    public static String getMidFromSDCard(Context context) {
        if (ApplicationInformation.hasSdcardPermission(context)) {
            sHasPermission = true;
            try {
                String sdConfPath = getSdcardConfigDir();
                // Null from getSdcardConfigDir means Environment had no external storage
                // directory.
                if (sdConfPath == null || "".equals(sdConfPath)) {
                    sLog.info("getMidFromSDCard configPath is null");
                    reportGetDeviceIdFail("getMidFromSDCard", "configPath: " + sdConfPath);
                } else {
                    File file = new File(sdConfPath);
                    if (! file.exists()) {
                        // mkdir creates only the last directory level; if the parent is missing,
                        // the following exists check simply finds no file.
                        file.mkdir();
                    }
                    sdMidFile = new File(file, FILE_NAME_VV_MID);
                    if (sdMidFile.exists()) {
                        String sdMid = _getFromFile(sdMidFile);
                        if(StringUtils.isEmpty(sdMid)) {
                            sLog.info("getMidFromSDCard mid is null");
                            reportGetDeviceIdFail("getMidFromSDCard", "mid null: " + sdMid);
                        } else {
                            return sdMid;
                        }
                    } else {
                        sLog.info("getMidFromSDCard mid File is not exists");
                        reportGetDeviceIdFail("getMidFromSDCard","sdConfDir not exists");
                    }
                }
            } catch (Exception e) {
                sLog.error(e);
                reportGetDeviceIdFail("getMidFromSDCard", e.getMessage());
            }
        } else {
            sLog.info("getMidFromSDCard hasPermission(false) WRITE_EXTERNAL_STORAGE");
            reportGetDeviceIdFail("getMidFromSDCard", "noWriteExternalStorage");
        }
        return null;
    }

    /**
     * Return the absolute path of MVBox config directory.
     * @return null when the external storage directory is null
     */
    private static String getSdcardConfigDir() {
        File externalStorage = Environment.getExternalStorageDirectory();
        if (externalStorage == null) {
            return null;
        }
        // VV51_MVBOX_CONFIG is joined as a child of the external storage root, so the result
        // always sits under that root.
        return new File(externalStorage, VV51_MVBOX_CONFIG).getPath();
    }

    /**
     * Context.getExternalFilesDir returns null when shared storage is not available, so every
     * caller handles null.
     */
    @Nullable
    private static File androidDataConfigDir(Context context) {
        return context.getExternalFilesDir(VV51_MVBOX_CONFIG);
    }
    /**
     * Reads the copy under the app-specific external files dir; it uses the application context,
     * not a caller's context, so it can run from any caller.
     */
    @Nullable
    private static String getMidFromAndroidData() {
        Context app = VVApplication.getApplicationLike().getApplication();
        File configDir = androidDataConfigDir(app);
        if (configDir == null) {
            sLog.info("getMidFromAndroidData androidDataConfigDir is null");
            reportGetDeviceIdFail("getMidFromAndroidData", "androidDataConfigDir is null");
            return null;
        }
        File midFile = new File(configDir, FILE_NAME_VV_MID);
        if (midFile.exists()) {
            String mid = _getFromFile(midFile);
            if(!StringUtils.isEmpty(mid)) {
                return mid;
            } else {
                sLog.info("getMidFromAndroidData mid is empty");
                reportGetDeviceIdFail("getMidFromAndroidData", "mid is empty");
                return null;
            }
        } else {
            sLog.info("getMidFromAndroidData midFile not exists");
            reportGetDeviceIdFail("getMidFromAndroidData", "midFile not exists");
            return null;
        }

    }

    /**
     * Preferred generator: the Android ID is hashed with Md5.getMd5 and passed to
     * ToolKit.createMid, so the result depends only on the Android ID. If the ID fails
     * isAndroidIdOk or anything throws, it falls back to genMid.
     */
    private static String genMidNew(Context context) {
        String androidId = "";
        try {
            androidId = getAndroidId(context);
            // For example, a 16-character non-zero ID passes, while the fallback string "51vv-1"
            // from getAndroidId, with only 6 characters, does not.
            if (isAndroidIdOk(androidId)) {
                String d = Md5.getMd5(androidId);
                String mid = ToolKit.getInstance(context).createMid(d);
                sLog.infoFormat("genMidNew a=%s, d=%s, m=%s", androidId, d, mid);
                reportGenMidNewSuccess(mid, androidId);
                return mid;
            } else {
                sLog.infoFormat("genMidNew a=%s, not ok", androidId);
                reportGetDeviceIdFail("MidNewNotOk", androidId);
            }
        } catch (Exception e) {
            sLog.error(e);
            reportGetDeviceIdFail("MidNewError",androidId);
        }
        // Reached both when the ID is rejected and after an exception; the failure has already
        // been reported at that point.
        return genMid(context);
    }

    /**
     * Accepts only a 16-character string that is not sixteen zeros; null or any other length is
     * rejected.
     */
    private static boolean isAndroidIdOk(String android_id) {
        if (android_id != null && android_id.length() == 16) {
            HashSet<String> strings = new HashSet<>();
            strings.add("0000000000000000");
            return !strings.contains(android_id);
        }
        return false;
    }

    /**
     * The default stays only if reading the setting throws; if Settings.Secure returns null, null
     * is passed on, and isAndroidIdOk rejects it.
     */
    private static String getAndroidId(Context context) {
        String androidId = "51vv-1";
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(),Settings.Secure.ANDROID_ID);
        } catch (Throwable e) {
            sLog.error(e);
        }
        return androidId;
    }

    /**
     * Fallback generator: hashes a random GUID joined with the model, serial and MAC, then applies
     * ToolKit.createMid. Because of the random GUID, two calls give different MIDs, so the saved
     * copies are what keep the identifier stable. Any exception yields DEFAULT_MID.
     */
    private static String genMid(Context context) {
        String mid = "";
        try {
            // The model has '+' stripped before joining; the serial and model come from Build, and
            // the MAC may be a placeholder value from getMacAddress.
            String guid = getGUID();
            String model = getMobileModel().replace("+", "");
            String serialNumber = getSerialNumber();
            String mac = getMacAddress(context);
            String d = Md5.getMd5(guid + model + serialNumber + mac);
            mid = ToolKit.getInstance(context).createMid(d);
            sLog.debugFormat("mid=%s, model=%s, serialNumber=%s, mac=%s, mid=%s", guid,
                    model, serialNumber, mac, mid);
            reportGenMidSuccess(mid, guid, model, serialNumber, mac);
        } catch (Exception e) {
            sLog.error(e);
            // DEFAULT_MID fails isMidValid, so getMid neither caches nor saves this result and
            // will try again on its next call.
            mid = SystemInformation.DEFAULT_MID;
            reportGetDeviceIdFail("Mid", SystemInformation.DEFAULT_MID);
        }
        return mid;
    }

    /**
     * Always ends by writing mid to the internal files dir. When a file is already there, its old
     * value is read for the report and the file is deleted before the rewrite.
     */
    private static void save2Internal(Context context, String mid) {
        File internalFile = new File(context.getFilesDir(), FILE_NAME_VV_MID);
        if (! internalFile.exists()) {
            sLog.info("save2Internal internalFile not exists");
            reportGetDeviceIdFail("save2Internal", "internalFile not exists");
            _saveToFile(mid, internalFile);
        } else {
            // The old value is read before deletion only so the report can show what was replaced.
            String oldMid = _getFromFile(internalFile);
            boolean result = FileUtil.delete(internalFile);
            reportGetDeviceIdFail("save2Internal",  StringFormatUtil.format("internalFile exists!!! oldMid=%s ,deleteResult:%s", oldMid, result));
            _saveToFile(mid, internalFile);
        }
    }

    /**
     * Same replace-and-report sequence as save2Internal, aimed at the app-specific external files
     * dir; nothing is written when that dir is unavailable.
     */
    private static void save2AndroidData(Context context, String mid) {
        File androidDataFile = androidDataConfigDir(context);
        if (androidDataFile == null) {
            sLog.info("save2AndroidData androidDataConfigDir is null");
            reportGetDeviceIdFail("save2AndroidData", "androidDataConfigDir is null");
        } else {
            File internalFile = new File(androidDataFile, FILE_NAME_VV_MID);
            if (! internalFile.exists()) {
                sLog.info("save2AndroidData androidDataConfigDir is not exists");
                reportGetDeviceIdFail("save2AndroidData", "internalFile not exists");
                _saveToFile(mid, internalFile);
            } else {
                String oldMid = _getFromFile(internalFile);
                boolean result = FileUtil.delete(internalFile);
                reportGetDeviceIdFail("save2Internal",  StringFormatUtil.format("internalFile exists!!! oldMid=%s ,deleteResult:%s", oldMid, result));
                _saveToFile(mid, internalFile);
            }
        }

    }

    /**
     * Writes the shared-storage copy only when it is missing or empty. An existing non-empty copy
     * that differs from newMid is left in place, and only the mismatch is reported.
     */
    private static void save2SdcardIfNeeded(Context context, String newMid) {
        if (StringUtils.isEmpty(newMid)) {
            sLog.info("save2SdcardIfNeeded newMid is empty");
            reportGetDeviceIdFail("save2SdcardIfNeeded", "newMid is empty");
            return;
        }
        // Requires permission and the main process, so sub-processes never touch shared storage.
        if (!ApplicationInformation.hasSdcardPermission(context)) {
            sLog.info("save2SdcardIfNeeded hasSdcardPermission false");
            reportGetDeviceIdFail("save2SdcardIfNeeded", "hasSdcardPermission false");
            return;
        } if (! VVApplication.getApplicationLike().isMainProcess()) {
            sLog.info("save2SdcardIfNeeded isMainProcess false");
            reportGetDeviceIdFail("save2SdcardIfNeeded", "not mainProcess: " + !VVApplication.getApplicationLike().isMainProcess());
            return;
        }
        String configPath = getSdcardConfigDir();
        if (StringUtils.isEmpty(configPath)) {
            sLog.info("save2SdcardIfNeeded configPath is empty");
            reportGetDeviceIdFail("save2SdcardIfNeeded", "configPath is null");
            return;
        }
        File sdConfigFile = new File(configPath, FILE_NAME_VV_MID);
        // Because no directory is created here, the write can fail when the config dir does not
        // exist yet; _saveToFile catches and reports that.
        if (! sdConfigFile.exists()) {
            sLog.info("save2SdcardIfNeeded sdConfigFile is not exists");
            _saveToFile(newMid, sdConfigFile);
            return;
        }
        //路径下存在该文件
        String midFromSDCard;
        // If reading fails, the method returns without writing, so a file that only failed to read
        // is not overwritten.
        try {
            midFromSDCard = _getFromFileAndThrowException(sdConfigFile);
        } catch (Exception e) {
            //发送异常
            sLog.errorWithTag(e, "save2SdcardIfNeeded _getFromFileAndThrowException");
            reportGetDeviceIdFail("_getFromFileAndThrowException", e.getMessage() + "\n" + sdConfigFile.getAbsolutePath());
            return;
        }
        // An empty decoded value counts as absent: the file is deleted and rewritten with newMid.
        // The delete result is only reported, and the write happens either way.
        if (StringUtils.isEmpty(midFromSDCard)) {
            try {
                boolean result = sdConfigFile.delete();
                sLog.infoFormat("save2SdcardIfNeeded midFromSDCard is empty, sdConfigFile deleteResult=%s", result);
                reportGetDeviceIdFail("save2SdcardIfNeeded", "midFromSDCard is empty, deleteResult:" + result);
            } catch (Exception e) {
                sLog.error(e);
                reportGetDeviceIdFail("save2SdcardIfNeeded", "midFromSDCard is empty, delete error");
            }
            _saveToFile(newMid, sdConfigFile);
        } else {
            // Both values go to EventTracker together with the Android ID; the shared copy keeps
            // its own value.
            if (! StringUtils.isEqual(newMid, midFromSDCard)) {
                sLog.info("save2SdcardIfNeeded newMid not equals to midFromSDCard");
                reportVVMid(newMid, midFromSDCard);
            }
        }
    }

    /**
     * Sends a typed diagnostic event with the current process name appended; despite the name, it
     * is also used for success events. Only the main process reports. If the service is not
     * created yet, the report is queued as a service-created callback.
     */
    private static void reportGetDeviceIdFail(String type, String value) {
        if (VVApplication.getApplicationLike().isMainProcess()) {
            if (VVApplication.getApplicationLike().getServiceWrapper().isServiceCreated()) {
                StatReporter4.reportDeviceIdFail(type, value + " process: "+VVApplication.getApplicationLike().getCurrentProcessName());
            } else {
                // The lambda captures type and value, so the deferred event carries the same data
                // once the service is up.
                VVApplication.getApplicationLike().getServiceWrapper().addServiceCreatedCallback(new FolderPickerDialog.OnAppBackListener() {
                    @Override
                    public void onServiceCreated() {
                        StatReporter4.reportDeviceIdFail(type, value + " process: "+VVApplication.getApplicationLike().getCurrentProcessName());
                    }
                });
            }
        }
    }

    /**
     * Reports the inputs that genMid combined, following the same main-process and
     * deferred-until-service rules as reportGetDeviceIdFail.
     */
    private static void reportGenMidSuccess(final String finalMid, final String finalGUID, final String finalModel, final String finalSerialNumber, final String finalMac) {
        if (VVApplication.getApplicationLike().isMainProcess()) {
            if (VVApplication.getApplicationLike().getServiceWrapper().isServiceCreated()) {
                StatReporter4.reportGenMid(finalGUID, finalModel, finalSerialNumber, finalMac, finalMid);
            } else {
                VVApplication.getApplicationLike().getServiceWrapper().addServiceCreatedCallback(new FolderPickerDialog.OnAppBackListener() {
                    @Override
                    public void onServiceCreated() {
                        StatReporter4.reportGenMid(finalGUID, finalModel, finalSerialNumber, finalMac, finalMid);
                    }
                });
            }
        }
    }

    /**
     * Reports a MID made by genMidNew together with its Android ID, deferred the same way when the
     * service is not ready.
     */
    private static void reportGenMidNewSuccess(final String mid, final String androidId) {
        if (VVApplication.getApplicationLike().isMainProcess()) {
            if (VVApplication.getApplicationLike().getServiceWrapper().isServiceCreated()) {
                StatReporter4.reportGenMidNew(mid, androidId);
            } else {
                VVApplication.getApplicationLike().getServiceWrapper().addServiceCreatedCallback(() -> StatReporter4.reportGenMidNew(mid, androidId));
            }
        }
    }

    /**
     * Clears the cached identifiers under the same lock getMid uses, so the next getMid call
     * searches the files again; clearing MAC also makes getMacAddress query Wi-Fi again.
     */
    public static void resetMIDCache() {
        synchronized (sMIDLock) {
            MID = null;
            SSN = null;
            SMID = null;
            MAC = null;
        }
    }

    /**
     * Valid means non-empty, exactly 32 characters and not DEFAULT_MID; for example, a
     * 31-character value fails the length check.
     */
    public static boolean isMidValid(String mid) {
        return !StringUtils.isEmpty(mid) && !DEFAULT_MID.equals(mid) && mid.length() == 32;
    }

    /**
     * Always reports, even when the two MIDs match.
     */
    public static void reportVVMid() {
        reportVVMid(true);
    }

    /**
     * Moves the work onto SchedulerProvider.background() because getMid and getMidFromSDCard do
     * file I/O, and getMid may generate and save a MID. When force is false, the report goes out
     * only if the resolved MID and the shared-storage MID differ.
     */
    public static void reportVVMid(boolean force) {
        Context context = VVApplication.getApplicationLike();
        Observable
                .just("")
                .observeOn(SchedulerProvider.background())
                .subscribe(s -> {
                    // In the main process this returns DEFAULT_MID until
                    // enableAfterPermission(true) has been called, and that value is what would be
                    // reported.
                    String mid = getMid(context);
                    String midFromSDCard = getMidFromSDCard(context);
                    if (force || !StringUtils.isEqual(mid, midFromSDCard)) {
                        reportVVMid(mid, midFromSDCard);
                    }
                });
    }

    /**
     * Sends the resolved MID, the shared-storage MID and a fresh Android ID read in one
     * EventTracker event.
     */
    private static void reportVVMid(String mid, String midFromSDCard) {
        sLog.info("reportVVMid real action");
        String afID = getAndroidId(VVApplication.getApplicationLike());
        EventTracker.create().setAndroidId(afID).setSdcardMid(midFromSDCard).setMid(mid).report();
    }

    /**
     * 获取最终的MID
     */
    public static String getMid(Context context) {
        // Main-process callers get DEFAULT_MID until enableAfterPermission(true), and nothing is
        // cached in that case, so the real lookup happens on the first call after that.
        if (VVApplication.getApplicationLike().isMainProcess() && !sAfterPermission) {
            return DEFAULT_MID;
        }
        // Read outside the lock for speed; the check is repeated inside the lock so that two
        // threads arriving together resolve the MID only once.
        if (MID != null) {
            return MID;
        }
        synchronized (sMIDLock) {
            if (MID != null) {
                return MID;
            }
            GetMidRet midRet = _getMid(context);
            String newMid = midRet.mNewMid;
            // Only a value passing isMidValid is cached and spread to the other locations.
            if (isMidValid(newMid)){
                MID = newMid;
                doValidSaveOrReport(context, midRet);
            } else {
                reportGetDeviceIdFail("notSaveToFile", "invalid Mid: " + newMid + " isMainProcess: " + VVApplication.getApplicationLike().isMainProcess()+ " hasPermission: "+ sHasPermission);
            }
            // An invalid value is still returned to this caller, but MID stays null, so the next
            // call runs the whole search again.
            return newMid;
        }
    }

    /**
     * Same file lookup order as _getMid, but it never generates, saves or caches, and returns
     * DEFAULT_MID when all three sources are empty.
     */
    private static String justGetMid(Context context) {
        String midFromFileSystem = getMidFromFileSystem();
        if (!StringUtils.isEmpty(midFromFileSystem)) {
            reportGetDeviceIdFail("justGetMid", "fromFileSystem");
            return midFromFileSystem;
        }
        String midFromAndroidData = getMidFromAndroidData();
        if (!StringUtils.isEmpty(midFromAndroidData)) {
            reportGetDeviceIdFail("justGetMid", "fromAndroidData");
            return midFromAndroidData;
        }
        String midFromSDCard = getMidFromSDCard(context);
        if (!StringUtils.isEmpty(midFromSDCard)) {
            reportGetDeviceIdFail("justGetMid", "fromSDCard");
            return midFromSDCard;
        }
        reportGetDeviceIdFail("justGetMid", "DEFAULT_MID");
        return DEFAULT_MID;
    }

    /**
     * Returns the cached MID if present. Otherwise it reads the files without creating one, and
     * without the enableAfterPermission gate that getMid applies.
     */
    public static String justGetMidWithoutAutoCreate(Context context) {
        if (MID != null) {
            return MID;
        }
        synchronized (sMIDLock) {
            if (MID != null) {
                return MID;
            }
            // The value found is not stored in MID, so later calls keep reading the files until
            // getMid caches one.
            return justGetMid(context);
        }
    }

    /**
     * Instance entry point for the route interface; it goes through the same static cache and gate
     * as getMid.
     */
    @Override
    public String getMidInternal(Context context) {
        return getMid(context);
    }


    /**
     * CPU的type名字
     */
    public static String getCpuName() {
        // Only a non-null result is cached, so a failed read is retried on the next call;
        // getCpuImplementer and getCpuPart follow the same pattern.
        if (CPU_NAME != null) {
            return CPU_NAME;
        }
        String tmpCpuName = getCpuInfo("Hardware");
        if (tmpCpuName != null) {
            CPU_NAME = tmpCpuName;
        }
        return CPU_NAME;
    }

    public static String getCpuImplementer() {
        if (CPU_IMPLEMENTER != null) {
            return CPU_IMPLEMENTER;
        }
        String tmpCpuImplementer = getCpuInfo("CPU implementer");
        if (tmpCpuImplementer != null) {
            CPU_IMPLEMENTER = tmpCpuImplementer;
        }
        return CPU_IMPLEMENTER;
    }

    public static String getCpuPart() {
        if (CPU_PART != null) {
            return CPU_PART;
        }
        String tmpCpuPart = getCpuInfo("CPU part");
        if (tmpCpuPart != null) {
            CPU_PART = tmpCpuPart;
        }
        return CPU_PART;
    }

    /**
     * Spawns /system/bin/cat /proc/cpuinfo and returns the trimmed text after the first colon on
     * the first line whose start equals key. It returns null when no line matches or the process
     * fails. For example, the line "CPU part\t: 0xd05" with key "CPU part" yields "0xd05".
     */
    private static String getCpuInfo(String key) {
        if (key == null) {
            return null;
        }
        String[] localString = new String[2];
        InputStream localInputStream = null;
        BufferedReader localBufferedReader = null;
        try {
            String[] localObject = new String[2];
            localObject[0] = "/system/bin/cat";
            localObject[1] = "/proc/cpuinfo";
            ProcessBuilder localProcessBuilder = new ProcessBuilder(localObject);
            Process localProcess = localProcessBuilder.start();
            localInputStream = localProcess.getInputStream();
            localBufferedReader = new BufferedReader(new InputStreamReader(
                    localInputStream));
            Object localObject2;
            while ((localObject2 = localBufferedReader.readLine()) != null) {
                // The line must be longer than the key and start with it, so the key alone on a
                // line does not match.
                if (((String) localObject2).length() > key.length()
                        && key.equals(((String) localObject2).substring(0, key.length()))) {
                    // The limit of 2 keeps any further colons inside the value part.
                    localString = ((String) localObject2).split(":", 2);
                    break;
                }
            }
        } catch (Exception e) {
            sLog.error(e);
            localString[1] = null;
        } finally {
            try {
                if (localBufferedReader != null) {
                    localBufferedReader.close();
                }
                if (localInputStream != null) {
                    localInputStream.close();
                }
            } catch (IOException e) {
            }
        }
        // localString starts as two nulls, so no match and a caught exception both end up here and
        // return null.
        if (localString[1] != null) {
            return localString[1].trim();
        }
        return null;
    }

    /**
     * One entry per possible core; each raw value is divided by 1000 by toMHz, so 1804800 gives
     * 1804. A core whose read fails gives -1, and (int) toMHz(-1) is 0.
     */
    public static int[] getCurrentFreqByArrary() {
        int maxCpuFrequency = getKernelMax();
        int[] fres = new int[maxCpuFrequency];
        for (int i = 0; i < maxCpuFrequency; i++) {
            fres[i] = (int) getTheCpuFreq(currentCpuFreqPath, i);
            // The (int) cast on the line above already drops any fraction before toMHz runs, and
            // the cast here truncates again.
            fres[i] = (int) toMHz(fres[i]);
        }
        return fres;
    }

    /**
     * Builds comma-terminated text, for example "1804,0," for two cores where the second read
     * failed; when getKernelMax returns 0 the text is empty.
     */
    public static String getCurrentFreq() {
        int maxCpuFrequency = getKernelMax();
        String fre = "";
        for (int i = 0; i < maxCpuFrequency; i++) {
            fre += (int) toMHz(getTheCpuFreq(currentCpuFreqPath, i)) + ",";
        }
        return fre;
    }

    /**
     * Scans all cores once when nothing positive is cached. The stored maximum is divided by
     * 1,000,000 and then multiplied by 100, so 2208000 becomes 2.208 and then 220.8.
     */
    public static float getMaxCpuFreq() {
        if (CPUINFO_MAX_FREQ > 0) {
            return toGHz(CPUINFO_MAX_FREQ) * 100;
        }
        getMaxAndMinCpuFreq();
        return toGHz(CPUINFO_MAX_FREQ) * 100;
    }

    /**
     * Returns the stored minimum divided by 1,000,000 with no further scaling, so 300000 becomes
     * 0.3; a minimum that was never found stays -1 and gives -0.000001.
     */
    public static float getMinCpuFreq() {
        if (CPUINFO_MIN_FREQ > 0) {
            return toGHz(CPUINFO_MIN_FREQ);
        }
        getMaxAndMinCpuFreq();
        return toGHz(CPUINFO_MIN_FREQ);
    }

    /**
     * Runs cat on the path for core serial and parses every line it prints, keeping the last one;
     * -1 is returned when starting or reading the process throws IOException, or when nothing was
     * printed.
     */
    private static float getTheCpuFreq(String path, int serial) {
        float value = -1;
        InputStream localInputStream = null;
        BufferedReader localBufferedReader = null;
        try {
            String[] cmd = new String[2];
            cmd[0] = "/system/bin/cat";
            cmd[1] = StringFormatUtil.format(path, serial);
            ProcessBuilder processBuilder = new ProcessBuilder(cmd);
            Process process = processBuilder.start();
            localInputStream = process.getInputStream();
            localBufferedReader = new BufferedReader(new InputStreamReader(
                    localInputStream));
            Object localObject2;
            while ((localObject2 = localBufferedReader.readLine()) != null) {
                value = Integer.parseInt((String) localObject2);
            }
        } catch (IOException e) {
            sLog.error(e);
            value = -1;
        } finally {
            try {
                if (localBufferedReader != null) {
                    localBufferedReader.close();
                }
                if (localInputStream != null) {
                    localInputStream.close();
                }
            } catch (IOException e) {
            }
        }
        return value;
    }

    /**
     * Keeps the largest per-core maximum and the smallest positive per-core minimum across all
     * cores; it only widens the stored values and never lowers a stored maximum.
     */
    private static void getMaxAndMinCpuFreq() {
        int maxCpuFrequency = getKernelMax();
        for (int i = 0; i < maxCpuFrequency; i++) {
            float max = getTheCpuFreq(maxCpuFreqPath, i);
            float min = getTheCpuFreq(minCpuFreqPath, i);
            if (max > CPUINFO_MAX_FREQ) {
                CPUINFO_MAX_FREQ = max;
            }
            // The first positive minimum seeds the stored value while it is still -1; after that
            // only smaller positive values replace it, so failed reads (-1) are ignored.
            if ((CPUINFO_MIN_FREQ < 0 && min > 0)
                    || (min > 0 && min < CPUINFO_MIN_FREQ)) {
                CPUINFO_MIN_FREQ = min;
            }
        }
    }

    private static float toGHz(float paramFloat) {
        return paramFloat / 1000000.0F;
    }

    private static float toMHz(float paramFloat) {
        return paramFloat / 1000.0F;
    }

    /**
     * kernel_max holds the highest possible CPU index, so the count is that plus one; for example,
     * "7" gives 8. On failure -1 is stored and 0 is returned, and because of the >= 0 check the
     * file is read again on the next call.
     */
    public static int getKernelMax() {
        if (KERNEL_MAX >= 0) {
            return KERNEL_MAX + 1;
        }
        int maxCpuFrequency = -1;
        InputStream localInputStream = null;
        BufferedReader localBufferedReader = null;
        try {
            String[] tmp = new String[2];
            tmp[0] = "/system/bin/cat";
            tmp[1] = "/sys/devices/system/cpu/kernel_max";
            ProcessBuilder processBuilder = new ProcessBuilder(tmp);
            Process process = processBuilder.start();
            localInputStream = process.getInputStream();
            localBufferedReader = new BufferedReader(new InputStreamReader(
                    localInputStream));
            String str;
            while ((str = localBufferedReader.readLine()) != null) {
                maxCpuFrequency = Integer.parseInt(str);
            }
        } catch (IOException e) {
            sLog.error(e);
            maxCpuFrequency = -1;
        } finally {
            try {
                if (localBufferedReader != null) {
                    localBufferedReader.close();
                }
                if (localInputStream != null) {
                    localInputStream.close();
                }
            } catch (IOException e) {
            }
        }
        // Caches the raw index, not the count; each return adds one.
        KERNEL_MAX = maxCpuFrequency;
        return KERNEL_MAX + 1;
    }

    /**
     * Finds the MemTotal line in /proc/meminfo, keeps its digits as a kB count, caches it, and
     * returns it divided by 1048576. For example, "MemTotal: 3809876 kB" gives 3809876 / 1048576,
     * about 3.63.
     */
    public static float getRamMemory() {
        if (RAM_MEM_TOTAL > 0) {
            return toG(RAM_MEM_TOTAL);
        } else {
            String intString = "";
            InputStream localInputStream = null;
            BufferedReader localBufferedReader = null;
            try {
                String[] temp = new String[2];
                temp[0] = "/system/bin/cat";
                temp[1] = "/proc/meminfo";
                ProcessBuilder localProcessBuilder = new ProcessBuilder(
                        temp);
                Process localProcess = localProcessBuilder.start();
                localInputStream = localProcess.getInputStream();
                localBufferedReader = new BufferedReader(new InputStreamReader(
                        localInputStream));
                String local;
                while ((local = localBufferedReader.readLine()) != null) {
                    // If several lines start with "MemTotal", the last one wins, because the loop
                    // does not break.
                    if (local.length() >= 8
                            && "MemTotal".equals(local.substring(0, 8))) {
                        intString = getIntFromString(local);
                    }
                }
            } catch (IOException e) {
                sLog.error(e);
                intString = "";
            } finally {
                try {
                    if (localBufferedReader != null) {
                        localBufferedReader.close();
                    }
                    if (localInputStream != null) {
                        localInputStream.close();
                    }
                } catch (IOException e) {
                }
            }
            // Runs only on the uncached path; intString holds the digits of the MemTotal line.
            RAM_MEM_TOTAL = Long.parseLong(intString);
        }
        return toG(RAM_MEM_TOTAL);
    }

    /**
     * Keeps every character from '0' to '9' (codes 48 to 57) and concatenates them, so "MemTotal:
     * 3809876 kB" gives "3809876". Digits from separate numbers on one line would run together.
     */
    private static String getIntFromString(String value) {
        char[] valueChar = value.toCharArray();
        String result = "";
        for (int i = 0; i < value.length(); i++) {
            if ((valueChar[i] > 47) && (valueChar[i] < 58)) {
                result += valueChar[i];
            }
        }
        return result;
    }

    /**
     * Divides by 1024 × 1024, turning a kB count into GB.
     */
    private static float toG(float paramFloat) {
        return paramFloat / 1048576.0F;
    }

    /**
     * A random UUID with its four dashes removed, giving 32 hex characters; genMid uses it, so
     * each generation differs.
     */
    private static String getGUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * 获取手机型号
     */
    public static String getMobileModel() {
        // Build.SERIAL being null decides whether the real model or FATAL_VALUE is returned;
        // getDeviceBrand and getOSVersion use the same check.
        if (Build.SERIAL != null)
            return Build.MODEL;
        else
            return FATAL_VALUE;
    }

    public static String getDevice() {
        return Build.DEVICE;
    }

    public static String getDeviceBrand() {
        if (Build.SERIAL != null)
            return Build.BRAND;
        else
            return FATAL_VALUE;
    }

    /**
     * 获取Android手机系统版本
     */
    public static String getOSVersion() {
        if (Build.SERIAL != null)
            return Build.VERSION.RELEASE;
        else
            return FATAL_VALUE;
    }

    /**
     * 获取手机SerialNumber
     */
    public static String getSerialNumber() {
        // Returns Build.SERIAL itself, or FATAL_VALUE when it is null.
        String strSerialNumber;
        if (Build.SERIAL != null) {
            strSerialNumber = Build.SERIAL;
        } else {
            strSerialNumber = FATAL_VALUE;
        }
        return strSerialNumber;
    }

    /**
     * 获取mac地址
     */
    @SuppressLint("HardwareIds")
    public static String getMacAddress(Context context) {
        // Caches whatever value is chosen, the placeholder included, until resetMIDCache clears
        // it. Without ACCESS_WIFI_STATE, or when the lookup throws or returns null, it uses
        // "00FF00FF00FF". A real address has its colons removed, so "aa:bb:cc:dd:ee:ff" becomes
        // "aabbccddeeff".
        if (MAC != null) {
            return MAC;
        }
        String strMAC = null;
        try {
            if (ApplicationInformation.hasPermission(context, Manifest.permission.ACCESS_WIFI_STATE)) {
                WifiManager wifimanager = (WifiManager) context
                        .getSystemService(Context.WIFI_SERVICE);
                strMAC = wifimanager.getConnectionInfo().getMacAddress();
            }
        } catch (Exception e) {
            sLog.error(e);
        }
        // Each report spends one unit of sReportFailMac, so at most three MAC failure events go
        // out per process.
        if (strMAC == null) {
            strMAC = "00FF00FF00FF";
            if (sReportFailMac > 0) {
                StatReporter4.reportDeviceIdFail("Mac", strMAC);
                sReportFailMac--;
            }
        } else {
            strMAC = strMAC.replace(":", "");
        }
        MAC = strMAC;
        // Runs after caching and checks the colon-free form of the address against one literal
        // value; it spends the same counter as the placeholder branch.
        if (sReportFailMac > 0 && "020000000000".equals(strMAC)) {
            StatReporter4.reportDeviceIdFail("Mac", strMAC);
            sReportFailMac--;
        }
        return MAC;
    }

    /**
     * Dumps every declared field of Build as "name=value" lines using reflection. An exception
     * stops the loop, and the lines gathered so far are returned.
     */
    public static String getMobileInfo() {
        StringBuffer sb = new StringBuffer();
        try {
            Field[] fields = Build.class.getDeclaredFields();
            for (Field field : fields) {
                field.setAccessible(true);
                sb.append(field.getName() + "=" + String.valueOf(field.get(null)));
                sb.append("\n");
            }
        } catch (Exception e) {
            sLog.error(e);
        }
        return sb.toString();
    }

    /**
     * 查看进程占用信息
     */
    public static String getTopInfo() {
        // A command-line tool that provides a dynamic real-time view
        // of a running system.
        String info;
        // Runs "top -n 1" and keeps the first 16 lines of its output; on any exception, the
        // exception's message is returned instead.
        try {
            Process process = Runtime.getRuntime().exec("top -n 1");
            // 获取命令执行后的结果
            BufferedReader reader =
                    new BufferedReader(new InputStreamReader(process.getInputStream(), "gbk"));
            String result = "";
            int j = 0;
            String temp;
            while ((temp = reader.readLine()) != null) {
                result = result + temp + "\n";
                j++;
                // j counts lines already appended, so the loop breaks right after the 16th line.
                if (j > 15) {
                    break;
                }
            }
            info = result;
            reader.close();
            process.getOutputStream().close();
        } catch (Exception e) {
            info = e.getMessage();
        }
        return info;
    }

    /**
     * 获取总内存大小
     */
    public static String getTotalMemory() {
        // Reads only the first line of /proc/meminfo, treats its second whitespace-separated token
        // as kB, and rounds up to MB. For example, "MemTotal: 3809876 kB" gives ceil(3720.58) =
        // 3721 and the text "3721MB". A failed read leaves 0 and caches "0MB", which is not empty,
        // so it is not retried.
        if (StringUtils.isEmpty(strtotalMemory)) {
            int initial_memory = 0;
            FileReader fileReader = null;
            BufferedReader bufferedReader = null;
            try {
                fileReader = new FileReader("/proc/meminfo");
                bufferedReader = new BufferedReader(fileReader, BufferUtils.getBufferSize());
                try {
                    // The split is on runs of whitespace, so index 1 is the number after the
                    // label.
                    String arrayOfString[] = bufferedReader.readLine().split("\\s+");
                    String content = "";
                    for (String str : arrayOfString) {
                        content += (str + "\t");
                    }
                    initial_memory = Integer.valueOf(arrayOfString[1]).intValue();
                } catch (Exception e) {
                    sLog.error(e);
                }
            } catch (Exception e) {
                sLog.error(e);
            } finally {
                if (fileReader != null) {
                    try {
                        fileReader.close();
                    } catch (IOException e) {
                        sLog.error(e);
                    }
                }
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException e) {
                        sLog.error(e);
                    }
                }
            }
            // Float division before Math.ceil rounds any remainder up, so 1025 kB gives 2 MB.
            totalMemeory = (int) Math.ceil((new Float(initial_memory) / (float) 1024));
            String fMB = "%dMB";
            strtotalMemory = StringFormatUtil.format(fMB, totalMemeory);
        }
        return strtotalMemory;
    }

    /**
     * Calls getTotalMemory first if needed, because totalMemeory is only set there.
     */
    public static int getTotalMemeoryValue() {
        if (StringUtils.isEmpty(strtotalMemory)) {
            getTotalMemory();
        }
        return totalMemeory;
    }

    public static String getTotalMemoryInfo() {
        if (StringUtils.isEmpty(strtotalMemory)) {
            getTotalMemory();
        }
        return strtotalMemory;
    }

    /**
     * Reads the setting on every call with no caching; null, or one specific literal value, maps
     * to FATAL_VALUE.
     */
    public static String getANDROID_ID(Context context) {
        String strANDROID_ID = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        if (strANDROID_ID == null || "9774d56d682e549c".equals(strANDROID_ID))
            return FATAL_VALUE;
        else
            return strANDROID_ID;
    }

    /**
     * 获取应用包名
     */
    public static String getAppPackageName() {
        // Looks up the app's own package through PackageManager and returns "" if that lookup
        // throws NameNotFoundException.
        String packageName = "";
        try {
            PackageInfo info = VVApplication.getApplicationLike().getPackageManager()
                    .getPackageInfo(VVApplication.getApplicationLike().getPackageName(), 0);
            if (info != null) {
                packageName = info.packageName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            sLog.errorWithTag(e, "getAppPackageName");
        }
        return packageName;
    }

    /**
     * 获取应用名称
     */
    public static String getApplicationName() {
        // Returns the app's label from PackageManager, cast to String, or "" when the lookup
        // fails.
        String appName = "";
        try {
            PackageManager packageManager = VVApplication.getApplicationLike().getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(VVApplication.getApplicationLike().getApplicationInfo().packageName, 0);
            if (applicationInfo != null) {
                appName = (String) packageManager.getApplicationLabel(applicationInfo);
            }
        } catch (PackageManager.NameNotFoundException e) {
            sLog.errorWithTag(e, "getApplicationName");
        }
        return appName;
    }

    /**
     * Double-checked cache under sChannelLock; only a non-empty value is kept, so a null from a
     * sub-process, or a missing file, is looked up again on the next call.
     */
    public static String getManufactureChannel() {
        if (!TextUtils.isEmpty(MANUFACTURE_CHANNEL)) {
            return MANUFACTURE_CHANNEL;
        }
        synchronized (sChannelLock) {
            if (!TextUtils.isEmpty(MANUFACTURE_CHANNEL)) {
                return MANUFACTURE_CHANNEL;
            }
            MANUFACTURE_CHANNEL = getChannelType();
            return MANUFACTURE_CHANNEL;
        }
    }

    /**
     * Main-process only. The shared-storage file wins when it holds a value. Otherwise the
     * internal copy is read, and a non-empty internal value is also copied to shared storage so
     * both places agree afterwards.
     */
    private static String getChannelType() {
        if (!VVApplication.getApplicationLike().isMainProcess()) {
            return null;
        }
        Pair2<String, File> oldChannelTypePair = getFileFromSDCard(SD_CHANNEL_FILE_NAME);
        if (!TextUtils.isEmpty(oldChannelTypePair.getFirst())) {
            return oldChannelTypePair.getFirst();
        }
        File ManufactureFile = new File(VVApplication.getApplicationLike().getApplication().getFilesDir(), SD_CHANNEL_FILE_NAME);
        if (ManufactureFile.exists()) {
            String channelType = _getFromFile(ManufactureFile);
            if (!StringUtils.isEmpty(channelType)){
                // The target file can be non-null even when it does not exist yet, which is how
                // the first copy gets written.
                File sdChannelFile = oldChannelTypePair.getSecond();
                if (sdChannelFile != null) {
                    _saveToFile(channelType, sdChannelFile);
                }
            }
            return channelType;
        }
        return null;
    }

    /**
     * Returns the decoded content, null if absent or unreadable, plus the target file. The file is
     * non-null whenever permission and a config path exist, even if it does not exist yet, so
     * callers can write there. The directory comes from AppDirs.getConfigDir rather than
     * getSdcardConfigDir and is created when missing.
     */
    private static Pair2<String, File> getFileFromSDCard(String fileName){
        // The returned file is null without permission or without a config path, and callers skip
        // writing in that case.
        File file = null;
        String oldChannelType = null;
        if (ApplicationInformation.hasSdcardPermission(VVApplication.getApplicationLike())) {
            sHasPermission = true;
            try {
                String sdConfPath = AppDirs.getConfigDir();
                if (sdConfPath != null && !"".equals(sdConfPath)) {
                    File dir = new File(sdConfPath);
                    if (! dir.exists()) {
                        dir.mkdir();
                    }
                    file = new File(dir, fileName);
                    if (file.exists()) {
                        oldChannelType = _getFromFile(file);
                    }
                }
            } catch (Exception e) {
                sLog.errorWithTag(e, "getFileFromSDCard");
            }
        }
        return new Pair2<>(oldChannelType, file);
    }

    /**
     * Stores the channel as "channel;name", for example 3 and "x" give "3;x". Both copies are
     * rewritten only when the shared-storage value is empty or differs, so a matching shared copy
     * also skips the internal write.
     */
    public static void saveManuFactureChannel(int channel45, String manufactureName) {
        Pair2<String, File> oldChannelTypePair = getFileFromSDCard(SD_CHANNEL_FILE_NAME);
        String oldChannelType = oldChannelTypePair.getFirst();
        sLog.info("oldChannelType = "+oldChannelType + "; current channel = "+channel45);
        String channelType = channel45 + ";" + manufactureName;
        if (TextUtils.isEmpty(oldChannelType)
                || !channelType.equals(oldChannelType)) {
            File sdChannelFile = oldChannelTypePair.getSecond();
            if (sdChannelFile != null) {
                _saveToFile(channelType, sdChannelFile);
            }
            File ManufactureFile = new File(VVApplication.getApplicationLike().getApplication().getFilesDir(), SD_CHANNEL_FILE_NAME);
            _saveToFile(channelType, ManufactureFile);
        }
    }

    /**
     * Nothing is set up here; every lookup starts lazily from static state.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public String getTimeZone() {
        return DateTimeUtil.getTimeZone();
    }

    @Override
    public String getSystemLanguage() {
        return StringFormatUtil.getInstance().getLanguage();
    }

    @Override
    public String getSystemCountryCode() {
        return StringFormatUtil.getInstance().getCountryCode();
    }

    /**
     * Result of _getMid: the MID candidate and a tag naming its source, which doValidSaveOrReport
     * uses to pick which copies to refresh.
     */
    private static class GetMidRet {

        public static final String FROM_ROM = "from_rom";
        public static final String FROM_ANDROID_DATA = "from_android_data";
        public static final String FROM_SDCARD = "from_sdcard";
        public static final String FROM_GENERATE = "from_generate";
        public static final String FROM_SUB_PROCESS = "from_sub_process";
        /**
         * Stays "" when the MID came from NetManager, which matches no case in
         * doValidSaveOrReport's switch.
         */
        private String mMidFrom = "";
        private String mNewMid;
    }
}
