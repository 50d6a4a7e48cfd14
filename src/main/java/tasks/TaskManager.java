package tasks;

import com.vv51.mvbox.service.transfer.entities.upload.BreakUploadParams;

/**
 * The task process's transfer tasks, by the int key create gives them. The int results are 0 for
 * done, else an error code.
 */
public interface TaskManager {

    void init();

    int create(TaskRequest request, AlbumListAdapter out);

    int start(int taskKey);

    int stop(int taskKey);

    void setBreakParams(int taskKey, BreakUploadParams params);

    int query(int taskKey, AlbumListAdapter out);

    int delete(int taskKey);

    boolean isFileExist(String fileName, String saveName);

    int deleteFile(String fileName, String saveName);

    void release();
}
