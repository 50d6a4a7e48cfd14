/*
 * Runs one HTTP file download or multipart file upload on a lazily built OkHttp client that all
 * tasks share, and reports progress, success and failure through a listener on OkHttp worker
 * threads. A download is checked, tagged with its task state and enqueued. A network interceptor
 * wraps its response body to report progress, and the response handler streams the bytes into a
 * uniquely named temporary file, then renames it to the final name. An upload sends the file as a
 * multipart form part whose request body reports progress as it is written. A per-task status
 * (WAIT, RUN, CANCEL, END) decides whether execute2 starts work and whether a failure is reported
 * as a user cancel.
 */
package com.vv51.mvbox.net.download;

import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.vv51.mvbox.HttpNativeCall$Status$ERROR_CODE;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.util.Pair2;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.BufferUtils;
import com.vv51.mvbox.vvbase.Md5;
import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.NetManager;
import logging.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * Each instance owns exactly one DownUpTaskInfo. The client, the logger and the temp-file
 * timestamp counter are static and shared by every task in the process.
 */
public final class SomeFileDownUpTask
{
    private static Logger logger = Logger.create(SomeFileDownUpTask.class);
    /**
     * Built on the first successful getOkHttpClient call and returned from then on. If building
     * throws, it stays null and the next call tries again.
     */
    private static OkHttpClient sharedClient;
    /**
     * Holds the last millisecond stamp given to a temporary download file. It is only advanced by
     * compare-and-set, so every stamp handed out is strictly larger than the one before.
     */
    private static AtomicLong lastFileTimestamp = new AtomicLong(0); //防止同时生成多个同名文件
    /**
     * Assigned once, in the constructor. Every callback, the interceptor and cancel() read and
     * write this same object.
     */
    private DownUpTaskInfo taskInfo;
    /**
     * Set just before the call is enqueued, and the cost passed to every later callback is
     * measured from it. Errors found during validation, before this point, report a cost of 0.
     */
    private long startTime;

    /**
     * Success is only ever passed to onSuccess. Every other value reaches the listener through
     * onError.
     */
    public enum FileDownUpResultCode
    {
        //操作成功
        Success,
        //操作被用户取消
        ErrorUserCancel,
        //参数错误，传入的参数不全或错误，比如url是null，空字符串或不是一个合法的URL。SDK缓存地址不是合法的文件路径。或者没有初始化SDK，导致成员为空
        ErrorParameter,
        //网络不可用
        ErrorNetwork,
        //socket错误，可能是网络错误，可以重试
        ErrorSocket,
        //因为超时，操作取消
        ErrorTimeout,
        //OkHttp错误
        ErrorOkHttp,
        //响应错误
        ErrorResponse,
        //写文件错误
        ErrorWriteFile,
        //读错文件错误
        ErrorReadFile,
        //其他错误
        ErrorOther,
    }

    /**
     * Every callback may arrive on an OkHttp thread. The url argument is the task's url exactly as
     * given, even when it is empty and the task fails with ErrorParameter.
     */
    public interface DownUpListener
    {
        /**
         * 操作进度变化监听
         * @param url 操作的url
         * @param current 已操作大小
         * @param total 总大小
         * @param done 是否已操作成功
         */
        @WorkerThread
        void onProgressChange(String url, long current, long total, boolean done);

        /**
         * 操作成功监听
         * @param url 操作的url
         * @param code 成功的code码
         * @param result 如果是下载，result就是下载到本地的文件路径，如果是上传，result就是服务器返回的响应消息
         * @param cost 操作耗时
         */
        @WorkerThread
        void onSuccess(String url, FileDownUpResultCode code, String result, long cost);

        /**
         * 操作失败监听
         * @param url 操作的url
         * @param code 失败的code码
         * @param e 如果不是null，那么说明是异常，可以作为参考
         * @param cost 操作耗时
         */
        @WorkerThread
        void onError(String url, FileDownUpResultCode code, Exception e, long cost);
    }

    /**
     * Chooses runDownload or runUpload in execute2. Only Download responses get their body wrapped
     * by the network interceptor.
     */
    enum TaskType
    {
        Download,
        Upload,
    }

    /**
     * 文件上传任务使用此基类
     */
    private static abstract class FileProgressRequestBody extends RequestBody
    {
        private File file;
        FileProgressRequestBody(File file)
        {
            this.file = file;
        }

        /**
         * Used as the progress total. File.length() returns 0 for a missing file, so progress
         * would then report a total of 0.
         */
        @Override
        public long contentLength()
        {
            return file.length();
        }

        @Nullable
        @Override
        public MediaType contentType()
        {
            // Content type of the file part only. The outer MultipartBody sets its own form type
            // and boundary.
            return MediaType.parse("multipart/form-data");
        }

        protected abstract void onProgress(long current, long total, boolean done);

        /**
         * Streams the file into the request in chunks of BufferUtils.getBufferSize() bytes and
         * reports after each chunk with done=false, then once more with done=true. For example, if
         * the size is 4096, a 10000-byte file reports 4096, 8192 and 10000 with done=false, then
         * 10000 with done=true. Each invocation opens the file again and counts from 0.
         */
        @Override
        public void writeTo(BufferedSink sink) throws IOException
        {
            Source source = null;
            try
            {
                source = Okio.source(file);
                Buffer buf = new Buffer();
                long total = contentLength();
                long current = 0L;
                long readCount;
                while ((readCount = source.read(buf, BufferUtils.getBufferSize())) != -1)
                {
                    // Writing moves the bytes out of buf, so buf is empty again before the next
                    // read.
                    sink.write(buf, readCount);
                    current += readCount;
                    onProgress(current, total, false);
                }

                onProgress(current, total, true);
            }
            finally
            {
                // Runs even when a read or write throws, so the file handle is released, and the
                // exception still reaches OkHttp.
                Util.closeQuietly(source);
            }
        }
    }

    /**
     * 在OkHttp的拦截器中使用，只有下载文件才使用此类，用来更新下载进度
     */
    private static abstract class ProgressResponseBody extends ResponseBody
    {
        /**
         * The real network body. Content type and length are passed through unchanged.
         */
        private final ResponseBody upstream;
        /**
         * Cached so that repeated source() calls share one wrapped stream and one running byte
         * count.
         */
        private BufferedSource bufferedSource = null;

        public ProgressResponseBody(ResponseBody upstream)
        {
            this.upstream = upstream;
        }

        @Override
        public MediaType contentType()
        {
            return upstream.contentType();
        }

        @Override
        public long contentLength()
        {
            // OkHttp reports -1 when the length is unknown, so the total given to onProgress can
            // be -1.
            return upstream.contentLength();
        }

        @Override
        public BufferedSource source()
        {
            if (bufferedSource == null)
            {
                // Lazily wraps the upstream source once, so progress counting starts with the
                // first read by the consumer.
                bufferedSource = Okio.buffer(wrapSource(upstream.source()));
            }
            return bufferedSource;
        }

        private Source wrapSource(Source source)
        {
            return new ForwardingSource(source)
            {
                // Running total across all reads of this body.
                long totalRead = 0;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException
                {
                    // A return of -1 means end of stream. It adds nothing and is reported as
                    // done=true. For example, reads of 8192, 8192 and 100 bytes report 8192, 16384
                    // and 16484 with done=false, then 16484 with done=true.
                    long readCount = super.read(sink, byteCount);
                    totalRead += (readCount == -1) ? 0 : readCount;
                    onProgress(totalRead, contentLength(), readCount == -1);
                    return readCount;
                }
            };
        }

        protected abstract void onProgress(long current, long total, boolean done);
    }

    /**
     * Mutable per-task state. It is shared by the task methods, the OkHttp callbacks and, as the
     * request tag, the network interceptor.
     */
    private static class DownUpTaskInfo
    {
        /**
         * Starts at WAIT. runDownload and runUpload set RUN just before enqueueing, cancel() sets
         * CANCEL at any time, and every finished path sets END. execute2 turns END back into WAIT.
         */
        enum TaskStatus
        {
            //任务等待执行
            WAIT,

            //任务正在执行
            RUN,

            //任务等待被取消
            CANCEL,

            //任务执行结束
            END,
        }

        TaskType type;
        /**
         * Request URL. It is also the url argument of every listener callback and the key reported
         * to StatReporter4.
         */
        String url;

        //下载任务使用
        String savePath;
        /**
         * May be empty at construction. The download response handler then fills it from the
         * response headers or from the MD5 of the url, and the value is kept for later runs.
         */
        String fileName;

        //上传任务使用
        String uploadFilePath;
        /**
         * When non-null, each entry is added as a plain text form part after the file part, in the
         * map's iteration order.
         */
        Map<String, String> formParams;
        /**
         * When empty, runUpload uses "file" as the form field name.
         */
        String formFieldName;

        /**
         * May be null, and every callback site checks for that. It is read at callback time, so a
         * listener set after execution started still receives later events.
         */
        DownUpListener listener;
        /**
         * When set, this caller-supplied builder is used directly. The tag, the URL, any signing
         * and, for uploads, the POST body are written into it.
         */
        Request.Builder requestBuilder;
        /**
         * Atomic because cancel() may change it from another thread while an OkHttp callback reads
         * it.
         */
        AtomicReference<TaskStatus> status = new AtomicReference<TaskStatus>(TaskStatus.WAIT);
        /**
         * Stored just before enqueueing so that cancel() can reach the live call. It stays null
         * until a run gets that far.
         */
        Call call;
        /**
         * When true, NetManager.signRequest is applied to the builder before the tag and URL are
         * set.
         */
        boolean needsSign = false;
        DownUpTaskInfo(TaskType type)
        {
            this.type = type;
        }
    }

    //网络拦截器中为下载任务包装响应体，用来回调下载进度
    private static OkHttpClient getOkHttpClient()
    {
        // Returns the shared client, building it on the first call. On failure it logs and returns
        // null, and the run methods turn that null into ErrorOther.
        if (sharedClient != null)
        {
            return sharedClient;
        }
        try
        {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // A network interceptor runs for every request that reaches the network. Requests
            // tagged with a Download task get a progress-reporting body. Uploads and untagged
            // requests pass through unchanged.
            builder.addNetworkInterceptor(new Interceptor()
            {
                @Override
                public Response intercept(Chain chain) throws IOException
                {
                    Request request = chain.request();
                    final DownUpTaskInfo downloadInfo;
                    if (request.tag() != null && request.tag() instanceof DownUpTaskInfo)
                    {
                        downloadInfo = (DownUpTaskInfo)request.tag();
                    } else
                    {
                        downloadInfo = null;
                    }

                    // The request proceeds first, and only the body of the returned response is
                    // wrapped, so progress reflects bytes as the response handler reads them.
                    Response originalResponse = chain.proceed(request);
                    if (downloadInfo != null)
                    {
                        if (downloadInfo.type == TaskType.Download)
                        {
                            return originalResponse.newBuilder().body(new ProgressResponseBody(originalResponse.body())
                            {
                                @Override
                                protected void onProgress(long current, long total, boolean done)
                                {
                                    if (downloadInfo.listener != null)
                                    {
                                        downloadInfo.listener.onProgressChange(downloadInfo.url, current, total, done);
                                    }
                                }
                            }).build();
                        }
                    }

                    return originalResponse;
                }
            });

            // Connect timeout of 60 seconds and read and write timeouts of 120 seconds. A stalled
            // read throws SocketTimeoutException, which a download reports as ErrorTimeout.
            builder.connectTimeout(60L, TimeUnit.SECONDS);
            builder.readTimeout(120L, TimeUnit.SECONDS);
            builder.writeTimeout(120L, TimeUnit.SECONDS);
            // At most 64 calls run at once across all hosts and 20 per host. Further enqueued
            // calls wait in the dispatcher queue.
            Dispatcher dispatcher = new Dispatcher();
            dispatcher.setMaxRequestsPerHost(20);
            dispatcher.setMaxRequests(64);
            builder.dispatcher(dispatcher);
            sharedClient = builder.build();
            return sharedClient;
        } catch (Exception e)
        {
            logger.errorWithCause(e, "getOkHttpClient");
        }
        return null;
    }

    //---------------------------------------------------------------------
    //下载任务相关的方法
    /**
     * 构造一个下载任务
     * @param url 下载的url地址
     * @param saveDir 下载后缓存文件夹
     * @param fileName 缓存的文件名称，如果没有传，那么会根据响应头或url来得出名称
     */
    public static SomeFileDownUpTask newDownloadTask(String url, String saveDir, String fileName)
    {
        // fileName may be null or empty. The name is then taken from an "attachment; filename="
        // header value, or falls back to the MD5 of the url.
        return new SomeFileDownUpTask(TaskType.Download, url, saveDir, fileName);
    }

    /**
     * Checks the url, the save directory and the client in that order. Each failed check sets END
     * and calls onError with cost 0. On success it enqueues the call and returns at once, and the
     * result arrives on an OkHttp thread.
     */
    private void runDownload()
    {
        logger.info("runDownload");

        if (null == taskInfo)
        {
            logger.error("runDownload mCurrentTask == null");
            return;
        }

        if (StringUtils.isEmpty(taskInfo.url))
        {
            logger.error("runDownload url is null");
            taskInfo.status.set(DownUpTaskInfo.TaskStatus.END);
            if (null != taskInfo.listener)
            {
                taskInfo.listener.onError(taskInfo.url, FileDownUpResultCode.ErrorParameter, new Exception("url is null"), 0);
            }
            return;
        }

        if (StringUtils.isEmpty(taskInfo.savePath))
        {
            taskInfo.status.set(DownUpTaskInfo.TaskStatus.END);
            if (null != taskInfo.listener)
            {
                taskInfo.listener.onError(taskInfo.url, FileDownUpResultCode.ErrorParameter, new Exception("savePath is null"), 0);
            }
            return;
        }

        // A missing directory is created together with its parents. An existing path that is not a
        // directory fails with ErrorWriteFile.
        File saveDir = new File(taskInfo.savePath);
        if (!saveDir.exists())
        {
            if (!saveDir.mkdirs())
            {
                taskInfo.status.set(DownUpTaskInfo.TaskStatus.END);
                if (null != taskInfo.listener)
                {
                    taskInfo.listener.onError(taskInfo.url, FileDownUpResultCode.ErrorWriteFile, new Exception("create save file path directory failure"), 0);
                }
                return;
            }
        } else if (!saveDir.isDirectory())
        {
            taskInfo.status.set(DownUpTaskInfo.TaskStatus.END);
            if (null != taskInfo.listener)
            {
                taskInfo.listener.onError(taskInfo.url, FileDownUpResultCode.ErrorWriteFile, new Exception("savePath not is a directory"), 0);
            }
            return;
        }

        OkHttpClient client = getOkHttpClient();
        if (null == client)
        {
            logger.error("runDownload getOkHttpClient is null");
            taskInfo.status.set(DownUpTaskInfo.TaskStatus.END);
            if (null != taskInfo.listener)
            {
                taskInfo.listener.onError(taskInfo.url, FileDownUpResultCode.ErrorOther, new Exception("getOkHttpClient is null"), 0);
            }
            return;
        }

        // A supplied builder is reused, so running the task again builds from the same, already
        // mutated builder.
        Request.Builder builder;
        if (null != taskInfo.requestBuilder)
        {
            builder = taskInfo.requestBuilder;
        } else
        {
            builder = new Request.Builder();
        }
        if (taskInfo.needsSign)
        {
            NetManager.getInstance().signRequest(builder);
        }
        Request request;
        try
        {
            // The tag lets the network interceptor find this task. Request.Builder.url throws on a
            // malformed URL, and that is reported as ErrorOkHttp.
            builder.tag(taskInfo);
            request = builder.url(taskInfo.url).build();
        } catch (Exception e)
        {
            taskInfo.status.set(DownUpTaskInfo.TaskStatus.END);
            if (null != taskInfo.listener)
            {
                taskInfo.listener.onError(taskInfo.url, FileDownUpResultCode.ErrorOkHttp, e, 0);
            }
            return;
        }
        if (null == request)
        {
            taskInfo.status.set(DownUpTaskInfo.TaskStatus.END);
            if (null != taskInfo.listener)
            {
                taskInfo.listener.onError(taskInfo.url, FileDownUpResultCode.ErrorOkHttp, new Exception("request is null"), 0);
            }
            return;
        }

        // RUN and startTime are set only after every check passes, so the cost excludes
        // validation.
        taskInfo.status.set(DownUpTaskInfo.TaskStatus.RUN);
        startTime = System.currentTimeMillis();
        try
        {
            // The call is stored before enqueueing so that cancel() can reach it.
            // FirebasePerfOkHttpClient.enqueue wraps the callback for Firebase Performance
            // Monitoring and then enqueues the call.
            Call call = client.newCall(request);
            taskInfo.call = call;
            FirebasePerfOkHttpClient.enqueue(call, new Callback()
            {
                @Override
                public void onFailure(Call call, IOException e)
                {
                    // Connection-level failures share onRequestFailure with uploads.
                    onRequestFailure(call, e);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException
                {
                    logger.info("onResponse");

                    // If the call was cancelled by the time the response arrived, it reports
                    // ErrorUserCancel and returns without writing a file or reporting statistics.
                    if (null != taskInfo && call.isCanceled())
                    {
                        taskInfo.status.set(DownUpTaskInfo.TaskStatus.END);
                        if (null != taskInfo.listener)
                        {
                            taskInfo.listener.onError(taskInfo.url, FileDownUpResultCode.ErrorUserCancel, new Exception("user cancel"), System.currentTimeMillis() - startTime);
                        }

                        logger.warn("userCancel the download task");
                        return;
                    }

                    if (response.isSuccessful())
                    {
                        String fullFilePath;
                        String tempFilePathUuid = null;

                        // The name is only detected when none was given, and the result is stored
                        // in taskInfo.fileName for later runs.
                        if (null != taskInfo) //自动检测文件名称
                        {
                            if (StringUtils.isEmpty(taskInfo.fileName))
                            {
                                String headerFileName = "";

                                // Scans every header value, not only one named header, and takes
                                // the first that starts exactly with "attachment; filename=".
                                // Quotes are removed and lastNameSegment keeps only the last path
                                // segment. For example, attachment; filename="dir/abc.dat" gives
                                // abc.dat. If the result is empty, including for "." or "..", the
                                // MD5 of the url is used instead.
                                for (int i = 0; i < response.headers().size(); i++)
                                {
                                    String value = response.headers().value(i);
                                    if (!StringUtils.isEmpty(value) && value.startsWith("attachment; filename="))
                                    {
                                        //例如attachment; filename="abc.dat"
                                        headerFileName = lastNameSegment(value.substring("attachment; filename=".length(), value.length()).replace("\"", ""));
                                        break;
                                    }
                                }

                                //文件名称的选择顺序：
                                //1.response中的filename，如果存在的话用
                                //2.url的MD5值
                                if (!StringUtils.isEmpty(headerFileName))
                                {
                                    taskInfo.fileName = headerFileName;
                                } else
                                {
                                    //url的MD5将作为文件名称
                                    taskInfo.fileName = Md5.getMd5(taskInfo.url);
                                }
                            }
                        }

                        //真实的文件路径
                        fullFilePath = taskInfo.savePath;
                        // Adds a separator only when one is missing. For example, savePath
                        // "/data/cache" and fileName "abc.dat" give "/data/cache/abc.dat".
                        if (!fullFilePath.endsWith("/"))
                        {
                            fullFilePath += "/";
                        }
                        fullFilePath += taskInfo.fileName;

                        //开始下载到临时文件
                        long currentTime = System.currentTimeMillis();
                        // Claims a unique stamp with a compare-and-set loop. If the stored stamp
                        // is 1000 and the clock also reads 1000, this task uses 1001. A concurrent
                        // task that also read 1000 loses the CAS, retries, sees 1001 and uses
                        // 1002. Two downloads of the same file therefore never share a temporary
                        // file.
                        long lastTime;
                        do
                        {
                            lastTime = lastFileTimestamp.get();
                            if (currentTime <= lastTime)
                            {
                                currentTime = lastTime + 1;
                            }
                        } while (!lastFileTimestamp.compareAndSet(lastTime, currentTime));
                        // For example, "/data/cache/abc.dat_1001.down". The real file is only
                        // replaced once the download completes.
                        tempFilePathUuid = StringFormatUtil.format("%s_%d.down", fullFilePath, currentTime);
                        logger.debugFormat("onResponse write to file : %s", tempFilePathUuid);

                        if (response.body() != null)
                        {
                            InputStream is = null;
                            byte[] buf = new byte[BufferUtils.getBufferSize()];
                            int len = 0;
                            FileOutputStream fos = null;

                            try
                            {
                                // A mkdirs failure is ignored here. If the directory is really
                                // missing, the FileOutputStream constructor then throws
                                // FileNotFoundException, which is reported as ErrorWriteFile.
                                File parent = new File(tempFilePathUuid).getParentFile();
                                if (parent != null && !parent.exists())
                                {
                                    parent.mkdirs();
                                }
                                is = response.body().byteStream();
                                fos = new FileOutputStream(tempFilePathUuid);
                                // Cancellation is checked after each read. Breaking out leaves a
                                // partial temporary file, which the cancelled branch and the
                                // finally block delete.
                                while ((len = is.read(buf)) != -1)
                                {
                                    //  前面读取的数据保存在buf中，数量为len
                                    if (call.isCanceled())
                                    {
                                        break;
                                    }

                                    //文件写入到临时文件中
                                    fos.write(buf, 0, len);
                                }

                                // File.renameTo's behaviour with an existing target depends on the
                                // platform, so any old file at the final path is deleted first.
                                // onSuccess then receives the final path as its result.
                                if (!call.isCanceled())
                                {
                                    //文件下载完成后，把临时文件命名为真正的文件名称，这样就表示更新已经更新完成了
                                    File tempFileReal = new File(tempFilePathUuid);
                                    File realFile = new File(fullFilePath);
                                    if (realFile.exists())
                                    {
                                        realFile.delete();
                                    }
                                    if (tempFileReal.renameTo(realFile))
                                    {
                                        if (null != taskInfo)
                                        {
                                            if (null != taskInfo.listener)
                                            {
                                                taskInfo.listener.onSuccess(taskInfo.url, FileDownUpResultCode.Success, fullFilePath, System.currentTimeMillis() - startTime);
                                            }
                                        }

                                        logger.infoFormat("download success for %s", fullFilePath);
                                    } else
                                    {
                                        if (null != taskInfo)
                                        {
                                            if (null != taskInfo.listener)
                                            {
                                                taskInfo.listener.onError(taskInfo.url, FileDownUpResultCode.ErrorWriteFile, new Exception("rename file failure"), System.currentTimeMillis() - startTime);
                                            }
                                        }

                                        logger.warnFormat("rename file failure name = %s", tempFileReal.getName());
                                    }
                                } else
                                {
                                    //删除临时文件
                                    File tempFileReal = new File(tempFilePathUuid);
                                    if (tempFileReal.exists())
                                    {
                                        tempFileReal.delete();
                                    }

                                    if (null != taskInfo)
                                    {
                                        if (null != taskInfo.listener)
                                        {
                                            taskInfo.listener.onError(taskInfo.url, FileDownUpResultCode.ErrorUserCancel, new Exception("user cancel"), System.currentTimeMillis() - startTime);
                                        }
                                    }

                                    logger.warn("userCancel the download task");
                                }
                            } catch (SocketException e)
                            {
                                if (null != taskInfo)
                                {
                                    if (null != taskInfo.listener)
                                    {
                                        // A cancel closes the socket, and the read then fails with
                                        // SocketException "Socket closed". That message, or status
                                        // CANCEL, is reported as ErrorUserCancel. Any other socket
                                        // error is ErrorSocket.
                                        if ((taskInfo.status.get() != DownUpTaskInfo.TaskStatus.CANCEL) && !"Socket closed".equals(e.getMessage()))
                                        {
                                            taskInfo.listener.onError(taskInfo.url, FileDownUpResultCode.ErrorSocket, e, System.currentTimeMillis() - startTime);
                                        } else
                                        {
                                            taskInfo.listener.onError(taskInfo.url, FileDownUpResultCode.ErrorUserCancel, e, System.currentTimeMillis() - startTime);
                                        }
                                    }
                                }

                                logger.errorWithCause(e, "onResponse");
                            } catch (SocketTimeoutException e)
                            {
                                if (null != taskInfo)
                                {
                                    if (null != taskInfo.listener)
                                    {
                                        taskInfo.listener.onError(taskInfo.url, FileDownUpResultCode.ErrorTimeout, e, System.currentTimeMillis() - startTime);
                                    }
                                }

                                logger.errorWithCause(e, "onResponse");
                            } catch (IOException e)
                            {
                                if (null != taskInfo)
                                {
                                    if (null != taskInfo.listener)
                                    {
                                        // Any other IOException is reported as ErrorWriteFile,
                                        // even one raised while reading the network stream, unless
                                        // the task was cancelled.
                                        if (taskInfo.status.get() == DownUpTaskInfo.TaskStatus.CANCEL)
                                        {
                                            taskInfo.listener.onError(taskInfo.url, FileDownUpResultCode.ErrorUserCancel, e, System.currentTimeMillis() - startTime);
                                        } else
                                        {
                                            taskInfo.listener.onError(taskInfo.url, FileDownUpResultCode.ErrorWriteFile, e, System.currentTimeMillis() - startTime);
                                        }
                                    }
                                }

                                logger.errorWithCause(e, "onResponse");
                            } catch (Exception e)
                            {
                                if (null != taskInfo)
                                {
                                    if (null != taskInfo.listener)
                                    {
                                        if (taskInfo.status.get() == DownUpTaskInfo.TaskStatus.CANCEL)
                                        {
                                            taskInfo.listener.onError(taskInfo.url, FileDownUpResultCode.ErrorUserCancel, e, System.currentTimeMillis() - startTime);
                                        } else
                                        {
                                            taskInfo.listener.onError(taskInfo.url, FileDownUpResultCode.ErrorOther, e, System.currentTimeMillis() - startTime);
                                        }
                                    }
                                }

                                logger.errorWithCause(e, "onResponse");
                            } finally
                            {
                                // Closes both streams, then deletes any temporary file still
                                // present. After a successful rename the temporary file no longer
                                // exists, so only files from failed or cancelled runs are removed.
                                if (is != null)
                                {
                                    try
                                    {
                                        is.close();
                                    } catch (Exception e)
                                    {
                                        logger.errorWithCause(e, "onResponse");
                                    }
                                }
                                if (fos != null)
                                {
                                    try
                                    {
                                        fos.flush();
                                        fos.close();
                                    } catch (Exception e)
                                    {
                                        logger.errorWithCause(e, "onResponse");
                                    }
                                }
                                File leftoverTempFile = new File(tempFilePathUuid);
                                if (leftoverTempFile.exists())
                                {
                                    leftoverTempFile.delete();
                                }
                            }
                        } else
                        {
                            logger.error("response is fail code = " + response.code());
                            if (null != taskInfo)
                            {
                                if (null != taskInfo.listener)
                                {
                                    taskInfo.listener.onError(taskInfo.url, FileDownUpResultCode.ErrorResponse, new Exception("response body is null"), System.currentTimeMillis() - startTime);
                                }
                            }
                        }
                    } else
                    {
                        // isSuccessful covers codes 200 to 299. The body of any other response is
                        // closed before reporting ErrorResponse.
                        Util.closeQuietly(response.body());
                        if (null != taskInfo)
                        {
                            if (null != taskInfo.listener)
                            {
                                taskInfo.listener.onError(taskInfo.url, FileDownUpResultCode.ErrorResponse, new Exception("response is fail code = " + response.code()), System.currentTimeMillis() - startTime);
                            }
                        }
                    }

                    // END is set only after the listener has been called. A listener that calls
                    // execute2 from inside its callback sees RUN, or CANCEL, and nothing starts.
                    // Statistics are reported with the HTTP code for every outcome that reached
                    // this point.
                    if (null != taskInfo)
                    {
                        taskInfo.status.set(DownUpTaskInfo.TaskStatus.END);

                        int code = response.code();
                        String msg = "SomeFileDownUpTask onResponse type = " + taskInfo.type.name() + " code = " + response.code();
                        Pair2<HttpResultCallback.HttpDownloaderResult, String> pair = HttpRequest.toResult(code, msg);
                        StatReporter4.reportHttpRequest(taskInfo.url, pair.getFirst(), code, msg, System.currentTimeMillis() - startTime, NetManager.RequestStat.fromResponse(null, response));
                    }
                }
            });
        } catch (Exception e)
        {
            // Covers exceptions thrown while creating or enqueueing the call. Afterwards no OkHttp
            // callback is expected.
            logger.errorWithCause(e, "run");
            if (null != taskInfo)
            {
                taskInfo.status.set(DownUpTaskInfo.TaskStatus.END);
                if (null != taskInfo.listener)
                {
                    taskInfo.listener.onError(taskInfo.url, FileDownUpResultCode.ErrorOther, e, System.currentTimeMillis() - startTime);
                }
            }
        }
    }

    /**
     * File.getName keeps only the text after the last separator. For example, "a/b.txt" gives
     * "b.txt". The segments "." and ".." become empty so that the caller falls back to the MD5
     * name.
     */
    private static String lastNameSegment(String name)
    {
        String base = new File(name).getName();
        if (".".equals(base) || "..".equals(base))
        {
            return "";
        }
        return base;
    }

    /**
     * The status is read before END is written, so a pending cancel is reported as
     * ErrorUserCancel. Exception classes are compared by exact name, so subclasses such as
     * NoRouteToHostException go to the final ErrorOkHttp branch. errorCode goes only to
     * statistics, and the final branch keeps ERR_CONNECT.
     */
    private void onRequestFailure(Call call, IOException e)
    {
        logger.info("onFailure");

        if (null != taskInfo)
        {
            DownUpTaskInfo.TaskStatus status = taskInfo.status.get();
            taskInfo.status.set(DownUpTaskInfo.TaskStatus.END);

            int errorCode = HttpNativeCall$Status$ERROR_CODE.ERR_CONNECT.ordinal();
            if (status == DownUpTaskInfo.TaskStatus.CANCEL)
            {
                //用户主动取消
                if (null != taskInfo.listener)
                {
                    taskInfo.listener.onError(taskInfo.url, FileDownUpResultCode.ErrorUserCancel, e, System.currentTimeMillis() - startTime);
                }

                errorCode = HttpNativeCall$Status$ERROR_CODE.ERR_USER_CANCEL.ordinal();
            } else if (e != null && SocketTimeoutException.class.getName().equals(e.getClass().getName()))
            {
                //请求超时
                if (null != taskInfo.listener)
                {
                    taskInfo.listener.onError(taskInfo.url, FileDownUpResultCode.ErrorTimeout, e, System.currentTimeMillis() - startTime);
                }

                errorCode = HttpNativeCall$Status$ERROR_CODE.ERR_CONNECT_TIMEOUT.ordinal();
            } else if (e != null && ConnectException.class.getName().equals(e.getClass().getName()))
            {
                //网络请求异常，请检查你的网络状态
                if (null != taskInfo.listener)
                {
                    taskInfo.listener.onError(taskInfo.url, FileDownUpResultCode.ErrorNetwork, e, System.currentTimeMillis() - startTime);
                }

                errorCode = HttpNativeCall$Status$ERROR_CODE.ERR_CONNECT.ordinal();
            } else if (e != null && SocketException.class.getName().equals(e.getClass().getName()))
            {
                //网络请求异常，请检查你的网络状态
                if (null != taskInfo.listener)
                {
                    taskInfo.listener.onError(taskInfo.url, FileDownUpResultCode.ErrorSocket, e, System.currentTimeMillis() - startTime);
                }

                errorCode = HttpNativeCall$Status$ERROR_CODE.ERR_SOCKET.ordinal();
            } else
            {
                if (null != taskInfo.listener)
                {
                    taskInfo.listener.onError(taskInfo.url, FileDownUpResultCode.ErrorOkHttp, e, System.currentTimeMillis() - startTime);
                }
            }

            String msg = "SomeFileDownUpTask onResponse type = " + taskInfo.type.name() + " code = -1 error = " + e.toString();
            Pair2<HttpResultCallback.HttpDownloaderResult, String> pair = HttpRequest.toResult(errorCode, msg);
            // Statistics are reported with code -1 in the message and an empty RequestStat,
            // because no response exists.
            StatReporter4.reportHttpRequest(taskInfo.url, pair.getFirst(), errorCode, msg, System.currentTimeMillis() - startTime, NetManager.RequestStat.empty());
        }
    }

    //---------------------------------------------------------------------
    //上传任务相关的方法
    private void runUpload()
    {
        // Follows the same validate, build, enqueue and callback sequence as runDownload. The file
        // must exist and be a regular file, otherwise it fails with ErrorReadFile and cost 0. On
        // success the server's response text, rather than a file path, is passed to onSuccess.
        logger.info("runUpload");

        if (null == taskInfo)
        {
            logger.error("runUpload mCurrentTask == null");
            return;
        }

        if (StringUtils.isEmpty(taskInfo.url))
        {
            logger.error("runUpload url is null");
            taskInfo.status.set(DownUpTaskInfo.TaskStatus.END);
            if (null != taskInfo.listener)
            {
                taskInfo.listener.onError(taskInfo.url, FileDownUpResultCode.ErrorParameter, new Exception("url is null"), 0);
            }
            return;
        }

        if (StringUtils.isEmpty(taskInfo.uploadFilePath))
        {
            logger.error("runUpload file path is null");
            taskInfo.status.set(DownUpTaskInfo.TaskStatus.END);
            if (null != taskInfo.listener)
            {
                taskInfo.listener.onError(taskInfo.url, FileDownUpResultCode.ErrorReadFile, new Exception("file path is null"), 0);
            }
            return;
        }

        File file = new File(taskInfo.uploadFilePath);
        if (!file.exists() || !file.isFile())
        {
            logger.error("runUpload file not exists");
            taskInfo.status.set(DownUpTaskInfo.TaskStatus.END);
            if (null != taskInfo.listener)
            {
                taskInfo.listener.onError(taskInfo.url, FileDownUpResultCode.ErrorReadFile, new Exception("file not exists"), 0);
            }
            return;
        }

        OkHttpClient client = getOkHttpClient();
        if (null == client)
        {
            logger.error("runUpload getOkHttpClient is null");
            taskInfo.status.set(DownUpTaskInfo.TaskStatus.END);
            if (null != taskInfo.listener)
            {
                taskInfo.listener.onError(taskInfo.url, FileDownUpResultCode.ErrorOther, new Exception("getOkHttpClient is null"), 0);
            }
            return;
        }

        // The file part is added first, under formName with the file's own name. The text parts
        // from formParams follow it.
        MultipartBody.Builder multipartBodyBuilder= new MultipartBody.Builder().setType(MultipartBody.FORM);
        //如果FormName没有传递进来，那么默认用file作为FormName
        String formName = taskInfo.formFieldName;
        if (StringUtils.isEmpty(formName))
        {
            formName = "file";
        }
        // Progress comes from writeTo while OkHttp sends the body, because the interceptor does
        // not wrap upload responses.
        multipartBodyBuilder.addFormDataPart(formName, file.getName(), new FileProgressRequestBody(file)
        {
            @Override
            protected void onProgress(long current, long total, boolean done)
            {
                if (null != taskInfo)
                {
                    if (null != taskInfo.listener)
                    {
                        taskInfo.listener.onProgressChange(taskInfo.url, current, total, done);
                    }
                }
            }
        });
        if (null != taskInfo.formParams)
        {
            Iterator<Entry<String, String>> iter = taskInfo.formParams.entrySet().iterator();
            while (iter.hasNext())
            {
                Entry<String, String> entry = iter.next();
                multipartBodyBuilder.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }

        Request.Builder builder;
        if (null != taskInfo.requestBuilder)
        {
            builder = taskInfo.requestBuilder;
        } else
        {
            builder = new Request.Builder();
        }
        if (taskInfo.needsSign)
        {
            NetManager.getInstance().signRequest(builder);
        }
        Request request;
        try
        {
            builder.tag(taskInfo);
            // The multipart body is attached as a POST. A malformed URL throws here and is
            // reported as ErrorOkHttp.
            request = builder.url(taskInfo.url).post(multipartBodyBuilder.build()).build();
        } catch (Exception e)
        {
            taskInfo.status.set(DownUpTaskInfo.TaskStatus.END);
            if (null != taskInfo.listener)
            {
                taskInfo.listener.onError(taskInfo.url, FileDownUpResultCode.ErrorOkHttp, e, 0);
            }
            return;
        }
        if (null == request)
        {
            taskInfo.status.set(DownUpTaskInfo.TaskStatus.END);
            if (null != taskInfo.listener)
            {
                taskInfo.listener.onError(taskInfo.url, FileDownUpResultCode.ErrorOkHttp, new Exception("request is null"), 0);
            }
            return;
        }

        taskInfo.status.set(DownUpTaskInfo.TaskStatus.RUN);
        startTime = System.currentTimeMillis();
        try
        {
            Call call = client.newCall(request);
            taskInfo.call = call;
            FirebasePerfOkHttpClient.enqueue(call, new Callback()
            {
                @Override
                public void onFailure(Call call, IOException e)
                {
                    onRequestFailure(call, e);
                }

                @Override
                public void onResponse(Call call, Response response)
                {
                    logger.info("onResponse");

                    if (null != taskInfo && call.isCanceled())
                    {
                        taskInfo.status.set(DownUpTaskInfo.TaskStatus.END);
                        if (null != taskInfo.listener)
                        {
                            taskInfo.listener.onError(taskInfo.url, FileDownUpResultCode.ErrorUserCancel, new Exception("user cancel"), System.currentTimeMillis() - startTime);
                        }

                        logger.warn("userCancel the download task");
                        return;
                    }

                    if (response.isSuccessful())
                    {
                        String responseString = "";
                        if (response.body() != null)
                        {
                            // A null body byte array leaves the result as an empty string. A
                            // decoding failure is only logged, and onSuccess is still called.
                            byte[] dataBytes = NetManager.getInstance().readBodyBytes(response);
                            try
                            {
                                if (null != dataBytes)
                                {
                                    responseString = new String(dataBytes, "utf-8");
                                }
                            } catch (Exception ex)
                            {
                                logger.error(ex);
                            }
                        }

                        if (null != taskInfo)
                        {
                            if (null != taskInfo.listener)
                            {
                                taskInfo.listener.onSuccess(taskInfo.url, FileDownUpResultCode.Success, responseString, System.currentTimeMillis() - startTime);
                            }
                        }

                        logger.infoFormat("upload success msg = %s", responseString);
                    } else
                    {
                        Util.closeQuietly(response.body());
                        if (null != taskInfo)
                        {
                            if (null != taskInfo.listener)
                            {
                                taskInfo.listener.onError(taskInfo.url, FileDownUpResultCode.ErrorResponse, new Exception("response is fail code = " + response.code()), System.currentTimeMillis() - startTime);
                            }
                        }
                    }

                    // As with downloads, END is set after the listener call, and statistics use
                    // the HTTP status code.
                    if (null != taskInfo)
                    {
                        taskInfo.status.set(DownUpTaskInfo.TaskStatus.END);

                        int code = response.code();
                        String msg = "SomeFileDownUpTask onResponse type = " + taskInfo.type.name() + " code = " + response.code();
                        Pair2<HttpResultCallback.HttpDownloaderResult, String> pair = HttpRequest.toResult(code, msg);
                        StatReporter4.reportHttpRequest(taskInfo.url, pair.getFirst(), code, msg, System.currentTimeMillis() - startTime, NetManager.RequestStat.fromResponse(null, response));
                    }
                }
            });
        } catch (Exception e)
        {
            logger.errorWithCause(e, "run");
            if (null != taskInfo)
            {
                taskInfo.status.set(DownUpTaskInfo.TaskStatus.END);
                if (null != taskInfo.listener)
                {
                    taskInfo.listener.onError(taskInfo.url, FileDownUpResultCode.ErrorOther, e, System.currentTimeMillis() - startTime);
                }
            }
        }
    }

    //---------------------------------------------------------------------
    private SomeFileDownUpTask(TaskType type, String url, String saveDir, String fileName)
    {
        // For an upload the same parameters hold other values. saveDir holds the path of the file
        // to upload, and fileName holds the form field name.
        taskInfo = new DownUpTaskInfo(type);
        taskInfo.url = url;
        if (type == TaskType.Download)
        {
            //下载任务构造的时候，保存目录
            taskInfo.savePath = saveDir;
            //下载任务构造的时候，保存的文件名称。如果为空，那么根据响应头或url来得出名称
            taskInfo.fileName = fileName;
        } else if (type == TaskType.Upload)
        {
            //上传任务构造的时候，保存的要上传的文件名称
            taskInfo.uploadFilePath = saveDir;
            //在用MultipartBuilder表单上传文件时，如果服务器的FormName的名称不是file，那么需要自己指定FormName
            taskInfo.formFieldName = fileName;
        }
    }

    /**
     * CANCEL is set first so that any failure the cancel causes is reported as ErrorUserCancel. If
     * no call exists yet, only the status changes, and a later execute2 will not start because the
     * status is neither WAIT nor END. On the main thread, Call.cancel is handed to the
     * dispatcher's executor to run on a worker thread.
     */
    public void cancel()
    {
        logger.info("cancel");
        taskInfo.status.set(DownUpTaskInfo.TaskStatus.CANCEL);
        if (null != taskInfo.call)
        {
            if (Looper.myLooper() != Looper.getMainLooper())
            {
                taskInfo.call.cancel();
            } else
            {
                getOkHttpClient().dispatcher().executorService().execute(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (null != taskInfo.call)
                        {
                            taskInfo.call.cancel();
                        }
                    }
                });
            }
        }
    }

    /**
     * 设置操作进度监听器
     */
    public SomeFileDownUpTask setListener(DownUpListener listener)
    {
        // Returns this so that calls can be chained before execute2.
        taskInfo.listener = listener;
        return this;
    }

    /**
     * The builder is modified during each run, not copied.
     */
    public SomeFileDownUpTask setRequestBuilder(Request.Builder builder)
    {
        taskInfo.requestBuilder = builder;
        return this;
    }

    /**
     * A finished task (END) is reset to WAIT and runs again with the same taskInfo. A task in RUN
     * or CANCEL is left alone and nothing happens. Only the type chosen at construction decides
     * which run method is called.
     */
    public void execute2()
    {
        if (taskInfo.status.get() == DownUpTaskInfo.TaskStatus.END)
        {
            taskInfo.status.set(DownUpTaskInfo.TaskStatus.WAIT);
        }

        if (taskInfo.status.get() == DownUpTaskInfo.TaskStatus.WAIT)
        {
            if (taskInfo.type == TaskType.Download)
            {
                runDownload();
            } else if (taskInfo.type == TaskType.Upload)
            {
                runUpload();
            }
        }
    }
}
