/*
 * Static file utilities for log handling: zipping a list of files with abort checks and error
 * reporting, reading a text file into one string, writing text or a Reader's contents to a file,
 * and an exclusive file-lock wrapper. Zip failures are logged through sLog and also reported
 * through StatReporter4.reportUploadError. None of the methods pass checked exceptions to the
 * caller; they return false, or whatever was read.
 */
package com.vv51.mvbox.vvbase;

import android.os.Build;

import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.util.BufferUtils;

import logging.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.Reader;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import logfile.LogConfig;

import storage.SdCardConfigNames;

public class FileHelper {

    private static Logger sLog = Logger.getLogger(FileHelper.class);

    /**
     * The result of File.delete is ignored, so a missing or undeletable file passes silently.
     */
    public static void deleteFile(String strFileName) {
        File f = new File(strFileName);
        f.delete();
    }

    /**
     * 文件是否存在
     */
    public static boolean isPathFileExist(String path) {
        if (path == null) return false;
        return new File(path).exists();
    }

    /**
     * Only wraps the file; no lock is taken until GFileLock.lock is called.
     */
    public static GFileLock lockFile(File f) {
        return new GFileLock(f);
    }

    public static GFileLock lockFile(String filePath) {
        File f = new File(filePath);
        return new GFileLock(f);
    }

    /**
     * Called after a file could not be opened for permission reasons. It removes the file only if
     * its name starts with player_ and leaves other files in place.
     */
    private static void deletePlayerPath(String dstPlayerPath, FileNotFoundException e) {
        // 只删除 player_ 开头的文件
        if (new File(dstPlayerPath).getName().startsWith("player_")) {
            sLog.info("delete player file : " + dstPlayerPath);
            try {
                new File(dstPlayerPath).delete();
            } catch (Exception e1) {
                sLog.error(e.getMessage());
                StatReporter4.reportUploadError("delete player file fail : " + e.getMessage());
            }
        }
    }

    /**
     * True only when the message ends with (Permission denied); a null message gives false.
     */
    private static boolean isPermissionDenied(String errorMsg) {
        if(errorMsg != null && errorMsg.endsWith("(Permission denied)")) return true;
        else return false;
    }

    /**
     * Zips every existing file in fileList into strZipName. It returns true only if at least one
     * file was added with no abort or unexpected error. Example: of three paths, one missing and
     * one failing with a permission error, the call still succeeds with one entry. On success with
     * bDel set, every path in fileList is deleted, including skipped ones.
     */
    public static boolean createLogFileZip(String strZipName, List<String> fileList, boolean bDel) {
        if (fileList == null || fileList.size() < 1) {
            sLog.info("filePaths is empty");
            StatReporter4.reportUploadError("filePaths is empty");
            return false;
        }
        boolean bSucc = true;
        ZipOutputStream zipOut = null;
        FileInputStream is = null;
        try {
            zipOut = new ZipOutputStream(new FileOutputStream(strZipName));

            int zipCount = 0;

            // 用来标记压缩文件名是否有重复的
            List<String> entryNames=new ArrayList<>();

            // Each file has its own try, so a failure on one path is reported and the loop moves
            // on to the next.
            for (String qFileName : fileList) {
                try {
                    File targetFile = new File(qFileName);
                    if (!targetFile.exists()) {
                        sLog.info("file not exist");
                        continue;
                    }
                    //去掉根路径
                    String fileName=targetFile.getPath().replace(SdCardConfigNames.Dir.ROOT.getPath(), "");
                    // A second path that maps to the same entry name is skipped, because
                    // ZipOutputStream rejects duplicate entry names.
                    if(entryNames.contains(fileName)) {
                        continue;
                    }else{
                        // Closes the stream left by the previous file, which stays open if that
                        // file's copy threw.
                        if (is != null) {
                            is.close();
                        }
                        is = new FileInputStream(targetFile);
                        entryNames.add(fileName);
                        zipOut.putNextEntry(new ZipEntry(fileName));
                    }
                    // 直接将文件写到 zip文件中
                    byte[] buffer = new byte[1204];
                    int len = -1;
                    while ((len = is.read(buffer)) != -1) {
                        // Checked once per buffer so that an abort stops zipping promptly. The
                        // return still runs finally, where the false result prevents any deletion.
                        if (LogConfig.isUploadAborted()) {
                            bSucc = false;
                            sLog.info("upload abort");
                            StatReporter4.reportUploadError("zip abort");
                            return false;
                        }
                        zipOut.write(buffer, 0, len);
                    }
                    zipOut.closeEntry();
                    is.close();
                    zipCount++;
                } catch (FileNotFoundException e) {
                    sLog.info(e.getMessage());
                    String errorMsg = e.getMessage();
                    StatReporter4.reportUploadError("FileNotFoundException : " + errorMsg);
                    if (isPermissionDenied(errorMsg)) {
                        deletePlayerPath(qFileName, e);
                    }
                } catch (Exception e) {
                    bSucc = false;
                    sLog.info(e.getMessage());
                    StatReporter4.reportUploadError("zip stage 1 error : " + e.getMessage());
                }
            }
            // 没有压缩任何文件视为失败
            if (zipCount == 0) {
                bSucc = false;
            }
        } catch (IOException e) {
            bSucc = false;
            sLog.error(e.getMessage());
            StatReporter4.reportUploadError("IOException : " + e.getMessage());
        } catch (Exception e) {
            bSucc = false;
            sLog.info(e.getMessage());
            StatReporter4.reportUploadError("zip stage 2 error : " + e.getMessage());
        } finally {
            try {
                // Source files are deleted before the zip stream is closed, and only on success.
                if(bSucc && bDel) {
                    for (String qFileName : fileList) {
                        File targetFile = new File(qFileName);
                        targetFile.delete();
                    }
                }
                // closeEntry here finishes an entry left open by an abort or error. All the closes
                // share one try, so an exception from one skips the rest.
                if (zipOut != null) {
                    zipOut.closeEntry();
                }
                if (is != null) {
                    is.close();
                }
                if (zipOut != null) {
                    zipOut.flush();
                    zipOut.close();
                }
            } catch (IOException e) {
                sLog.error(e.getMessage());
            }
        }

        return bSucc;
    }

    /**
     * Joins lines with \r\n whatever the original line endings were, then trims, which drops the
     * final separator and any leading or trailing whitespace. A missing or unreadable file is
     * logged, and the method returns what was read so far, possibly an empty string.
     */
    public static String readFromFile(String filePath) {
        StringBuffer contentBuffer = new StringBuffer();
        BufferedReader br = null;

        try {
            br = new BufferedReader(new FileReader(filePath));
            for (String str; (str = br.readLine()) != null;) {
                contentBuffer.append(str + "\r\n");
            }
        } catch (FileNotFoundException e) {
            sLog.error(e);
        } catch (IOException e) {
            sLog.error(e);
        } finally {
            try {
                if (br != null) br.close();
            } catch (Exception e) {
                sLog.error(e);
            }
        }

        return contentBuffer.toString().trim();
    }
    
    /**
     * Uses the platform default charset and creates or appends according to append. Returns false
     * on any exception after logging it; the writer is closed in finally either way.
     */
    public static boolean write2File(String filePath,String content,boolean append) {
        FileWriter fw = null;
        try {
            fw = new FileWriter(filePath, append);
            fw.write(content);
            fw.flush();
        } catch (Exception e) {
            sLog.error(e);
            return false;
        }finally {
            try {
                if (fw != null) fw.close();
            } catch (Exception e) {
                sLog.error(e);
            }
        }
        return true;
    }

    /**
     * Copies in chunks of BufferUtils.getBufferSize() characters until read returns no more data.
     * The reader itself is left open for the caller.
     */
    public static boolean write2File(String filePath,Reader reader,boolean append) {
        FileWriter fw = null;
        try {
            fw = new FileWriter(filePath, append);
            char[] buffer = new char[BufferUtils.getBufferSize()];
            int count = 0;
            while((count = reader.read(buffer)) > 0){
                fw.write(buffer, 0, count);
            }
            fw.flush();
        } catch (Exception e) {
            sLog.error(e);
            return false;
        }finally {
            try {
                if (fw != null) fw.close();
            } catch (Exception e) {
                sLog.error(e);
            }
        }
        return true;
    }
    /**
     * Exclusive lock on a whole file through a read-write RandomAccessFile channel. Calling lock
     * again first releases the current lock.
     */
    public static class GFileLock {
        private File mFile;
        private RandomAccessFile mRandomAccessFile = null;
        private FileLock mFileLock = null;

        public GFileLock(File f) {
            mFile = f;
        }

        /**
         * Returns false without locking if the file doesn't exist. FileChannel.lock blocks until
         * the lock is granted, so this can wait while another process holds it; on failure
         * everything opened is released.
         */
        public boolean lock() {
            boolean bLockSuc = false;

            if (!mFile.exists()) {
                return false;
            }

            if (null != mFileLock || null != mRandomAccessFile) {
                unlock();
            }

            try {
                mRandomAccessFile = new RandomAccessFile(mFile, "rw");
                FileChannel fileChannel = mRandomAccessFile.getChannel();
                mFileLock = fileChannel.lock();
                bLockSuc = mFileLock.isValid();
            } catch (Exception e) {
                sLog.warn(e, "GFileLock#lock");
                unlock();
            }

            return bLockSuc;
        }

        public void unlock() {
            if (null != mFileLock) {
                try {
                    mFileLock.release();
                } catch (IOException e) {
                    sLog.warn(e, "GFileLock#unlock");
                }

                // FileLock.close is only called from API 19 up, where FileLock supports close.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    try {
                        mFileLock.close();
                    } catch (IOException e) {
                        sLog.warn(e, "GFileLock#unlock");
                    }
                }
            }

            // Closing the RandomAccessFile also closes the channel the lock was taken on.
            if (null != mRandomAccessFile) {
                try {
                    mRandomAccessFile.close();
                } catch (IOException e) {
                    sLog.warn(e, "GFileLock#unlock");
                }
            }
        }
    }

}
