/*
 * Keeps transfer tasks in a concurrent map under increasing int keys and runs each started
 * download on a cached thread pool. create records a task; start swaps in a fresh running copy and
 * queues it; the worker writes progress into that copy's info, which query copies out. Each task
 * object's stopped flag is the only way to halt a worker: stop, delete, release and a restart set
 * it, and the worker checks it between buffer reads. Calling init is optional because start calls
 * it, and release shuts the pool down and forgets every task.
 */
package tasks;

import com.vv51.mvbox.net.NetManager;
import com.vv51.mvbox.service.transfer.entities.upload.BreakUploadParams;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Request;
import okhttp3.Response;

/**
 * The task manager TaskService runs: a task with a source url downloads it into savePath/fileName
 * on a background thread (states 0 waiting, 1 running, 2 stopped, 3 failed, 4 done). An upload
 * task (no source url) keeps its resume parameters; the upload server's protocol is not in the
 * tree, so it fails when started.
 */
public class AlbumCompileContract implements TaskManager {

    /** No task has the key given. */
    static final int NO_TASK = 1;
    /** The file is there and could not be deleted. */
    static final int NOT_DELETED = 2;

    /**
     * start replaces a key's value with a new Task rather than reusing the old one, so a worker
     * always keeps the object it was started with.
     */
    private final Map<Integer, Task> mTasks = new ConcurrentHashMap<>();
    /**
     * Keys start at 1 and are not reused within one instance, even after delete or release.
     */
    private final AtomicInteger mNextKey = new AtomicInteger(1);
    private ExecutorService mExecutor;

    private static final class Task {
        final AlbumListAdapter info = new AlbumListAdapter();
        final TaskRequest request;
        /**
         * Set from other threads and read by the worker on each loop pass, hence volatile.
         */
        volatile boolean stopped;

        Task(TaskRequest request) {
            this.request = request;
        }
    }

    @Override
    public synchronized void init() {
        if (mExecutor == null) {
            mExecutor = Executors.newCachedThreadPool();
        }
    }

    @Override
    public int create(TaskRequest request, AlbumListAdapter out) {
        Task task = new Task(request);
        task.info.taskKey = mNextKey.getAndIncrement();
        task.info.fileName = request.getFileName();
        task.info.savePath = request.getSavePath();
        task.info.url = request.getSourceUrl();
        task.info.fileHash = request.getTaskHash();
        mTasks.put(task.info.taskKey, task);
        // The caller's out object gets a snapshot; later progress shows only through query.
        copy(task.info, out);
        return 0;
    }

    @Override
    public int start(int taskKey) {
        Task task = mTasks.get(taskKey);
        if (task == null) {
            return NO_TASK;
        }
        // A task that is already running is left alone, and start reports success.
        if (task.info.taskState == 1) {
            return 0;
        }
        // The old object is flagged before the swap, so any worker still holding it stops at its
        // next read instead of writing alongside the new one.
        task.stopped = true;
        Task next = new Task(task.request);
        copy(task.info, next.info);
        next.info.taskState = 1;
        // replace succeeds only if the map still holds this exact task; if a concurrent delete or
        // start changed it, nothing is queued and NO_TASK is returned.
        if (!mTasks.replace(taskKey, task, next)) {
            return NO_TASK;
        }
        // Lets start work without a prior init, and also after release, which sets the pool to
        // null.
        init();
        mExecutor.execute(() -> run(next));
        return 0;
    }

    private void run(Task task) {
        String url = task.request.getSourceUrl();
        // A task with no source url, such as an upload task, ends at state 3 as soon as it runs.
        if (url == null || url.isEmpty()) {
            task.info.taskState = 3;
            return;
        }
        File file = new File(task.request.getSavePath(), task.request.getFileName());
        Request request = new Request.Builder().url(url).build();
        try (Response response = NetManager.getInstance().getClient().newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                task.info.errorCode = response.code();
                task.info.taskState = 3;
                return;
            }
            // contentLength is -1 when the server sends no length; the progress update below is
            // then skipped, so progress stays 0 until the final 100.
            task.info.totalSize = response.body().contentLength();
            File dir = file.getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            task.info.completedSize = 0;
            task.info.progress = 0;
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    // A stop is seen only after the next chunk of up to 8192 bytes has been read;
                    // that chunk is not written, and the partial file stays on disk.
                    if (task.stopped) {
                        task.info.taskState = 2;
                        return;
                    }
                    out.write(buffer, 0, n);
                    task.info.completedSize += n;
                    if (task.info.totalSize > 0) {
                        // Example: 4096 of 10000 bytes gives 409600 / 10000 = 40 by integer
                        // division.
                        task.info.progress = (int) (task.info.completedSize * 100 / task.info.totalSize);
                    }
                }
            }
            // Reached only when the stream ends without a stop; 100 is set even when the length
            // was unknown.
            task.info.progress = 100;
            task.info.taskState = 4;
        } catch (Exception e) {
            // Any exception, from the call, the directory or the file write, marks the task
            // failed; errorCode is set only for an unsuccessful HTTP response.
            task.info.taskState = 3;
        }
    }

    @Override
    public int stop(int taskKey) {
        Task task = mTasks.get(taskKey);
        if (task == null) {
            return NO_TASK;
        }
        task.stopped = true;
        // Only a waiting or running state becomes 2; failed and done tasks keep their state,
        // though the flag is still set.
        if (task.info.taskState == 0 || task.info.taskState == 1) {
            task.info.taskState = 2;
        }
        return 0;
    }

    @Override
    public void setBreakParams(int taskKey, BreakUploadParams params) {
        Task task = mTasks.get(taskKey);
        if (task != null) {
            // Written into the shared request, so a Task that start later builds from that request
            // sees the value too.
            task.request.setBreakUploadParams(params);
        }
    }

    @Override
    public int query(int taskKey, AlbumListAdapter out) {
        Task task = mTasks.get(taskKey);
        if (task == null) {
            return NO_TASK;
        }
        copy(task.info, out);
        return 0;
    }

    @Override
    public int delete(int taskKey) {
        // Removing first makes query and start return NO_TASK at once; a running worker stops at
        // its next read.
        Task task = mTasks.remove(taskKey);
        if (task == null) {
            return NO_TASK;
        }
        task.stopped = true;
        return 0;
    }

    @Override
    public boolean isFileExist(String fileName, String saveName) {
        return new File(saveName, fileName).exists();
    }

    @Override
    public int deleteFile(String fileName, String saveName) {
        File file = new File(saveName, fileName);
        // A missing file counts as deleted and gives 0; NOT_DELETED comes only when the file
        // exists and delete fails.
        return !file.exists() || file.delete() ? 0 : NOT_DELETED;
    }

    @Override
    public synchronized void release() {
        for (Task task : mTasks.values()) {
            task.stopped = true;
        }
        mTasks.clear();
        if (mExecutor != null) {
            mExecutor.shutdown();
            mExecutor = null;
        }
    }

    /**
     * Copies each state field one by one; a field added to AlbumListAdapter must also be added
     * here, or create, start and query will drop it.
     */
    private static void copy(AlbumListAdapter from, AlbumListAdapter to) {
        to.progress = from.progress;
        to.totalSize = from.totalSize;
        to.uploadTotalSize = from.uploadTotalSize;
        to.completedSize = from.completedSize;
        to.taskState = from.taskState;
        to.taskKey = from.taskKey;
        to.fileName = from.fileName;
        to.savePath = from.savePath;
        to.url = from.url;
        to.errorCode = from.errorCode;
        to.extra = from.extra;
        to.fileHash = from.fileHash;
        to.userName = from.userName;
        to.remark = from.remark;
        to.coverUrl = from.coverUrl;
    }
}
