package router;

import android.content.Context;

/** A web page to open: the context it opens from, its title, its address and the web page type. */
public final class WebPageRequest {

    private final Context context;
    private final String title;
    private final String url;
    private final int type;

    public WebPageRequest(Context context, String title, String url, int type) {
        this.context = context;
        this.title = title;
        this.url = url;
        this.type = type;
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

    public int getType() {
        return type;
    }
}
