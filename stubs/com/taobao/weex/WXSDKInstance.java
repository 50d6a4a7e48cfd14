// Stand-in for the Weex SDK's WXSDKInstance (org.apache.weex:sdk / com.taobao.android:weex_sdk: not served; its JS engine is native).
// One page instance. With no JS engine no page can render: renderByUrl() makes the container
// and then reports the failure through onException on the main thread, as the real instance
// does when rendering fails. Only the members the program calls.
package com.taobao.weex;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.taobao.weex.adapter.IWXHttpAdapter;
import com.taobao.weex.common.WXPerformance;
import com.taobao.weex.common.WXRenderStrategy;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class WXSDKInstance {
    /** Reported to onException (not one of Weex's codes): there is no JS engine to run the page. */
    public static final String ERR_NO_JS_ENGINE = "WX_ERR_NO_JS_ENGINE";

    private static final AtomicInteger nextId = new AtomicInteger(1);

    private final Context context;
    private final String instanceId = String.valueOf(nextId.getAndIncrement());
    private final WXPerformance performance = new WXPerformance();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private IWXRenderListener renderListener;
    private IWXStatisticsListener statisticsListener;
    private View containerView;
    private boolean destroyed;

    public WXSDKInstance(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public void registerRenderListener(IWXRenderListener listener) {
        renderListener = listener;
    }

    public void registerStatisticsListener(IWXStatisticsListener listener) {
        statisticsListener = listener;
    }

    public IWXHttpAdapter getWXHttpAdapter() {
        InitConfig config = WXSDKEngine.getConfig();
        return config == null ? null : config.getHttpAdapter();
    }

    public WXPerformance getWXPerformance() {
        return performance;
    }

    public View getContainerView() {
        return containerView;
    }

    public void renderByUrl(String pageName, String url, Map<String, Object> options, String jsonInitData, WXRenderStrategy flag) {
        if (containerView == null) {
            containerView = new FrameLayout(context);
        }
        handler.post(() -> {
            if (!destroyed && renderListener != null) {
                renderListener.onException(this, ERR_NO_JS_ENGINE, "no Weex JS engine on this host: " + url);
            }
        });
    }

    public void onActivityStart() {
    }

    public void onActivityResume() {
    }

    public void onActivityPause() {
    }

    public void onActivityStop() {
    }

    public void onActivityDestroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        renderListener = null;
    }
}
