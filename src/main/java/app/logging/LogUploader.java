/*
 * Collects log files, zips them and uploads the archive to Firebase Storage, reporting the outcome
 * through a callback, with helpers to list and delete log trees. uploadLogs flushes logs first,
 * lists files under LoggerSpecter's file log path with listLogFiles, and writes the archive into
 * the zip folder under a device- and time-based name. When noChangeLogLevel is false it also
 * closes and reinitializes the logger before the upload starts. After that, results arrive
 * asynchronously through the listeners attached to the upload task. deleteFolder and
 * deleteRecursively remove files and directories, optionally sparing subdirectories whose name
 * contains a prefix.
 */
package app.logging;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.mvbox.xlog.Log;
import com.valviza.unblock.free.accelerator.top.AcceleratorApplication;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.valviza.unblock.free.accelerator.top.log.LoggerSpecter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipOutputStream;

import logging.Logger;

import cloud.CloudUploader;
import cloud.UploadCancelListener;
import cloud.UploadCompleteListener;
import cloud.UploadFailureListener;
import cloud.UploadProgressListener;
import cloud.UploadSuccessListener;

import app.config2.ConfigStore;

import loghub.LogHolder;

import app.network.StringUtil;

import upload.LogUploadManager;

import device.DeviceUtils;
import util.ZipUtils;

public class LogUploader {

    public static final Logger log = Logger.getLogger(LogUploader.class.getName());

    /**
     * Deletes recursively the specified file.
     */
    public static boolean deleteRecursively(File file) {
        // Children go first, so a directory is empty when its own delete runs; a null child list
        // counts as no children. The first failed child returns false at once, leaving later
        // siblings and this directory in place.
        if (file.isDirectory()) {
            String[] children = file.list();
            if (children != null) {
                for (String child : children) {
                    boolean success = deleteRecursively(new File(file, child));
                    if (!success) {
                        return false;
                    }
                }
            }
        }
        Logger adLogger = log;
        Object[] args = {String.valueOf(file)};
        LogHolder factory = LogHolder.factory;
        factory.logger.logFormat(adLogger.tag, "deleteFile file = %s", args);
        // File.delete removes a directory only when it is empty, so any leftover child makes this
        // false.
        return file.delete();
    }

    /**
     * A subdirectory whose name contains a non-empty perfix is skipped, but it survives only if
     * its parent is not deleted afterwards. Example with perfix "keep" and isDelectCurrent false:
     * sPath/keep1 stays, while sPath/b/keep2 goes when b is removed. Nested calls always pass
     * true.
     */
    public static void deleteFolder(String sPath, boolean isDelectCurrent, String perfix) {
        File file = new File(sPath);
        if (!file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] listFiles = file.listFiles();
            // listFiles gives null on an I/O error, and then nothing is deleted, not even the
            // directory.
            if (listFiles == null) {
                return;
            }
            for (File child : listFiles) {
                if (child.isDirectory()) {
                    String childName = child.getName();
                    boolean excluded = !StringUtil.isEmpty(perfix) && childName.contains(perfix);
                    if (!excluded) {
                        deleteFolder(child.getPath(), true, perfix);
                    }
                } else {
                    deleteRecursively(child);
                }
            }
            if (isDelectCurrent) {
                deleteRecursively(file);
            }
        } else {
            // A plain file is deleted whatever isDelectCurrent says.
            deleteRecursively(file);
        }
    }


    /**
     * Returns every regular file below sPath, depth-first in listFiles order, skipping
     * subdirectories at any depth whose name contains a non-empty perfix. The root's own name is
     * not tested. Example with perfix "old": logs/a, logs/old_1/b and logs/sub/c give logs/a and
     * logs/sub/c. A missing or unreadable directory yields an empty list, not null.
     */
    public static List<String> listLogFiles(String sPath, String perfix) {
        ArrayList<String> files = new ArrayList<>();
        File[] fs = new File(sPath).listFiles();
        if (fs == null) {
            return files;
        }
        for (File child : fs) {
            if (child.isDirectory()) {
                String childName = child.getName();
                boolean excluded = !StringUtil.isEmpty(perfix) && childName.contains(perfix);
                if (excluded) {
                    continue;
                }
                List<String> cfile = listLogFiles(child.getPath(), perfix);
                files.addAll(cfile);
            }
            if (child.isFile()) {
                files.add(child.getPath());
            }
            System.out.println(child);
        }
        return files;
    }

    /**
     * Every early exit before an upload starts reports onFinished(false) here; a null callback is
     * ignored.
     */
    public static void finishCallback(DownloadCallback callback) {
        if (callback != null) {
            callback.onFinished(false);
        }
    }

    /**
     * Outcomes are onFinished(false) when there is nothing to upload, onRetry followed by the
     * upload listeners once an archive is built, and onError when zipping fails. A non-null
     * callback must also be a LogUploadManager.Listener on the archive and error paths, because it
     * is cast to one there.
     */
    public static void uploadLogs(boolean noChangeLogLevel, DownloadCallback callback) {
        Logger adLogger = log;
        Object[] levelArgs = {String.valueOf(LoggerSpecter.getLogLevel())};
        LogHolder factory = LogHolder.factory;
        factory.logger.logFormat(adLogger.tag, "path = %s,", levelArgs);
        // Flushing first moves buffered log lines into the files before they are listed and
        // zipped.
        AcceleratorApplication.instance.flushLogs();

        String perfix = ConfigStore.LanguageSettings.INSTANCE.getLoggerDir();
        if (!noChangeLogLevel) {
            // With noChangeLogLevel false the prefix is cleared, so files in matching
            // subdirectories are collected too.
            perfix = "";
        }
        // This listing only decides whether there is anything to upload; the archive is built from
        // a second listing below.
        List<String> filePaths = listLogFiles(LoggerSpecter.getFileLogPath(), perfix);
        if (filePaths.isEmpty()) {
            factory.v(adLogger.tag, "no file to upload");
            finishCallback(callback);
            return;
        }

        String zipFolder = LoggerSpecter.getZipPath();
        Object[] folderArgs = {zipFolder};
        factory.logger.logFormat(adLogger.tag, "zipFolder = %s", folderArgs);
        if (zipFolder == null) {
            factory.v(adLogger.tag, "no zip exist");
            finishCallback(callback);
            return;
        }

        File file = new File(zipFolder);
        if (!file.exists()) {
            // If mkdirs fails, opening the archive below throws, and that is reported as a zip
            // failure.
            file.mkdirs();
        }

        String time = new SimpleDateFormat("yyMMddHHmmss", Locale.US).format(new Date());
        String zipName = DeviceUtils.getDeviceId(AcceleratorApplication.instance) + "_" + time + "_log.zip";
        // The folder and name are joined with no separator, so zipFolder must end with one for the
        // archive to land inside it. The name is the device id, an underscore, twelve date-time
        // digits, then "_log.zip".
        String zipFile = zipFolder + zipName;

        List<String> filePaths2 = listLogFiles(LoggerSpecter.getFileLogPath(), perfix);
        Object[] zipArgs = {zipName, zipFile};
        factory.logger.logFormat(adLogger.tag, "zipName = %s,zipFile = %s", zipArgs);

        Logger zipLog = ZipUtils.logger;
        boolean compress;
        // Only an empty second listing takes the else branch, and that counts as a zip failure
        // rather than "no file".
        if (filePaths2.size() >= 1) {
            List<String> entries = new ArrayList<>();
            ZipOutputStream zipStream = null;
            FileInputStream input = null;
            try {
                // A FileNotFoundException here is an IOException, so the outer catch sets compress
                // to false.
                zipStream = new ZipOutputStream(new FileOutputStream(zipFile));
                for (String path : filePaths2) {
                    try {
                        File source = new File(path);
                        // A file removed between listing and zipping is skipped.
                        if (!source.exists()) {
                            LogHolder.factory.v(ZipUtils.logger.tag, "file not exist");
                            continue;
                        }
                        // Entry names are relative to the log directory
                        String entryName = source.getPath().replace(LoggerSpecter.getFileLogPath(), "");
                        // A repeated entry name would make putNextEntry throw ZipException, so
                        // repeats are skipped.
                        if (entries.contains(entryName)) {
                            continue;
                        }
                        // The stream opens before the name is recorded, so a file that cannot be
                        // opened enters neither the list nor the archive.
                        input = new FileInputStream(source);
                        entries.add(entryName);
                        zipStream.putNextEntry(new ZipEntry(entryName));
                        byte[] buffer = new byte[1204];
                        while (true) {
                            int read = input.read(buffer);
                            // read returns -1 at end of stream; a zero count also ends the copy.
                            if (read <= 0) {
                                break;
                            }
                            zipStream.write(buffer, 0, read);
                        }
                        zipStream.closeEntry();
                        input.close();
                    } catch (FileNotFoundException ex) {
                        String message = ex.getMessage();
                        ZipUtils.logger.error("FileNotFoundException : " + message);
                        if (message != null && message.endsWith("(Permission denied)")) {
                            ZipUtils.onPermissionDenied(path, ex);
                        }
                    }
                }
                // The loop finishing is enough, even if every file was skipped, so an archive with
                // no entries still counts as success.
                compress = true;
            } catch (IOException ex) {
                Logger zipLogger = ZipUtils.logger;
                zipLogger.error(ex.getMessage());
                zipLogger.error("IOException : " + ex.getMessage());
                compress = false;
            } finally {
                // An IOException in any close step is only logged, and the steps after it still
                // run.
                try {
                    if (zipStream != null) {
                        // This closes an entry left open when the loop stopped partway through a
                        // file.
                        zipStream.closeEntry();
                    }
                } catch (IOException ex) {
                    ZipUtils.logger.error(ex.getMessage());
                }
                try {
                    if (input != null) {
                        // input holds only the last stream opened, which is the one an exception
                        // could have left open.
                        input.close();
                    }
                } catch (IOException ex) {
                    ZipUtils.logger.error(ex.getMessage());
                }
                try {
                    if (zipStream != null) {
                        zipStream.flush();
                    }
                } catch (IOException ex) {
                    ZipUtils.logger.error(ex.getMessage());
                }
                try {
                    if (zipStream != null) {
                        zipStream.close();
                    }
                } catch (IOException ex) {
                    ZipUtils.logger.error(ex.getMessage());
                }
            }
        } else {
            factory.v(ZipUtils.logger.tag, "filePaths is empty");
            compress = false;
        }

        // 上传
        if (compress) {
            Logger adLogger2 = log;
            LogHolder factory2 = LogHolder.factory;
            factory2.v(adLogger2.tag, "createZip success");
            File zipf = new File(zipFile);
            boolean missing = false;
            // The archive's existence is checked again; if it is missing, the run ends with
            // onFinished(false) before onRetry or any upload.
            if (!zipf.exists()) {
                missing = true;
                factory2.v(adLogger2.tag, "zipfile not exist");
            }

            if (missing) {
                finishCallback(callback);
                return;
            }
            // onRetry fires once the archive is ready, before the logger reset and the upload
            // start.
            if (callback != null) {
                ((LogUploadManager.Listener) callback).onRetry();
            }
            // 重置logger
            if (!noChangeLogLevel) {
                // Flushing and then closing the appender finishes the current log file before
                // initLogger opens a new one.
                AcceleratorApplication.instance.flushLogs();
                AcceleratorApplication app = AcceleratorApplication.instance;
                Log.appenderClose();
                // Only the main process broadcasts. The broadcasts with keys 49 and 50 come before
                // and after initLogger, and setPackage limits each to this app's own package.
                if (app.isMainProcess()) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction("com.belvetec.ang.action.service");
                        intent.setPackage(app.getApplicationContext().getPackageName());
                        intent.putExtra("key", 49);
                        intent.putExtra("content", "");
                        app.sendBroadcast(intent);
                    } catch (Exception ex) {
                        // A failed broadcast is only printed, so the logger is still
                        // reinitialized.
                        ex.printStackTrace();
                    }
                }
                AcceleratorApplication.instance.initLogger();

                if (AcceleratorApplication.instance.isMainProcess()) {
                    Context ctx = AcceleratorApplication.instance;
                    try {
                        Intent intent = new Intent();
                        intent.setAction("com.belvetec.ang.action.service");
                        intent.setPackage(ctx.getApplicationContext().getPackageName());
                        intent.putExtra("key", 50);
                        intent.putExtra("content", "");
                        ctx.sendBroadcast(intent);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
            Logger uploaderLog = CloudUploader.log;
            {
                Uri zipUri = Uri.fromFile(zipf);

                // The remote path is "log/<yyMMdd>/<zip name>". Locale.US keeps this date in ASCII
                // digits whatever the device locale. Failing here (no storage bucket) throws to the
                // caller instead of notifying the callback.
                String separator = File.separator;
                String date = new SimpleDateFormat("yyMMdd", Locale.US).format(new Date());
                StorageReference storageReference = FirebaseStorage.getInstance().getReference()
                        .child("log" + separator + date + separator + zipUri.getLastPathSegment());
                // putFile starts the upload asynchronously, and the method returns once the
                // listeners are attached; every later callback result comes from them.
                UploadTask taskSnapshot = storageReference.putFile(zipUri);

                // The success and failure listeners get the archive file and the callback, the
                // cancel listener gets only the callback, and progress and completion use shared
                // instances that get neither.
                UploadSuccessListener successListener = new UploadSuccessListener(zipf, callback);
                taskSnapshot.addOnSuccessListener(successListener);

                UploadProgressListener progressListener = UploadProgressListener.INSTANCE;
                taskSnapshot.addOnProgressListener(progressListener);

                UploadCompleteListener completeListener = UploadCompleteListener.INSTANCE;
                taskSnapshot.addOnCompleteListener(completeListener);

                UploadCancelListener cancelListener = new UploadCancelListener(callback);
                taskSnapshot.addOnCanceledListener(cancelListener);

                UploadFailureListener failureListener = new UploadFailureListener(zipf, callback);
                taskSnapshot.addOnFailureListener(failureListener);
            }
            return;
        }

        // This is reached only when compress is false: the archive could not be opened or written,
        // or the second listing was empty.
        LogHolder.factory.v(log.tag, "createZip false");
        if (callback != null) {
            // The ZipException carries no message; the underlying cause was only logged above.
            ZipException exception = new ZipException();
            ((LogUploadManager.Listener) callback).onError(exception);
        }
    }
}
