/*
 * Runs HTTP requests on a pool of at most m_maxWorkerNum worker threads and reports to native code
 * through two callbacks delivered on the main looper. startRequest records a request in
 * m_requestMap, queues it under the manager's monitor and wakes the workers. A worker takes the
 * queue head and runs it, posting the header string once the status is known and then the finish
 * call with the body. Aborts and timeouts set flags that the worker checks between steps, and
 * release aborts every request, stops the workers and joins them.
 */
package com.soltevio.io;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

public class NvHttpRequestManager
{
    private static final String TAG = "Http Request Manager";
    /**
     * retCode values for nativeRequestFinished; ERROR_ABORTED itself is never passed on, because a
     * worker that gets it posts nothing.
     */
    private static final int ERROR_OK = 0;
    private static final int ERROR_UNKNOWN = 1;
    private static final int ERROR_NETWORK = 2;
    private static final int ERROR_TIMEOUT = 3;
    private static final int ERROR_ABORTED = 4;
    /**
     * Connect timeout and the read timeout for the status line and headers, in ms; exceeding
     * either throws SocketTimeoutException, which is reported as ERROR_NETWORK.
     */
    private static final int m_connectionTimeoutMs = 30000;
    private static final int m_connectionReadTimeoutMs = 10000;
    /**
     * Each body read waits only 30 ms, so the abort flag is rechecked often; 10000 / 30 = 333
     * consecutive empty waits are tolerated, so about 10 s with no data ends the request with
     * ERROR_NETWORK.
     */
    private static final int m_bodyReadTimeoutMs = 30;
    private static final int m_bodyReadRealTimeoutMs = 10000;

    private long m_managerId;
    private int m_maxWorkerNum;
    /**
     * Every native callback and every timer-driven abort runs on the main looper through this
     * handler, in posting order.
     */
    private Handler m_handler = new Handler(Looper.getMainLooper());
    private Timer m_timer = null;
    private AtomicBoolean m_exiting = new AtomicBoolean(false);
    private ArrayList<Request> m_requestQueue = new ArrayList<Request>();
    /**
     * Live requests by id, held from startRequest until an abort or the main-thread finish
     * runnable removes them; the map is not locked, and workers reach it only through posted
     * runnables.
     */
    private Map<Long, Request> m_requestMap = new HashMap<Long, Request>();
    private ArrayList<Worker> m_workers = new ArrayList<Worker>();

    public NvHttpRequestManager(long managerId, int maxWorkerNum)
    {
        m_managerId = managerId;
        m_maxWorkerNum = Math.max(maxWorkerNum, 1);
    }

    /**
     * The order matters: aborting every mapped request makes busy workers return at their next
     * check, the exit flag then wakes idle ones, and only after that are threads joined. The while
     * loop ends because each abortRequest removes the entry it aborts.
     */
    public void release()
    {
        while(!m_requestMap.isEmpty())
        {
            Map.Entry<Long, Request> entry = m_requestMap.entrySet().iterator().next();
            abortRequest(entry.getKey());
        }

        synchronized (this) {
            m_exiting.set(true);
            m_requestQueue.clear();
            notifyAll();
        }

        if(m_timer != null)
        {
            m_timer.cancel();
            m_timer = null;
        }

        for(Worker worker : m_workers)
        {
            try {
                worker.join();
            } catch (InterruptedException e) {
                new StringBuilder().append("").append(e.getMessage());
            }
        }
        m_workers.clear();
    }

    class Request
    {
        public long       m_id;
        public String     m_urlStr;
        public String     m_requestMethod;
        public Map<String, String>  m_requestHeaderMap;
        public byte[]     m_requestBody;
        public int        m_responseCode = 0;
        public byte[]     m_responseData = null;
        public int        m_responseDataSizeInBytes = 0;
        public TimerTask  m_timerTask = null;
        /**
         * m_aborted stops processing; m_expired, which the timer sets before it aborts, turns the
         * result into ERROR_TIMEOUT instead of ERROR_ABORTED.
         */
        public AtomicBoolean m_aborted = new AtomicBoolean(false);
        public AtomicBoolean m_expired = new AtomicBoolean(false);
    }

    class Worker extends Thread
    {
        public AtomicBoolean m_working = new AtomicBoolean(false);

        /**
         * Runs one request synchronously and returns an ERROR_ code, storing the status and body
         * on req and posting the header string along the way. Abort is tested before connecting,
         * after the body is sent and before each body read; any return after a successful connect
         * still disconnects in finally.
         */
        private int ProcessRequest(Request req)
        {
            if(req.m_aborted.get())
                return req.m_expired.get() ? ERROR_TIMEOUT : ERROR_ABORTED;

            HttpURLConnection connection = null;
            boolean bConnected = false;
            try {
                connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument((new URL(req.m_urlStr)).openConnection());
                connection.setRequestMethod(req.m_requestMethod);

                // Output is enabled only for POST or PUT with a non-null body; a body given with
                // any other method is not sent.
                if( (req.m_requestBody != null) && (req.m_requestMethod.equals("POST") || req.m_requestMethod.equals("PUT")) )
                    connection.setDoOutput(true);

                Map<String, String> headerMap = req.m_requestHeaderMap;
                if( headerMap != null )
                {
                    Iterator<Map.Entry<String, String>> itr = headerMap.entrySet().iterator();
                    while(itr.hasNext())
                    {
                        Map.Entry<String, String> entry = itr.next();
                        connection.setRequestProperty(entry.getKey(), entry.getValue());
                    }
                }

                connection.setConnectTimeout(m_connectionTimeoutMs);
                connection.setReadTimeout(m_connectionReadTimeoutMs);
                connection.connect();
                bConnected = true;

                // Write request body to the output stream (if necessary)
                if( connection.getDoOutput() )
                {
                    OutputStream output = connection.getOutputStream();
                    output.write(req.m_requestBody);
                }

                if(req.m_aborted.get())
                    return req.m_expired.get() ? ERROR_TIMEOUT : ERROR_ABORTED;
                req.m_responseCode = connection.getResponseCode();

                // Get header
                Map<String, List<String>> map = connection.getHeaderFields();
                // Builds one "name:value\r\n" line per header using only its first value, and
                // skips the null-key entry that HttpURLConnection uses for the status line;
                // Content-Type [text/html] and Set-Cookie [a, b] give
                // "Content-Type:text/html\r\nSet-Cookie:a\r\n".
                Iterator itr = map.entrySet().iterator();
                String headers = "";
                while(itr.hasNext()) {
                    Map.Entry<String, List<String>> entry = (Map.Entry<String, java.util.List<String>>) itr.next();
                    String key = entry.getKey();
                    if(key == null || key.isEmpty())
                        continue;
                    List<String > value = entry.getValue();
                    headers += key;
                    headers += ":";
                    headers += value.get(0);
                    headers += "\r\n";
                }

                final String allHeaders = headers;
                // Posted before the body is read, so the header callback reaches the main thread
                // ahead of this request's finish callback, which run posts later.
                m_handler.post(new Runnable() {
                    @Override
                    public void run() {
                        nativeHeaderReady(m_managerId, req.m_id, req.m_responseCode, allHeaders);
                    }
                });

                // Read response
                connection.setReadTimeout(m_bodyReadTimeoutMs);
                // A status of 400 or above reads the error stream; when the chosen stream is null,
                // the request ends as ERROR_OK with no response data.
                InputStream stream = (req.m_responseCode >= 400) ? connection.getErrorStream() : connection.getInputStream();
                if(stream == null)
                    return ERROR_OK;

                final int BUF_SIZE = 128 * 1024;
                byte[] buf = new byte[BUF_SIZE];
                int bufOffset = 0;
                int emptyReadTimes = 0;
                int readBytes = 0;
                while(true)
                {
                    if(req.m_aborted.get())
                        return req.m_expired.get() ? ERROR_TIMEOUT : ERROR_ABORTED;

                    try
                    {
                        int remainBytes = BUF_SIZE - bufOffset;
                        readBytes = stream.read(buf, bufOffset, remainBytes);
                    }
                    catch(SocketTimeoutException e)
                    {
                        // Only SocketTimeoutException from a read is retried; any other
                        // IOException from read falls through to the outer catch as ERROR_NETWORK.
                        if( ++emptyReadTimes > (m_bodyReadRealTimeoutMs / m_bodyReadTimeoutMs) )
                            return ERROR_NETWORK;
                        else
                            continue;
                    }

                    // -1 marks end of stream; buffered bytes are appended first, and an empty body
                    // leaves m_responseData null.
                    if(readBytes < 0)
                    {
                        if(bufOffset > 0)
                            appendResponseData(req, buf, bufOffset);
                        break;
                    }

                    // Only consecutive read timeouts count towards the body timeout
                    emptyReadTimes = 0;
                    bufOffset += readBytes;
                    if(bufOffset >= BUF_SIZE)
                    {
                        appendResponseData(req, buf, bufOffset);
                        // A fresh buffer is needed because appendResponseData keeps the first
                        // chunk's array itself; reusing buf would overwrite data already stored.
                        buf = new byte[BUF_SIZE];
                        bufOffset = 0;
                    }
                }
            }
            catch(java.io.IOException e)
            {
                // IOException also covers connect and header timeouts and MalformedURLException
                // from new URL; any other exception becomes ERROR_UNKNOWN below.
                new StringBuilder().append("").append(e.getMessage());
                e.printStackTrace();
                return ERROR_NETWORK;
            }
            catch(Exception e)
            {
                new StringBuilder().append("").append(e.getMessage());
                e.printStackTrace();
                return ERROR_UNKNOWN;
            }
            finally
            {
                if(bConnected)
                {
                    try
                    {
                        connection.disconnect();
                    }
                    catch(Exception e)
                    {

                    }
                }
            }

            return ERROR_OK;
        }

        /**
         * Takes the queue head under the monitor or waits for one, processes it outside the lock
         * so other workers can proceed, then posts the result to the main looper.
         */
        @Override
        public void run() {

            while(true)
            {
                Request req = null;
                synchronized (NvHttpRequestManager.this)
                {
                    if( m_exiting.get() )
                        return;

                    if( !m_requestQueue.isEmpty() )
                        req = m_requestQueue.remove(0);
                    else
                    {
                        try {
                            NvHttpRequestManager.this.wait();
                        } catch (InterruptedException e) {
                            new StringBuilder().append("").append(e.getMessage());
                            return;
                        }
                    }
                }

                if(req == null)
                    continue;

                m_working.set(true);
                final int retCode = ProcessRequest(req);
                m_working.set(false);

                // An abort that is not a timeout goes unreported; doAbortRequest has already
                // dropped the request.
                if( retCode == ERROR_ABORTED )
                    continue;

                final Request request = req;
                m_handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The entry can already be gone, as after a timeout abort, but the finish
                        // callback is still sent; cancelling the timer keeps it from firing after
                        // the result is out.
                        if( m_requestMap.remove(request.m_id) == null )
                            new StringBuilder().append("Remove a non-exist request! id=").append(request.m_id);

                        if(request.m_timerTask != null) {
                            request.m_timerTask.cancel();
                            request.m_timerTask = null;
                        }
                        nativeRequestFinished(m_managerId, request.m_id, retCode, request.m_responseData, request.m_responseDataSizeInBytes);
                    }
                });
            }
        }
    }

    /**
     * Registers and queues a request, adds a worker if needed and arms the timeout; returns false
     * without queueing when the id is already in the map.
     */
    public boolean startRequest(long id, String urlStr, String requsetMethod, Map<String, String> requestHeaderMap, byte[] requestBody, long timeoutMs)
    {
        final Request req = new Request();
        req.m_id = id;
        req.m_urlStr = urlStr;
        req.m_requestMethod = requsetMethod;
        req.m_requestHeaderMap = requestHeaderMap;
        req.m_requestBody = requestBody;

        if( m_requestMap.put(id, req) != null )
        {
            new StringBuilder().append("Request already exists! id=").append(id);
            return false;
        }

        synchronized (this)
        {
            m_requestQueue.add(req);
            notifyAll();
        }

        // A thread is added when there are none, or when fewer than m_maxWorkerNum exist and none
        // is idle; with a maximum of 3 and two busy workers a third starts, and after that new
        // requests only queue.
        boolean bNeedNewThread = m_workers.isEmpty();
        if( !bNeedNewThread && m_workers.size() < m_maxWorkerNum)
        {
            int idleWorkerNum = 0;
            for(Worker worker : m_workers)
            {
                if( !worker.m_working.get() )
                    ++idleWorkerNum;
            }

            bNeedNewThread = (idleWorkerNum <= 0);
        }

        if(bNeedNewThread)
        {
            final Worker newWorker = new Worker();
            newWorker.start();
            m_workers.add(newWorker);
            new StringBuilder().append("Worker number grows to ").append(m_workers.size());
        }

        // timeoutMs 0 means no timeout. Otherwise a lazily created shared Timer fires the task,
        // which marks the request expired and posts the abort, so the map is changed on the main
        // looper and not on the timer thread.
        if(timeoutMs != 0)
        {
            if(m_timer == null)
                m_timer = new Timer();

            req.m_timerTask = new TimerTask() {
                @Override
                public void run() {
                    req.m_expired.set(true);
                    m_handler.post(new Runnable() {
                        @Override
                        public void run() {
                            doAbortRequest(req.m_id, false);
                        }
                    });
                }
            };

            m_timer.schedule(req.m_timerTask, timeoutMs);
        }

        return true;
    }

    /**
     * Keeps the first chunk's array without copying and merges each later chunk into a new array
     * of the combined size; a 300 KiB body is kept as 128 KiB, then copied to 256 KiB and 300 KiB.
     * The array can be longer than the body, so m_responseDataSizeInBytes is the length to use.
     */
    private void appendResponseData(Request req, byte[] data, int dataSizeInBytes)
    {
        if(req.m_responseData == null)
        {
            req.m_responseData = data;
            req.m_responseDataSizeInBytes = dataSizeInBytes;
        }
        else
        {
            int oldResponseDataSize = req.m_responseDataSizeInBytes;
            req.m_responseDataSizeInBytes += dataSizeInBytes;
            byte[] newData = new byte[req.m_responseDataSizeInBytes];
            byte[] oldResponseData = req.m_responseData;
            System.arraycopy(oldResponseData, 0, newData, 0, oldResponseDataSize);
            System.arraycopy(data, 0, newData, oldResponseDataSize, dataSizeInBytes);
            req.m_responseData = newData;
        }
    }

    public void abortRequest(long id)
    {
        doAbortRequest(id, true);
    }

    /**
     * Shared by callers and the timer; the flag only decides whether an unknown id is logged, and
     * it is true from abortRequest and false from the timer.
     */
    private void doAbortRequest(long id, boolean timeout)
    {
        final Request req = m_requestMap.get(id);
        if(req == null)
        {
            if(timeout)
                new StringBuilder().append("Failed to find request! id=").append(id);
            return;
        }

        req.m_aborted.set(true);
        if(req.m_timerTask != null) {
            req.m_timerTask.cancel();
            req.m_timerTask = null;
        }

        final boolean queued;
        synchronized (this)
        {
            queued = m_requestQueue.remove(req);
        }

        m_requestMap.remove(id);

        // A request that expired while still queued has no worker to report it, so ERROR_TIMEOUT
        // is posted here; a request a worker already holds is reported by that worker.
        if(queued && req.m_expired.get())
        {
            m_handler.post(new Runnable() {
                @Override
                public void run() {
                    nativeRequestFinished(m_managerId, req.m_id, ERROR_TIMEOUT, null, 0);
                }
            });
        }
    }
    /**
     * Both are called only from runnables posted to m_handler, so native code receives them on the
     * main thread, keyed by m_managerId and the request id.
     */
    private native void nativeHeaderReady(long managerId, long requestId, int responseCode, String allHeaders);
    private native void nativeRequestFinished(long managerId, long requestId, int retCode, byte[] responseData, int responseDataSizeInBytes);
}
