package downloader;

import android.os.Handler;
import android.os.Looper;

import com.vv51.mvbox.player.record.save.template.downloader.impl.DownloadTemplateKey;
import com.vv51.mvbox.repository.entities.http.recordtemplate.TemplateBackgroundData;
import com.vv51.mvbox.repository.entities.http.recordtemplate.TemplateBackgroundResult;
import com.vv51.mvbox.repository.entities.http.recordtemplate.TemplateDynamicResult;

import java.util.List;

import listener.TemplateLoadListener;

/**
 * One template cell's download: its state (idle until a download starts, loading, done or failed)
 * and the listener that hears the result, on the main thread.
 */
public class BeautyShapeItem {

    public enum State {
        IDLE, LOADING, SUCCEED, FAILED
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private volatile State state = State.IDLE;
    private volatile DownloadTemplateKey loadingKey;
    private TemplateLoadListener listener;

    public void setListener(TemplateLoadListener listener) {
        this.listener = listener;
    }

    public State getState() {
        return state;
    }

    public boolean isFailed() {
        return state == State.FAILED;
    }

    public boolean isIdle() {
        return state == State.IDLE;
    }

    /** A download of key begins: the loader is loading, and only this key's result counts. */
    void onStart(DownloadTemplateKey key) {
        loadingKey = key;
        state = State.LOADING;
    }

    /**
     * The download of key ended. A result of an earlier key (the cell asked again since) is
     * dropped; otherwise the state follows the result and the listener is told.
     */
    void onResult(DownloadTemplateKey key, TemplateBackgroundResult backgroundResult,
                  List<TemplateBackgroundData> backgroundFailList, TemplateDynamicResult dynamicResult,
                  boolean effectDownloadError) {
        MAIN.post(() -> {
            if (key == null || !key.equals(loadingKey)) {
                return;
            }
            boolean failed = effectDownloadError || !backgroundFailList.isEmpty();
            state = failed ? State.FAILED : State.SUCCEED;
            if (listener != null) {
                listener.onLoaded(key, backgroundResult, backgroundFailList, dynamicResult, effectDownloadError);
            }
        });
    }
}
