/*
 * Keeps download tasks by id and runs each started one on a pool of three worker threads.
 * startTask records the live OkHttp call and hands it to run, which streams the body into a ".tmp"
 * file and then renames it over the target. finish or the cancel path clears the call, and the
 * presence of a call is what marks a task as running. pauseTask and stopTask only set the state
 * and cancel the call. The worker sees the cancellation as an IOException, and only a stopped task
 * is reported as cancelled. Notices go to the task id's listeners plus its type's listeners,
 * copied under the lock and run on the main looper.
 */
package com.vv51.mvbox.net.downloader.dm;

import android.os.Handler;
import android.os.Looper;

import com.vv51.mvbox.service.ServiceFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import download.DownloadCore;
import download.TaskUpdateListener;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Runs the download tasks: each started task is fetched over HTTP into a ".tmp" file next to its
 * target, which is renamed when complete. Listeners of the task's id, of its kind, or of every
 * task hear about its progress and end on the main thread. Pausing or stopping cancels the
 * transfer (a paused task starts over when started again).
 */
public class DownloadManaCore implements DownloadCore {

    /**
     * Set as the task's error code: ERROR_HTTP for a failed status or missing body, ERROR_IO for
     * read, write or rename failures. A completed task gets 0.
     */
    private static final int ERROR_HTTP = 1;
    private static final int ERROR_IO = 2;

    private final OkHttpClient client = new OkHttpClient();
    /**
     * At most three transfers run at once. Later started tasks wait in the pool's queue while
     * already in the CONNECTING state.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Insertion-ordered, so the query methods that scan return the earliest added matching task.
     */
    private final Map<String, DownloadTask> tasks = new LinkedHashMap<>();
    /**
     * One entry per running task, from startTask until finish or the cancel path removes it.
     * startTask refuses an id that is present here.
     */
    private final Map<String, Call> calls = new LinkedHashMap<>();
    private final Map<String, List<TaskUpdateListener>> idListeners = new LinkedHashMap<>();
    private final Map<DownCodes.DownType, List<TaskUpdateListener>> typeListeners = new LinkedHashMap<>();

    public DownloadManaCore(ServiceFactory serviceFactory) {
    }

    @Override
    public synchronized void addTask(DownloadTask task) {
        tasks.put(task.getTaskId(), task);
    }

    @Override
    public synchronized void addDownloadListener(String id, TaskUpdateListener listener) {
        List<TaskUpdateListener> list = idListeners.get(id);
        if (list == null) {
            list = new ArrayList<>();
            idListeners.put(id, list);
        }
        // A listener is registered at most once per id or type. One registered both by id and by
        // type hears every notice twice.
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    @Override
    public synchronized void addDownloadListener(List<String> ids, TaskUpdateListener listener) {
        for (String id : ids) {
            addDownloadListener(id, listener);
        }
    }

    @Override
    public synchronized void addDownloadListener(DownCodes.DownType downType, TaskUpdateListener listener) {
        List<TaskUpdateListener> list = typeListeners.get(downType);
        if (list == null) {
            list = new ArrayList<>();
            typeListeners.put(downType, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    @Override
    public synchronized void removeDownloadListener(TaskUpdateListener listener) {
        // Drops the listener everywhere but keeps the now-empty lists. A notice already posted
        // still reaches it, since post copied the lists earlier.
        for (List<TaskUpdateListener> list : idListeners.values()) {
            list.remove(listener);
        }
        for (List<TaskUpdateListener> list : typeListeners.values()) {
            list.remove(listener);
        }
    }

    @Override
    public synchronized DownloadTask queryTask(String id) {
        return id == null ? null : tasks.get(id);
    }

    @Override
    public synchronized DownloadTask queryTaskByUrl(String url) {
        for (DownloadTask task : tasks.values()) {
            if (url != null && url.equals(task.getUrl())) {
                return task;
            }
        }
        return null;
    }

    @Override
    public synchronized DownloadTask queryTaskByExtraData(Object extraData) {
        for (DownloadTask task : tasks.values()) {
            if (extraData != null && extraData.equals(task.getExtraData())) {
                return task;
            }
        }
        return null;
    }

    @Override
    public synchronized DownloadTask queryTaskByUserData(Object userData) {
        for (DownloadTask task : tasks.values()) {
            if (userData != null && userData.equals(task.getUserData())) {
                return task;
            }
        }
        return null;
    }

    @Override
    public synchronized void startTask(String id) {
        DownloadTask task = tasks.get(id);
        // Already running, unknown and completed tasks are ignored. After pauseTask the id stays
        // in calls until the worker has handled the cancellation, so a start issued before then is
        // also ignored.
        if (task == null || calls.containsKey(id) || task.getTaskState() == DownCodes.TaskState.COMPLETE) {
            return;
        }
        task.setTaskState(DownCodes.TaskState.CONNECTING);
        // Each start makes a new plain GET with no range, so a resumed task downloads from byte
        // zero. The task's type travels as a "type" header.
        Call call = client.newCall(new Request.Builder().url(task.getUrl())
                .header("type", task.getDownType().toString()).build());
        calls.put(id, call);
        executor.execute(() -> run(task, call));
    }

    private void run(DownloadTask task, Call call) {
        File target = task.getFile();
        // Writing into a side file leaves any existing target intact until the whole body has
        // arrived.
        File temp = new File(target.getPath() + ".tmp");
        try (Response response = call.execute()) {
            ResponseBody body = response.body();
            // A non-2xx status records the server's reason phrase on the task and fails with
            // ERROR_HTTP, without creating the temp file.
            if (!response.isSuccessful() || body == null) {
                task.getDownInfo().getResponse().message = response.message();
                finish(task, DownCodes.TaskState.ERROR, ERROR_HTTP);
                return;
            }
            File dir = target.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            // contentLength is -1 when the server sends no length, and then every percentage below
            // is 0.
            long total = body.contentLength();
            task.setTaskState(DownCodes.TaskState.LOADING);
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                long current = 0;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    current += read;
                    task.setProgress(current, total);
                    // The copy is needed because current changes after each read, while the lambda
                    // runs later on the main thread and must capture a fixed value. After 4096 of
                    // 8192 bytes it reports 50f.
                    long c = current;
                    post(task, l -> l.onProgressChange(task, c, total, total > 0 ? c * 100f / total : 0f));
                }
            }
            // Removes the old file first so that the rename can take its place.
            if (target.exists()) {
                target.delete();
            }
            if (!temp.renameTo(target)) {
                finish(task, DownCodes.TaskState.ERROR, ERROR_IO);
                return;
            }
            finish(task, DownCodes.TaskState.COMPLETE, 0);
        } catch (IOException e) {
            // Any partial temp file is discarded, which is why a resumed download restarts from
            // byte zero.
            temp.delete();
            // A cancelled call is pause or stop, and not an error. It only frees the id here and
            // leaves the state set by cancel, so a paused task gets no notice at all.
            if (call.isCanceled()) {
                synchronized (this) {
                    calls.remove(task.getTaskId());
                }
                // Only a stop produces onCancel. The id listeners are those still registered,
                // since removeTask drops them right after stopping.
                if (task.getTaskState() == DownCodes.TaskState.STOP) {
                    post(task, l -> l.onCancel(task));
                }
            } else {
                task.getDownInfo().getResponse().message = e.getMessage();
                finish(task, DownCodes.TaskState.ERROR, ERROR_IO);
            }
        }
    }

    private void finish(DownloadTask task, DownCodes.TaskState state, int errorCode) {
        synchronized (this) {
            // The call is removed before the state changes and listeners run, so a listener may
            // call startTask again for a failed task.
            calls.remove(task.getTaskId());
        }
        task.setTaskState(state);
        task.setErrorCode(errorCode);
        if (state == DownCodes.TaskState.COMPLETE) {
            post(task, l -> l.onSuccess(task));
        } else {
            post(task, l -> l.onFailure(task));
        }
    }

    private interface Notice {
        void tell(TaskUpdateListener listener);
    }

    private void post(DownloadTask task, Notice notice) {
        // Snapshots both lists under the lock, so listeners can add or remove themselves from
        // inside a callback without disturbing this delivery.
        List<TaskUpdateListener> listeners = new ArrayList<>();
        synchronized (this) {
            List<TaskUpdateListener> byId = idListeners.get(task.getTaskId());
            if (byId != null) {
                listeners.addAll(byId);
            }
            List<TaskUpdateListener> byType = typeListeners.get(task.getDownType());
            if (byType != null) {
                listeners.addAll(byType);
            }
        }
        // Progress and final notices are queued in order on the main looper, so a task's onSuccess
        // or onFailure follows its last onProgressChange.
        mainHandler.post(() -> {
            for (TaskUpdateListener listener : listeners) {
                notice.tell(listener);
            }
        });
    }

    @Override
    public void pauseTask(String id) {
        cancel(id, DownCodes.TaskState.PAUSE);
    }

    @Override
    public void stopTask(String id) {
        cancel(id, DownCodes.TaskState.STOP);
    }

    private synchronized void cancel(String id, DownCodes.TaskState state) {
        DownloadTask task = tasks.get(id);
        Call call = calls.get(id);
        // Only a running task can be paused or stopped. For an idle task this is a no-op, and its
        // state is not changed.
        if (task == null || call == null) {
            return;
        }
        task.setTaskState(state);
        call.cancel();
    }

    @Override
    public synchronized void removeTask(String id) {
        // Cancels first, so a running worker ends on the cancel path. The task and its id
        // listeners are then forgotten while the worker still holds the task object.
        stopTask(id);
        tasks.remove(id);
        idListeners.remove(id);
    }

    @Override
    public synchronized void pauseAll() {
        // Copies the keys because each pause may later remove its entry from calls on a worker
        // thread.
        for (String id : new ArrayList<>(calls.keySet())) {
            pauseTask(id);
        }
    }

    @Override
    public synchronized void pauseAll(DownCodes.DownType downType) {
        for (String id : new ArrayList<>(calls.keySet())) {
            DownloadTask task = tasks.get(id);
            if (task != null && task.getDownType() == downType) {
                pauseTask(id);
            }
        }
    }

    /** Forgets the finished tasks. */
    @Override
    public synchronized void clearCache() {
        // Running, paused, stopped and failed tasks stay, so they can still be queried or
        // restarted.
        tasks.values().removeIf(task -> task.getTaskState() == DownCodes.TaskState.COMPLETE);
    }

    /** The bytes of the finished tasks' files. */
    @Override
    public synchronized long getCacheSize() {
        long size = 0;
        for (DownloadTask task : tasks.values()) {
            File file = task.getFile();
            // Counts only completed tasks whose file still exists. Temp files of unfinished tasks
            // are not included.
            if (task.getTaskState() == DownCodes.TaskState.COMPLETE && file != null && file.exists()) {
                size += file.length();
            }
        }
        return size;
    }
}
