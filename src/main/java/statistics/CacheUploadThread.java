/*
 * Runs a background loop that turns cached statistics files into zip archives and hands archives
 * to StatisticsCache for upload, but only while StatModuleState.netType reports Wi-Fi. Each pass
 * waits 3 seconds, picks the first cache file after sorting and locks it with FileLockHelper
 * before touching it. A ".stat" file is compressed into a new zip named after its module, and the
 * cache is then trimmed by size and by free storage space. Any other file causes the whole cache
 * listing to be uploaded. When there is no Wi-Fi or no cache file, the thread blocks on lock until
 * another thread notifies it.
 */
package statistics;

import android.os.Environment;
import android.text.TextUtils;

import com.valviza.unblock.free.accelerator.top.AcceleratorApplication;
import com.valviza.unblock.free.accelerator.top.base.NetInformation;
import com.valviza.unblock.free.accelerator.top.stat.module.StatModuleState;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import logging.Logger;
import loghub.LogHolder;
import tools.FileLockHelper;
import app.network.StringUtil;
import app.network.VersionUtil;

/**
 * 保持一个线程去管理缓存的
 */
public class CacheUploadThread extends Thread {
    public final Logger logger = Logger.of(CacheUploadThread.class.getName());

    /**
     * Read only at the end of each pass, after any wait, so clearing it stops the loop at the next
     * check rather than at once.
     */
    public boolean running = true;
    /**
     * Monitor the loop waits on when idle; other code must call notify or notifyAll on it to start
     * another pass.
     */
    public final Object lock = new Object();
    @Override
    public void run() {
        // Set again on every branch below, so each pass decides on its own whether to block
        // afterwards.
        boolean shouldWait = false;
        for (;;) {
            if (StatModuleState.netType == NetInformation.NetType.NET_TYPE_WIFI) {
                try {
                    // Paces the Wi-Fi passes to one every 3 seconds at most; an interrupt is only
                    // logged and the pass goes on.
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    LogHolder.backend.error(logger.tag, e);
                }
                // A positive count keeps the loop busy (shouldWait false), so the thread cycles
                // every 3 seconds until the cache is empty.
                int count = StatisticsCache.countCacheFiles();
                if (count > 0) {
                    shouldWait = false;
                    LogHolder.backend.verbose(logger.tag, "uploadACache");
                    String statDir = StatisticsCache.statDir;
                    File dir = new File(statDir);
                    File[] files = null;
                    if (dir.exists() && dir.isDirectory()) {
                        File[] listed = dir.listFiles(CacheFileFilter.INSTANCE);
                        if (listed != null) {
                            // Only files[0] is handled per pass, so the comparator's order decides
                            // which file goes first; later files wait for later passes.
                            Arrays.sort(listed, CacheFileComparator.INSTANCE);
                            files = listed;
                        }
                    }
                    if (files != null && files.length != 0) {
                        File file = files[0];
                        LogHolder.backend.delegate.debugf(logger.tag, "uploadACache choose a file: %s",
                                new Object[]{file.getName()});
                        // If another holder has the lock, nothing is done and the next pass
                        // retries after the 3-second sleep.
                        FileLockHelper.Handle handle = FileLockHelper.acquire(file.getAbsolutePath());
                        if (handle.isAcquired()) {

                            String fileName = file.getName();
                            if (fileName.endsWith(".stat")) {
                                LogHolder.backend.verbose(logger.tag, "uploadACache file is a stat to compress");
                                StringBuilder module = new StringBuilder();
                                // The module name is the text after the first '_' up to the next
                                // '_' or '.', e.g. "123_login.stat" gives pos 4 and module
                                // "login". With no '_', indexOf gives -1, so scanning starts at 0
                                // ("abc.stat" gives "abc"). An empty result skips compression,
                                // leaving the file in place.
                                int pos = fileName.indexOf("_") + 1;
                                while (pos < fileName.length() && fileName.charAt(pos) != '_' && fileName.charAt(pos) != '.') {
                                    module.append(fileName.charAt(pos));
                                    pos++;
                                }
                                if (!StringUtil.isEmpty(module.toString())) {
                                    LogHolder.backend.delegate.infof(logger.tag, "uploadACache module : %s",
                                            new Object[]{module.toString()});
                                    String moduleName = module.toString();
                                    // A null suffix becomes "", and an empty suffix adds no
                                    // "_suffix" part, so the name is statDir + time + "_" +
                                    // module, e.g. "1000_login.zip", or "1000_login_gp.zip" with
                                    // suffix "gp".
                                    String suffix = VersionUtil.getNameSuffix(AcceleratorApplication.instance);
                                    if (suffix == null) {
                                        suffix = "";
                                    }
                                    String time = String.valueOf(System.currentTimeMillis());
                                    String basePath = StatisticsCache.statDir + time + "_" + moduleName;
                                    if (!TextUtils.isEmpty(suffix)) {
                                        basePath = StatisticsCache.statDir + time + "_" + moduleName + "_" + suffix;
                                    }
                                    File zipFile = new File(basePath + ".zip");
                                    // 同名文件已存在时加序号
                                    int index = 0;
                                    // On a name clash an index goes after the time and counts up
                                    // until a free name is found: "1000_0_login_gp.zip", then
                                    // "1000_1_login_gp.zip", and so on.
                                    while (zipFile.exists()) {
                                        String indexedTime = String.format(Locale.US, "%s_%d", time, index++);
                                        String indexedPath = StatisticsCache.statDir + indexedTime + "_" + moduleName;
                                        if (!TextUtils.isEmpty(suffix)) {
                                            indexedPath = StatisticsCache.statDir + indexedTime + "_" + moduleName + "_" + suffix;
                                        }
                                        zipFile = new File(indexedPath + ".zip");
                                    }

                                    // The source .stat file is deleted only when compression
                                    // reports success; otherwise it stays and a later pass tries
                                    // it again.
                                    if (StatisticsCache.compressFile(file, zipFile)) {
                                        file.delete();
                                    }
                                    // The listing is taken after compression, so it can include
                                    // the new zip; deletion candidates are taken from its front in
                                    // the order listCacheFiles returns.
                                    File[] caches = StatisticsCache.listCacheFiles(StatisticsCache.statDir);
                                    if (caches != null) {
                                        List<File> filesToDelete = new ArrayList<>(Arrays.asList(caches));
                                        StatisticsCache.LOG.log("oldFiles:" + filesToDelete);
                                        StatisticsCache.LOG.log("totalSize:" + StatisticsCache.totalCacheSize());
                                        // The limit is 1000 × 1024 × 1024 = 1,048,576,000 bytes,
                                        // which still fits in an int. The total is re-measured
                                        // after each delete, and the loop stops at the first
                                        // delete that fails.
                                        while (StatisticsCache.totalCacheSize() > 1000 * 1024 * 1024 && filesToDelete.size() > 0) {
                                            if (!StatisticsCache.deleteFile(filesToDelete.remove(0))) {
                                                break;
                                            }
                                        }
                                        long sUsableSize = 50 * 1024 * 1024;
                                        StatisticsCache.LOG.log("usableSpace:" + Environment.getExternalStorageDirectory().getUsableSpace()
                                                + "sUsableSize:" + sUsableSize);
                                        // A second trim, using the same remaining candidate list,
                                        // runs while usable external storage is below 50 × 1024 ×
                                        // 1024 = 52,428,800 bytes. It also stops on the first
                                        // failed delete or when no candidates remain.
                                        while (Environment.getExternalStorageDirectory().getUsableSpace() < sUsableSize && filesToDelete.size() > 0) {
                                            if (!StatisticsCache.deleteFile(filesToDelete.remove(0))) {
                                                break;
                                            }
                                        }
                                    }
                                    String n = zipFile.getName();

                                }
                            } else {
                                LogHolder.backend.delegate.infof(logger.tag, "upload file: %s",
                                        new Object[]{file.getName()});
                                // Any file not ending in ".stat" triggers an upload of every file
                                // in the cache listing, not only the chosen one.
                                StatisticsCache.uploadFiles(StatisticsCache.listCacheFiles(statDir));
                            }
                            handle.release();
                        }
                    }
                } else {
                    LogHolder.backend.verbose(logger.tag, "No cache file so to wait");
                    shouldWait = true;
                }

            } else {
                LogHolder.backend.verbose(logger.tag, "Not wifi net so to wait");
                shouldWait = true;
            }
            // 如果是非wifi或者没有cacheFile的话，等待
            if (shouldWait) {
                // wait() must be called while holding the lock's monitor; an interrupt just ends
                // the wait and the loop continues.
                synchronized (lock) {
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                        LogHolder.backend.error(logger.tag, e);
                    }
                }
            }
            if (!running) {
                break;
            }
        }
    }

}
