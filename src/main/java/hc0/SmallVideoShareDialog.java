package hc0;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.repository.entities.SmallVideoInfo;
import com.vv51.mvbox.svideo.pages.lastpage.share.SmallVideoSharePanel;

/** Shows a short video's share panel over the page in front. */
public class SmallVideoShareDialog {
    private final SmallVideoSharePanel panel;
    private final BaseFragmentActivity activity;

    /** info is the panel's work already (SmallVideoSharePanel.newInstance). */
    public SmallVideoShareDialog(SmallVideoSharePanel panel, SmallVideoInfo info, BaseFragmentActivity activity) {
        this.panel = panel;
        this.activity = activity;
    }

    public void show() {
        if (!activity.isFinishing() && !panel.isAdded()) {
            panel.show(activity.getSupportFragmentManager(), "SmallVideoSharePanel");
        }
    }
}
