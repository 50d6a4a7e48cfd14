package chorusapi;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ResourceUtil;

/**
 * The chorus entry page's presenter: start titles the page and makes its back button leave through
 * the callback; stop lets the button go. What the page lists under its title is not in the tree,
 * so it shows none.
 */
public class ChatInputController {

    private ChorusView view;
    private ChorusCallback callback;

    public void attachView(ChorusView view) {
        this.view = view;
    }

    public void detachView(ChorusView view) {
        if (this.view == view) {
            this.view = null;
        }
    }

    public void attachCallback(ChorusCallback callback) {
        this.callback = callback;
    }

    public void detachCallback(ChorusCallback callback) {
        if (this.callback == callback) {
            this.callback = null;
        }
    }

    public void start() {
        if (view == null) {
            return;
        }
        view.showTitle(ResourceUtil.getString(R.string.chorus));
        view.setOnBackAction(() -> {
            if (callback != null) {
                callback.onBack();
            }
        });
    }

    public void stop() {
        if (view != null) {
            view.setOnBackAction(null);
        }
    }
}
