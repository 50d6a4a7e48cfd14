package com.valviza.unblock.free.accelerator.top.net.download;

import android.os.Looper;

import com.valviza.unblock.free.accelerator.top.net.HttpNativeCall$Status$ERROR_CODE;
import com.valviza.unblock.free.accelerator.top.net.HttpResultCallback;
import com.valviza.unblock.free.accelerator.top.net.ResultFactory;
import com.valviza.unblock.free.accelerator.top.net.TaskType;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import listeners.PricesListener;

import okhttp3.b0_2;
import okhttp3.r;
import okhttp3.s_2;
import okhttp3.u;
import okhttp3.v_2;
import okhttp3.w_2;
import okhttp3.z;

import okio.m_2;
import okio.x_2;

public final class SomeFileDownUpTask {
    public static final logging.AppLogger log = logging.AppLogger.getLogger(SomeFileDownUpTask.class.getName());

    // 一些状态返回
    public enum FileDownUpResultCode {
        Success, // 成功
        ErrorUserCancel,
        ErrorParameter, // 参数错误
        ErrorNetwork,
        ErrorSocket,
        ErrorTimeout,
        ErrorOkHttp,
        ErrorResponse,
        ErrorWriteFile,
        ErrorReadFile,
        ErrorOther
    }

    // 下载or上传进度接口
    public interface ProgressListener {
        void onProgress(long bytesRead, long contentLength);

        void onError(Exception e);

        void onFinish();
    }

    public static final AtomicLong taskCounter = new AtomicLong(0);
    // 任务信息
    @SuppressWarnings("all")
    public final TaskInfo info;
    public long startTime;

    public static u okHttpClient;

    /**
     * @param url      url地址
     * @param filePath 文件夹路径
     * @param fileName 存放在filePath下的文件名
     */
    public SomeFileDownUpTask(String url, String filePath, String fileName) {
        this.info = new TaskInfo();
        info.url = url;
        info.filePath = filePath;
        info.fileName = fileName;
        startTime = 0L;
    }

    public final void cancel() {
        log.info("cancel");
        TaskInfo info = this.info;
        // The state is set to CANCEL before the call is touched, so onFailure sees CANCEL as the
        // previous state and reports ERR_USER_CANCEL instead of a network error.
        info.state.set(TaskInfo.TaskState.CANCEL);

        // If no call has been assigned yet, only the state changes.
        if (info.call != null) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                // on the UI thread, cancel through OkHttp's executor instead
                ExecutorService executor = getOkHttpClient().c.c();
                Runnable command = new Runnable() {
                    @Override
                    public final void run() {

                        // The call is read again when the runnable executes and is skipped if it
                        // is null by then.
                        v_2 call = SomeFileDownUpTask.this.info.call;
                        if (call != null) {
                            call.r.a();
                        }
                        return;
                    }
                };
                ((ThreadPoolExecutor) executor).execute(command);
                return;
            } else {
                info.call.r.a();
                return;
            }
        }
    }



    /**
     * The first successful build is cached and returned from then on. If building throws, the
     * cached value is returned instead, which is null when no build has succeeded.
     */
    public static u getOkHttpClient() {
        if (okHttpClient != null) {
            return okHttpClient;
        }
        try {
            u.b_2 newBuilder = new u.b_2();
            r networkInterceptor = new r() {
                @Override
                public final z a(th.f_2 chain) {
                    final w_2 request = chain.e;
                    TaskInfo info = null;
                    // Only requests whose request.e entry under Object.class is a TaskInfo get
                    // progress tracking. All others pass through unchanged.
                    if (request.e.get(Object.class) != null
                            && (request.e.get(Object.class) instanceof TaskInfo)) {
                        info = (TaskInfo) request.e.get(Object.class);
                    }
                    z response = chain.a(request);
                    if (info != null) {
                        // TaskInfo always sets mode to 1, so every tagged response body is wrapped
                        // in a ProgressResponseBody.
                        if (info.mode == 1) {
                            z.a_2 responseBuilder = new z.a_2(response);
                            responseBuilder.g =
                                    new ProgressResponseBody(response.w, info);
                            return responseBuilder.a();
                        }
                    }
                    return response;
                }
            };
            newBuilder.f.add(networkInterceptor);
            newBuilder.v = qh.e_2.b(60, TimeUnit.SECONDS);
            newBuilder.w = qh.e_2.b(120, TimeUnit.SECONDS);
            newBuilder.x = qh.e_2.b(120, TimeUnit.SECONDS);

            okhttp3.k_2 dispatcher = new okhttp3.k_2();
            dispatcher.j(20);
            dispatcher.i();
            newBuilder.a = dispatcher;

            okHttpClient = new u(newBuilder);
            return okHttpClient;
        } catch (Exception e) {
            log.error(e, "getOkHttpClient", new Object[0]);
        }
        return okHttpClient;
    }

    public static TaskInfo getInfo(SomeFileDownUpTask task) {
        return task.info;
    }

    public static void onFailure(SomeFileDownUpTask task, IOException e) {
        log.info("onFailure");
        TaskInfo info = task.info;
        if (info != null) {
            // The previous state must be read before it is overwritten with END, because it
            // decides whether this counts as a user cancel.
            TaskInfo.TaskState last = info.state.get();
            info.state.set(TaskInfo.TaskState.END);
            HttpNativeCall$Status$ERROR_CODE connectError = HttpNativeCall$Status$ERROR_CODE.ERR_CONNECT;
            int errCode = connectError.ordinal();
            if (last == TaskInfo.TaskState.CANCEL) {
                errCode = HttpNativeCall$Status$ERROR_CODE.ERR_USER_CANCEL.ordinal();
            } else if (SocketTimeoutException.class.getName().equals(e.getClass().getName())) {
                errCode = HttpNativeCall$Status$ERROR_CODE.ERR_CONNECT_TIMEOUT.ordinal();
            } else if (ConnectException.class.getName().equals(e.getClass().getName())) {
                errCode = connectError.ordinal();
            } else if (SocketException.class.getName().equals(e.getClass().getName())) {
                errCode = HttpNativeCall$Status$ERROR_CODE.ERR_SOCKET.ordinal();
            }
            // 任何错误都会通知监听器
            ProgressListener listener = info.listener;
            if (listener != null) {
                listener.onError(e);
            }
            String errMessage = "SomeFileDownUpTask onResponse type = "
                    + androidx.appcompat.app.u.g(info.mode) + " code = -1 error = " + e.toString();
            PricesListener result = ResultFactory.create(errCode, errMessage);
            reporting.ResultReporter.report(errCode, info.url, (HttpResultCallback.HttpDownloaderResult) result.value,
                    errMessage, "", System.currentTimeMillis() - task.startTime, TaskType.TaskKind.FILE);
        }
    }

    public static logging.AppLogger getLog() {
        return log;
    }

    public static long getStartTime(SomeFileDownUpTask task) {
        return task.startTime;
    }

    public static AtomicLong getTaskCounter() {
        return taskCounter;
    }

    public abstract static class FileRequestBody extends androidx.activity.result.b_2 {
        public final File file;

        public FileRequestBody(File file) {
            this.file = file;
        }

        @Override
        public final s_2 C() {
            try {
                // Returns null if s_2.a rejects the string with IllegalArgumentException.
                return s_2.a("multipart/form-data");
            } catch (IllegalArgumentException e) {
                return null;
            }
        }

        @Override
        public final long B() {
            return this.file.length();
        }

        @Override
        public final void b0(okio.e_2 sink) {
            try {
                m_2 source = null;
                try {
                    if (this.file == null) {
                        throw new IllegalArgumentException("file == null");
                    }
                    source = new m_2(new FileInputStream(this.file), new x_2());
                    okio.d_2 buffer = new okio.d_2();
                    long total = B();
                    long remaining = 0;
                    while (true) {
                        // Each round passes 8 * 1024 = 8192 as the byte count. The listener gets
                        // the running total after every chunk and once more at the end. For
                        // example, a 20000-byte file read in full chunks reports 8192, 16384,
                        // 20000 and then 20000 again.
                        long readCount = source.S(buffer, 8 * 1024);
                        if (readCount == -1) {
                            break;
                        }
                        sink.D(buffer, readCount);
                        remaining += readCount;
                        // Casting this to UploadRequestBody means any other subclass throws
                        // ClassCastException on the first chunk.
                        TaskInfo info = ((UploadRequestBody) this).task.info;
                        if (info != null && info.listener != null) {
                            info.listener.onProgress(remaining, total);
                        }
                    }
                    TaskInfo info = ((UploadRequestBody) this).task.info;
                    if (info != null && info.listener != null) {
                        info.listener.onProgress(remaining, total);
                    }
                } finally {
                    // This runs on every exit, including when source was never assigned because
                    // the file was null or could not be opened.
                    qh.e_2.c(source);
                }
            } catch (Throwable thrown) {
                // Any Throwable, including an IOException from the sink, is rethrown unchanged and
                // unwrapped, even though b0 declares no checked exceptions.
                throw sneakyThrow(thrown);
            }
        }

        // 不声明受检异常地重新抛出原异常
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    public abstract static class DelegatingResponseBody extends b0_2 {
        public final b0_2 delegate;
        public okio.r source = null;

        public DelegatingResponseBody(b0_2 responseBody) {
            this.delegate = responseBody;
        }

        @Override
        public final s_2 l() {
            return this.delegate.l();
        }

        @Override
        public final long h() {
            return this.delegate.h();
        }

        @Override
        public final okio.f_2 n() {
            // The wrapped source is built once and reused, so repeated n() calls share one
            // ProgressSource. Content type and length always come from the delegate.
            if (this.source == null) {
                this.source = new okio.r(new ProgressSource(this, this.delegate.n()));
            }
            return source;
        }
    }


    public static final class TaskInfo {

        public String url;
        public String filePath;
        public String fileName;
        public final int mode;
        public ProgressListener listener;
        public v_2 call;
        /**
         * The state starts at WAIT. cancel sets it to CANCEL and onFailure sets it to END.
         */
        public final AtomicReference<TaskState> state = new AtomicReference<TaskState>(TaskState.WAIT);

        public TaskInfo() {
            mode = 1;
        }

        public enum TaskState {
            WAIT, RUN, CANCEL, END
        }
    }
}
