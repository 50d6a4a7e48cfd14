package nettrace;

import androidx.annotation.NonNull;

import com.vv51.mvbox.traceroute.TraceRouteBean;

import java.util.List;

/** Told on the main thread how the traces of TraceManager go. */
public interface TraceListener {
    void onTrace(String traceUrl, TraceRouteBean bean);

    void onTraceComplete(String hostName, @NonNull List<TraceRouteBean> list);

    void onTraceTimeOut(String hostName, String ip, Throwable t);

    void onTraceError(String hostName, String ip, Throwable t);

    void onTraceProgress(float progress);

    void onAllTraceFinished(String[] traceUrls);
}
