package tm;

import android.os.Bundle;

/**
 * What the second-level discover page lists, from the extras it is started with: its title, its
 * style (5 lists works, others discover items), its category and, for a list of another server,
 * the URL prefix the request goes to.
 */
public class DiscoverArgs {

    public static final String KEY_TITLE = "title";
    public static final String KEY_STYLE = "style";
    public static final String KEY_CATEGORY_ID = "categoryId";
    public static final String KEY_URL_PREFIX = "urlPrefix";

    private String title;
    private int style;
    private int categoryId;
    private String urlPrefix;

    /** Reads the page's extras; what is missing stays empty (0 for the numbers). */
    public void readFromBundle(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        title = bundle.getString(KEY_TITLE, "");
        style = bundle.getInt(KEY_STYLE, 0);
        categoryId = bundle.getInt(KEY_CATEGORY_ID, 0);
        urlPrefix = bundle.getString(KEY_URL_PREFIX, "");
    }

    public String getTitle() {
        return title;
    }

    public int getStyle() {
        return style;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getUrlPrefix() {
        return urlPrefix;
    }
}
