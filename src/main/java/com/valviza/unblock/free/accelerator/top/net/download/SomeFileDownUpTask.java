/*
 * Runs HTTP file downloads and uploads through one lazily built, shared OkHttp client, reports
 * byte progress to a ProgressListener, and classifies failures for analytics. Each task owns a
 * TaskInfo with its URL, target path, listener, OkHttp Call and an atomic state. A request whose
 * Object tag is a TaskInfo with mode 1 has its response body wrapped in a ProgressResponseBody by
 * the network interceptor. Uploads report progress from FileRequestBody while the file is copied
 * to the sink. cancel sets the state to CANCEL before cancelling the call, which lets onFailure
 * report a user cancel instead of a network error.
 */
package com.valviza.unblock.free.accelerator.top.net.download;

import android.os.Looper;

import app.report.AnalyticsReporter;

import com.valviza.unblock.free.accelerator.top.net.HttpNativeCall$Status$ERROR_CODE;
import com.valviza.unblock.free.accelerator.top.net.HttpResultCallback;
import com.valviza.unblock.free.accelerator.top.net.ResultFactory;
import com.valviza.unblock.free.accelerator.top.net.RequestHeaders;
import com.vv51.mvbox.util.Pair2;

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

import okhttp3.Call;
import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import okio.Source;

public final class SomeFileDownUpTask {
    public static final logging.Logger log = logging.Logger.getLogger(SomeFileDownUpTask.class.getName());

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
    /**
     * onFailure reports System.currentTimeMillis() minus this value as the request duration sent
     * to analytics.
     */
    public long startTime;

    /**
     * Built on the first getOkHttpClient call and reused by every task afterwards.
     */
    public static OkHttpClient okHttpClient;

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

    /**
     * The state is set before the call is cancelled, so the failure that the cancel triggers
     * reaches onFailure as ERR_USER_CANCEL. With no call yet, only the state changes. On the main
     * thread, the cancel is posted to the dispatcher's executor, and the call field is read again
     * when the runnable runs.
     */
    public final void cancel() {
        log.info("cancel");
        TaskInfo info = this.info;
        info.state.set(TaskInfo.TaskState.CANCEL);

        if (info.call != null) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                // on the UI thread, cancel through OkHttp's executor instead
                ExecutorService executor = getOkHttpClient().dispatcher().executorService();
                Runnable command = new Runnable() {
                    @Override
                    public final void run() {

                        Call call = SomeFileDownUpTask.this.info.call;
                        if (call != null) {
                            call.cancel();
                        }
                        return;
                    }
                };
                ((ThreadPoolExecutor) executor).execute(command);
                return;
            } else {
                info.call.cancel();
                return;
            }
        }
    }



    /**
     * If building the client throws, the error is logged and the field, still null, is returned,
     * so callers must handle a null client.
     */
    public static OkHttpClient getOkHttpClient() {
        if (okHttpClient != null) {
            return okHttpClient;
        }
        try {
            OkHttpClient.Builder newBuilder = new OkHttpClient.Builder();
            Interceptor networkInterceptor = new Interceptor() {
                @Override
                public final Response intercept(Interceptor.Chain chain) throws IOException {
                    final Request request = chain.request();
                    TaskInfo info = null;
                    // Only requests whose tag under Object.class is a TaskInfo get
                    // progress tracking. All others pass through unchanged.
                    if (request.tag(Object.class) != null
                            && (request.tag(Object.class) instanceof TaskInfo)) {
                        info = (TaskInfo) request.tag(Object.class);
                    }
                    // The request is sent unchanged, and only the response is wrapped.
                    Response response = chain.proceed(request);
                    if (info != null) {
                        // Mode 1 marks a download, and TaskInfo's only constructor sets mode to 1.
                        if (info.mode == 1) {
                            Response.Builder responseBuilder = response.newBuilder();
                            responseBuilder.body(
                                    new ProgressResponseBody(response.body(), info));
                            return responseBuilder.build();
                        }
                    }
                    return response;
                }
            };
            // As a network interceptor, it sees responses that come from the network and is not
            // run for responses served from OkHttp's cache.
            newBuilder.addNetworkInterceptor(networkInterceptor);
            newBuilder.connectTimeout(60, TimeUnit.SECONDS);
            // A read or write stall longer than 120 s fails the transfer with
            // SocketTimeoutException, which onFailure maps to ERR_CONNECT_TIMEOUT.
            newBuilder.readTimeout(120, TimeUnit.SECONDS);
            newBuilder.writeTimeout(120, TimeUnit.SECONDS);

            Dispatcher dispatcher = new Dispatcher();
            // Raises OkHttp's per-host limit from its default of 5 to 20 concurrent calls to one
            // host, while the overall limit stays at the dispatcher default.
            dispatcher.setMaxRequestsPerHost(20);
            newBuilder.dispatcher(dispatcher);

            okHttpClient = newBuilder.build();
            return okHttpClient;
        } catch (Exception e) {
            log.error(e, "getOkHttpClient", new Object[0]);
        }
        return okHttpClient;
    }

    public static TaskInfo getInfo(SomeFileDownUpTask task) {
        return task.info;
    }

    /**
     * Moves the task to END and derives an error code: a prior CANCEL wins over the exception
     * type, and after that exact class names are compared, so subclasses are not matched. For
     * example, a SocketTimeoutException after cancel() gives ERR_USER_CANCEL, and without cancel()
     * it gives ERR_CONNECT_TIMEOUT. Any other IOException falls back to ERR_CONNECT. Codes are
     * enum ordinals, so reordering HttpNativeCall$Status$ERROR_CODE changes the numbers reported.
     */
    public static void onFailure(SomeFileDownUpTask task, IOException e) {
        log.info("onFailure");
        TaskInfo info = task.info;
        if (info != null) {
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
                    + TaskInfo.modeName(info.mode) + " code = -1 error = " + e.toString();
            // ResultFactory pairs the code and message, and only the pair's first element is
            // passed on to the reporter.
            Pair2<HttpResultCallback.HttpDownloaderResult, String> result = ResultFactory.create(errCode, errMessage);
            AnalyticsReporter.instance.reportHttpResult(errCode, info.url, result.first,
                    errMessage, "", System.currentTimeMillis() - task.startTime, RequestHeaders.RequestInfo.EMPTY);
        }
    }

    public static logging.Logger getLog() {
        return log;
    }

    public static long getStartTime(SomeFileDownUpTask task) {
        return task.startTime;
    }

    public static AtomicLong getTaskCounter() {
        return taskCounter;
    }

    /**
     * Request body that streams a whole file, declared as multipart/form-data, with the file's
     * length as content length. writeTo reads the listener through a cast to UploadRequestBody, so
     * it only works when the instance is that subclass.
     */
    public abstract static class FileRequestBody extends RequestBody {
        public final File file;

        public FileRequestBody(File file) {
            this.file = file;
        }

        @Override
        public final MediaType contentType() {
            try {
                // Returns null if MediaType.get rejects the string with IllegalArgumentException.
                return MediaType.get("multipart/form-data");
            } catch (IllegalArgumentException e) {
                return null;
            }
        }

        @Override
        public final long contentLength() {
            // File.length returns 0 for a missing file, so a missing file reports zero length
            // until FileInputStream fails in writeTo.
            return this.file.length();
        }

        @Override
        public final void writeTo(BufferedSink sink) {
            try {
                Source source = null;
                try {
                    if (this.file == null) {
                        throw new IllegalArgumentException("file == null");
                    }
                    source = Okio.source(new FileInputStream(this.file));
                    Buffer buffer = new Buffer();
                    // The total is taken once before copying, so if the file grows meanwhile, the
                    // count passed to onProgress can exceed it.
                    long total = contentLength();
                    // Despite its name, this holds the bytes written so far.
                    long remaining = 0;
                    while (true) {
                        // Each read moves at most 8192 bytes into the buffer, and all of them go
                        // to the sink before the next read, so the buffer holds at most one chunk.
                        long readCount = source.read(buffer, 8 * 1024);
                        if (readCount == -1) {
                            break;
                        }
                        sink.write(buffer, readCount);
                        remaining += readCount;
                        TaskInfo info = ((UploadRequestBody) this).task.info;
                        if (info != null && info.listener != null) {
                            info.listener.onProgress(remaining, total);
                        }
                    }
                    // Repeats the final count after the loop, so an empty file still gets one
                    // onProgress(0, 0) call.
                    TaskInfo info = ((UploadRequestBody) this).task.info;
                    if (info != null && info.listener != null) {
                        info.listener.onProgress(remaining, total);
                    }
                } finally {
                    // closeQuietly ignores close errors, so they cannot replace an exception
                    // thrown while copying.
                    Util.closeQuietly(source);
                }
            } catch (Throwable thrown) {
                // Any Throwable, including an IOException from the sink, is rethrown unchanged and
                // unwrapped.
                throw sneakyThrow(thrown);
            }
        }

        // 不声明受检异常地重新抛出原异常
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast to T is erased at runtime, so the original Throwable propagates with its
            // checked type even though writeTo declares none. The RuntimeException return type
            // only lets the caller write throw.
            throw (T) thrown;
        }
    }

    /**
     * Takes content type and length straight from the wrapped body, while reads go through a
     * ProgressSource built over this body and the delegate's source.
     */
    public abstract static class DelegatingResponseBody extends ResponseBody {
        public final ResponseBody delegate;
        public BufferedSource source = null;

        public DelegatingResponseBody(ResponseBody responseBody) {
            this.delegate = responseBody;
        }

        @Override
        public final MediaType contentType() {
            return this.delegate.contentType();
        }

        @Override
        public final long contentLength() {
            return this.delegate.contentLength();
        }

        @Override
        public final BufferedSource source() {
            // The wrapped source is built once and reused, so repeated source() calls share one
            // ProgressSource. Content type and length always come from the delegate.
            if (this.source == null) {
                this.source = Okio.buffer(new ProgressSource(this, this.delegate.source()));
            }
            return source;
        }
    }


    /**
     * Per-transfer state read by the interceptor, the request bodies, cancel and onFailure. Only
     * CANCEL and END are set by the code here, and the AtomicReference makes a state change made
     * on one thread visible to the others.
     */
    public static final class TaskInfo {

        public String url;
        public String filePath;
        public String fileName;
        public final int mode;
        public ProgressListener listener;
        /**
         * cancel only acts when this is non-null.
         */
        public Call call;
        public final AtomicReference<TaskState> state = new AtomicReference<TaskState>(TaskState.WAIT);

        public TaskInfo() {
            mode = 1;
        }

        /**
         * The name of a mode: 1 is a download, 2 an upload.
         */
        public static String modeName(int mode) {
            // Any value other than 1, including 0, is named Upload.
            return mode == 1 ? "Download" : "Upload";
        }

        public enum TaskState {
            WAIT, RUN, CANCEL, END
        }
    }
}
