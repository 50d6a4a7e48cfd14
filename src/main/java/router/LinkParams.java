package router;

import android.content.Context;

/** A link to open: the page's title and address, and the caller's flags (0 none). */
public class LinkParams {

    private final Context context;
    private final String title;
    private final String url;
    private final int flags;

    public LinkParams(Context context, String title, String url, int flags) {
        this.context = context;
        this.title = title;
        this.url = url;
        this.flags = flags;
    }

    public Context getContext() {
        return context;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public int getFlags() {
        return flags;
    }
}
