package navigation;

import android.content.Context;

/** Where a web page opens from, and how: its title, url, page type and whether the page's own title is shown. */
public class NavigationHelper {

    final Context context;
    final String title;
    final String url;
    final int type;
    final boolean useWebTitle;

    public NavigationHelper(Context context, String title, String url, int type, boolean useWebTitle) {
        this.context = context;
        this.title = title;
        this.url = url;
        this.type = type;
        this.useWebTitle = useWebTitle;
    }
}
