package com.vv51.mvbox.vpian.webView;

import com.vv51.mvbox.vpian.publish.PublishManager;

/**
 * Watches the article being edited (PublishManager) while the preview is open and tells the
 * page when it is saved again.
 */
public class LocalResMonitor {

    public interface Listener {
        void onLocalResChanged();
    }

    private Listener listener;

    public void start(Listener listener) {
        this.listener = listener;
        PublishManager.getInstance().setOnSavedListener(this::onSaved);
    }

    public void stop() {
        listener = null;
        PublishManager.getInstance().setOnSavedListener(null);
    }

    private void onSaved() {
        if (listener != null) {
            listener.onLocalResChanged();
        }
    }
}
