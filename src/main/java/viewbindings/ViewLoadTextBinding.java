package viewbindings;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

/** The views of the loading text (layout view_load_text): a progress circle and its title. */
public final class ViewLoadTextBinding {

    public final FrameLayout root;
    public final CircularProgressIndicator progress;
    public final TextView tvTitle;

    public ViewLoadTextBinding(FrameLayout root, CircularProgressIndicator progress, TextView tvTitle) {
        this.root = root;
        this.progress = progress;
        this.tvTitle = tvTitle;
    }
}
