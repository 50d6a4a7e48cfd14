/*
 * Interface for the download service's task runner: add, start, pause, stop and remove tasks by
 * id, look a task up by id, url, extra or user data, and clear or measure the cache.
 */
package download;

import com.vv51.mvbox.net.downloader.dm.DownCodes;
import com.vv51.mvbox.net.downloader.dm.DownloadTask;

import java.util.List;

/** What runs the download service's tasks (DownloadManaImpl hands every call on to it). */
public interface DownloadCore {
    void addTask(DownloadTask task);

    void addDownloadListener(String id, TaskUpdateListener listener);

    void addDownloadListener(List<String> ids, TaskUpdateListener listener);

    /**
     * A listener may follow one id, a list of ids, or every task of a download type;
     * removeDownloadListener takes it off.
     */
    void addDownloadListener(DownCodes.DownType downType, TaskUpdateListener listener);

    void removeDownloadListener(TaskUpdateListener listener);

    DownloadTask queryTask(String id);

    DownloadTask queryTaskByUrl(String url);

    DownloadTask queryTaskByExtraData(Object extraData);

    DownloadTask queryTaskByUserData(Object userData);

    void startTask(String id);

    void pauseTask(String id);

    void stopTask(String id);

    void removeTask(String id);

    void pauseAll();

    void pauseAll(DownCodes.DownType downType);

    void clearCache();

    long getCacheSize();
}
