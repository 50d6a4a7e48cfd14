/*
 * Buffers statistics lines in per-module text files under bufferDir, packs them into
 * deflate-compressed files named .zip, and uploads those files as multipart POSTs. writeToCache
 * appends a line under a file lock, then calls checkBufferCache. In the main process, at most once
 * per 30-second window tracked in the shared static lastBufferTime, checkBufferCache compresses
 * the current file under a timestamped name and deletes the original, then uploads every pending
 * file in bufferDir, oldest first. Both names end with the app version, which parseVersion
 * recovers for the upload headers.
 */
package statistics;

import android.os.Environment;

import com.valviza.unblock.free.accelerator.top.AcceleratorApplication;
import com.valviza.unblock.free.accelerator.top.net.HttpClients;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;
import java.util.zip.DeflaterOutputStream;

import app.network.FileUtil;
import app.network.VersionUtil;

import device.DeviceUtils;
import device.FileLocks;
import loghub.LogHolder;
import logging.Logger;
import storage.AppDirs;
import com.vv51.mvbox.util.TimeUtil;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.Util;

public class StatisticsCache
{
  public static final Logger LOG = Logger.getLogger(StatisticsCache.class.getName());

  /**
   * Checked only by writeToCache; while false, that path writes, compresses and uploads nothing.
   */
  public static boolean enabled = false;
  public static final String statDir;
  public static final String bufferDir;
  /**
   * Wall-clock millis of the last successful compression, or of the creation of a new
   * cache_buffer_ stat file; checkBufferCache compresses only when more than 30000 ms have passed
   * since then.
   */
  public static long lastBufferTime = 0L;
  public static final CacheLock lock = new CacheLock();

  /**
   * Reads paramFile1 line by line, passes each line through replaceDefaultMid, and writes it with
   * the platform line separator through a DeflaterOutputStream to paramFile2. Returns true only
   * when every line was written and both streams closed. Closing the writer finishes the deflate
   * stream, so the output is complete only after that close. Any exception is logged and false is
   * returned.
   */
  public static boolean compressFile(File paramFile1, File paramFile2)
  {
    boolean result = false;
    BufferedWriter buffWrite = null;
    BufferedReader buffRead = null;
    try {
      buffRead = new BufferedReader(new InputStreamReader(new FileInputStream(paramFile1)));
      FileOutputStream fileOutputStream = new FileOutputStream(paramFile2);
      buffWrite = new BufferedWriter(new OutputStreamWriter(new DeflaterOutputStream(fileOutputStream)));
      for (String strLine = ""; (strLine = buffRead.readLine()) != null;) {
        strLine = replaceDefaultMid(strLine, paramFile2);
        buffWrite.write(strLine);
        buffWrite.append(System.getProperty("line.separator"));
      }
      buffRead.close();
      buffWrite.close();
      return true;
    } catch (Exception e) {
      LOG.error("compress content fail :" + e.getMessage());
    } finally {
      if (buffRead != null)
        try {
          buffRead.close();
        } catch (IOException ex) {
          LOG.error(ex);
        }
      if (buffWrite != null)
        try {
          buffWrite.close();
        } catch (IOException ex) {
          LOG.error(ex);
        }
    }
    return result;
  }

  /**
   * Counts the entries in statDir that StatFileFilter accepts; a missing directory, a
   * non-directory or a failed listing gives 0.
   */
  public static int countCacheFiles()
  {
    File file = new File(statDir);
    if ((file.exists()) && (file.isDirectory())) {
      File[] arrayOfFile = file.listFiles(new StatFileFilter());
      if (arrayOfFile == null)
        return 0;
      return arrayOfFile.length;
    }
    return 0;
  }

  /**
   * Returns the files in paramString that CacheFileFilter accepts, sorted by last-modified time
   * ascending, or null when the directory is missing or listing fails.
   */
  public static File[] listCacheFiles(String paramString)
  {
    File dir = new File(paramString);
    if ((dir.exists()) && (dir.isDirectory())) {
      File[] arrayOfFiles = dir.listFiles(new CacheFileFilter());
      if (arrayOfFiles == null)
        return null;

      // Timestamps are read once into the map, so the comparator sees stable values for the whole
      // sort.
      final HashMap<File, Long> fileMap = new HashMap();
      for (File itm : arrayOfFiles) {
        fileMap.put(itm, Long.valueOf(itm.lastModified()));
      }
      // oldest files first
      Arrays.sort(arrayOfFiles, new Comparator<File>() {
        public int compare(File paramAnonymousFile1, File paramAnonymousFile2) {
          // Example: times 1000 and 2500 give -1500, so the first file sorts earlier.
          long l = fileMap.get(paramAnonymousFile1).longValue() - fileMap.get(paramAnonymousFile2).longValue();
          if (l < 0L)
            return -1;
          if (l == 0L)
            return 0;
          return 1;
        }
      });
      return arrayOfFiles;
    }
    return null;
  }

  /**
   * Sums the lengths of the entries in statDir that RegularFileFilter accepts; entries that vanish
   * or are not files are skipped, and a missing directory gives 0.
   */
  public static long totalCacheSize()
  {
    File localFile1 = new File(statDir);
    if ((localFile1.exists()) && (localFile1.isDirectory())) {
      File[] files = localFile1.listFiles(new RegularFileFilter());
      if (files == null)
        return 0L;
      long length = 0L;
      for (File file : files ) {
        if ((file.exists()) && (file.isFile())) {
          length += file.length();
        }
      }
      return length;
    }

    return 0;
  }

  public static void checkBufferCache(String statType)
  {
    // Other processes return at once, so compression and upload run only in the main process.
    if (!AcceleratorApplication.instance.isMainProcess()) {
      return;
    }
    File statFile = new File(buildStatFilePath(statType, "cache_buffer_"));
    if (!statFile.exists()) {
      return;
    }

    LOG.verbose("checkBufferCache, module: " + statType);

    // Example: a name ending in _2.1.0.stat gives 2.1.0, which is carried into the zip name.
    String ver = parseVersion(statFile.getName());

    LOG.verbose("checkBufferCache cver: " + ver);

    long time = TimeUtil.currentTime();
    // Example: statType net, time 1700 and version 2.1.0 give bufferDir +
    // cache_buffer_net_1700_2.1.0.zip.
    File newFile = new File(bufferDir + "cache_buffer_" + statType + String.format(Locale.US, "_%d", new Object[] { Long.valueOf(time) }) + "_" + ver + ".zip");

    LOG.verbose("checkBufferCache zipFilePath: " + newFile.getAbsolutePath());
    FileLocks.FileLocker locker = new FileLocks.FileLocker(statFile);
    try {
      // If the lock is not obtained, the stat file is left as is, but the upload below still runs.
      if (locker.tryLock()) {
        long size = System.currentTimeMillis();
        if (statFile.exists()) {
          if (newFile.exists()) {
            newFile.delete();
          }
          // compress at most once every 30 seconds
          if ((size - lastBufferTime > 30000L) && 
            (compressFile(statFile, newFile))) {
            // The stat file is removed only after a successful compress, so a failed compress
            // keeps its lines for a later attempt.
            statFile.delete();
            lastBufferTime = size;
          }
        }
      }
    }
    finally {
      locker.release();
    }
    // Runs on every call, even when nothing was compressed, so files left by earlier failed
    // uploads are retried.
    uploadFiles(listCacheFiles(bufferDir));
  }

  /**
   * Returns true only when the file existed and delete succeeded; null, missing files and
   * exceptions give false.
   */
  public static boolean deleteFile(File srcFile)
  {
    if ((srcFile != null) && (srcFile.exists()))
      try {
        return srcFile.delete();
      } catch (Exception e) {
        LOG.error("file delete error:" + e.getMessage());
      }
    return false;
  }

  /**
   * Builds bufferDir + prefix + module + "_" + running version name + ".stat"; e.g. module net and
   * version 2.1.0 give bufferDir + cache_buffer_net_2.1.0.stat, so each app version writes its own
   * file.
   */
  public static String buildStatFilePath(String module, String prefix)
  {
    StringBuilder builder = new StringBuilder();
    builder.append(bufferDir).append(prefix).append(module).append("_");
    return builder.append(VersionUtil.getVersionName(AcceleratorApplication.instance.getApplicationContext())).append(".stat").toString();
  }

  /**
   * Gives an empty string for a missing file or a non-file; otherwise returns the version parsed
   * from the name.
   */
  public static String getFileVersion(File srcFile) {
    if ((srcFile.exists()) && (srcFile.isFile()))
    {
      String name = srcFile.getName();
      // Zip names built by checkBufferCache start with this prefix and end with the version they
      // were built under, so that version is returned here.
      if (name.startsWith("cache_buffer_")) {
        return parseVersion(name);
      }
      return parseVersion(srcFile.getName());
    }
    return "";
  }

  // the version is the last "_"-separated part of the name, without its extension
  public static String parseVersion(String f) {
    // Example: cache_buffer_net_1700_2.1.0.zip splits on _ with last part 2.1.0.zip, and cutting
    // at the last dot gives 2.1.0. A last part with no dot, or whose last dot is at index 0, is
    // returned whole.
    String ver = "";
    try {
      String[] pathParts = f.split("_");
      if (pathParts.length < 1) {
        return "";
      }
      ver = pathParts[(pathParts.length - 1)];
      if ((ver.length() > 0) && (ver.lastIndexOf(".") > 0))
        ver = ver.substring(0, ver.lastIndexOf("."));
    }
    catch (Exception e) {
      LOG.error(e);
    }
    return ver;
  }

  // swaps the all-zero placeholder machine id for the device's real one
  public static String replaceDefaultMid(String str, File path) {
    // Only lines containing the placeholder change, and every occurrence in the line is replaced.
    if (str.contains("00000000000000000000000000000000")) {
      LOG.info("replaceDefaultMid str: " + str + " path: " + path.getAbsolutePath());

      str = str.replace("00000000000000000000000000000000", DeviceUtils.getMid(AcceleratorApplication.instance.getApplicationContext()));
    }
    return str;
  }

  public static boolean writeStatistics(String statType, String message)
  {
    // Writes to the cache_buffer_ file, which checkBufferCache later compresses.
    return writeToCache(statType, message, "cache_buffer_");
  }

  /**
   * Appends message plus a newline to the stat file for prefix and statType. Returns true only if
   * the append ran under the file lock and succeeded. Returns false when disabled, when external
   * storage is not mounted or lacks the free space, or when the lock is held elsewhere.
   */
  public static boolean writeToCache(String statType, String message, String prefix) {
    boolean writed = false;

    if (!enabled) {
      return false;
    }

    boolean haveSd = false;
    try {
      // An exception from the storage query counts as no storage.
      haveSd = Environment.getExternalStorageState().equals("mounted");
    } catch (Exception e) {
      LOG.error(e);
    }

    // requires more than 50 MB of free space
    if (haveSd && Environment.getExternalStorageDirectory().getUsableSpace() > 52428800L) {
      File dirF = new File(bufferDir);
      // A plain file at the buffer directory path is removed so mkdirs can create the directory.
      if ((dirF.exists()) && (dirF.isFile())) {
        dirF.delete();
      }
      if (!dirF.exists()) {
        dirF.mkdirs();
      }
      String path = buildStatFilePath(statType, prefix);
      File statFile = new File(path);
      if (!statFile.exists()) {
        if (prefix.startsWith("cache_buffer_")) {
          // A new buffer file restarts the 30-second window, so it is not compressed within 30 s
          // of its first line.
          lastBufferTime = System.currentTimeMillis();
        }
        try {
          statFile.createNewFile();
        } catch (IOException e) {
          LOG.error(e);
        }
      }
      FileLocks.FileLocker locker = new FileLocks.FileLocker(statFile);
      try {
        if (locker.tryLock()) {
          LOG.verbose("StatisticsCache write, " + message);
          writed = FileUtil.appendText(path, message + "\n", true);
        }
      }
      finally {
        locker.release();
      }
      // Runs whether or not the write succeeded, so any write may trigger compression and upload.
      checkBufferCache(statType);
    }
    return writed;
  }

  /**
   * Uploads the files in array order. A null array does nothing and empty files are deleted
   * without upload. A file is deleted only after a 2xx response, so failures leave it for the next
   * call.
   */
  public static void uploadFiles(File[] paths) {
    if (paths == null) {
      return;
    }
    LOG.debug(Arrays.toString(paths));

    for (File filePath : paths) {
      if (filePath.exists()) {
        if (filePath.length() == 0L) {
          filePath.delete();
        }
        else if (filePath.exists()) {
          String url = "https://stats.example/livestatistics";
          Response response = null;
          try {
            Request.Builder builder = new Request.Builder();

            // A random UUID serves as the multipart boundary.
            MultipartBody.Builder multiBuilder = new MultipartBody.Builder(UUID.randomUUID().toString()).setType(MultipartBody.FORM);

            MediaType contentType = MediaType.parse("application/zip");
            multiBuilder.addFormDataPart("file", filePath.getName(), RequestBody.create(contentType, filePath));

            // report_time is the send time in millis, sent as UTF-8 text.
            byte[] reportTimeBytes = String.valueOf(System.currentTimeMillis()).getBytes(Util.UTF_8);
            multiBuilder.addPart(MultipartBody.Part.createFormData("report_time", null, RequestBody.create(null, reportTimeBytes)));
            MultipartBody multipartBody = multiBuilder.build();

            // Headers carry the version from the file name, which may differ from the running
            // app's version.
            String version = getFileVersion(filePath);

            LOG.verbose("uploadFile cver: " + version);
            UploadHeaders.fillHeaders(builder, version, AcceleratorApplication.instance);
            builder.url(url);

            builder.method("POST", multipartBody);

            Request request = builder.build();

            response = HttpClients.HttpClientHolder.execute(request);
            if ((response != null) && (response.isSuccessful())) {
              filePath.delete();
              Object[] arrayOfObject = { filePath.getAbsolutePath() };
              LogHolder.factory.debugArgs(LOG.tag, "upload File succes, file delete %s", arrayOfObject);
            }
            else
            {
              if (response == null) {
                // A null response skips the failure log; the finally block still runs.
                continue;
              }
              LogHolder.factory.debugArgs(LOG.tag, "upload File fail: %d", new Object[] { Integer.valueOf(response.code()) });
            }
          }
          catch (Exception e)
          {
            LOG.errorArgs(e, "uploadFile", new Object[0]);
          }
          finally {
            // The body is closed after both success and failure so the connection is released.
            if (response != null) {
              try {
                if (response.body() != null)
                  response.body().close();
              } catch (Exception e) {
                LOG.errorArgs(e, "uploadFile", new Object[0]);
              }
            }
          }
        }
      }
    }
  }

  static
  {
    // statDir ends with a separator, so bufferDir is its wb subdirectory and file names are
    // appended to it directly.
    statDir = AppDirs.getRootDir().getAbsolutePath() + File.separator + "stat" + File.separator;

    bufferDir = statDir + "wb/";
  }
}
