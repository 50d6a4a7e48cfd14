/*
 * Runs network route traces through the TraceManager singleton and shows their progress. The hosts
 * come from a comma-separated input, or TraceManager's default set is used when the input is
 * empty. The activity registers itself as the TraceListener the first time a trace starts and
 * removes itself in onDestroy. The callbacks drive the progress bar and description line, and they
 * report finished, timed-out and failed hosts through StatReporter4. The start button stays
 * disabled from a click until onAllTraceFinished re-enables it.
 */
package com.vv51.mvbox.settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.traceroute.TraceRouteBean;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.NetworkUtils;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.vvbase.SHandler;

import java.util.List;

import nettrace.TraceListener;
import nettrace.TraceManager;

@StatusBarStyle(isDark = true, paddingOffsetId = "include_title", type = StatusBarType.PIC)
public class TraceRouterActivity extends BaseFragmentActivity implements View.OnClickListener, TraceListener {
    private final logging.Logger logger = logging.Logger.create(getClass());

    private Button startButton;
    private TextView progressText;
    private ProgressBar progressBar;

    private EditText hostInput;

    private TextView descText;

    /**
     * 标记是否设置了链接
     */
    private static boolean hasTarget;

    /**
     * Posts to the main looper; clearing it drops any pending hideProgress, both when a new finish
     * arrives and in onDestroy.
     */
    private final SHandler handler = new SHandler(Looper.getMainLooper());
    /**
     * Null until the first startTrace; once set, this activity is registered as a listener on it.
     */
    private TraceManager tracer;

    private void initView() {
        startButton = findViewById(R.id.btn_start_trace_router);
        progressText = findViewById(R.id.tv_progress);
        progressBar = findViewById(R.id.pb_trace_router);

        hostInput = findViewById(R.id.et_trace_router_content);

        descText = findViewById(R.id.tv_trace_router_dec);

        startButton.setOnClickListener(this);
    }

    /**
     * Also hides the description line, so a finished run leaves no per-host text behind.
     */
    private void hideProgress() {
        progressText.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        descText.setVisibility(View.GONE);
    }

    /**
     * The same integer drives the bar position and the formatted label, so 42 shows the bar at 42
     * with 42 in the text.
     */
    private void showProgress(int progress) {
        progressText.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);

        progressBar.setProgress(progress);
        progressText.setText(ResourceUtil.formatString(R.string.vvmusic_start_trace_router_detection, progress));
    }

    public static void start(@NonNull Context context) {
        Intent intent = new Intent(context, TraceRouterActivity.class);
        context.startActivity(intent);
    }

    /**
     * The listener is added only when tracer is null, so repeated starts do not register this
     * activity twice. The input is split on commas without trimming: "a.com,b.com" becomes two
     * hosts, "a.com, b.com" keeps the leading space on the second, and a trailing comma adds no
     * empty entry.
     */
    private void startTrace() {
        showProgress(0);

        if (tracer == null) {
            tracer = TraceManager.getInstance();
            tracer.addListener(this);
        }

        String content = hostInput.getText().toString();
        if (TextUtils.isEmpty(content)) {
            hasTarget = false;

            tracer.traceDefault();
        } else {
            hasTarget = true;

            String[] urls = content.split(",");
            tracer.trace(urls);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_trace_router);

        setActivityTitle(R.string.trace_router_title);
        setBackButtonEnable(true);

        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.clear();

        if (tracer != null) {
            tracer.removeListener(this);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        if (DensityUtil.isFastClick()){
            return;
        }
        if (view.getId() == R.id.btn_start_trace_router) {
            if (NetworkUtils.checkNetworkUnavailable()) {
                return;
            }

            startTrace();

            startButton.setEnabled(false);
        }
    }

    @Override
    public String pageName() {
        return "tracerouter";
    }

    @Override
    public void onAllTraceFinished(String[] traceUrls) {
        // trace complete
        handler.clear();
        startButton.setEnabled(true);

        handler.postDelayed(this::hideProgress, 100);
        progressBar.setProgress(100);
        progressText.setText(R.string.complete);

        if (tracer != null) {
            if (NetworkUtils.checkNetworkUnavailable()) {
                return;
            }
            ToastUtil2.show(R.string.trace_router_success);
        }
    }

    @Override
    public void onTraceProgress(float progress) {
        showProgress((int) progress);
    }

    @Override
    public void onTrace(String traceUrl, TraceRouteBean bean) {
        if (hasTarget) {
            descText.setVisibility(View.VISIBLE);
            descText.setText(ResourceUtil.formatString(R.string.vvmusic_start_trace_router_dec, traceUrl));
        } else {
            descText.setVisibility(View.GONE);
        }

        logger.infoFormat("onTrace() hostName %s, traceRouteBean: %s", traceUrl, bean);
    }

    @Override
    public void onTraceComplete(String hostName, @NonNull List<TraceRouteBean> list) {
        logger.infoFormat("onTraceComplete() hostName %s, list: %s", hostName, list);

        // trace complete
        StatReporter4.reportTraceComplete(hostName, list);

        tracehook.TraceHook.onHostTraced();
    }

    @Override
    public void onTraceTimeOut(String hostName, String ip, Throwable t) {
        logger.warnFormat("onTraceTimeOut() hostName %s, t: %s", hostName, t);
        StatReporter4.reportTraceError(hostName, ip, t);
    }

    @Override
    public void onTraceError(String hostName, String ip, Throwable t) {
        if (NetworkUtils.isNetworkUnavailable()) {
            t = new IllegalArgumentException(ResourceUtil.getString(R.string.http_network_failure));
        }
        logger.warnFormat("onTraceError() hostName %s, t: %s", hostName, t);
        StatReporter4.reportTraceError(hostName, ip, t);
    }
}
