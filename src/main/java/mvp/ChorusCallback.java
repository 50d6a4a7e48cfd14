package mvp;

import android.content.Intent;

import com.vv51.mvbox.BaseFragmentActivity;

/**
 * A presenter of a page whose parts are joined by a ChatInputController: it is started and
 * destroyed with the page, hears the action codes of the page's views and talks to them through
 * the controller's messages.
 */
public abstract class ChorusCallback {

    protected final BaseFragmentActivity activity;
    protected ChatInputController controller;

    protected ChorusCallback(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    void setController(ChatInputController controller) {
        this.controller = controller;
    }

    public void start() {
    }

    public void destroy() {
    }

    /** An action code of a view of the page, or the back key's code. */
    public void onAction(int code) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Intent intent) {
    }
}
